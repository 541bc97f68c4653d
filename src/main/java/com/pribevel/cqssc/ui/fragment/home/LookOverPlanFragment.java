/*
 * Shows plan results for one category pair: a countdown header built from the newest draw, a
 * summary of hit rate and streaks, and the list of finished plans. The two codes come from the
 * fragment arguments. onCreate registers with PK10CarTimer and CarNumberDao; loadData reads cached
 * plans, and loadHttpData asks the DAO to fetch, with results arriving in onCarNumberReceived.
 * Each result goes through showPlanContent into plansTemp, and initDataBean then rebuilds
 * dataLists as sections. Timer ticks only rewrite the time on topDsqBean and rebind its cell, and
 * onDestroy undoes both registrations.
 */
package com.pribevel.cqssc.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rallavex.library.sltableview.SLTableView;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.ui.UIPlanCglBean;
import com.pribevel.cqssc.bean.ui.UIPlanContentBean;
import com.pribevel.cqssc.bean.ui.UIPlanTopDsqBean;
import com.pribevel.cqssc.dao.CarHistoryDao;
import com.pribevel.cqssc.dao.CarNumberDao;
import com.pribevel.cqssc.database.bean.Pk10Cars;
import com.pribevel.cqssc.ui.bean.CarNumberChangeBean;
import com.pribevel.cqssc.ui.fragment.base.CarNumberChangeListenerFragment;
import com.pribevel.cqssc.ui.widget.util.PK10CarTimer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LookOverPlanFragment extends CarNumberChangeListenerFragment implements PK10CarTimer.PK10CarTimerCallback, CarNumberDao.CarNumberDaoCallback {
    private static final String TAG = LookOverPlanFragment.class.getSimpleName();
    public static final String KEY_CAR_TYPE_CODE = "KEY_CAR_TYPE_CODE";
    public static final String KEY_CAR_TYPE_INFO_CODE = "KEY_CAR_TYPE_INFO_CODE";

    /**
     * Row 0 of section 0. It is created once and reused, so timer callbacks keep writing into the
     * same object the table displays.
     */
    private UIPlanTopDsqBean topDsqBean;
    /**
     * The row in section 1, whose text calculateCgl rewrites on every rebuild.
     */
    private UIPlanCglBean planCglBean;

    /**
     * These stay empty when no arguments are given, which turns loadHttpData, loadData and
     * onCarNumberChange into no-ops.
     */
    private String typecode = "", typeinfocode = "";

    /**
     * The latest plan list, replaced in showPlanContent and copied at the start of each rebuild,
     * so initDataBean can remove items from its copy.
     */
    private final List<UIPlanContentBean> plansTemp = Collections.synchronizedList(new ArrayList<UIPlanContentBean>());
    /**
     * Guards the one-time creation of topDsqBean and planCglBean, so rebuilds keep the same
     * objects.
     */
    private AtomicBoolean initBean = new AtomicBoolean(false);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        // The timer callback is registered even without arguments, while the DAO registration
        // needs both codes.
        PK10CarTimer.getInstance().registerPK10CarTimerCallback(LookOverPlanFragment.this);
        if (arg != null) {
            // A missing key falls back to the empty string.
            typecode = arg.getString(LookOverPlanFragment.KEY_CAR_TYPE_CODE, "");
            //获取大分类的code
            typeinfocode = arg.getString(LookOverPlanFragment.KEY_CAR_TYPE_INFO_CODE, "");
            CarNumberDao.getInstance().registerCarNumberDaoCallback(typeinfocode, typecode, LookOverPlanFragment.this);
            //请求数据
            loadHttpData();
        }
    }

    private void loadHttpData() {
        if (!TextUtils.isEmpty(typecode) && !TextUtils.isEmpty(typeinfocode)) {
            runOnBackground(new Runnable() {
                @Override
                public void run() {
                    // A fetch is tried only when local history has a latest draw; that draw's
                    // fulltime becomes the time argument to loadCarNumberIfNeed.
                    Pk10Cars lastCar = CarHistoryDao.getInstance().lastPk10Car();
                    if (lastCar != null) {
                        CarNumberDao.getInstance().loadCarNumberIfNeed(typeinfocode, typecode, lastCar.getFulltime());
                    }
                }
            });
        }
    }

    private void loadData() {
        runOnBackground(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(typecode) && !TextUtils.isEmpty(typeinfocode)) {
                    //获取选号数据
                    final List<UIPlanContentBean> temp = CarNumberDao.getInstance().planContents(typeinfocode, typecode);
                    // A null or empty result leaves the current table as it is.
                    if (temp != null && temp.size() != 0) {
                        showPlanContent(temp);
                    }
                }
            }
        });
    }


    private void showPlanContent(final List<UIPlanContentBean> temp) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                plansTemp.clear();
                plansTemp.addAll(temp);
                // tableView can still be null when this runs, for example after the fetch started
                // in onCreate and before initView, so only the rebuild happens then.
                initDataBean();
                if (tableView != null) {
                    tableView.notifyDataSetChanged();
                }
            }
        });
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
                .showStickyHeader(false)
                .setBgColor(context.getResources().getColor(R.color.color_background))
                .build();
        contentView.addView(tableView);
        // The change animation is set to zero, so the rebind of the countdown cell on every tick
        // shows no transition.
        tableView.getItemAnimator().setChangeDuration(0);
    }

    @Override
    public void initData() {
        loadData();
    }

    public void initDataBean() {
        Log.d(TAG, "initDataBean");
        //单数据源
        dataLists.clear();

        // Works on a copy so that removing the pending plan below does not change plansTemp.
        List<UIPlanContentBean> temp = new ArrayList<UIPlanContentBean>(plansTemp);

        UIPlanContentBean lastCompilePlan = null;
        int index = -1;
        // The first plan whose isCompile is false is taken as the pending one, and index ends at
        // its position. If every plan is compiled, lastCompilePlan stays null and dataLists stays
        // empty.
        for (UIPlanContentBean plan : temp) {
            index++;
            if (!plan.isCompile()) {
                lastCompilePlan = plan;
                break;
            }
        }
        if (index >= 0 && lastCompilePlan != null) {

            //移除第一条未开奖的数据
            temp.remove(index);
            //生成获取倒计时的数据源

            if (!initBean.get()) {
                // The header beans are made only the first time; later rebuilds reuse and
                // overwrite them.
                initBean.set(true);
                topDsqBean = new UIPlanTopDsqBean();
                planCglBean = new UIPlanCglBean();
            }

            // The order is fixed: section 0 is the countdown header, section 1 the summary, and
            // section 2 the remaining plans, which are added only when a latest draw exists.
            dataLists.add(Arrays.asList(topDsqBean));
            dataLists.add(Arrays.asList(planCglBean));

            //计算上期是第多期

            Pk10Cars currentCar = CarHistoryDao.getInstance().lastPk10Car();
            // Without a stored draw, only the two header sections are shown, carrying whatever
            // values the beans already held.
            if (currentCar == null) {
                Toast.makeText(context, "未初始化数据,请检查网络连接.", Toast.LENGTH_SHORT).show();
            } else {
                topDsqBean.setCars(currentCar.getCars());
                // Only the last three characters of the term number are kept. A term ending in
                // "042" gives a current term of "042" and a next term of 43, padded back to "043".
                String currentTerm = currentCar.getTermnumber().substring(currentCar.getTermnumber().length() - 3);
                topDsqBean.setCurrentTerm(currentTerm);
                String nextTerm = String.format("%03d", (Integer.valueOf(currentTerm) + 1));
                topDsqBean.setNextTerm(nextTerm);
                // The prediction and term range shown in the header come from the pending plan
                // removed above.
                topDsqBean.setYuceCars(lastCompilePlan.getYuceCars());
                topDsqBean.setFromToTerm(lastCompilePlan.getFromToTerm());

                // Statistics cover only the finished plans, because the pending one was removed
                // from temp.
                calculateCgl(planCglBean, temp);

                if (dataLists.size() == 3) {
                    dataLists.remove(2);
                }

                dataLists.add(temp);
            }
        }
    }

    private void calculateCgl(UIPlanCglBean planCglBean, List<UIPlanContentBean> temp) {
        // planSum counts hits, while correctRight and errorRight track the current runs of hits
        // and misses. Each run is closed into maxlianDui or maxlianCuo when the other kind
        // appears.
        int planSum = 0;
        int size = temp.size();
        int maxlianDui = 0;
        int maxlianCuo = 0;
        //计算中奖率
        int correctRight = 0, errorRight = 0;
        //各期中奖次数
        HashMap<String, Integer> rightNumbers = new HashMap<>();
        for (UIPlanContentBean plan : temp) {
            if (plan.isRight()) {
                // The first time a right number appears, its count starts at 0 and is then raised
                // to 1.
                if (rightNumbers.get(plan.getRightNumber()) == null) {
                    rightNumbers.put(plan.getRightNumber(), 0);
                }
                int value = rightNumbers.get(plan.getRightNumber()).intValue();
                value++;
                rightNumbers.put(plan.getRightNumber(), value);

                correctRight++;
                planSum++;
                if (maxlianCuo < errorRight) {
                    maxlianCuo = errorRight;
                }
                errorRight = 0;
            } else {
                errorRight++;
                if (maxlianDui < correctRight) {
                    maxlianDui = correctRight;
                }
                correctRight = 0;
            }
        }
        // Runs still open after the last plan are closed here. For example, hit, hit, miss, hit
        // gives 3 hits out of 4, a rate of 75.00 %, a longest hit run of 2 and a longest miss run
        // of 1.
        if (maxlianCuo < errorRight) {
            maxlianCuo = errorRight;
        }
        if (maxlianDui < correctRight) {
            maxlianDui = correctRight;
        }

        List<String> keySet = new ArrayList<>();
        for (String key : rightNumbers.keySet()) {
            keySet.add(key);
        }

        // Keys are sorted as strings, so "10" comes before "2".
        Collections.sort(keySet);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < keySet.size(); i++) {
            String key = keySet.get(i);
            stringBuilder.append("第" + key + "期中 " + rightNumbers.get(key) + " 次" + (i == keySet.size() - 1 ? "" : " "));
        }
        planCglBean.setTermRightDescn(stringBuilder.toString());
        StringBuilder sbuilder = new StringBuilder();
        // An empty list shows a dash placeholder in place of a percentage.
        if (size == 0) {
            sbuilder.append("准确率- -");
        } else {
            // The rate is hits divided by plan count, times 100, shown with two decimals.
            sbuilder.append("准确率" + String.format("%.2f", planSum * 1.0f / (size * 1.0f) * 100f) + " %");
        }
        sbuilder.append(" ");
        sbuilder.append("最大连对 " + maxlianDui);
        sbuilder.append(" ");
        sbuilder.append("最大连错 " + maxlianCuo);
        sbuilder.append(" ");
        planCglBean.setRightRateDesc(sbuilder.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the cached read and the conditional fetch run again on every resume.
        loadData();
        loadHttpData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        plansTemp.clear();
        // Uses the same code pair as the registration in onCreate; without arguments, both codes
        // are empty strings.
        CarNumberDao.getInstance().unregisterCarNumberDaoCallback(typeinfocode, typecode);
        PK10CarTimer.getInstance().unregisterPK10CarTimerCallback(LookOverPlanFragment.this);
    }

    @Override
    protected void onCarNumberChange(CarNumberChangeBean bean) {
        // Passes the changed draw's fulltime rather than the stored history's.
        if (!TextUtils.isEmpty(typecode) && !TextUtils.isEmpty(typeinfocode)) {
            //获取选号数据
            CarNumberDao.getInstance().loadCarNumberIfNeed(typeinfocode, typecode, bean.getFulltime());
        }
    }

    @Override
    public void pk10TimerKaijiangzhong(final int index, final String desc) {
        // Ticks are ignored until initDataBean has created topDsqBean. Only section 0, row 0 is
        // rebound, once initView has built the table.
        if (topDsqBean != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topDsqBean.setTime(desc);
                    if (tableView != null) {
                        tableView.notifyDataSetChanged(0, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pk10TimerDaojishi(final String timeStr) {
        if (topDsqBean != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topDsqBean.setTime(timeStr);
                    if (tableView != null) {
                        tableView.notifyDataSetChanged(0, 0);
                    }
                }
            });
        }
    }

    /**
     * All three timer callbacks write the same time field, so row 0 shows whichever one fired
     * last.
     */
    @Override
    public void pk10TimerDescription(final String desc) {
        if (topDsqBean != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    topDsqBean.setTime(desc);
                    if (tableView != null) {
                        tableView.notifyDataSetChanged(0, 0);
                    }
                }
            });
        }
    }


    @Override
    public void onCarNumberReceived(List<UIPlanContentBean> uiPlanBeans, String carTypeInfoCode, String carTypeCode) {
        // Fetched plans take the same path as cached ones; the code arguments are not checked
        // here.
        showPlanContent(uiPlanBeans);
    }

    @Override
    public void onCarNumberError(String resultCode, final String resultMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), resultMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
