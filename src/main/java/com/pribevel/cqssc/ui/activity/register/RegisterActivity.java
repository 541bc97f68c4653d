/*
 * Registration screen on PublicBaseActivity: title() returns the localized register string,
 * getFragment() returns a new RegisterFragment, and onCreate calls showBack() after the base
 * setup.
 */
package com.pribevel.cqssc.ui.activity.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.ui.activity.base.PublicBaseActivity;
import com.pribevel.cqssc.ui.fragment.register.RegisterFragment;

public class RegisterActivity extends PublicBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack();
    }

    @Override
    public String title() {
        return context.getResources().getString(R.string.string_register);
    }

    @Override
    public Fragment getFragment() {
        return new RegisterFragment();
    }
}
