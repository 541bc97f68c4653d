/*
 * Login screen on PublicBaseActivity: title() returns the localized login string and getFragment()
 * returns a new LoginFragment.
 */
package com.pribevel.cqssc.ui.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.ui.activity.base.PublicBaseActivity;
import com.pribevel.cqssc.ui.fragment.login.LoginFragment;

public class LoginActivity extends PublicBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the other screens here, onCreate only runs the base setup and does not call
        // showBack().
        super.onCreate(savedInstanceState);

    }

    @Override
    public String title() {
        return context.getResources().getString(R.string.string_login);
    }

    @Override
    public Fragment getFragment() {
        return new LoginFragment();
    }
}
