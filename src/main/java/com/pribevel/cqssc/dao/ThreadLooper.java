/*
 * Runs posted tasks one at a time, in post order, on a single named background thread that
 * defaultLooper creates lazily. The thread is started before its looper is read, because getLooper
 * returns null for an unstarted thread.
 */
package com.pribevel.cqssc.dao;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadLooper {
    private static ThreadLooper defaultLooper;
    private final HandlerThread handlerThread;
    private final Handler handler;

    private ThreadLooper() {
        handlerThread = new HandlerThread("ThreadLooper");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    public static ThreadLooper defaultLooper() {
        if (defaultLooper == null) {
            synchronized (ThreadLooper.class) {
                if (defaultLooper == null) {
                    defaultLooper = new ThreadLooper();
                }
            }
        }
        return defaultLooper;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
