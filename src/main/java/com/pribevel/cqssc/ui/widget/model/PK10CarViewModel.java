/*
 * Sits between the shared PK10CarTimer singleton and one view: the constructor registers with the
 * timer, and both the dotted-text ticks and the countdown ticks are forwarded as nextTermTime. The
 * view therefore shows either text in the same place. Ticks that arrive before
 * setViewModelCallback are dropped. Forwarding happens on the timer's callback threads.
 */
package com.pribevel.cqssc.ui.widget.model;

import com.pribevel.cqssc.ui.widget.util.PK10CarTimer;

public class PK10CarViewModel implements PK10CarTimer.PK10CarTimerCallback {

    private PK10CarTimer pk10CarTimer;

    public PK10CarViewModel() {
        // Getting the instance starts the timer's one-second ticks if they are not already
        // running.
        this.pk10CarTimer = PK10CarTimer.getInstance();
        this.pk10CarTimer.registerPK10CarTimerCallback(this);
    }

    private PK10CarViewModelCallback viewModelCallback;

    public void setViewModelCallback(PK10CarViewModelCallback viewModelCallback) {
        this.viewModelCallback = viewModelCallback;
    }

    public void start() {
    }

    public String currentTermNumber() {
        return "";
    }

    @Override
    public void pk10TimerKaijiangzhong(int index, String desc) {
        if (viewModelCallback != null) {
            viewModelCallback.nextTermTime(this, desc);
        }
    }

    @Override
    public void pk10TimerDaojishi(String lastTime) {
        if (viewModelCallback != null) {
            viewModelCallback.nextTermTime(this, lastTime);
        }
    }

    @Override
    public void pk10TimerDescription(String desc) {

    }

    public interface PK10CarViewModelCallback {

        void nextTermTime(PK10CarViewModel viewModel, String nextTermTime);

        void termNumberChangeed(PK10CarViewModel viewModel, String term, String cars);

    }

}
