package com.pribevel.cqssc.ui.activity.base;

import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;

import com.pribevel.cqssc.R;

/**
 * Activity that shows title() on the toolbar and getFragment() in the container of its layout.
 */
public abstract class FragmentBaseActivity extends AbstractBaseActivity {

    public abstract String title();

    public abstract Fragment getFragment();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        setToolbarTitle(title());
        // A null fragment leaves the container empty.
        Fragment fragment = getFragment();
        if (null != fragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
