/*
 * Lets the user mark and unmark plan categories in a two-column grid with sticky headers, then
 * save the marked set through CarTypeDao. initData registers with the DAO and reads its current
 * data, and onResume queues a reload. The first read and each carTypeRefresh replace dataLists and
 * headers in showData while keeping the selection flags the beans already carry. Taps,
 * selectAllPlan and cleanSelectPlan flip those flags on the beans held in dataLists. savePlan then
 * hands all of dataLists to the DAO, but only for VIP users.
 */
package com.pribevel.cqssc.ui.fragment.home;

import android.app.Dialog;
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
import com.pribevel.cqssc.dao.VipInfoDao;
import com.pribevel.cqssc.ui.fragment.base.BaseFragment;
import com.pribevel.cqssc.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class EditPlanFragment extends BaseFragment implements CarTypeDao.CarTypeCallback {
    private static final String TAG = "EditPlanFragment";
    /**
     * Section titles, looked up by index in onBindHeaderInSection and replaced together with
     * dataLists in showData.
     */
    private final List<String> headers = new ArrayList<>();

    /**
     * Built on the first save attempt by a non-VIP user and reused on every later attempt.
     */
    private Dialog dialog;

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
                .setAutoAddEmptyGridItem(true)//auto add grid GridItem
                .setBgColor(context.getResources().getColor(R.color.color_background))
                .setLayoutManager(new GridLayoutManager(context, 2)).build();
        contentView.addView(tableView);
    }

    @Override
    public void initData() {
        //load data
        CarTypeDao.getInstance().setCarTypeCallback(this);

        runOnBackground(new Runnable() {
            @Override
            public void run() {
                // This reads carTypeBean() rather than savedCarTypeBean(), and showData here does
                // not reset flags, so existing marks stay visible.
                CarTypeDao.CarTypeBean carTypeBean = CarTypeDao.getInstance().carTypeBean();
                showData(carTypeBean);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CarTypeDao.getInstance().setCarTypeCallback(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        runOnBackground(new Runnable() {
            @Override
            public void run() {
                // A reload is requested each time the fragment resumes; any result delivered to
                // carTypeRefresh redraws the grid through showData.
                CarTypeDao.getInstance().loadCartype();
            }
        });
    }

    //展示数据
    private void showData(final CarTypeDao.CarTypeBean bean) {
        // Dropped once the fragment is detached, since the post goes through getActivity().
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataLists.clear();
                // addAll copies the section list references, not the beans, so flag changes made
                // later act on the same bean objects the DAO returned.
                dataLists.addAll(bean.baseBeans);

                headers.clear();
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
        UICarTypeSelectBean bean = (UICarTypeSelectBean) dataLists.get(section).get(row);
        // The flag is toggled in place on the bean, and then the whole table is redrawn rather
        // than only this cell.
        bean.setSelect(!bean.isSelect());
        tableView.notifyDataSetChanged();
    }

    @Override
    public void carTypeRefresh(CarTypeDao.CarTypeBean bean) {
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
        int section = indexPath.getSection();
        int row = indexPath.getRow();
        // Even rows take the left-column gaps and odd rows the right-column gaps. The outer edge
        // gets table_padding and the inner, top and bottom edges get table_padding_half / 2.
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

    public boolean savePlan() {
        boolean result = false;
        // A non-VIP user sees the dialog and gets false back; the DAO is not called.
        if (!VipInfoDao.getInstance().isVip()) {
            if (dialog == null) {
                dialog = AppUtil.noVipNotChangePlanDialog(context);
            }
            // The cached dialog is dismissed and then shown, so each call presents it again.
            dialog.dismiss();
            dialog.show();

        } else {
            Log.d(TAG, "savePlan");
            // The DAO receives the complete grid and returns a selection count. A count of zero or
            // less tells the user to pick at least one item and returns false; otherwise it
            // confirms the save and returns true.
            int selectSize = CarTypeDao.getInstance().saveSelectCarType(dataLists);
            if (0 >= selectSize) {
                Toast.makeText(context, "请至少选择一项", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                result = true;
            }
        }
        return result;
    }


    public void selectAllPlan() {
        // Runs through runOnUiThread, the same route showData uses to replace dataLists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < dataLists.size(); i++) {
                    // Each section of dataLists is a list of UICarTypeSelectBean as filled by
                    // showData, so this unchecked cast holds for that data.
                    List<UICarTypeSelectBean> selectBeans = (List<UICarTypeSelectBean>) dataLists.get(i);
                    for (int j = 0; j < selectBeans.size(); j++) {
                        selectBeans.get(j).setSelect(true);
                    }
                }
                tableView.notifyDataSetChanged();
            }
        });
    }


    /**
     * Does the reverse of selectAllPlan: it clears the flag on every bean in every section, then
     * redraws the table once.
     */
    public void cleanSelectPlan() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < dataLists.size(); i++) {
                    List<UICarTypeSelectBean> selectBeans = (List<UICarTypeSelectBean>) dataLists.get(i);
                    for (int j = 0; j < selectBeans.size(); j++) {
                        selectBeans.get(j).setSelect(false);
                    }
                }
                tableView.notifyDataSetChanged();
            }
        });
    }
}
