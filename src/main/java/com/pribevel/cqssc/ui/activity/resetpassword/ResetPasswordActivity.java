/*
 * Password-reset screen on PublicBaseActivity: title() returns the localized reset-password
 * string, getFragment() returns a new ResetPasswordFragment, and onCreate calls showBack() once
 * the base onCreate has run.
 */
package com.pribevel.cqssc.ui.activity.resetpassword;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.ui.activity.base.PublicBaseActivity;
import com.pribevel.cqssc.ui.fragment.resetpassword.ResetPasswordFragment;

public class ResetPasswordActivity extends PublicBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack();
    }

    @Override
    public String title() {
        return context.getResources().getString(R.string.string_reset_password);
    }

    @Override
    public Fragment getFragment() {
        return new ResetPasswordFragment();
    }


}
