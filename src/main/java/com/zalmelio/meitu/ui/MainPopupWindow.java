/*
 * Builds a popup list from the ViewPager with id pager in the given activity. It copies every page
 * title once, at construction. Tapping an entry moves the pager to that position and closes the
 * popup. The pager must already have its adapter, and pages added later are not listed.
 */
package com.zalmelio.meitu.ui;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hlxwdsj.bj.vz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down under 更多: the categories of the activity's pager; choosing one moves the pager to it.
 */
public class MainPopupWindow extends PopupWindow {

    public MainPopupWindow(Activity activity) {
        super(activity);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        PagerAdapter adapter = pager.getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i));
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list and the pager share positions, because the titles were copied in page
                // order.
                pager.setCurrentItem(position);
                dismiss();
            }
        });
        setContentView(list);
        // 140 dp converted to pixels by the screen density, e.g. 140 × 2.0 gives 280 px.
        setWidth((int) (140 * activity.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.meitu_panel));
        // Being focusable lets the popup receive key events, such as back, while it shows.
        setFocusable(true);
    }
}
