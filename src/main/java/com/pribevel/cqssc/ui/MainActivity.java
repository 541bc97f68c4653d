/*
 * Main screen with four tabs: home, data analysis, history and me. initView builds the tab bar and
 * a parallel list of UIFragmentBaseBean, each holding a tab's fragment, title and toolbar flag.
 * Selecting a tab swaps its fragment into the frame and sets the toolbar title and visibility. The
 * activity also listens to VipInfoDao and, while the home tab is selected, adds a suffix to the
 * title that follows the VIP status. Back must be pressed twice within 2 seconds to exit the
 * process.
 */
package com.pribevel.cqssc.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UIFragmentBaseBean;
import com.pribevel.cqssc.dao.CarHistoryDao;
import com.pribevel.cqssc.dao.VipInfoDao;
import com.pribevel.cqssc.database.bean.PK10VipInfo;
import com.pribevel.cqssc.ui.activity.base.AbstractBaseActivity;
import com.pribevel.cqssc.ui.fragment.DataAnalyseFragment;
import com.pribevel.cqssc.ui.fragment.HistoryFragment;
import com.pribevel.cqssc.ui.fragment.HomeFragment;
import com.pribevel.cqssc.ui.fragment.MeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.majiajie.pagerbottomtabstrip.Controller;
import me.majiajie.pagerbottomtabstrip.PagerBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

public class MainActivity extends AbstractBaseActivity implements VipInfoDao.VipInfoDaoCallback{

    Controller controller ;
    /**
     * List position equals tab index, so the add calls in initView must stay in the same order as
     * the addTabItem calls.
     */
    List<UIFragmentBaseBean> mFragments = new ArrayList<>();
    /**
     * Written by the tab listener and read inside the runnable posted from the VIP callback.
     */
    AtomicInteger selectIndex = new AtomicInteger(0);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_activity_main);

        initView();

        initData();

        // The callback is registered before loadVipInfo so that a result is not missed; onDestroy
        // unregisters it.
        VipInfoDao.getInstance().registerVipInfoDaoCallback(this);
        VipInfoDao.getInstance().loadVipInfo();
    }

    private void initData(){

    }

    private void initView() {
        // The third argument is the show-toolbar flag; only the data analysis tab passes false.
        mFragments.add(new UIFragmentBaseBean(getString(R.string.tabbar_home),
                HomeFragment.newInstance(), true));
        mFragments.add(new UIFragmentBaseBean(getString(R.string.tabbar_data_analyse),
                DataAnalyseFragment.newInstance(), false));
        mFragments.add(new UIFragmentBaseBean(getString(R.string.tabbar_history),
                HistoryFragment.newInstance(), true));
        mFragments.add(new UIFragmentBaseBean(getString(R.string.tabbar_me),
                MeFragment.newInstance(), true));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the first fragment is shown here, in place of any page restored with the saved
        // state; later tab changes replace it with instances from mFragments.
        transaction.replace(R.id.frameLayout, mFragments.get(0).getFragment());
        transaction.commit();

        PagerBottomTabLayout pagerBottomTabLayout = (PagerBottomTabLayout) findViewById(R.id.tab);
        controller = pagerBottomTabLayout.builder()
                .addTabItem(R.drawable.tabbar_home_normal, R.drawable.tabbar_home_select,
                        getResources().getString(R.string.tabbar_home),
                        context.getResources().getColor(R.color.lotteryColorPrimary))
                .addTabItem(R.drawable.tabbar_rule_normal, R.drawable.tabbar_rule_select,
                        getResources().getString(R.string.tabbar_data_analyse),
                        context.getResources().getColor(R.color.lotteryColorPrimary))
                .addTabItem(R.drawable.tabbar_history_normal, R.drawable.tabbar_histroy_select,

                        getResources().getString(R.string.tabbar_history),
                        context.getResources().getColor(R.color.lotteryColorPrimary))
                .addTabItem(R.drawable.tabbar_me_normal, R.drawable.tabbar_me_select,
                        getResources().getString(R.string.tabbar_me),
                        context.getResources().getColor(R.color.lotteryColorPrimary))
                .build();
        // The listener is attached only after this initial selection, so setSelect(0) cannot run
        // onSelected; the home title's suffix then comes from onVipInfoDao.
        controller.setSelect(0);

        controller.addTabItemClickListener(listener);
    }

    OnTabItemSelectListener listener = new OnTabItemSelectListener() {
        @Override
        public void onSelected(int index, Object tag) {
            // The index is stored first so that a VIP callback arriving afterwards checks the tab
            // now shown.
            selectIndex.set(index);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            UIFragmentBaseBean fragmentBaseBean = mFragments.get(index);
            transaction.replace(R.id.frameLayout, fragmentBaseBean.getFragment());
            transaction.commit();

            // Only the home tab's title gets a suffix, either -授权版 or -预览版 depending on isVip();
            // the other tabs show the plain title.
            if (index == 0) {
                //判断授权
                if (VipInfoDao.getInstance().isVip()) {
                    setToolbarTitle(fragmentBaseBean.getTitle()+"-授权版");
                } else {
                    setToolbarTitle(fragmentBaseBean.getTitle()+"-预览版");
                }
            } else {
                setToolbarTitle(fragmentBaseBean.getTitle());
            }

            // For example, selecting index 1 (data analysis, flag false) hides the toolbar, and
            // selecting any other tab shows it.
            toolbar.setVisibility(fragmentBaseBean.isShowToolbar() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onRepeatClick(int index, Object tag) {

        }
    };

    long exitTime = 0;

    @Override
    public void onBackPressed() {
        // The first press only shows a toast. A second press within 2000 ms calls super, reports
        // the process kill to the analytics agent and then ends the process with System.exit.
        if (pressed()) {
            super.onBackPressed();
            MobclickAgent.onKillProcess(context);
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another activity, so the history is
        // refreshed each time.
        CarHistoryDao.getInstance().refresh();
    }

    private boolean pressed() {
        boolean exit = false;
        // Example: with exitTime 0, a press at 10000 ms gives a gap above 2000, so it stores 10000
        // and shows the toast; a press at 11500 gives 1500 and exits; a press at 12500 instead
        // gives 2500 and shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
            Toast.makeText(context, "请再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            exit = true;
        }

        return exit;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        VipInfoDao.getInstance().unregisterVipInfoDaoCallback(this);
    }

    @Override
    public void onVipInfoDao(final PK10VipInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the user has left the home tab, the result is ignored, because only the home
                // title carries the suffix.
                if (selectIndex.get() == 0) {
                    UIFragmentBaseBean fragmentBaseBean = mFragments.get(selectIndex.get());
                    if (info.getVip()){
                        setToolbarTitle(fragmentBaseBean.getTitle()+"-授权版");
                    }else {
                        setToolbarTitle(fragmentBaseBean.getTitle()+"-预览版");
                    }
                }
            }
        });

    }

    /**
     * An error leaves the current title unchanged.
     */
    @Override
    public void onVipInfoError(String resultCode, String resultMsg) {

    }
}
