package com.pribevel.cqssc.ui.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.pribevel.cqssc.R;

/**
 * Base activity: the toolbar of the layout a subclass sets becomes the action bar.
 */
public abstract class AbstractBaseActivity extends AppCompatActivity {

    protected Activity context;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Subclasses set their layout after onCreate, so the toolbar is picked up here.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Shows the back arrow; pressing it goes back.
     */
    public void showBack() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public String string(@StringRes int stringRes) {
        return getResources().getString(stringRes);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
