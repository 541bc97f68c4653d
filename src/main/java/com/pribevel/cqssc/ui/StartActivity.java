/*
 * Entry router that uses a flag in a per-app SharedPreferences file. The first launch clears the
 * flag and opens the intro, later launches go to LauncherActivity, and in both cases this activity
 * finishes.
 */
package com.pribevel.cqssc.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.utils.AppUtil;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_activity_start);

        SharedPreferences shared = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        if (shared.getBoolean(getPackageName() + "#first_launcher", true)) {
            // The flag is cleared before the intro opens, so the intro is skipped on the next
            // launch even if the user leaves without pressing done; apply saves it asynchronously.
            shared.edit().putBoolean(getPackageName() + "#first_launcher", false).apply();

            AppUtil.goMyAppIntro(this);
        } else {
            AppUtil.goLauncherActivity(this);
        }

        finish();
    }
}
