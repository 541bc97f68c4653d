/*
 * Compound view that creates its term, cars and timer TextViews in code and shows what a
 * PK10CarViewModel reports from the shared timer. The view-model callbacks come from background
 * threads, so every update is posted to a Handler on the main looper before any TextView is
 * touched. Each constructor runs initView before initViewModel. The view model starts receiving
 * timer ticks as soon as it is created, and the handler and text views must exist before the first
 * callback reaches this view.
 */
package com.pribevel.cqssc.ui.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevel.cqssc.ui.widget.model.PK10CarViewModel;

public class PK10CarView extends LinearLayout implements PK10CarViewModel.PK10CarViewModelCallback {

    public PK10CarView(Context context) {
        super(context);
        initView();
        initViewModel();
    }

    public PK10CarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initViewModel();
    }

    public PK10CarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initViewModel();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PK10CarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        initViewModel();
    }

    private TextView termText;
    private TextView carsText;
    private TextView timerText;

    private void initView() {
        // Created first because nextTermTime and termNumberChangeed post through it from non-main
        // threads.
        handler = new UIHandler(Looper.getMainLooper());
        termText = new TextView(getContext());
        carsText = new TextView(getContext());
        timerText = new TextView(getContext());
        // Children are added in this order, so they appear as term, cars, then timer in the
        // layout.
        addView(termText);
        addView(carsText);
        addView(timerText);
    }

    private void initViewModel() {
        viewModel = new PK10CarViewModel();
        viewModel.setViewModelCallback(this);
        viewModel.start();
    }

    private PK10CarViewModel viewModel;
    private Handler handler;

    /**
     * Bound to the main looper; it forwards messages to uihandleMessage, while the Runnables
     * posted below run directly on the main thread without going through handleMessage.
     */
    private class UIHandler extends Handler {
        public UIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            uihandleMessage(msg);
        }
    }

    private void uihandleMessage(Message msg) {
    }

    @Override
    public void nextTermTime(PK10CarViewModel viewModel, final String time) {
        // Updates the timer text on the main thread; both the dotted text and the countdown arrive
        // here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                timerText.setText(time);
            }
        });
    }

    @Override
    public void termNumberChangeed(PK10CarViewModel viewModel, final String term, final String cars) {
        // Term and cars are set in one posted Runnable, so both change in the same main-thread
        // pass.
        handler.post(new Runnable() {
            @Override
            public void run() {
                termText.setText(term);
                carsText.setText(cars);
            }
        });
    }

}
