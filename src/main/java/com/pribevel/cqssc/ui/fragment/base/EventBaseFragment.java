package com.pribevel.cqssc.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fragment that is on the default EventBus from onCreate to onDestroy when it has @Subscribe
 * methods, with helpers to run work on the UI thread or in the background.
 */
public abstract class EventBaseFragment extends Fragment {

    private static final ExecutorService background = Executors.newCachedThreadPool();
    /**
     * One thread, so the tasks run one after another in the order given.
     */
    private static final ExecutorService oneBackground = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses a subscriber without @Subscribe methods.
        if (hasSubscribe()) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean hasSubscribe() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    public void runOnUiThread(Runnable runnable) {
        // Once detached the fragment has no activity to run on.
        Activity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(runnable);
        }
    }

    public void runOnBackground(Runnable runnable) {
        background.execute(runnable);
    }

    public void runOnOneBackground(Runnable runnable) {
        oneBackground.execute(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
