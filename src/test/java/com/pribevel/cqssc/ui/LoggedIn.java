package com.pribevel.cqssc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevel.cqssc.R;
import com.pribevel.cqssc.bean.http.request.RegisterRequestBean;
import com.pribevel.cqssc.bean.http.response.RegisterResponseBean;
import com.pribevel.cqssc.bean.http.response.VipInfoResponseBean;
import com.pribevel.cqssc.dao.LoginDao;
import com.pribevel.cqssc.dao.VipInfoDao;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.gsonlibrary.GsonUtil;
import com.rallavex.library.sltableview.SLTableView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the lottery screen tests: a freshly registered user, logged in through LoginDao as LoginActivity does, then
 * MainActivity built as the login opens it; waits that let the server stand-in's replies reach the main thread; the
 * screen's texts, a tap on a text, a tab, the table shown, the next activity the app starts.
 */
public final class LoggedIn {
    /** The screens opened here; the DAOs, the timer and the EventBus outlive a test, so each test closes them. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private final AtomicBoolean registered = new AtomicBoolean();

    @Subscribe
    public void onRegister(RegisterResponseBean bean) {
        registered.set(true);
    }

    /** Registers a new user (password secret1) named prefix and a number, before any screen that hears the reply is open. */
    public static String register(String prefix) throws Exception {
        String username = prefix + System.nanoTime() % 1000000;
        LoggedIn registration = new LoggedIn();
        EventBus.getDefault().register(registration);
        HttpManager.instance().Register(GsonUtil.gson().toJson(new RegisterRequestBean().setUsername(username)
                .setPassword(HttpManager.instance().EncodePassword("secret1"))));
        await(registration.registered::get);
        EventBus.getDefault().unregister(registration);
        return username;
    }

    /** The plans need today's draws: in the first minutes of a day no plan window is full yet: their tests are skipped. */
    public static void assumeTodaysDraws() {
        assumeTrue(LocalTime.now().isAfter(LocalTime.of(0, 20)));
    }

    /** Logs the registered user in as LoginActivity does, and opens MainActivity. */
    public static ActivityController<MainActivity> mainActivity(String username) throws Exception {
        final AtomicBoolean loggedIn = new AtomicBoolean();
        LoginDao.getInstance().setLoginCallback(new LoginDao.LoginCallback() {
            public void onLoginSuccess() {
                loggedIn.set(true);
            }

            public void onLoginError(String errcode, String errinfo) {
            }
        }).login(username, "secret1");
        await(loggedIn::get);
        return open(Robolectric.buildActivity(MainActivity.class));
    }

    /** Makes the logged-in account VIP the way the app learns it: a VIP reply to vip_info, on the EventBus. */
    public static void becomeVip() throws Exception {
        EventBus.getDefault().post(GsonUtil.gson().fromJson(
                "{head:{resultCode:'0'},data:{vip:true,vipname:'授权版',starttime:'',endtime:''}}", VipInfoResponseBean.class));
        await(VipInfoDao.getInstance()::isVip);
    }

    /** Waits (at most 40 s) until done holds, running the main thread and its clock meanwhile. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            idle();
        }
        assertTrue(done.call());
    }

    /** Lets background work post to the main thread, and runs what it posted and the next frames. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The texts shown under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the text under root as a user does: the nearest clickable view holding it. */
    public static void click(View root, String text) throws InterruptedException {
        View view = find(root, shown -> shown instanceof TextView && text.equals(((TextView) shown).getText().toString()));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Taps tab index of the bottom tab bar. */
    public static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The table shown in activity. */
    public static SLTableView table(Activity activity) {
        return (SLTableView) find(activity.getWindow().getDecorView(), shown -> shown instanceof SLTableView);
    }

    private static View find(View view, Predicate<View> match) {
        if (view.isShown() && match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The intent of the next activity the app starts, waiting for it as await does. */
    public static Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds the next activity the app started, as Android would. */
    public static <T extends Activity> T startNext(Class<T> type) throws Exception {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(Robolectric.buildActivity(type, intent)).get();
    }

    /** Shows the screen, to be left by closeAll. */
    public static <T extends Activity> ActivityController<T> open(ActivityController<T> controller) throws InterruptedException {
        opened.add(controller.setup());
        idle();
        return controller;
    }

    /** Leaves the screens opened in this test, last first, so their listeners go with them. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }
}
