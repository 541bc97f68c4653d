/*
 * Runs the app's start flow under Robolectric. The manifest's launch intent resolves to
 * StartActivity. Its first run starts MyAppIntro, and pressing done on the third slide starts
 * LoginActivity. A second StartActivity, built from the same intent, then starts LauncherActivity
 * instead, so the choice of screen depends on what the first run left behind.
 */
package com.pribevel.cqssc.ui;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pribevel.cqssc.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void firstLaunchShowsTheIntroThenLaterRunsTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // the launcher as the manifest declares it
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(StartActivity.class, launch).setup();
        // getNextStartedActivity removes the oldest intent not yet read, so each later check sees
        // only activities started after this one.
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(MyAppIntro.class.getName(), intro.getComponent().getClassName());
        MyAppIntro activity = Robolectric.buildActivity(MyAppIntro.class, intro).setup().get();
        assertEquals(3, activity.getSlides().size());
        // The pager is zero-based, so item 2 is the third and last of the three slides.
        activity.getPager().setCurrentItem(2);
        TextView done = activity.findViewById(com.github.paolorotolo.appintro.R.id.done);
        assertEquals("开始使用", done.getText().toString());
        done.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(StartActivity.class, launch).setup();
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
