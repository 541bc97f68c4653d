/*
 * Splash screen that picks the next screen after a fixed delay. If MyApplication reports
 * auto-login, the activity registers itself as LoginDao's callback and logs in with the stored
 * credentials. Success schedules MainActivity and failure schedules LoginActivity, each 3 seconds
 * later; without auto-login, LoginActivity is scheduled at once. One second after creation a text
 * view is revealed with an animation. All delayed work goes through one main-looper handler so
 * that onDestroy can cancel it.
 */
package com.pribevel.cqssc.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.dao.LoginDao;
import com.pribevel.cqssc.utils.AppUtil;

public class LauncherActivity extends AppCompatActivity implements LoginDao.LoginCallback{

    TextView tvMengxiang;
    Animation animation;

    /**
     * The handler is used only for postDelayed; its handleMessage acts on no message.
     */
    private UIHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_activity_launcher);


        tvMengxiang = (TextView)findViewById(R.id.tv_mengxiang);
        // The text starts hidden so the animation posted for 1000 ms later reveals it.
        tvMengxiang.setVisibility(View.GONE);
        animation = AnimationUtils.loadAnimation(this, R.anim.lottery_launcher_text_animate);

        handler = new UIHandler(Looper.getMainLooper());

        if (MyApplication.isAutoLogin()) {
            LoginDao.getInstance().setLoginCallback(this);
            login();
        }else {
            goLogin();
        }

        //显示文字
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                showAnimate();
            }
        },1000);


    }

    private void showAnimate() {
        tvMengxiang.setVisibility(View.VISIBLE);
        tvMengxiang.startAnimation(animation);
    }


    private class UIHandler extends Handler {

        public UIHandler(Looper looper){
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a navigation still pending would open its screen after the user left
        handler.removeCallbacksAndMessages(null);
    }

    private void goLogin() {
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                goLoginActivity();
            }
        },3000);
    }

    @Override public void onLoginSuccess() {
        // runOnUiThread makes the 3 s delay get posted from the main thread, whichever thread
        // LoginDao calls back on.
        runOnUiThread(new Runnable() {
            @Override public void run() {

                uigomain();
            }
        });

    }

    @Override public void onLoginError(String resultCode, String resultMsg) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                goLogin();
            }
        });
    }
    private void goLoginActivity(){
        AppUtil.goLoginActivity(getApplicationContext());
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void goMainActivity(){
        AppUtil.goMainActivity(getApplicationContext());
        finish();
    }

    private void uigomain() {
        // The 3000 ms wait starts from login success, not from launch.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                goMainActivity();
            }
        },3000);
    }


    //登录
    public void login(){
        // trim strips surrounding whitespace from the stored credentials before they are sent.
        String username = MyApplication.username().trim();
        String password = MyApplication.password().trim();
        LoginDao.getInstance().login(username,password);
    }

}
