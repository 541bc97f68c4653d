/*
 * Lists every analysis option of one info code as a table, so the user can pick the plan the chart
 * shows. For each type, initData walks the catalog and adds a header, a list of select cells and a
 * matching list of plans. Because of this, a tapped cell's section and row index straight into
 * plans. The tap saves that plan and closes the activity.
 */
package com.pribevel.cqssc.ui.fragment.dataanalyse;

import android.view.View;
import android.view.ViewGroup;

import com.rallavex.library.sltableview.SLIndexPath;
import com.rallavex.library.sltableview.SLTableView;
import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.DataAnalysePlan;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.http.response.DataAnalyseTypeResponseBean;
import com.pribevel.cqssc.bean.http.response.DataAnalyseTypeResponseBean.DataAnalyseTypeInfo;
import com.pribevel.cqssc.bean.http.response.DataAnalyseTypeResponseBean.DataAnalyseTypeInfo.DataAnalyseTypesBean;
import com.pribevel.cqssc.bean.ui.UICarTypeSelectBean;
import com.pribevel.cqssc.dao.DataAnalyseTypeDao;
import com.pribevel.cqssc.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据分析设置: a section per type of one info code (its name as header), a select cell per
 * description, the saved plan selected; a tap saves it as that info code's plan and goes back.
 */
public class DataAnalysePlanFragment extends BaseFragment {

    /**
     * Holds one header title per section, in the order the sections are added.
     */
    private final List<String> headers = new ArrayList<>();
    /**
     * plans.get(section).get(row) is the plan behind the cell at that position, so this list must
     * stay in step with dataLists.
     */
    private final List<List<DataAnalysePlan>> plans = new ArrayList<>();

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
        String dataAnalyseTypeInfoCode = getArguments().getString("dataAnalyseTypeInfoCode");
        DataAnalysePlan saved = MyApplication.getDataAnalysePlan(dataAnalyseTypeInfoCode);
        DataAnalyseTypeResponseBean catalog = DataAnalyseTypeDao.getInstance().dataAnalyseType();
        if (catalog != null && catalog.getData() != null) {
            for (DataAnalyseTypeInfo info : catalog.getData()) {
                if (!info.getDataAnalyseTypeInfoCode().equals(dataAnalyseTypeInfoCode)) {
                    continue;
                }
                for (DataAnalyseTypesBean type : info.getDataAnalyseTypes()) {
                    List<UICarTypeSelectBean> beans = new ArrayList<>();
                    List<DataAnalysePlan> typePlans = new ArrayList<>();
                    for (DataAnalyseTypesBean.DataAnalyseDescsBean desc : type.getDataAnalyseDescs()) {
                        String name = type.getDataAnalyseTypeName() + " " + desc.getDataAnalyseDescName();
                        // A cell is marked when its full name (the type and description names
                        // joined by a space) equals the saved plan's name; codes are not compared.
                        beans.add(new UICarTypeSelectBean().setTitle(desc.getDataAnalyseDescName()).setSelect(saved != null && name.equals(saved.getName())));
                        typePlans.add(new DataAnalysePlan(dataAnalyseTypeInfoCode, type.getDataAnalyseTypeCode(), desc.getDataAnalyseDescCode(), name));
                    }
                    headers.add(type.getDataAnalyseTypeName());
                    dataLists.add(beans);
                    plans.add(typePlans);
                }
            }
        }
        // The table's item list is a snapshot taken by reloadItems, so this rebuild is what makes
        // the new sections appear.
        tableView.notifyDataSetChanged();
    }

    @Override
    public boolean hiddenHeaderInSection(SLTableView tableView, int section) {
        // Every section shows a header, titled below by its type name.
        return false;
    }

    @Override
    public String titleForHeaderInSection(SLTableView tableView, int section) {
        return headers.get(section);
    }

    @Override
    public void onCellViewClick(View view, SLIndexPath indexPath, Object userData) {
        // The plan is stored under its info code. After the activity finishes, a
        // DataAnalyseChartFragment for the same info code picks up the saved plan in its next
        // onResume.
        MyApplication.saveDataAnalysePlan(plans.get(indexPath.getSection()).get(indexPath.getRow()));
        getActivity().finish();
    }
}
