/*
 * Checks the splash screen. Its text is hidden at first and appears with an animation after one
 * second. After three seconds it opens the login screen when no credentials are saved. With a
 * registered user's saved credentials it opens the main screen instead, having loaded the draws
 * into that user's database. Leaving the splash before the delay must open nothing.
 */
package com.pribevel.cqssc.ui;

import android.os.Looper;
import android.view.View;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.database.DBManager;
import com.pribevel.cqssc.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void splashShowsItsTextThenAutoLogsInOrGoesToLogin() throws Exception {
        View text = Robolectric.setupActivity(LauncherActivity.class).findViewById(R.id.tv_mengxiang);
        assertEquals(View.GONE, text.getVisibility());
        // The main looper's clock is moved on by hand; at one second the text shows, but no
        // activity has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, text.getVisibility());
        assertNotNull(text.getAnimation());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // no saved credentials: the login screen after 3 s
        assertEquals(LoginActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());

        // A real account is registered first, so the automatic login with the saved name and
        // password can succeed.
        String name = LoggedIn.register("auto");
        MyApplication.setUsernamePassword(name, "secret1", "saved");
        Robolectric.setupActivity(LauncherActivity.class);
        assertEquals(MainActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
        // the draws were loaded into the user's own database
        assertNotNull(DBManager.getInstance().queryLastPk10Car());
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() {
        // The splash is shown and destroyed at once, then the clock runs past the three-second
        // delay; the pending start must have gone with the screen.
        Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
