/*
 * Builds the home screen's list: a top row with the latest draw and timer text, four shortcut
 * buttons, a page of plan success-rate rows and a footer note. onResume registers the fragment
 * with VipInfoDao, PK10CarTimer and CarNumberDao, and onDestroy unregisters it.
 * showSavePlanSuccessRate rebuilds every rate row into cglBeansTemp on a background thread, asks
 * CarNumberDao to load numbers for the current page, then notifyUIHomeCglBeanChange copies that
 * page into cglBeans on the UI thread. onCarNumberReceived updates one row in cglBeansTemp and
 * republishes the page, while the timer callbacks rewrite only the top row. lookIndex, the start
 * of the page, is shared by the paging, loading and display code.
 */
package com.pribevel.cqssc.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rallavex.library.sltableview.SLIndexPath;
import com.rallavex.library.sltableview.SLTableView;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UIBaseBean;
import com.pribevel.cqssc.bean.ui.UICarTypeSelectBean;
import com.pribevel.cqssc.bean.ui.UIHomeCglBean;
import com.pribevel.cqssc.bean.ui.UIHomeTopDsqBean;
import com.pribevel.cqssc.bean.ui.UIImageButtonBean;
import com.pribevel.cqssc.bean.ui.UIPlanContentBean;
import com.pribevel.cqssc.bean.ui.UITextBean;
import com.pribevel.cqssc.dao.CarHistoryDao;
import com.pribevel.cqssc.dao.CarNumberDao;
import com.pribevel.cqssc.dao.CarTypeDao;
import com.pribevel.cqssc.dao.VipInfoDao;
import com.pribevel.cqssc.database.bean.PK10VipInfo;
import com.pribevel.cqssc.database.bean.Pk10Cars;
import com.pribevel.cqssc.ui.bean.CarNumberChangeBean;
import com.pribevel.cqssc.ui.fragment.base.CarNumberChangeListenerFragment;
import com.pribevel.cqssc.ui.widget.util.PK10CarTimer;
import com.pribevel.cqssc.utils.AppUtil;
import com.pribevel.cqssc.utils.PublicUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * dataLists, tableView and the onCarNumberChange hook come from the base class; the three
 * interfaces are the callbacks registered in onResume.
 */
