/*
 * Sends a register request through HttpManager to the server and checks the reply. It must reach
 * EventBus subscribers as a RegisterResponseBean with result code 0 and carrying the request's
 * JSON. The test subscribes itself and collects replies in a blocking queue, so the test thread
 * can wait for a reply posted from another thread. tearDown unregisters the test and runs the main
 * looper empty.
 */
package com.pribevel.cqssc.http;

import android.os.Looper;

import com.pribevel.cqssc.bean.http.request.RegisterRequestBean;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    /**
     * Filled by onRegister and read by reply; a blocking queue, because the reply may be posted
     * from a thread other than the test's.
     */
    private final LinkedBlockingQueue<ResponseBaseBean> replies = new LinkedBlockingQueue<>();

    @Subscribe
    public void onRegister(RegisterResponseBean bean) {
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
        // Returns null after ten seconds without a reply, which then fails the instanceof check.
        return replies.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void aReplyIsPostedAsItsBeanWithItsRequestData() throws Exception {
        EventBus.getDefault().register(this);
        HttpManager http = HttpManager.instance();
        // nanoTime makes a new username on every run, and the password is encoded with the app's
        // own EncodePassword before it is sent.
        String register = GsonUtil.gson().toJson(new RegisterRequestBean().setUsername("user" + System.nanoTime())
                .setPassword(http.EncodePassword("secret1")));

        http.Register(register);
        ResponseBaseBean reply = reply();
        assertTrue(reply instanceof RegisterResponseBean);
        assertEquals("0", reply.getHead().getResultCode());
        // The reply carries back exactly the JSON string that was sent.
        assertEquals(register, reply.getRequestData());
    }
}
