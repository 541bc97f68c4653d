/*
 * Builds the account screen: a username header above a two-column grid of five shortcuts and a
 * full-width logout button. initView creates the table, and initData fills two sections whose
 * order the click handler relies on. A click is routed by section and row to an AppUtil navigation
 * call.
 */
package com.pribevel.cqssc.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavex.library.sltableview.SLIndexPath;
import com.rallavex.library.sltableview.SLTableView;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.ui.UIBaseBean;
import com.pribevel.cqssc.bean.ui.UIButtonBean;
import com.pribevel.cqssc.bean.ui.UIImageButtonBean;
import com.pribevel.cqssc.ui.fragment.base.BaseFragment;
import com.pribevel.cqssc.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment {

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.lottery_fragment_me;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    private TextView tv_username;

    @Override
    public void initView(ViewGroup view) {
        // rootView is the inflated lottery_fragment_me layout provided by the base class.
        tv_username = (TextView)rootView.findViewById(R.id.tv_username);
        tv_username.setText(MyApplication.username());

        // Two columns; gridSpanSizeOfIndexPath sets how wide each cell is.
        tableView = new SLTableView.Builder(context)
                .setTableViewDataSource(this)
                .setTableViewDelegate(this)
                .setTableViewLayoutManagerExpand(this)
                .showStickyHeader(false)
                .setBgColor(context.getResources().getColor(R.color.color_background))
                .setLayoutManager(new GridLayoutManager(context, 2))
                .build();
        view.addView(tableView);
    }

    @Override
    public void initData() {
        List<UIBaseBean> datas;
        datas = new ArrayList<>();
        // Section 0: five shortcuts in the exact order the click switch expects.
        datas.add(new UIImageButtonBean(drawable(R.drawable.img_myshop), string(R.string.string_mystop)));
        datas.add(new UIImageButtonBean(drawable(R.drawable.img_shop), string(R.string.string_shop)));
        datas.add(new UIImageButtonBean(drawable(R.drawable.img_password), string(R.string.string_change_password)));
        datas.add(new UIImageButtonBean(drawable(R.drawable.img_feedback), string(R.string.string_feedback)));
        datas.add(new UIImageButtonBean(drawable(R.drawable.img_about), string(R.string.string_about)));
        dataLists.add(datas);

        datas = new ArrayList<>();
        // Section 1: the single logout button.
        datas.add(new UIButtonBean(drawable(R.drawable.button_click_background), string(R.string.string_exit_login)));
        dataLists.add(datas);

        tableView.notifyDataSetChanged();
    }

    @Override
    public void onCellViewClick(View view, SLIndexPath indexPath, Object userData) {
        super.onCellViewClick(view, indexPath, userData);
        int section = indexPath.getSection();
        int row = indexPath.getRow();
        UIBaseBean bean = dataLists.get(section).get(row);
        if (section == 0) {
            switch (row) {
                case 0:
                    AppUtil.goMyShopActivity(context);
                    break;
                case 1:
                    AppUtil.goShopActivity(context);
                    break;
                case 2:
                    AppUtil.goChangePasswordActivity(context);
                    break;
                case 3:
                    AppUtil.goFeedbackActivity(context);
                    break;
                case 4:
                    AppUtil.goAboutActivity(context);
                    break;
            }
        } else if (section == 1){
            // After logging out, the host activity is finished so this screen is closed.
            AppUtil.goLogout(context);
            getActivity().finish();
        }
    }

    @Override
    public int gridSpanSizeOfIndexPath(SLIndexPath indexPath) {
        // Shortcuts take one column each, so the five fill three rows with one left alone on the
        // last row; the logout button takes both columns.
        return indexPath.getSection() == 1 ? 2 : 1;
    }
}
