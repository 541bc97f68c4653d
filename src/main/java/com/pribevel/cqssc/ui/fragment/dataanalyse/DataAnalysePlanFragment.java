package com.pribevel.cqssc.ui.fragment.dataanalyse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pribevel.cqssc.application.DataAnalysePlan;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.http.response.DataAnalyseTypeResponseBean;
import com.pribevel.cqssc.dao.DataAnalyseTypeDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据分析设置: every type and description of one info code; a tap saves it as that info code's
 * plan and goes back.
 */
public class DataAnalysePlanFragment extends Fragment {

    private final List<DataAnalysePlan> plans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String dataAnalyseTypeInfoCode = getArguments().getString("dataAnalyseTypeInfoCode");
        DataAnalysePlan saved = MyApplication.getDataAnalysePlan(dataAnalyseTypeInfoCode);
        List<String> names = new ArrayList<>();
        DataAnalyseTypeResponseBean catalog = DataAnalyseTypeDao.getInstance().dataAnalyseType();
        if (catalog != null && catalog.getData() != null) {
            for (DataAnalyseTypeResponseBean.DataAnalyseTypeInfo info : catalog.getData()) {
                if (!info.getDataAnalyseTypeInfoCode().equals(dataAnalyseTypeInfoCode)) {
                    continue;
                }
                for (DataAnalyseTypeResponseBean.DataAnalyseTypeInfo.DataAnalyseTypesBean type : info.getDataAnalyseTypes()) {
                    for (DataAnalyseTypeResponseBean.DataAnalyseTypeInfo.DataAnalyseTypesBean.DataAnalyseDescsBean desc : type.getDataAnalyseDescs()) {
                        String name = type.getDataAnalyseTypeName() + " " + desc.getDataAnalyseDescName();
                        plans.add(new DataAnalysePlan(dataAnalyseTypeInfoCode, type.getDataAnalyseTypeCode(), desc.getDataAnalyseDescCode(), name));
                        names.add(name);
                    }
                }
            }
        }

        ListView listView = new ListView(inflater.getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, names));
        if (saved != null) {
            listView.setItemChecked(names.indexOf(saved.getName()), true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.saveDataAnalysePlan(plans.get(position));
                getActivity().finish();
            }
        });
        return listView;
    }
}
