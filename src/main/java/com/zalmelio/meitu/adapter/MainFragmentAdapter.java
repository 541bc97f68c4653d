/*
 * Pages through a list of category titles: each page is a MainListFragment made from its title,
 * the page count is the list's size, and each tab is labelled with the same title.
 */
package com.zalmelio.meitu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalmelio.meitu.ui.MainListFragment;

import java.util.List;

/**
 * One page per category, titled with it.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private final List<String> titles;

    public MainFragmentAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call makes a new fragment, and the pager asks only for positions that have no
        // fragment yet.
        return MainListFragment.newInstance(titles.get(position));
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
