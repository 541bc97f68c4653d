/*
 * Drives the registration screen through an ActivityController by filling name, password and
 * repeated password and clicking its register row. One test expects the server to refuse a name
 * already made by LoggedIn.register, then to log a fresh name straight in by opening MainActivity.
 * The other walks the screen's checks in order, with each case passing the earlier fields so that
 * only one rule fails. The activity is destroyed after each test.
 */
package com.pribevel.cqssc.ui.fragment.register;

import android.app.Activity;
import android.widget.EditText;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.MainActivity;
import com.pribevel.cqssc.ui.activity.register.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {
    /**
     * open sets this field and tearDown destroys it, so every test must call open first.
     */
    private ActivityController<RegisterActivity> controller;
    private Activity activity;

    @After
    public void tearDown() {
        // its fragment leaves the shared EventBus
        controller.destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = controller.get();
    }

    private void register(String name, String password, String repeat) {
        ((EditText) activity.findViewById(R.id.editTextUsername)).setText(name);
        ((EditText) activity.findViewById(R.id.editTextPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.editTextRPassword)).setText(repeat);
        activity.findViewById(R.id.ll_register).performClick();
    }

    @Test
    public void registerRefusesATakenNameAndLogsANewOneIn() throws Exception {
        String taken = LoggedIn.register("taken");
        open();
        register(taken, "secret1", "secret1");
        LoggedIn.await(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));

        // nanoTime modulo 10^12 leaves at most twelve digits, so the name is at most 15
        // characters, inside the 20 allowed.
        String name = "new" + System.nanoTime() % 1000000000000L;
        register(name, "secret1", "secret1");
        // A successful registration logs the user in: MainActivity starts, the register screen
        // finishes and MyApplication holds the name.
        assertEquals(MainActivity.class.getName(), LoggedIn.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(name, MyApplication.username());
    }

    @Test
    public void emptyShortOrUnequalFieldsAreRefused() {
        open();
        // The cases show the order of checks: name empty, name length, password empty, password
        // length, repeat empty, repeat length, then equality. "abc12" and "12345" are five
        // characters, one under the minimum.
        String[][] cases = {{"", "secret1", "secret1", "用户名不能为空"}, {"abc12", "secret1", "secret1", "请输入6~20个字符"},
                {"abcdef", "", "secret1", "密码不能为空"}, {"abcdef", "12345", "12345", "请输入6~20个字符"},
                {"abcdef", "secret1", "", "再次输入密码不能为空"}, {"abcdef", "secret1", "12345", "请输入6~20个字符"},
                {"abcdef", "secret1", "secret2", "两次密码输入不一致"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            register(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }
}
