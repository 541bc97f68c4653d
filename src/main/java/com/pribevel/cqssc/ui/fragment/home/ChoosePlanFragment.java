/*
 * Shows the stored plan categories as a two-column grid with sticky section headers, and passes a
 * tapped item to a caller-supplied listener instead of toggling it. initData registers the
 * fragment with CarTypeDao and then queues a read of the saved data. That first read and every
 * later carTypeRefresh go through showData, which clears every selection flag and refills the
 * inherited dataLists and the local headers list. Header binding reads titles from headers by
 * section index, and getItemOffsets sets the gaps around each cell.
 */
package com.pribevel.cqssc.ui.fragment.home;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavex.library.sltableview.SLIndexPath;
import com.rallavex.library.sltableview.SLTableView;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UICarTypeSelectBean;
import com.pribevel.cqssc.dao.CarTypeDao;
import com.pribevel.cqssc.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChoosePlanFragment extends BaseFragment implements CarTypeDao.CarTypeCallback {

    /**
     * Holds one title per section and is read by index in onBindHeaderInSection; showData replaces
     * it whole, together with dataLists.
     */
    private final List<String> headers = new ArrayList<>();

    /**
     * This listener is optional; when it is unset, a tap on a cell does nothing beyond the base
     * class handling.
     */
    private ChoosePlanFragmentCallback choosePlanFragmentCallback;

    /**
     * Returns this so the fragment can be created and wired in one chained expression.
     */
    public ChoosePlanFragment setChoosePlanFragmentCallback(ChoosePlanFragmentCallback choosePlanFragmentCallback) {
        this.choosePlanFragmentCallback = choosePlanFragmentCallback;
        return this;
    }

    @Override
    public int layoutId() {
        return R.layout.lottery_fragment_public;
    }

    @Override
    public void initView(ViewGroup contentView) {
        //build of tableview
        tableView = new SLTableView.Builder(context)
                .setTableViewDataSource(this)
                .setTableViewDelegate(this)
                .setTableViewLayoutManagerExpand(this)
                .showStickyHeader(true)
                .setAutoAddEmptyGridItem(true)
                .setBgColor(context.getResources().getColor(R.color.color_background))
                .setLayoutManager(new GridLayoutManager(context, 2)).build();
        contentView.addView(tableView);
    }

    @Override
    public void initData() {
        // The callback is registered before the read is queued, so a refresh the DAO delivers in
        // the meantime still reaches carTypeRefresh.
        CarTypeDao.getInstance().setCarTypeCallback(this);

        runOnBackground(new Runnable() {
            @Override
            public void run() {
                CarTypeDao.CarTypeBean carTypeBean = CarTypeDao.getInstance().savedCarTypeBean();
                showData(carTypeBean);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback set in initData once the fragment is destroyed.
        CarTypeDao.getInstance().setCarTypeCallback(null);
    }

    //展示数据
    private void showData(final CarTypeDao.CarTypeBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing, resetting flags, refilling and the single notifyDataSetChanged all run
                // inside one posted runnable. The flags are reset on the bean objects themselves,
                // not on copies, so this screen opens with nothing marked as selected.
                dataLists.clear();

                //设置全部为没有选择
                for (List<UICarTypeSelectBean> selectBeans : bean.baseBeans) {
                    for (UICarTypeSelectBean selectBean : selectBeans) {
                        selectBean.setSelect(false);
                    }
                }

                dataLists.addAll(bean.baseBeans);
                for (int i = 0; i < bean.baseBeans.size(); i++) {
                    List<UICarTypeSelectBean> list = bean.baseBeans.get(i);
                }

                headers.clear();
                // heads needs at least one entry for each section in baseBeans, because
                // onBindHeaderInSection looks titles up by section index.
                headers.addAll(bean.heads);

                tableView.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean hiddenHeaderInSection(SLTableView sltableView, int section) {
        return false;
    }

    @Override
    public View viewForHeaderInSection(SLTableView slTableView, int section) {
        // Each header is inflated fresh and given a fixed size of 80dp by 40dp, read from
        // dimension resources.
        View headView = inflater.inflate(R.layout.lottery_cell_head, null);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.dimen_80dp)
                , context.getResources().getDimensionPixelOffset(R.dimen.dimen_40dp));
        headView.setLayoutParams(layoutParams);

        return headView;
    }

    @Override
    public void onBindHeaderInSection(SLTableView sltableView, View headView, int section) {
        super.onBindHeaderInSection(sltableView, headView, section);
        TextView textView = (TextView) headView.findViewById(R.id.tv_text);
        textView.setText(headers.get(section));
    }


    @Override
    public void onCellViewClick(View cellView, SLIndexPath indexPath, Object state) {
        super.onCellViewClick(cellView, indexPath, state);
        int section = indexPath.getSection();
        int row = indexPath.getRow();
        // The section and row index straight into dataLists, whose inner lists hold
        // UICarTypeSelectBean items.
        UICarTypeSelectBean bean = (UICarTypeSelectBean) dataLists.get(section).get(row);
        if (choosePlanFragmentCallback != null) {
            choosePlanFragmentCallback.onPlanChoosed(bean);
        }
    }

    @Override
    public void carTypeRefresh(CarTypeDao.CarTypeBean bean) {
        // DAO updates take the same path as the first load, so they also clear every selection
        // flag.
        showData(bean);
    }

    @Override
    public void carTypeError(String resultCode, final String resultMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, resultMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getItemOffsets(Rect outRect, SLIndexPath indexPath) {
        Log.d("editplanfragment", "getItemOffsets:" + indexPath);
        int section = indexPath.getSection();
        int row = indexPath.getRow();
        // An even row index is laid out as the left column. It gets the full table_padding on its
        // outer left edge and table_padding_half / 2 on its right, top and bottom; odd rows mirror
        // this. If table_padding_half were 20, an even row would gain 10 on its right, top and
        // bottom.
        if (row % 2 == 0) {    // 左右布局,左边
            outRect.left += table_padding;
            outRect.right += table_padding_half / 2;
            outRect.top += table_padding_half / 2;
            outRect.bottom += table_padding_half / 2;
        } else if (row % 2 == 1) {    // 左右布局 右边
            outRect.right += table_padding;
            outRect.left += table_padding_half / 2;
            outRect.top += table_padding_half / 2;
            outRect.bottom += table_padding_half / 2;
        }
    }

    public interface ChoosePlanFragmentCallback {
        void onPlanChoosed(UICarTypeSelectBean selectedBean);
    }
}
