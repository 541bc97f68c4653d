/*
 * Plan viewing screen that turns the CarTypeBean saved by CarTypeDao into a flat list of plan
 * entries, one per select bean, grouped under each head. It shows one LookOverPlanFragment per
 * entry in a tabbed ViewPager. The current entry, held in lookOverPlanBean, drives the toolbar
 * title and the formula menu action. A UICarTypeSelectBean posted on the EventBus, as
 * ChoosePlanActivity does, scrolls the pager to the matching entry, and a CarNumberChangeBean
 * shows the non-VIP dialog again. Both handlers run on a background thread and hand their UI work
 * to the UI thread.
 */
package com.pribevel.cqssc.ui.activity.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.astuetz.PagerSlidingTabStrip;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UICarTypeSelectBean;
import com.pribevel.cqssc.dao.CarTypeDao;
import com.pribevel.cqssc.dao.VipInfoDao;
import com.pribevel.cqssc.ui.activity.base.AbstractBaseActivity;
import com.pribevel.cqssc.ui.bean.CarNumberChangeBean;
import com.pribevel.cqssc.ui.fragment.home.LookOverPlanFragment;
import com.pribevel.cqssc.utils.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看计划
 *
 */
public class LookOverPlanActivity extends AbstractBaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Extra keys for an optional initial selection. The same keys name the arguments given to each
     * page fragment.
     */
    public static final String KEY_CAR_TYPE_INFO_CODE = "KEY_CAR_TYPE_INFO_CODE";
    public static final String KEY_CAR_TYPE_CODE = "KEY_CAR_TYPE_CODE";

    PagerSlidingTabStrip tabs;
    ViewPager pager;
    LookOverPlanAdapter lookOverPlanAdapter;
    /**
     * Holds the pending initial selection from the intent. It is set to null once the first pager
     * setup has used it.
     */
    private String typecode = "";
    private String typeinfocode = "";
    /**
     * Flat page list indexed by pager position. It is only modified on the UI thread, inside
     * setCarTypeBean.
     */
    private final ArrayList<LookOverPlanBean> planBeans = new ArrayList<LookOverPlanBean>();
    private volatile CarTypeDao.CarTypeBean carTypeBean;
    /**
     * Entry currently shown. It is null until a page is selected, and while it is null the formula
     * menu item does nothing.
     */
    private volatile LookOverPlanBean lookOverPlanBean;
    private Dialog noVipNotUpdateDataDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_activity_look_over_plan);

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // Registered before initData and unregistered in onDestroy, so posts from
        // ChoosePlanActivity reach this screen while it exists.
        EventBus.getDefault().register(this);
        showBack();
        if (null != getIntent()) {
            typecode = getIntent().getStringExtra(KEY_CAR_TYPE_CODE);
            typeinfocode = getIntent().getStringExtra(KEY_CAR_TYPE_INFO_CODE);
        }
        setToolbarTitle(getString(R.string.string_plan_info));
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so a non-VIP user sees the dialog each time the screen
        // comes back to the foreground.
        showNovipDialog();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveCarNumberChange(CarNumberChangeBean bean) {
        // EventBus calls this on a background thread, so the dialog work is posted to the UI
        // thread.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showNovipDialog();
            }
        });
    }

    private void showNovipDialog() {
        if (!VipInfoDao.getInstance().isVip()) {
            if (noVipNotUpdateDataDialog == null) {
                noVipNotUpdateDataDialog = AppUtil.noVipNotUpdateDataDialog(context);
            }
            noVipNotUpdateDataDialog.dismiss();
            noVipNotUpdateDataDialog.show();
        }
    }

    /**
     * Rebuilds the list on the UI thread. Each select bean in group i becomes an entry that takes
     * its own title and is named by heads[i], so heads needs at least as many items as baseBeans.
     * A null bean leaves the page list untouched.
     */
    public void setCarTypeBean(final CarTypeDao.CarTypeBean carTypeBean) {
        this.carTypeBean = carTypeBean;
        if (null != carTypeBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    planBeans.clear();
                    for (int i = 0; i < carTypeBean.baseBeans.size(); i++) {
                        List<UICarTypeSelectBean> selectBeans = carTypeBean.baseBeans.get(i);
                        for (UICarTypeSelectBean uiCarTypeSelectBean : selectBeans) {
                            LookOverPlanBean planBean = new LookOverPlanBean();
                            planBean.carTypeInfoName = carTypeBean.heads.get(i);
                            planBean.carTypeInfoCode = uiCarTypeSelectBean.getCarTypeInfoCode();
                            planBean.carTypeCode = uiCarTypeSelectBean.getCarTypeCode();
                            planBean.title = uiCarTypeSelectBean.getTitle();
                            planBeans.add(planBean);
                        }
                    }
                    initPager();
                }
            });
        }
    }

    private void initData() {
        // Runs on the UI thread, so runOnUiThread executes the rebuild at once and the pager is
        // ready before onCreate returns.
        setCarTypeBean(CarTypeDao.getInstance().savedCarTypeBean());
    }

    /**
     * The first call with a non-empty list creates the adapter and styles the tabs. Later calls
     * only refresh the tab strip. With no entries, nothing is set up.
     */
    private void initPager() {
        if (pager.getAdapter() == null && planBeans.size() > 0) {
            lookOverPlanAdapter = new LookOverPlanAdapter(getSupportFragmentManager());
            pager.setAdapter(lookOverPlanAdapter);

            tabs.setIndicatorColor(context.getResources().getColor(R.color.lotteryColorPrimary));
            tabs.setUnderlineColor(context.getResources().getColor(R.color.lotteryColorPrimary));
            tabs.setViewPager(pager);
            tabs.setOnPageChangeListener(this);
            tabs.setTextColor(context.getResources().getColor(R.color.color_text));
            tabs.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.dimen_text_content));
            // A selection from the intent jumps to its page once; if the codes match no entry,
            // nothing is selected. Otherwise page 0 is selected by hand, because setting an
            // adapter does not fire onPageSelected for the first page.
            if (!TextUtils.isEmpty(typecode) && !TextUtils.isEmpty(typeinfocode)) {
                tabScrollTo(typeinfocode, typecode);
                typecode = null;
                typeinfocode = null;
            } else {
                if (null == lookOverPlanBean) {
                    lookOverPlanBean = planBeans.get(0);
                }
                onPageSelected(0);
            }
        } else {
            if (planBeans.size() > 0) {
                if (null == lookOverPlanBean) {
                    lookOverPlanBean = planBeans.get(0);
                }
                tabs.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lottery_menu_look_over_plan, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int itemId = item.getItemId();
        if (itemId == R.id.menu_choose_plan) {
            // The chosen plan comes back through onReceive via the EventBus.
            AppUtil.goChoosePlanActivity(context);
        } else if (itemId == R.id.menu_change_function) {
            if (null != lookOverPlanBean) {
                AppUtil.goFunctionActivity(context, lookOverPlanBean.carTypeInfoCode, lookOverPlanBean.carTypeCode);
            }
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != lookOverPlanAdapter) {
            lookOverPlanAdapter.clearAdapter();
        }
    }

    /**
     * Background-thread subscriber. tabScrollTo posts the actual scroll to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onReceive(UICarTypeSelectBean bean) {
        tabScrollTo(bean.getCarTypeInfoCode(), bean.getCarTypeCode());
    }

    private void tabScrollTo(final String carTypeInfoCode, final String carTypeCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The lookup runs on the UI thread, so it sees the list as setCarTypeBean left it.
                // An unmatched pair returns -1 and changes nothing.
                int index = findIndex(carTypeInfoCode, carTypeCode);
                if (index >= 0) {
                    lookOverPlanBean = planBeans.get(index);
                    pager.setCurrentItem(index, true);
                }
            }
        });
    }

    /**
     * Linear match on both codes, ignoring case, that returns the first hit or -1. A null argument
     * never matches, since equalsIgnoreCase(null) is false.
     */
    private int findIndex(String carTypeInfoCode, String carTypeCode) {
        int ret = -1;
        for (int i = 0; i < planBeans.size(); i++) {
            LookOverPlanBean bean = planBeans.get(i);
            if (bean.carTypeInfoCode.equalsIgnoreCase(carTypeInfoCode) && bean.carTypeCode.equalsIgnoreCase(carTypeCode)) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside the list are ignored. The entry's head name, not its tab title,
        // becomes the toolbar title.
        if (position < planBeans.size()) {
            lookOverPlanBean = planBeans.get(position);
            setToolbarTitle(planBeans.get(position).carTypeInfoName);

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds pages on demand and caches fragments under "infoCode#typeCode" through weak
     * references. A fragment that is still alive is reused for the same entry, and one that has
     * been collected is rebuilt.
     */
    private class LookOverPlanAdapter extends FragmentStatePagerAdapter {
        private final HashMap<String, WeakReference<LookOverPlanFragment>> fragmentMapCache = new HashMap<>();

        public LookOverPlanAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public void notifyDataSetChanged() {
            // The cache is cleared before the superclass refresh, so pages are rebuilt from the
            // current list.
            clearAdapter();
            super.notifyDataSetChanged();
        }

        public void clearAdapter() {
            fragmentMapCache.clear();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = planBeans.get(position).title;
            // Null titles become empty strings for the tab strip.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            return title;
        }

        @Override
        public Fragment getItem(int position) {
            LookOverPlanBean bean = planBeans.get(position);
            // For example, info code 1000 and type code 5 give the key "1000#5".
            String key = bean.carTypeInfoCode + "#" + bean.carTypeCode;
            WeakReference<LookOverPlanFragment> fragmentWeakReference = fragmentMapCache.get(key);
            if (null == fragmentWeakReference || null == fragmentWeakReference.get()) {

                LookOverPlanFragment fragment = new LookOverPlanFragment();
                Bundle bundle = new Bundle();
                bundle.putString(KEY_CAR_TYPE_INFO_CODE, bean.carTypeInfoCode);
                bundle.putString(KEY_CAR_TYPE_CODE, bean.carTypeCode);
                fragment.setArguments(bundle);
                fragmentWeakReference = new WeakReference<>(fragment);
                fragmentMapCache.put(key, fragmentWeakReference);
            }
            return fragmentWeakReference.get();
        }

        @Override
        public int getCount() {
            return planBeans.size();
        }
    }

    /**
     * One pager entry: the head name for the toolbar, the two codes for lookup and fragment
     * arguments, and the tab title.
     */
    private class LookOverPlanBean {
        private String carTypeInfoName;
        private String carTypeInfoCode;
        private String carTypeCode;
        private String title;

    }
}
