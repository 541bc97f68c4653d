/*
 * Drives the login screen under Robolectric by typing into its name and password fields and
 * clicking its login row, then reads toasts, started intents and the values MyApplication keeps.
 * One test uses an account made through LoggedIn.register: a wrong password must bring the
 * server's refusal and start nothing, while the right one opens MainActivity and stores the user.
 * The other test feeds inputs that the screen's own checks reject. refreshHistory runs a
 * draw-history refresh while a login answer is still pending.
 */
package com.pribevel.cqssc.ui.fragment.login;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.ui.UIBallBean;
import com.pribevel.cqssc.dao.CarHistoryDao;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;
import com.pribevel.cqssc.ui.activity.login.LoginActivity;
import com.pribevel.cqssc.ui.activity.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Before
    public void setUp() {
        // the user grants the phone state the login asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The text is set before the click so the click handler reads these values.
     */
    private static void logIn(Activity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.editTextUsername)).setText(name);
        ((EditText) activity.findViewById(R.id.editTextPassword)).setText(password);
        activity.findViewById(R.id.ll_login).performClick();
    }

    @Test
    public void logInOpensMainAndStoresTheUserOrShowsTheServersMessage() throws Exception {
        // The assertions below expect this account's password to be secret1, since that is the one
        // that logs in.
        String name = LoggedIn.register("login");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.ll_register_new).performClick();
        assertEquals(RegisterActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());

        logIn(activity, name, "secret2");
        // a refresh of the draws (as the draw timer starts them) that ends before the server's answer logs nobody in
        refreshHistory();
        // The server answers asynchronously, so the test waits for the wrong-name-or-password
        // toast instead of asserting right after the click.
        LoggedIn.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must start no activity, in particular not MainActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        logIn(activity, name, "secret1");
        assertEquals(MainActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After success, MyApplication holds the typed name and password, a non-empty user id and
        // the auto-login flag.
        assertEquals(name, MyApplication.username());
        assertEquals("secret1", MyApplication.password());
        assertFalse(MyApplication.userid().isEmpty());
        assertTrue(MyApplication.isAutoLogin());
    }

    /** Refreshes the draw history and waits, the main thread left still, until its listeners have heard it. */
    private static void refreshHistory() throws InterruptedException {
        // The callback sets the flag while this thread sleeps, so it is read across threads; the
        // AtomicBoolean makes that write visible to the loop.
        AtomicBoolean heard = new AtomicBoolean();
        CarHistoryDao.CarHistoryCallback listener = new CarHistoryDao.CarHistoryCallback() {
            public void carHistoryRefresh(List<UIBallBean> uiBallBeans) {
                heard.set(true);
            }

            public void carHistoryLoadMore(List<UIBallBean> uiBallBeans) {
            }

            public void carHistoryError(String code, String message) {
            }
        };
        // The listener is registered before refresh, so a quick answer is not missed.
        CarHistoryDao.getInstance().registerCarHistoryCallback(listener);
        CarHistoryDao.getInstance().refresh();
        // The loop polls at most 200 times at 50 ms, about ten seconds, and stops as soon as the
        // refresh is heard.
        for (int i = 0; i < 200 && !heard.get(); i++) {
            Thread.sleep(50);
        }
        // The listener is unregistered before the assertion, so a failed wait does not leave it on
        // the shared CarHistoryDao instance.
        CarHistoryDao.getInstance().unregisterCarHistoryCallback(listener);
        assertTrue(heard.get());
    }

    @Test
    public void emptyOrShortNameAndPasswordAreRefused() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // Each case leaves one field wrong. " abc12 " and "12345 " are refused as too short
        // although the first is seven characters raw, so input is trimmed before the 6 to 20
        // length check (five characters each).
        String[][] cases = {{"", "secret1", "用户名不能为空"}, {" abc12 ", "secret1", "请输入6~20个字符"},
                {"abcdef", "", "密码不能为空"}, {"abcdef", "12345 ", "请输入6~20个字符"}};
        for (String[] c : cases) {
            // The reset makes a case that shows no toast fail, instead of reading the previous
            // case's message.
            ShadowToast.reset();
            logIn(activity, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }
}
