/*
 * About screen on PublicBaseActivity: title() returns a fixed Chinese label and getFragment()
 * returns a new AboutFragment.
 */
package com.pribevel.cqssc.ui.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.pribevel.cqssc.ui.activity.base.PublicBaseActivity;
import com.pribevel.cqssc.ui.fragment.me.AboutFragment;

public class AboutActivity extends PublicBaseActivity {
    @Override
    public String title() {
        return "关于我们";
    }

    @Override
    public Fragment getFragment() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // showBack() is called only after super.onCreate has finished the base setup.
        super.onCreate(savedInstanceState);
        showBack();
    }
}
