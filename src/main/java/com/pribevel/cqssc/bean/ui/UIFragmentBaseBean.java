/*
 * Pairs a title with a support-library Fragment and a showToolbar flag; unlike the item beans it
 * does not extend UIBaseBean and has no CellType.
 */
package com.pribevel.cqssc.bean.ui;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public class UIFragmentBaseBean implements Serializable{

    private String title;
    private Fragment fragment;
    private boolean showToolbar;

    public UIFragmentBaseBean() {
    }

    /**
     * Leaves showToolbar false, the same as the no-argument constructor.
     */
    public UIFragmentBaseBean(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public UIFragmentBaseBean(String title, Fragment fragment, boolean showToolbar) {
        this.title = title;
        this.fragment = fragment;
        this.showToolbar = showToolbar;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters return this, so a bean can be built in one chain, e.g. new
     * UIFragmentBaseBean().setTitle(t).setFragment(f).setShowToolbar(true).
     */
    public UIFragmentBaseBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public UIFragmentBaseBean setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public UIFragmentBaseBean setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
        return this;
    }
}
