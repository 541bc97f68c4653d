package com.pribevel.cqssc.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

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

    private static final int MAX_INPUT_LENGTH = 20;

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

    /**
     * Account fields take 6 to 20 chars; the forms check the lower bound, this cuts input back to
     * the upper one.
     */
    public void addEditViewListener(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > MAX_INPUT_LENGTH) {
                    editText.setText(s.subSequence(0, MAX_INPUT_LENGTH));
                    editText.setSelection(editText.getText().toString().length());
                    Toast.makeText(getContext(), "请输入6~20个字符", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
