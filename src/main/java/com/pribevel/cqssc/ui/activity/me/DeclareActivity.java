/*
 * Disclaimer screen on PublicBaseActivity: title() returns a fixed label, getFragment() returns a
 * new DeclareFragment, and onCreate calls showBack().
 */
package com.pribevel.cqssc.ui.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pribevel.cqssc.ui.activity.base.PublicBaseActivity;
import com.pribevel.cqssc.ui.fragment.me.DeclareFragment;

public class DeclareActivity extends PublicBaseActivity {

    @Override
    public String title() {
        return "免责声明";
    }

    @Override
    public Fragment getFragment() {
        return new DeclareFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack();
    }
}