public class HomeFragment extends CarNumberChangeListenerFragment
        implements PK10CarTimer.PK10CarTimerCallback, CarNumberDao.CarNumberDaoCallback, VipInfoDao.VipInfoDaoCallback {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Page size: it is both the step the switch button adds to lookIndex and the most rows loaded
     * or shown at once.
     */
    private static final int LOOK_COUNT = 10;

    /**
     * Created on first need in showNovipDialog and then reused.
     */
    private Dialog noVipNotUpdateDataDialog;


    @Override
    public int layoutId() {
        return R.layout.lottery_fragment_public;
    }

    @Override
    public void initView(ViewGroup view) {
        // A four-column grid; gridSpanSizeOfIndexPath lets the four section-1 buttons share one
        // row while every other section spans the full width.
        tableView = new SLTableView.Builder(context)
                .setTableViewDataSource(this)
                .setTableViewDelegate(this)
                .setTableViewLayoutManagerExpand(this)
                .showStickyHeader(true)
                .setBgColor(context.getResources().getColor(R.color.color_background))
                .setAutoAddEmptyGridItem(false)
                .setLayoutManager(new GridLayoutManager(context, 4))
                .build();
        tableView.setNestedScrollingEnabled(false);
        // With no change animation, the frequent top-row updates from the timer redraw without a
        // crossfade.
        tableView.getItemAnimator().setChangeDuration(0);
        view.addView(tableView);
        // Returning true consumes the touch, so while refreshing is set the list neither scrolls
        // nor takes clicks.
        tableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return refreshing.get();
            }
        });
    }

    @Override
    public void initData() {
        // Cleared first so a repeated call does not stack a second set of sections.
        dataLists.clear();

        List<UIBaseBean> datas;
        datas = new ArrayList<>();
        // Placeholder values until the first timer callback; showTop writes the same placeholders
        // when there is no last draw.
        uiHomeTopDsqBean = new UIHomeTopDsqBean();
        uiHomeTopDsqBean.setCars(",,,,");
        uiHomeTopDsqBean.setCurrentTerm("--");
        uiHomeTopDsqBean.setTime("");
        uiHomeTopDsqBean.setNextTerm("--");
        datas.add(uiHomeTopDsqBean);
        dataLists.add(datas);

        datas = new ArrayList<>();
        datas.add(new UIImageButtonBean(context.getResources().getDrawable(R.drawable.img_shop), string(R.string.string_shop)));
        datas.add(new UIImageButtonBean(context.getResources().getDrawable(R.drawable.img_edit), string(R.string.string_edit_plan)));
        datas.add(new UIImageButtonBean(context.getResources().getDrawable(R.drawable.img_book), string(R.string.string_plan_info)));
        datas.add(new UIImageButtonBean(context.getResources().getDrawable(R.drawable.img_change), string(R.string.string_change_plan)));
        dataLists.add(datas);

        // The cglBeans list itself is section 2, so clearing and refilling it in
        // notifyUIHomeCglBeanChange changes the section without touching dataLists.
        dataLists.add(cglBeans);

        datas = new ArrayList<>();
        // Section 3: a fixed footer note.
        datas.add(new UITextBean().setText("小心参考, 理性投资."));
        dataLists.add(datas);

        tableView.notifyDataSetChanged();
    }

    /**
     * cglBeans is the displayed page; cglBeansTemp holds every row and is synchronized because it
     * is written on a background thread and copied from the UI thread.
     */
    private final List<UIHomeCglBean> cglBeans = new ArrayList<>();
    private final List<UIHomeCglBean> cglBeansTemp = Collections.synchronizedList(new ArrayList<UIHomeCglBean>());
    private final AtomicInteger lookIndex = new AtomicInteger(0);

    @Override
    public int gridSpanSizeOfIndexPath(SLIndexPath indexPath) {
        // Section 1 cells take 1 of the 4 columns; all other cells take all 4.
        return indexPath.getSection() != 1 ? 4 : 1;
    }

    @Override
    public void onCellViewClick(View view, SLIndexPath indexPath, Object userData) {
        super.onCellViewClick(view, indexPath, userData);

        // Row numbers follow the button order added in initData.
        if (indexPath.getSection() == 1) {
            switch (indexPath.getRow()) {
                case 0:
                    AppUtil.goShopActivity(context);
                    break;
                case 1:
                    AppUtil.goEditPlanActivity(context);
                    break;
                case 2:
                    AppUtil.goLookOverPlanActivity(context);
                    break;
                case 3:
                    // Moves the page forward by 10. With 25 rows, lookIndex 10 shows rows 10–19
                    // and lookIndex 20 shows rows 20–24 and then 0–4, since positions wrap modulo
                    // the row count.
                    lookIndex.set(lookIndex.get() + LOOK_COUNT);
                    notifyUIHomeCglBeanChange();
                    loadDataIfNeed();
                    Toast.makeText(context, "切换成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (indexPath.getSection() == 2) {
            // Section 2 is the cglBeans list, so the cell is always a UIHomeCglBean.
            UIHomeCglBean bean = (UIHomeCglBean) dataLists.get(indexPath.getSection()).get(indexPath.getRow());
            AppUtil.goLookOverPlanActivity(context, bean.getCarTypeInfoCode(), bean.getCarTypeCode());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration happens on every resume and is undone in onDestroy.
        VipInfoDao.getInstance().registerVipInfoDaoCallback(this);
        PK10CarTimer.getInstance().registerPK10CarTimerCallback(this);
        CarNumberDao.getInstance().registerFullCarNumberDaoCallback(this);

        // Recomputed on each resume so edits made in other screens show up.
        showSavePlanSuccessRate();

        // The dialog appears automatically only on the first resume; onCarNumberChange also clears
        // first once it has shown the dialog itself.
        if (first) {
            first = false;
            showNovipDialog();
        }
    }


    private void showSavePlanSuccessRate() {
        // Rebuilds cglBeansTemp from the saved selection. It takes every group in order, and each
        // selection in a group becomes one row named "head-title"; lookIndex pages these rows.
        runOnOneBackground(new Runnable() {
            @Override
            public void run() {
                CarTypeDao.CarTypeBean carTypeBean = CarTypeDao.getInstance().savedCarTypeBean();
                cglBeansTemp.clear();

                int count = carTypeBean.baseBeans.size();
                for (int p = 0; p < count; p++) {
                    List<UICarTypeSelectBean> selectBeans = carTypeBean.baseBeans.get(p);
                    String title = carTypeBean.heads.get(p);
                    for (int j = 0; j < selectBeans.size(); j++) {
                        UICarTypeSelectBean selectBean = selectBeans.get(j);
                        String carTypeInfoCode = selectBean.getCarTypeInfoCode();
                        String carTypeCode = selectBean.getCarTypeCode();

                        UIHomeCglBean cglBean = new UIHomeCglBean();
                        cglBean.setCarTypeCode(carTypeCode);
                        cglBean.setCarTypeInfoCode(carTypeInfoCode);

                        // Copied because caculateSuccessRate removes the pending entry; the
                        // removal then touches only this copy.
                        List<UIPlanContentBean> planContentBeans = new ArrayList<>(CarNumberDao.getInstance().planContents(carTypeInfoCode, carTypeCode));
                        // With no plans the rate stays unset, and notifyUIHomeCglBeanChange then
                        // leaves the row off the page.
                        if (planContentBeans.size() > 0) {
                            caculateSuccessRate(planContentBeans, cglBean);
                        }
                        cglBean.setName(title + "-" + selectBean.getTitle());
                        cglBeansTemp.add(cglBean);
                    }
                }

                // Loading is requested before the page is shown; results come back through
                // onCarNumberReceived.
                loadDataIfNeed();

                notifyUIHomeCglBeanChange();
            }
        });
    }

    private void loadDataIfNeed() {
        // Without a last draw there is no fulltime to pass, so nothing is requested.
        Pk10Cars lastCars = CarHistoryDao.getInstance().lastPk10Car();
        if (lastCars != null) {
            int index = lookIndex.get();
            // a copy, since a rebuild may clear the list meanwhile
            List<UIHomeCglBean> temp = new ArrayList<>(cglBeansTemp);
            // count is min(size, 10); with no rows count is 0, so the modulo below never divides
            // by zero.
            int count = temp.size() <= LOOK_COUNT ? temp.size() : LOOK_COUNT;
            for (int i = 0; i < count; i++) {
                UIHomeCglBean bean = temp.get((index + i) % temp.size()).copy();
                // Requests numbers for exactly the rows the current page will show, using the same
                // wrap-around positions as notifyUIHomeCglBeanChange.
                CarNumberDao.getInstance().loadCarNumberIfNeed(bean.getCarTypeInfoCode(), bean.getCarTypeCode(), lastCars.getFulltime());
            }
        }
    }

    private void caculateSuccessRate(List<UIPlanContentBean> planContentBeans, UIHomeCglBean cglBean) {
        // The first uncompiled plan is the pending prediction; it is taken out and the rest are scored.
        int remove = -1;
        int index = -1;
        UIPlanContentBean bean = null;
        // Finds the first entry whose isCompile is false.
        for (UIPlanContentBean contentBean : planContentBeans) {
            index++;
            if (!contentBean.isCompile()) {
                remove = index;
                bean = contentBean;
                break;
            }
        }
        // If every entry is compiled, cglBean is left as it was; a freshly built row then has no
        // rate and stays hidden.
        if (remove >= 0 && bean != null) {
            planContentBeans.remove(remove);
            int totalCount = planContentBeans.size();

            // The pending plan supplies the row's term range, right number and predicted cars.
            cglBean.setFromToTerm(bean.getFromToTerm());
            cglBean.setRightNumber(bean.getRightNumber());
            cglBean.setYuceCars(bean.getYuceCars());

            int successCount = 0;
            int maxToRight = 0;
            int maxToError = 0;
            int maxToRightTemp = 0;
            int maxToErrorTemp = 0;
            HashMap<String, Integer> rightNumberCounts = new HashMap<>();
            // successCount counts the remaining entries whose isRight is true.
            for (UIPlanContentBean planContentBean : planContentBeans) {
                if (planContentBean.isRight()) {
                    if(rightNumberCounts.get(planContentBean.getRightNumber()) == null) {
                        rightNumberCounts.put(planContentBean.getRightNumber(), 0);
                    }

                    int count = rightNumberCounts.get(planContentBean.getRightNumber()) + 1;
                    rightNumberCounts.put(planContentBean.getRightNumber(), count);

                    maxToRightTemp++;
                    successCount++;
                    if (maxToError < maxToErrorTemp) {
                        maxToError = maxToErrorTemp;
                    }
                    maxToErrorTemp = 0;
                } else {
                    maxToErrorTemp++;
                    if (maxToRight < maxToRightTemp) {
                        maxToRight = maxToRightTemp;
                    }
                    maxToRightTemp = 0;
                }
            }

            List<String> rightNumbers = new ArrayList<>();
            for(String key : rightNumberCounts.keySet()) {
                rightNumbers.add(key);
            }
            Collections.sort(rightNumbers);

            StringBuilder builder = new StringBuilder();
            // Example: 7 right out of 9 remaining gives 77.78 %. With none left, "- -" is still a
            // non-empty rate, so the row is shown. The number is formatted with the default
            // locale.
            if (totalCount == 0) {
                builder.append("- -");
            } else {
                builder.append(String.format("%.2f", (float) successCount / totalCount * 100.0f) + " %");
            }
            cglBean.setSuccessRate(builder.toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registrations in onResume.
        VipInfoDao.getInstance().unregisterVipInfoDaoCallback(this);
        PK10CarTimer.getInstance().unregisterPK10CarTimerCallback(this);
        CarNumberDao.getInstance().unregisterFullCarNumberDaoCallback(this);
    }


    @Override
    protected void onCarNumberChange(CarNumberChangeBean bean) {
        // The dialog must be shown on the UI thread, while the rebuild below runs on its own
        // background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                first = false;
                showNovipDialog();
            }
        });
        showSavePlanSuccessRate();
    }

    private void showNovipDialog() {
        // VIP users never see the dialog.
        if (!VipInfoDao.getInstance().isVip()) {
            if (noVipNotUpdateDataDialog == null) {
                noVipNotUpdateDataDialog = AppUtil.noVipNotUpdateDataDialog(context);
            }
            // Dismissing and then showing the one reused instance displays it again even if it is
            // already on screen.
            noVipNotUpdateDataDialog.dismiss();
            noVipNotUpdateDataDialog.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void pk10TimerKaijiangzhong(int index, String msg) {
        showTop(msg);
    }

    @Override
    public void pk10TimerDaojishi(String msg) {
        showTop(msg);
    }

    @Override
    public void pk10TimerDescription(String msg) {
        showTop(msg);
    }

    private void showTop(final String msg) {
        // Skips messages that arrive before initView and initData have created the table and the
        // top bean.
        if (uiHomeTopDsqBean != null && tableView != null) {
            // Read on the callback's thread, then applied on the UI thread.
            final Pk10Cars cars = CarHistoryDao.getInstance().lastPk10Car();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (cars == null) {
                        uiHomeTopDsqBean.setCars(",,,,");
                        uiHomeTopDsqBean.setCurrentTerm("--");
                        uiHomeTopDsqBean.setTime(msg);
                        uiHomeTopDsqBean.setNextTerm("--");
                        tableView.notifyDataSetChanged(0, 0);
                    } else {
                        uiHomeTopDsqBean.setCars(cars.getCars());
                        uiHomeTopDsqBean.setCurrentTerm(cars.getTermnumber());
                        uiHomeTopDsqBean.setTime(msg);
                        // The next term is derived from the current term number.
                        uiHomeTopDsqBean.setNextTerm(PublicUtil.getNextTerm(cars.getTermnumber()));
                        tableView.notifyDataSetChanged(0, 0);
                    }
                }
            });
        }
    }

    /**
     * Assigned in initData and read in showTop from timer callbacks, hence volatile.
     */
    private volatile UIHomeTopDsqBean uiHomeTopDsqBean;

    AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * True until the no-VIP dialog has first been shown; see onResume and onCarNumberChange.
     */
    boolean first = true;

    @Override
    public void onCarNumberReceived(final List<UIPlanContentBean> planContentBeans, final String carTypeInfoCode, final String carTypeCode) {
        runOnOneBackground(new Runnable() {
            @Override
            public void run() {
                // Updates the first row matching both codes in place; if none matches, the page is
                // still republished unchanged.
                for (UIHomeCglBean cglBean : cglBeansTemp) {
                    if (cglBean.getCarTypeInfoCode().equals(carTypeInfoCode)
                            && cglBean.getCarTypeCode().equals(carTypeCode)) {
                        caculateSuccessRate(planContentBeans, cglBean);
                        break;
                    }
                }

                notifyUIHomeCglBeanChange();
            }
        });
    }

    private void notifyUIHomeCglBeanChange() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // cglBeans is cleared and refilled in place because it is the section object held
                // in dataLists.
                cglBeans.clear();
                int index = lookIndex.get();
                UIHomeCglBean bean;
                // a copy, since a rebuild may clear the list meanwhile
                List<UIHomeCglBean> temp = new ArrayList<>(cglBeansTemp);
                int count = temp.size() <= LOOK_COUNT ? temp.size() : LOOK_COUNT;
                for (int i = 0; i < count; i++) {
                    // Example: 12 rows and lookIndex 10 give positions 10, 11, 0, 1 … 7.
                    int p = (index + i) % temp.size();
                    // Copies are shown so later background edits to cglBeansTemp do not alter
                    // visible rows until the next republish.
                    bean = temp.get(p).copy();
                    // Rows without a rate are skipped, so a page can hold fewer than 10 rows.
                    if (!TextUtils.isEmpty(bean.getSuccessRate())) {
                        cglBeans.add(bean);
                    }
                }
                tableView.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCarNumberError(String resultCode, String resultString) {

    }


    @Override
    public void onVipInfoDao(PK10VipInfo vipInfo) {
        // Non-VIP users get the dialog; VIP users get their rates recomputed.
        if (!vipInfo.getVip()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNovipDialog();
                }
            });
        } else {
            showSavePlanSuccessRate();
        }
    }

    @Override
    public void onVipInfoError(String resultCode, String resultMsg) {

    }
}
