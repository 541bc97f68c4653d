/*
 * Shop screen on PublicBaseActivity: title() returns the string_shop resource, getFragment()
 * returns a new MyShopFragment's sibling ShopFragment, and onCreate calls showBack() after the
 * base setup.
 */
package com.pribevel.cqssc.ui.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.ui.activity.base.PublicBaseActivity;
import com.pribevel.cqssc.ui.fragment.me.ShopFragment;

public class ShopActivity extends PublicBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack();
    }

    @Override
    public String title() {
        return getString(R.string.string_shop);
    }

    @Override
    public Fragment getFragment() {
        return new ShopFragment();
    }
}
