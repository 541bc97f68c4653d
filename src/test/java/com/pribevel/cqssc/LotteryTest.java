/*
 * Checks, under Robolectric, that starting a Lottery from a plain host activity opens the login
 * screen when no credentials are saved, and opens the main screen once a registered user's name
 * and password are saved. The host is finished in both cases. The second half builds a new host
 * only after saving the credentials, so the order of the two halves matters.
 */
package com.pribevel.cqssc;

import android.app.Activity;

import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;
import com.pribevel.cqssc.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @Test
    public void hostAppOpensLoginOrLogsInWithSavedCredentials() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        new Lottery(host).startLottery();
        assertEquals(LoginActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
        assertTrue(host.isFinishing());

        // The account is first created on the server by LoggedIn.register, so the next start can
        // log in with these saved details.
        MyApplication.setUsernamePassword(LoggedIn.register("host"), "secret1", "saved");
        host = Robolectric.setupActivity(Activity.class);
        new Lottery(host).startLottery();
        assertEquals(MainActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
