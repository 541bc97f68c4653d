/*
 * Process-wide singleton that runs checkTime once a second on a single scheduler thread and sends
 * each result to every registered PK10CarTimerCallback through a cached thread pool. Each tick
 * first checks today's date against pauseDayList, then combines the clock test isKaijiangzhong
 * with the kaijiangzhong mode to choose between the dotted text from showKaijiangzhong and a
 * countdown string from TimeUtil. The mode persists across ticks: startKaijiang sets LOADING,
 * which keeps the dotted text showing until stopKaijiang sets STOP. STOP shows the countdown until
 * the clock window ends, and then drops back to IDLE.
 */
package com.pribevel.cqssc.ui.widget.util;

import com.pribevel.cqssc.utils.TimeUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class PK10CarTimer {

    /**
     * One static scheduler thread drives the ticks for the whole process.
     */
    private static final ScheduledExecutorService scheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor();
    /**
     * Notifications run off the scheduler thread, so slow callbacks do not delay the next tick;
     * since the pool may run tasks in parallel, callbacks from consecutive ticks can overlap or
     * arrive out of order.
     */
    private static final Executor callbackExecutor =
            Executors.newCachedThreadPool();

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PK10CarTimer pk10CarTimer;
    private AtomicReference<String> currentTerm = new AtomicReference<>("");
    private static final int KAIJIANG_IDLE = 0;
    private static final int KAIJIANG_LOADING = 1;
    private static final int KAIJIANG_STOP = 2;
    /**
     * Shared mode across ticks, one of the three constants above; its starting value is set in
     * initAll from the clock.
     */
    private AtomicInteger kaijiangzhong = new AtomicInteger(KAIJIANG_IDLE);
    private AtomicBoolean alreadyLoadData = new AtomicBoolean(true);
    /**
     * Grows by one on each showKaijiangzhong call and, taken modulo 3, picks the dot count.
     */
    private AtomicInteger kaijiangzhongIndex = new AtomicInteger(0);
    /**
     * Days are matched by exact string against TimeUtil.currentYYYYMMDD; on a listed day every
     * tick reports a pause instead of any time.
     */
    private final ArrayList<String> pauseDayList = new ArrayList<>();

    private PK10CarTimer() {
        // initAll runs before scheduling because the first tick has zero delay and needs the mode
        // and the pause list already filled.
        initAll();
        scheduledExecutorService.scheduleAtFixedRate(new PK10TimerRunnable(), 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void initAll() {
        boolean kai = isKaijiangzhong();
        // Started inside a window the mode is LOADING, so the dotted text shows until
        // stopKaijiang; started outside one it is STOP, which the first tick turns into IDLE.
        kaijiangzhong.set(kai ? KAIJIANG_LOADING : KAIJIANG_STOP);
        pauseDayList.add("2018-02-15");
        pauseDayList.add("2018-02-16");
        pauseDayList.add("2018-02-17");
        pauseDayList.add("2018-02-18");
        pauseDayList.add("2018-02-19");
        pauseDayList.add("2018-02-20");
        pauseDayList.add("2018-02-21");
        pauseDayList.add("2019-02-04");
        pauseDayList.add("2019-02-05");
        pauseDayList.add("2019-02-06");
        pauseDayList.add("2019-02-07");
        pauseDayList.add("2019-02-08");
        pauseDayList.add("2019-02-09");
        pauseDayList.add("2019-02-10");
        pauseDayList.add("2020-01-24");
        pauseDayList.add("2020-01-25");
        pauseDayList.add("2020-01-26");
        pauseDayList.add("2020-01-27");
        pauseDayList.add("2020-01-28");
        pauseDayList.add("2020-01-29");
        pauseDayList.add("2020-01-30");
        pauseDayList.add("2021-02-11");
        pauseDayList.add("2021-02-12");
        pauseDayList.add("2021-02-13");
        pauseDayList.add("2021-02-14");
        pauseDayList.add("2021-02-15");
        pauseDayList.add("2021-02-16");
        pauseDayList.add("2021-02-17");
    }

    /**
     * Double-checked locking: only the first caller builds the instance and so starts the
     * one-second schedule.
     */
    public static PK10CarTimer getInstance() {
        if (pk10CarTimer == null) {
            synchronized (PK10CarTimer.class) {
                if (pk10CarTimer == null) {
                    pk10CarTimer = new PK10CarTimer();
                }
            }
        }
        return pk10CarTimer;
    }

    public void startKaijiang() {
        kaijiangzhong.set(KAIJIANG_LOADING);
    }

    public void stopKaijiang() {
        // Only LOADING becomes STOP; an IDLE mode is left alone, so the clock window still drives
        // the dotted text.
        if (kaijiangzhong.get() == KAIJIANG_LOADING) {
            kaijiangzhong.set(KAIJIANG_STOP);
        }
    }

    private class PK10TimerRunnable implements Runnable {

        @Override
        public void run() {
            checkTime();
        }

    }

    private final ConcurrentLinkedQueue<PK10CarTimerCallback> callbacks =
            new ConcurrentLinkedQueue<>();

    public void registerPK10CarTimerCallback(PK10CarTimerCallback carTimerCallback) {
        // Null and already-registered callbacks are ignored, so each callback gets at most one
        // notification per event.
        if (carTimerCallback != null && !callbacks.contains(carTimerCallback)) {
            callbacks.add(carTimerCallback);
        }
    }

    public void unregisterPK10CarTimerCallback(PK10CarTimerCallback carTimerCallback) {
        if (carTimerCallback != null && callbacks.contains(carTimerCallback)) {
            callbacks.remove(carTimerCallback);
        }
    }

    public interface PK10CarTimerCallback {

        void pk10TimerKaijiangzhong(int index, String desc);

        void pk10TimerDaojishi(String lastTime);

        void pk10TimerDescription(String desc);

    }

    /**
     * Branch order matters: inside the clock window, any mode except STOP shows dots; outside it,
     * LOADING still shows dots; STOP outside the window resets to IDLE and shows the countdown;
     * all other cases, including STOP inside the window, show the countdown.
     */
    private void checkTime() {
        if (!isTodayPause()) {
            if (isKaijiangzhong() && KAIJIANG_STOP != kaijiangzhong.get()) {
                showKaijiangzhong();
            } else if (kaijiangzhong.get() == KAIJIANG_LOADING) {
                showKaijiangzhong();
            } else if (kaijiangzhong.get() == KAIJIANG_STOP && !isKaijiangzhong()) {
                kaijiangzhong.set(KAIJIANG_IDLE);
                String lastTime = TimeUtil.nextTermLastTimeToMMSS();
                pk10TimerDaojishi(lastTime);
            } else {
                String lastTime = TimeUtil.nextTermLastTimeToMMSS();
                pk10TimerDaojishi(lastTime);
            }
        } else {
            pk10TimerDescription("暂停开奖");
        }
    }

    private void showKaijiangzhong() {
        // Counter values 0, 1, 2, 3 give index 1, 2, 3, 1, so the text gains one, two, then three
        // dots and starts over.
        final int index = kaijiangzhongIndex.getAndIncrement() % 3 + 1;
        StringBuilder builder = new StringBuilder("");
        builder.append("开奖中");
        for (int i = 0; i < index; i++) {
            builder.append(".");
        }
        pk10TimerKaijiangzhong(index, builder.toString());
    }

    private boolean isKaijiangShijian() {
        String currentTime = TimeUtil.currentHHMMSS();
        // Integer.valueOf drops leading zeros, so "015700" becomes 15700 and the window runs from
        // 10:00:00 through midnight to 01:57:00.
        Integer time = Integer.valueOf(currentTime);
        return (time >= 100000 && time <= 235959) ||
                (time >= 0 && time <= 15700);
    }

    /**
     * Inside that window the result depends on the minute: in hour 0 and hours 22–23 it is true
     * when mm % 5 is 0 or 1; in hours 10–21 it is true when mm % 10 is 0 or 1; hour 1 is always
     * false. For example 10:31 gives 31 % 10 = 1, so true, and 22:33 gives 33 % 5 = 3, so false.
     */
    private boolean isKaijiangzhong() {
        boolean zhong = false;
        if (isKaijiangShijian()) {
            String[] tms = TimeUtil.currentHHMMSS2().split(":");
            Integer hh = Integer.valueOf(tms[0]);
            Integer mm = Integer.valueOf(tms[1]);
            Integer ss = Integer.valueOf(tms[2]);
            Integer i = Integer.valueOf(tms[1] + tms[2]);
            if (hh >= 0 && hh < 1) {
                if (mm % 5 >= 0 && mm % 5 < 2) {
                    zhong = true;
                } else {
                    zhong = false;
                }
            } else if (hh >= 10 && hh < 22) {
                if (mm % 10 >= 0 && mm % 10 < 2) {
                    zhong = true;
                } else {
                    zhong = false;
                }
            } else if (hh >= 22 && hh <= 23) {
                if (mm % 5 >= 0 && mm % 5 < 2) {
                    zhong = true;
                } else {
                    zhong = false;
                }
            } else {
                zhong = false;
            }
        } else {
            zhong = false;
        }
        return zhong;
    }

    private void pk10TimerKaijiangzhong(final int index, final String desc) {
        // One task per event walks the callback queue; ConcurrentLinkedQueue iteration tolerates
        // registrations and removals made while it runs.
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (PK10CarTimerCallback callback : callbacks) {
                    callback.pk10TimerKaijiangzhong(index, desc);
                }
            }
        });
    }

    private void pk10TimerDaojishi(final String lastTime) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (PK10CarTimerCallback callback : callbacks) {
                    callback.pk10TimerDaojishi(lastTime);
                }
            }
        });
    }

    private void pk10TimerDescription(final String desc) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (PK10CarTimerCallback callback : callbacks) {
                    callback.pk10TimerDescription(desc);
                }
            }
        });
    }

    private boolean isTodayPause() {
        return pauseDayList.contains(TimeUtil.currentYYYYMMDD());
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        callbacks.clear();
    }
}
