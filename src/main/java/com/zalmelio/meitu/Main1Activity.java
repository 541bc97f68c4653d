/*
 * Shows a full-screen, title-less screen of swipeable category tabs, with a search entry, a menu
 * button and an ad strip. onCreate builds the tab list from IData.CATEGORIES, filtered by
 * AppConfig.isSearch(), and passes that list to MainFragmentAdapter behind a ViewPager that the
 * TabPageIndicator follows. The one isSearch() flag both drops some tabs and hides the search
 * entry, so the two always agree. ADControl fills the ad strip on every resume and takes over the
 * back key.
 */
package com.zalmelio.meitu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zalmelio.meitu.adapter.MainFragmentAdapter;
import com.zalmelio.meitu.itf.IData;
import com.zalmelio.meitu.ui.MainPopupWindow;
import com.zalmelio.meitu.ui.UISearch;
import com.zalmelio.meitu.utils.ADControl;
import com.zalmelio.meitu.utils.AppConfig;
import com.zalmelio.meitu.utils.DataUtil;
import com.hlxwdsj.bj.vz.R;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class Main1Activity extends FragmentActivity {

    private TabPageIndicator indicator;
    private ViewPager pager;
    private final List<String> categories = new ArrayList<>();
    private LinearLayout la_search;
    private LinearLayout la_more;
    private LinearLayout AdLinearLayout;
    private ADControl adControl;
    long time = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, because Android refuses
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_1);
        // Order matters: categories must be filled before initView hands it to the adapter, and the
        // views must exist before initClick attaches listeners.
        initData();
        initView();
        initClick();
        adControl = new ADControl();
    }

    private void initData() {
        DataUtil.initAll();
        // Clearing keeps a repeated call from appending the tabs a second time; tabs follow the
        // order of CATEGORIES.
        categories.clear();

        for (int i = 0; i < IData.CATEGORIES.size(); i++) {
            // Without search enabled, these categories are hidden
            if (!AppConfig.isSearch()) {
                // Matching is by exact string; for example, with eight categories that include all
                // five of these and search off, only three tabs are built.
                if (IData.CATEGORIES.get(i).equals("美女")
                        || IData.CATEGORIES.get(i).equals("热门")
                        || IData.CATEGORIES.get(i).equals("游戏")
                        || IData.CATEGORIES.get(i).equals("酷车")
                        || IData.CATEGORIES.get(i).equals("明星"))
                    continue;
            }

            categories.add(IData.CATEGORIES.get(i));
        }
    }

    private void initView() {
        la_more = (LinearLayout) findViewById(R.id.la_more);
        la_search = (LinearLayout) findViewById(R.id.la_search);
        if (!AppConfig.isSearch())
            la_search.setVisibility(View.GONE);
        else
            la_search.setVisibility(View.VISIBLE);
        AdLinearLayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        pager = (ViewPager) findViewById(R.id.pager);
        // Keeps one neighbouring page on each side alive, so swiping to an adjacent tab does not
        // rebuild its fragment.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), categories));
        indicator.setViewPager(pager);
        // Starts on the first category that survived the filter in initData.
        indicator.setCurrentItem(0);
    }

    private void initClick() {
        la_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainPopupWindow pop = new MainPopupWindow(
                        Main1Activity.this);
                // A new popup is built on each tap and anchored just below the menu button.
                pop.showAsDropDown(la_more);
            }
        });

        la_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(getApplicationContext(), UISearch.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the back key does not close this screen by
        // itself; what happens is left to ADControl.ShowTPAD.
        adControl.ShowTPAD(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so each return to this screen asks ADControl
        // to place an ad into AdLinearLayout again.
        adControl.addAd(AdLinearLayout, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
