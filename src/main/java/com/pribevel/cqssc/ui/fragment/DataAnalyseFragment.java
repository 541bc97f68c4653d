/*
 * Shows one chart tab per data-analysis type and lets the user open a plan screen for the selected
 * type. onCreate registers with the DataAnalyseTypeDao singleton, and onDestroy unregisters. The
 * view is inflated once, and initData either uses the types the DAO already holds or shows a
 * progress dialog and asks the DAO to load them. Success or failure comes back through the
 * callbacks. On success, showDataAnalyseType copies the types into a list, builds a pager adapter
 * and wires the tab strip. onPageSelected records the current index, and editClick uses that
 * index.
 */
package com.pribevel.cqssc.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.welvibex.common.dialog.ProgressManager;
import com.welvibex.common.dialog.SLProgress;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.http.response.DataAnalyseTypeResponseBean;
import com.pribevel.cqssc.dao.DataAnalyseTypeDao;
import com.pribevel.cqssc.ui.fragment.base.EventBaseFragment;
import com.pribevel.cqssc.ui.fragment.dataanalyse.DataAnalyseChartFragment;
import com.pribevel.cqssc.utils.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("ValidFragment")
public class DataAnalyseFragment extends EventBaseFragment implements DataAnalyseTypeDao.DataAnalyseTypeCallback, ViewPager.OnPageChangeListener {
    /**
     * Bound from the inflated layout in onCreateView and hidden by initView until the types have
     * loaded.
     */
    PagerSlidingTabStrip tabs;
    ViewPager pager;
    LinearLayout ll_edit;

    private View rootView;
    /**
     * Null until the types come from the DAO cache or the success callback. It is written by
     * initData and onDataAnalyseTypeSuccess and read by the UI runnables and editClick.
     */
    private volatile DataAnalyseTypeResponseBean dataAnalyseType;
    /**
     * The adapter reads this copy for titles, items and count; it is refilled on each successful
     * show.
     */
    private List<DataAnalyseTypeResponseBean.DataAnalyseTypeInfo> dataAnalyseTypeInfos = new ArrayList<>();
    /**
     * Becomes true only after the pager is built, so editClick does nothing before data is shown.
     */
    private AtomicBoolean showPager = new AtomicBoolean(false);
    /**
     * Index of the selected page, updated by onPageSelected; it starts at 0 to match the pager's
     * first page.
     */
    private AtomicInteger selectIndex = new AtomicInteger(0);
    private SLProgress slProgress;

    public static DataAnalyseFragment newInstance() {
        return new DataAnalyseFragment();
    }

