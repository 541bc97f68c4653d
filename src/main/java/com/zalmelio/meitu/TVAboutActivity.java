/*
 * Shows the app's name and its version name, the version formatted into the meitu_version string.
 */
package com.zalmelio.meitu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.hlxwdsj.bj.vz.R;

/**
 * The app's name and version.
 */
public class TVAboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById finds nothing.
        setContentView(R.layout.meitu_activity_about);
        ((TextView) findViewById(R.id.meitu_about_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.meitu_about_version)).setText(getString(R.string.meitu_version, AppUtils.getAppVersionName()));
    }
}
