/*
 * Shows a two-row table, with the current version and its validity time, in an SLTableView placed
 * in the base fragment's layout. initData first shows placeholder rows. It then, on a background
 * thread, displays the VipInfo already held by VipInfoDao and asks it to load fresh data. Fresh
 * data comes back through onVipInfoDao, or onVipInfoError for failures, while the fragment is
 * registered between onCreate and onDestroy. showVipInfo updates the two row beans on the UI
 * thread.
 */
package com.pribevel.cqssc.ui.fragment.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rallavex.library.sltableview.SLTableView;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UIImageTitleBean;
import com.pribevel.cqssc.dao.VipInfoDao;
import com.pribevel.cqssc.database.bean.PK10VipInfo;
import com.pribevel.cqssc.ui.fragment.base.BaseFragment;

import java.util.Arrays;

public class MyShopFragment extends BaseFragment implements VipInfoDao.VipInfoDaoCallback {
    @Override
    public int layoutId() {
        return R.layout.lottery_fragment_public;
    }

    @Override
    public void initView(ViewGroup view) {
        // The fragment serves as data source, delegate and layout expander. Sticky headers are
        // off.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister call in onDestroy.
        VipInfoDao.getInstance().registerVipInfoDaoCallback(this);
    }

    private UIImageTitleBean vipBean;
    private UIImageTitleBean vipLastTimeBean;

    @Override
    public void initData() {
        // Clearing first means that calling initData again rebuilds two rows instead of adding
        // duplicates.
        dataLists.clear();

        vipBean = new UIImageTitleBean(context.getResources().getDrawable(R.drawable.img_card),
                "当前版本");
        // Placeholder text shown until VIP data arrives.
        vipBean.setDesc("预览版");

        vipLastTimeBean = new UIImageTitleBean(context.getResources().getDrawable(R.drawable
                .img_last_time), "有效时间");


        // Each bean sits in its own one-item list, which gives two sections of one row each.
        dataLists.add(Arrays.asList(vipBean));
        dataLists.add(Arrays.asList(vipLastTimeBean));
        tableView.notifyDataSetChanged();

        // Shows the data VipInfoDao already holds, then starts a fresh load whose result arrives
        // in onVipInfoDao.
        runOnBackground(new Runnable() {
            @Override
            public void run() {
                PK10VipInfo vipInfo = VipInfoDao.getInstance().vipInfo();
                showVipInfo(vipInfo);
                VipInfoDao.getInstance().loadVipInfo();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VipInfoDao.getInstance().unregisterVipInfoDaoCallback(this);
    }

    /**
     * Section headers are shown but carry empty titles, so they act only as spacing.
     */
    @Override
    public boolean hiddenHeaderInSection(SLTableView tableView, int section) {
        return false;
    }

    @Override
    public String titleForHeaderInSection(SLTableView tableView, int section) {
        return "";
    }

    @Override
    public void onVipInfoDao(PK10VipInfo vipInfo) {
        showVipInfo(vipInfo);
    }

    private void showVipInfo(final PK10VipInfo vipInfo) {
        // A null vipInfo changes nothing, so the placeholder text stays.
        if (null != vipInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This guards against updates that arrive before initData has created the row
                    // beans.
                    if (null != vipBean && null != vipLastTimeBean) {
                        vipBean.setDesc(vipInfo.getVipname());
                        vipLastTimeBean.setDesc(vipInfo.getEndtime());
                        tableView.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onVipInfoError(String resultCode, final String resultMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, resultMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
