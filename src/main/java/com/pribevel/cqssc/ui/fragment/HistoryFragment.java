/*
 * Lottery history list in a pull-to-refresh SLTableView, fed by the CarHistoryDao singleton.
 * initView builds the table with this fragment as data source and delegate, and initData asks the
 * DAO for a refresh. onResume shows the DAO's current list and registers for callbacks; onDestroy
 * unregisters. Pulling down or pushing up updates the header or footer views and calls the DAO's
 * refresh or loadMore. Every callback, success or error, resets both indicators, and the success
 * callbacks replace the shown list.
 */
package com.pribevel.cqssc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavex.library.sltableview.SLTableView;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.http.response.HistoryResponseBean;
import com.pribevel.cqssc.bean.ui.UIBallBean;
import com.pribevel.cqssc.dao.CarHistoryDao;
import com.pribevel.cqssc.ui.fragment.base.BaseFragment;

import java.util.List;

public class HistoryFragment extends BaseFragment implements CarHistoryDao.CarHistoryCallback {

    /**
     * Footer widgets, assigned in createFooterView and used by onLoadMore, onPushEnable and
     * disableLoadmore.
     */
    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    private TextView footerTextView;
    /**
     * Header widgets, assigned in createHeaderView and used by onRefresh, onPullEnable and
     * disableRefresh.
     */
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;

    private HistoryResponseBean historyResponseBean;


    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.lottery_fragment_history;
    }

    @Override
    public void initView(ViewGroup view) {
        // This fragment is passed as data source, delegate and layout-manager extension, so the
        // table reads dataLists and the overrides below through this fragment.
        tableView = new SLTableView.Builder(context)
                .setTableViewDataSource(this)
                .setTableViewDelegate(this)
                .setTableViewLayoutManagerExpand(this)
                .showStickyHeader(false)
                .setBgColor(context.getResources().getColor(R.color.color_background))
                .build();
        view.addView(tableView);
    }

    @Override
    public void initData() {
        // Only starts the request; rows appear when carHistoryRefresh delivers them.
        CarHistoryDao.getInstance().refresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list the DAO already holds is drawn first, and only then is the fragment registered
        // for later updates.
        showData(CarHistoryDao.getInstance().getBallBeans());
        CarHistoryDao.getInstance().registerCarHistoryCallback(this);
    }

    public HistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean useRefreshTable() {
        return true;
    }

    @Override
    public View refreshFloorView() {
        return createFooterView();
    }

    @Override
    public View refreshHeaderView() {
        return createHeaderView();
    }

    private View createFooterView() {
        // Inflated without a parent; the table attaches the view when it uses it.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.lottery_layout_footer, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);

        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        // Starts idle, with the arrow shown and the spinner hidden. onPushEnable then sets
        // rotation 0 once the push passes the release point and 180 below it.
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.lottery_layout_head, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        // Header starts idle; onPullEnable turns the arrow to 180 when release will refresh and
        // back to 0 otherwise.
        progressBar.setVisibility(View.GONE);

        return headerView;
    }


    @Override
    public boolean hasRefresh() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Switches the header into its loading state before the request is made.
        textView.setText("正在刷新");
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // When refresh() returns false, the spinner is stopped right away instead of waiting for a
        // callback to do it.
        if (!CarHistoryDao.getInstance().refresh()) {
            disableRefresh();
        }

    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180 : 0);
    }

    @Override
    public boolean hasPushLoadMore() {
        return true;
    }

    @Override
    public void onLoadMore() {
        footerTextView.setText("正在加载...");
        footerImageView.setVisibility(View.GONE);
        footerProgressBar.setVisibility(View.VISIBLE);

        // Same rule as refresh: a false return from loadMore() ends the footer's loading state at
        // once.
        if (!CarHistoryDao.getInstance().loadMore()) {
            disableLoadmore();
        }
    }

    @Override
    public void onPushDistance(int distance) {
    }

    @Override
    public void onPushEnable(boolean enable) {
        footerTextView.setText(enable ? "松开加载" : "上拉加载");
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setRotation(enable ? 0 : 180);
    }

    private void showData(final List<UIBallBean> ballBeans) {
        // Posted to the UI thread so it can be called from DAO callbacks as well as from onResume.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The table gets a single section holding the whole list, so each call replaces
                // what is shown rather than appending to it.
                dataLists.clear();
                dataLists.add(ballBeans);
                // tableView is null until initView has built it; the data is still stored so it
                // can be drawn later.
                if (tableView != null) {
                    tableView.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void carHistoryRefresh(List<UIBallBean> beans) {
        Log.i("history", "carHistoryRefresh");
        // Both indicators are reset whichever action finished, and the given list becomes the full
        // content.
        disableRefresh();
        disableLoadmore();
        showData(beans);
    }

    @Override
    public void carHistoryLoadMore(List<UIBallBean> beans) {
        Log.i("history", "carHistoryLoadMore");
        // The list from a load-more is shown as the entire content, so it must already include the
        // earlier rows.
        disableLoadmore();
        disableRefresh();
        showData(beans);
    }

    @Override
    public void carHistoryError(String responseCode, final String responseMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is skipped when the fragment is no longer attached to an activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), responseMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs outside the runnable, since both helpers post their own work to the UI thread.
        disableLoadmore();
        disableRefresh();
    }

    private void disableRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // progressBar is null if the header has not been created; the table's refreshing
                // flag is cleared either way.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                tableRootLayout.setRefreshing(false);
            }
        });
    }

    private void disableLoadmore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns the footer to idle, with the arrow shown, the spinner hidden and
                // load-more ended on tableRootLayout.
                footerImageView.setVisibility(View.VISIBLE);
                footerProgressBar.setVisibility(View.GONE);
                tableRootLayout.setLoadMore(false);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onResume, so the DAO stops calling this fragment after
        // it is destroyed.
        CarHistoryDao.getInstance().unregisterCarHistoryCallback(this);
    }
}
