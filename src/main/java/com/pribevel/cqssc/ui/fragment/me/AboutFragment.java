/*
 * Shows a two-section table: an app row with the ic_launcher image, the app name and the version
 * name read at run time, then a disclaimer row. Only a tap on the second section opens the
 * disclaimer screen.
 */
package com.pribevel.cqssc.ui.fragment.me;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.AppUtils;
import com.rallavex.library.sltableview.SLIndexPath;
import com.rallavex.library.sltableview.SLTableView;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UIImageTitleBean;
import com.pribevel.cqssc.ui.fragment.base.BaseFragment;
import com.pribevel.cqssc.utils.AppUtil;

import java.util.Arrays;

/**
 * About screen: the app name with its version, and the 免责声明 entry that opens DeclareActivity.
 */
public class AboutFragment extends BaseFragment {
    @Override
    public int layoutId() {
        return R.layout.lottery_fragment_public;
    }

    @Override
    public void initView(ViewGroup view) {
        tableView = new SLTableView.Builder(context)
                .setTableViewDataSource(this)
                .setTableViewDelegate(this)
                .setTableViewLayoutManagerExpand(this)
                .setBgColor(context.getResources().getColor(R.color.color_background))
                .build();
        view.addView(tableView);
    }

    @Override
    public void initData() {
        // Section 0 holds the app row and section 1 the disclaimer; onCellViewClick relies on this
        // order.
        dataLists.add(Arrays.asList(new UIImageTitleBean(drawable(R.drawable.ic_launcher), string(R.string.app_name))
                .setDesc(getString(R.string.string_version, AppUtils.getAppVersionName()))));
        dataLists.add(Arrays.asList(new UIImageTitleBean(drawable(R.drawable.img_book), "免责声明")));
        tableView.notifyDataSetChanged();
    }

    @Override
    public void onCellViewClick(View view, SLIndexPath indexPath, Object userData) {
        // Taps on the app row in section 0 do nothing.
        if (indexPath.getSection() == 1) {
            AppUtil.goDeclareActivity(context);
        }
    }
}
