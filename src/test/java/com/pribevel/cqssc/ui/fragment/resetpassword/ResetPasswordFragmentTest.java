/*
 * Drives the reset-password screen by filling the old, new and repeated passwords and clicking its
 * reset row. The server test logs a fresh account in through LoginDao without any UI and waits
 * until MyApplication holds its name. It then expects a wrong old password to be refused, and the
 * right one to finish the screen with the new password stored. The other test runs the screen's
 * checks in order, with one failing field per case.
 */
package com.pribevel.cqssc.ui.fragment.resetpassword;

import android.app.Activity;
import android.widget.EditText;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.dao.LoginDao;
import com.pribevel.cqssc.ui.LoggedIn;
import com.pribevel.cqssc.ui.activity.resetpassword.ResetPasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordFragmentTest {
    private ActivityController<ResetPasswordActivity> controller;

    @After
    public void tearDown() {
        // its fragment leaves the shared EventBus
        controller.destroy();
    }

    private Activity open() {
        controller = Robolectric.buildActivity(ResetPasswordActivity.class).setup();
        return controller.get();
    }

    private static void reset(Activity activity, String old, String password, String repeat) {
        ((EditText) activity.findViewById(R.id.editTextOldPassword)).setText(old);
        ((EditText) activity.findViewById(R.id.editTextPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.editTextRPassword)).setText(repeat);
        activity.findViewById(R.id.ll_reset_password).performClick();
    }

    @Test
    public void serverChecksTheOldPasswordThenTheNewOneLogsIn() throws Exception {
        String name = LoggedIn.register("reset");
        // No callback is set, so the test sees success only by waiting for MyApplication to hold
        // the name, and it opens the reset screen after that.
        LoginDao.getInstance().setLoginCallback(null).login(name, "secret1");
        LoggedIn.await(() -> name.equals(MyApplication.username()));
        Activity activity = open();

        reset(activity, "secret9", "secret2", "secret2");
        // The old password is checked by the server, so the test waits for its refusal toast
        // rather than asserting at once.
        LoggedIn.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        reset(activity, "secret1", "secret2", "secret2");
        // Finishing marks success; the toast is read only after it because the answer arrives
        // asynchronously.
        LoggedIn.await(activity::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(name, MyApplication.username());
        // The name stays and the stored password becomes the new one.
        assertEquals("secret2", MyApplication.password());
    }

    @Test
    public void emptyShortOrUnequalPasswordsAreRefused() {
        Activity activity = open();
        // "12345 " is trimmed to five characters and refused; the cases follow the same check
        // order as registration, with the old password first.
        String[][] cases = {{"", "secret2", "secret2", "原密码不能为空"}, {"12345 ", "secret2", "secret2", "请输入6~20个字符"},
                {"secret1", "", "secret2", "密码不能为空"}, {"secret1", "12345", "12345", "请输入6~20个字符"},
                {"secret1", "secret2", "", "再次输入密码不能为空"}, {"secret1", "secret2", "12345", "请输入6~20个字符"},
                {"secret1", "secret2", "secret3", "两次密码输入不一致"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            reset(activity, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }
}
