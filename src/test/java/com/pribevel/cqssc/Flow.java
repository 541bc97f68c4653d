package com.pribevel.cqssc;

import android.content.Intent;
import android.os.Looper;

import com.pribevel.cqssc.bean.http.request.RegisterRequestBean;
import com.pribevel.cqssc.bean.http.response.RegisterResponseBean;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.gsonlibrary.GsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Steps the lottery job tests share. */
public final class Flow {

    /** A new account (password secret1), made before any screen that would hear the server's reply is open. */
    public static String register(String prefix) throws InterruptedException {
        String name = prefix + System.nanoTime() % 1000000000000L;
        HttpManager http = HttpManager.instance();
        Reply reply = new Reply();
        EventBus.getDefault().register(reply);
        http.Register(GsonUtil.gson().toJson(new RegisterRequestBean().setUsername(name).setPassword(http.EncodePassword("secret1"))));
        reply.replies.poll(10, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(reply);
        return name;
    }

    public static class Reply {
        final LinkedBlockingQueue<RegisterResponseBean> replies = new LinkedBlockingQueue<>();

        @Subscribe
        public void onRegister(RegisterResponseBean bean) {
            replies.add(bean);
        }
    }

    /** Gives the server's replies real time and the main looper's delays their time until done holds (5 s at most). */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return done.getAsBoolean();
    }

    /** The name of the next activity started, waiting for it as until does; null if none. */
    public static String nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }
}