    public DataAnalyseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so callbacks can reach this fragment for its
        // whole lifetime, not just while its view exists.
        DataAnalyseTypeDao.getInstance().registerDataAnalyseTypeCallback(this);
        slProgress = ProgressManager.createSLProgress(getActivity());
        slProgress.setLabel("正在加载数据...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataAnalyseTypeDao.getInstance().unregisterDataAnalyseTypeCallback(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is cached, so a later onCreateView returns the same views and does not run
        // initView or initData again or reload the types.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lottery_fragment_data_analyse, container, false);
            tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
            pager = (ViewPager) rootView.findViewById(R.id.pager);
            ll_edit = (LinearLayout) rootView.findViewById(R.id.ll_edit);
            // initView must run before initData, because it hides the tabs and pager. If
            // showDataAnalyseType ran first on the UI thread, the hide would undo its visibility.
            initView();
            initData();
        }
        return rootView;
    }

    private void initData() {
        // A non-null value is the DAO's cached result and is shown at once. A null value starts a
        // load whose result arrives in onDataAnalyseTypeSuccess or onDataAnalyseTypeFail.
        dataAnalyseType = DataAnalyseTypeDao.getInstance().dataAnalyseType();
        if (dataAnalyseType == null) {
            slProgress.show();
            DataAnalyseTypeDao.getInstance().loadDataAnalyseType();
        } else {
            showDataAnalyseType();
        }
    }

    private void initView() {
        tabs.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editClick();
            }
        });
    }

    public void editClick() {
        if (showPager.get()) {
            // The index is applied to dataAnalyseType.getData(), the same list the adapter copied.
            // For example, on the third tab selectIndex is 2, so the third entry's code is passed
            // to the plan activity.
            DataAnalyseTypeResponseBean.DataAnalyseTypeInfo bean = dataAnalyseType.getData().get
                    (selectIndex.get());
            AppUtil.goDataAnalysePlanActivity(getContext(), bean.getDataAnalyseTypeInfoCode());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showDataAnalyseType() {
        // Posted to the UI thread because it is reached from initData and from the DAO success
        // path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tabs.setVisibility(View.VISIBLE);
                pager.setVisibility(View.VISIBLE);
                // With no data, both views are hidden again and showPager is cleared, which
                // disables editClick.
                if (dataAnalyseType != null) {
                    // Clearing before addAll keeps the list an exact mirror of the latest
                    // response, with no leftovers from an earlier load.
                    dataAnalyseTypeInfos.clear();
                    dataAnalyseTypeInfos.addAll(dataAnalyseType.getData());
                    // A new adapter is made on every show, backed by the activity's fragment
                    // manager.
                    DataAnalyseAdapter adapter = new DataAnalyseAdapter(getActivity().getSupportFragmentManager());
                    pager.setAdapter(adapter);
                    tabs.setIndicatorColor(getActivity().getResources().getColor(R.color.lotteryColorPrimary));
                    tabs.setUnderlineColor(getActivity().getResources().getColor(R.color
                            .lotteryColorPrimary));
                    tabs.setViewPager(pager);
                    // The listener is set on the tab strip, not the pager, because setViewPager
                    // gives the pager's page-change listener to the strip, which then forwards
                    // events here.
                    tabs.setOnPageChangeListener(DataAnalyseFragment.this);
                    tabs.setTextColor(getActivity().getResources().getColor(R.color.color_text));
                    tabs.setTextSize(getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_text_content));
                    // The override of notifyDataSetChanged also empties the adapter's fragment
                    // cache, so pages are built again from the new list.
                    pager.getAdapter().notifyDataSetChanged();
                    showPager.set(true);
                } else {
                    tabs.setVisibility(View.GONE);
                    pager.setVisibility(View.GONE);
                    showPager.set(false);
                }
            }
        });
    }

    @Override
    public void onDataAnalyseTypeSuccess(final DataAnalyseTypeResponseBean responseBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed before the response is stored and shown, so it closes
                // even when the response holds no data.
                slProgress.dismiss();
                dataAnalyseType = responseBean;
                showDataAnalyseType();
            }
        });
    }

    @Override
    public void onDataAnalyseTypeFail(String code, final String message) {
        // Failure only dismisses the dialog and toasts the message; the tab and pager state is
        // left as it was.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                slProgress.dismiss();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectIndex.set(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pager adapter whose pages are DataAnalyseChartFragment instances, one per type code, and
     * whose titles come from dataAnalyseTypeInfos.
     */
    private class DataAnalyseAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by type code and held weakly, so the map does not keep fragments alive. Two
         * entries with the same code would share one fragment.
         */
        private final HashMap<String, WeakReference<DataAnalyseChartFragment>> fragmentMapCache
                = new HashMap<>();

        public DataAnalyseAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);

        }

        @Override
        public void notifyDataSetChanged() {
            // The cache is cleared before the base notification, so any getItem call that follows
            // creates fresh fragments.
            clearAdapter();
            super.notifyDataSetChanged();
        }

        public void clearAdapter() {
            fragmentMapCache.clear();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = dataAnalyseTypeInfos.get(position).getDataAnalyseTypeInfoName();
            // A null or empty name becomes "", so the tab gets an empty title.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            return title;
        }

        @Override
        public Fragment getItem(int position) {
            DataAnalyseTypeResponseBean.DataAnalyseTypeInfo bean = dataAnalyseTypeInfos.get
                    (position);
            String key = bean.getDataAnalyseTypeInfoCode();
            WeakReference<DataAnalyseChartFragment> reference = fragmentMapCache.get(key);
            // There is no fragment when the code was never cached or when the weak reference has
            // already been cleared; either case falls through to creating a new one.
            DataAnalyseChartFragment fragment = reference == null ? null : reference.get();
            if (fragment == null) {
                fragment = new DataAnalyseChartFragment();
                Bundle bundle = new Bundle();
                // The chart type and type code go in as fragment arguments under these two keys.
                bundle.putString("dataAnalyseChartType", bean.getDataAnalyseChartType());
                bundle.putString("dataAnalyseTypeInfoCode", bean.getDataAnalyseTypeInfoCode());
                fragment.setArguments(bundle);
                reference = new WeakReference<>(fragment);
                fragmentMapCache.put(key, reference);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows the copied list, which is empty until the first successful show.
            return dataAnalyseTypeInfos.size();
        }


    }
}
