/*
 * Shows one analysis chart for the info code passed in its arguments. On each resume it works out
 * which plan to show: the saved one, or else the first entry of the catalog. When that plan
 * differs from the current one, it moves its DataAnalyseDao callback over, draws what the DAO
 * already holds and asks for a fresh load. Results and failures come back through the callback and
 * are drawn on the UI thread. The callback is removed again in onDestroy.
 */
package com.pribevel.cqssc.ui.fragment.dataanalyse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.DataAnalysePlan;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.http.response.DataAnalyseResponseBean;
import com.pribevel.cqssc.bean.http.response.DataAnalyseTypeResponseBean;
import com.pribevel.cqssc.dao.DataAnalyseDao;
import com.pribevel.cqssc.dao.DataAnalyseTypeDao;
import com.pribevel.cqssc.ui.fragment.base.EventBaseFragment;

/**
 * 数据分析图表: the analysis of the plan chosen for one info code, one row per number with its
 * value and its bar, whatever chart type the server names.
 */
public class DataAnalyseChartFragment extends EventBaseFragment implements DataAnalyseDao.DataAnalyseCallback {

    private String dataAnalyseTypeInfoCode;
    /**
     * The plan the callback is registered for; it stays null until onResume first finds one.
     */
    private DataAnalysePlan plan;

    private TextView tvName;
    private TextView tvMessage;
    private LinearLayout llChart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments that hold this key, because both plan
        // lookups use it.
        dataAnalyseTypeInfoCode = getArguments().getString("dataAnalyseTypeInfoCode");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lottery_fragment_data_analyse_chart, container, false);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvMessage = (TextView) rootView.findViewById(R.id.tv_text);
        llChart = (LinearLayout) rootView.findViewById(R.id.ll_chart);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A plan saved in DataAnalysePlanActivity meanwhile replaces the one shown.
        DataAnalysePlan current = currentPlan();
        // Plans are compared by key, so a plan with the same type and description is kept as it is
        // and no new load starts. A null current plan leaves whatever is already shown.
        if (current != null && (plan == null || !key(current).equals(key(plan)))) {
            // The old plan's callback is removed first, so the DAO no longer holds this fragment
            // for the old plan.
            unregister();
            plan = current;
            tvName.setText(plan.getName());
            DataAnalyseDao.getInstance().registerDataAnalyseCallback(plan.getDataAnalyseTypeInfoCode(), plan.getDataAnalyseTypeCode(), plan.getDataAnalyseDescCode(), this);
            // Draws at once whatever dataAnalyse returns for the plan; a null result just clears
            // the rows until the load answers.
            showChart(DataAnalyseDao.getInstance().dataAnalyse(plan.getDataAnalyseTypeInfoCode(), plan.getDataAnalyseTypeCode(), plan.getDataAnalyseDescCode()));
            DataAnalyseDao.getInstance().loadDataAnalyseResponseBean(plan.getDataAnalyseTypeInfoCode(), plan.getDataAnalyseTypeCode(), plan.getDataAnalyseDescCode());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The DAO drops a load asked while another tab's is pending: a tab asks again when shown.
        if (isVisibleToUser && plan != null) {
            DataAnalyseDao.getInstance().loadDataAnalyseResponseBean(plan.getDataAnalyseTypeInfoCode(), plan.getDataAnalyseTypeCode(), plan.getDataAnalyseDescCode());
        }
    }

    /**
     * Joins the type and description codes with '#': type "a" and description "b" give "a#b". The
     * info code is left out because it is fixed for this fragment.
     */
    private static String key(DataAnalysePlan plan) {
        return plan.getDataAnalyseTypeCode() + "#" + plan.getDataAnalyseDescCode();
    }

    /**
     * The saved plan, else the first type and description of this info code in the catalog.
     */
    private DataAnalysePlan currentPlan() {
        DataAnalysePlan saved = MyApplication.getDataAnalysePlan(dataAnalyseTypeInfoCode);
        if (saved != null) {
            return saved;
        }
        // When nothing is saved for this info code, the plan is built from the catalog but not
        // saved, so it is rebuilt on every resume until the user picks one.
        DataAnalyseTypeResponseBean catalog = DataAnalyseTypeDao.getInstance().dataAnalyseType();
        if (catalog == null || catalog.getData() == null) {
            return null;
        }
        for (DataAnalyseTypeResponseBean.DataAnalyseTypeInfo info : catalog.getData()) {
            if (dataAnalyseTypeInfoCode.equals(info.getDataAnalyseTypeInfoCode()) && !info.getDataAnalyseTypes().isEmpty()) {
                DataAnalyseTypeResponseBean.DataAnalyseTypeInfo.DataAnalyseTypesBean type = info.getDataAnalyseTypes().get(0);
                DataAnalyseTypeResponseBean.DataAnalyseTypeInfo.DataAnalyseTypesBean.DataAnalyseDescsBean desc = type.getDataAnalyseDescs().get(0);
                // The name is the type name, a space, then the description name: the same form
                // DataAnalysePlanFragment compares to mark the saved plan.
                return new DataAnalysePlan(dataAnalyseTypeInfoCode, type.getDataAnalyseTypeCode(), desc.getDataAnalyseDescCode(), type.getDataAnalyseTypeName() + " " + desc.getDataAnalyseDescName());
            }
        }
        return null;
    }

    private void showChart(DataAnalyseResponseBean bean) {
        // Rows are removed first, so repeated calls replace the chart rather than stack a second
        // copy under it.
        llChart.removeAllViews();
        if (bean == null || bean.getData() == null) {
            return;
        }
        // The message is hidden only when data arrives, so an earlier failure text stays in place
        // through a null result.
        tvMessage.setVisibility(View.GONE);
        // max starts at 1, so the division below never divides by zero when every value is 0. Each
        // value must be an integer string for parseInt.
        int max = 1;
        for (DataAnalyseResponseBean.DataAnalyse item : bean.getData()) {
            max = Math.max(max, Integer.parseInt(item.getValue()));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (DataAnalyseResponseBean.DataAnalyse item : bean.getData()) {
            View row = inflater.inflate(R.layout.lottery_cell_chart, llChart, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(item.getNumber());
            ((TextView) row.findViewById(R.id.tv_text)).setText(item.getValue());
            ((LinearLayout.LayoutParams) row.findViewById(R.id.image_view).getLayoutParams()).weight = Integer.parseInt(item.getValue()) * 100f / max;
            llChart.addView(row);
        }
    }

    @Override
    public void onDataAnalyseDaoSuccess(final DataAnalyseResponseBean dataAnalyseResponseBean) {
        // The DAO may call back off the UI thread. runOnUiThread posts the drawing there and drops
        // it once the fragment has no activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showChart(dataAnalyseResponseBean);
            }
        });
    }

    @Override
    public void onDataAnalyseDaoFail(String responseCode, final String responseMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(responseMsg);
            }
        });
    }

    private void unregister() {
        if (plan != null) {
            DataAnalyseDao.getInstance().unregisterDataAnalyseCallback(plan.getDataAnalyseTypeInfoCode(), plan.getDataAnalyseTypeCode(), plan.getDataAnalyseDescCode());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
    }
}
