/*
 * Decides at launch whether to skip the login screen. With auto-login on, startLottery registers a
 * callback with the LoginDao singleton and logs in with the stored credentials; otherwise it posts
 * a failure at once. Every outcome becomes a message to a handler on the main looper, whose
 * handleMessage opens the main or login activity and finishes the current one.
 */
package com.pribevel.cqssc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.dao.LoginDao;
import com.pribevel.cqssc.utils.AppUtil;

public class Lottery {

    private final Activity activity;

    private static final int MSG_LOGIN_SUCCESS = 1000;
    private static final int MSG_LOGIN_FAIL = 2000;

    private final UIHandler uiHandler;

    /**
     * The callback only posts messages, so the activity switch runs on the main thread whatever
     * thread LoginDao reports on.
     */
    private LoginDaoCallback callback = new LoginDaoCallback();

    public Lottery(Activity activity) {
        this.activity = activity;
        uiHandler = new UIHandler(Looper.getMainLooper());
    }

    public void startLottery() {
        if (MyApplication.isAutoLogin()) {
            // The callback is set before login() so that a result reported during the call is
            // still received.
            LoginDao.getInstance().setLoginCallback(callback);
            login();
        } else {
            goLogin();
        }
    }


    private class UIHandler extends Handler {

        public UIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Lottery.this.handleMessage(msg);
        }
    }


    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOGIN_SUCCESS: {
                if (activity != null) {
                    AppUtil.goMainActivity(activity);
                    activity.finish();
                }

            }
            break;
            case MSG_LOGIN_FAIL: {
                if (activity != null) {
                    AppUtil.goLoginActivity(activity);
                    activity.finish();
                }
            }
            break;
        }
    }


    /**
     * Both values were non-empty before trimming, because startLottery calls this only when
     * isAutoLogin holds.
     */
    private void login() {
        String username = MyApplication.username().trim();
        String password = MyApplication.password().trim();
        LoginDao.getInstance().login(username, password);
    }

    private void goLogin() {
        uiHandler.sendMessage(uiHandler.obtainMessage(MSG_LOGIN_FAIL));
    }

    private class LoginDaoCallback implements LoginDao.LoginCallback {

        @Override
        public void onLoginSuccess() {
            uiHandler.sendMessage(uiHandler.obtainMessage(MSG_LOGIN_SUCCESS));
        }

        @Override
        public void onLoginError(String resultCode, String msg) {
            // The error code and message are ignored; any failure sends the user to the login
            // activity.
            uiHandler.sendMessage(uiHandler.obtainMessage(MSG_LOGIN_FAIL));
        }
    }


}
