package com.pribevel.cqssc.http;

import android.os.Looper;

import com.pribevel.cqssc.bean.http.request.LoginRequestBean;
import com.pribevel.cqssc.bean.http.request.RegisterRequestBean;
import com.pribevel.cqssc.bean.http.response.LoginResponseBean;
import com.pribevel.cqssc.bean.http.response.RegisterResponseBean;
import com.pribevel.cqssc.bean.http.response.ResponseBaseBean;
import com.pribevel.gsonlibrary.GsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private final LinkedBlockingQueue<ResponseBaseBean> replies = new LinkedBlockingQueue<>();

    @Subscribe
    public void onRegister(RegisterResponseBean bean) {
        replies.add(bean);
    }

    @Subscribe
    public void onLogin(LoginResponseBean bean) {
        replies.add(bean);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // the app's main-thread subscribers (LoginDao) get these replies too: a message left in the looper, which
        // the next test starts without, would leave EventBus's main-thread poster waiting for good
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ResponseBaseBean reply() throws InterruptedException {
        return replies.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void registerRefusesATakenNameAndLoginChecksThePassword() throws Exception {
        EventBus.getDefault().register(this);
        HttpManager http = HttpManager.instance();
        String name = "user" + System.nanoTime();
        String register = GsonUtil.gson().toJson(new RegisterRequestBean().setUsername(name).setPassword(http.EncodePassword("secret1")));

        http.Register(register);
        assertEquals("0", reply().getHead().getResultCode());
        http.Register(register);
        assertEquals("用户名已被注册", reply().getHead().getResultMsg());

        http.Login(GsonUtil.gson().toJson(new LoginRequestBean().setUsername(name).setPassword(http.EncodePassword("secret2"))));
        assertEquals("用户名或密码错误", reply().getHead().getResultMsg());
        http.Login(GsonUtil.gson().toJson(new LoginRequestBean().setUsername(name).setPassword(http.EncodePassword("secret1"))));
        LoginResponseBean login = (LoginResponseBean) reply();
        assertEquals("0", login.getHead().getResultCode());
        assertFalse(login.getData().getUserid().isEmpty());
    }
}
