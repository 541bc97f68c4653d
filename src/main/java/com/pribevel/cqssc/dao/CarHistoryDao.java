/*
 * Keeps the history of PK10 draw results in the local database and hands it to registered
 * listeners. refresh and loadMore put an action token on a queue, and one worker thread takes each
 * token and sends a history request through HttpManager. The response comes back through EventBus
 * to onHistoryReceive, which reads the action back from the echoed request. A refresh replaces the
 * stored rows and a load-more adds to them, and then listeners are notified on a thread pool.
 * PK10CarTimer ticks drive timed auto refreshes while a new draw is awaited. A newer draw ends the
 * wait and is posted as a CarNumberChangeBean.
 */
package com.pribevel.cqssc.dao;

import android.support.annotation.NonNull;
import android.util.Log;

import com.pribevel.cqssc.bean.http.response.HistoryResponseBean;
import com.pribevel.cqssc.bean.ui.UIBallBean;
import com.pribevel.cqssc.database.DBManager;
import com.pribevel.cqssc.database.bean.Pk10Cars;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.cqssc.ui.bean.CarNumberChangeBean;
import com.pribevel.cqssc.ui.widget.util.PK10CarTimer;
import com.pribevel.cqssc.utils.TimeUtil;
import com.pribevel.gsonlibrary.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CarHistoryDao implements PK10CarTimer.PK10CarTimerCallback {
    private static final String TAG = "CarHistoryDao";
    /**
     * Each method is called on a callbackExecutor thread. Both list methods receive the whole
     * stored history, not just the newest page.
     */
    public interface CarHistoryCallback {
        void carHistoryError(String responseCode, String responseMsg);
        void carHistoryRefresh(List<UIBallBean> uiBallBeans);
        void carHistoryLoadMore(List<UIBallBean> uiBallBeans);
    }
    /**
     * These values serve as queue tokens and also as the "action" value sent in the request, which
     * onHistoryReceive reads back to route the response.
     */
    public static final String REFRESH = "refresh";
    public static final String LOADMORE = "loadmore";
    private static CarHistoryDao carHistoryDao;
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Holds pending actions for the worker thread. refresh and loadMore check contains before
     * adding, so an action still waiting here is not queued a second time.
     */
    private final LinkedBlockingQueue<String> loadArray = new LinkedBlockingQueue<>();

    private final ConcurrentLinkedQueue<CarHistoryCallback> carHistoryCallbacks = new ConcurrentLinkedQueue<>();
    /**
     * Next page number for load-more. historyRefresh resets it to 1, and it grows only after a
     * successful load-more response.
     */
    private final AtomicInteger page = new AtomicInteger(1);
    private final AtomicInteger pageSize = new AtomicInteger(20);
    /**
     * The newest draw already announced through notifyCarsUpdate. After each refresh it is
     * compared with the newest stored row.
     */
    private final AtomicReference<Pk10Cars> lastPk10Car = new AtomicReference<>();
    /**
     * Set when a timer tick starts waiting for a new draw and cleared by notifyCarsUpdate. While
     * it is true, the minute check in pk10TimerKaijiangzhong no longer stops the polling.
     */
    private final AtomicBoolean kaijiangLoading = new AtomicBoolean(false);
    /**
     * checkTime is when the last auto refresh was issued and autoRefreshCount is how many have run
     * since the last reset. With INTERVAL they limit polling to one refresh per 10000 ms and 10 in
     * a row.
     */
    private final AtomicLong checkTime = new AtomicLong(0);
    private final AtomicInteger autoRefreshCount = new AtomicInteger(0);
    /**
     * Listeners are notified here rather than on the thread that handled the response, so a slow
     * listener does not hold up onHistoryReceive.
     */
    private final Executor callbackExecutor = Executors.newCachedThreadPool();

    private static final long INTERVAL = 10000;
    /**
     * Subscribes to EventBus before the worker starts, so responses to queued requests have a
     * receiver. Timer ticks are registered last.
     */
    private CarHistoryDao() {
        EventBus.getDefault().register(this);
        run();
        PK10CarTimer.getInstance().registerPK10CarTimerCallback(this);
    }
    @Override
    public void pk10TimerDaojishi(String lastTime) {

    }

    @Override
    public void pk10TimerDescription(String description) {

    }

    @Override
    public void pk10TimerKaijiangzhong(int index, String desc) {
        // The check expects colon-separated hour, minute and second. A result with fewer than
        // three parts skips the whole method.
        String[] nowTime = TimeUtil.currentHHMMSS2().split(":");

        if (nowTime.length >= 3) {
            Integer hour = Integer.valueOf(nowTime[0]);
            Integer minute = Integer.valueOf(nowTime[1]);
            Integer second = Integer.valueOf(nowTime[2]);
            // time is the minute within the current draw cycle: 5-minute cycles from 00 to 01 h
            // and from 22 to 23 h, and 10-minute cycles from 10 to 21 h. Other hours leave it 0.
            // For example, 10:23 gives 23 % 10 = 3, and 22:35 gives 35 % 5 = 0.
            int time = 0;
            if (hour >= 0 && hour < 2) {
                time = (minute) % 5;
            } else if (hour >= 10 && hour < 22) {
                time = (minute) % 10;
            } else if (hour >= 22 && hour <= 23 ) {
                time = (minute) % 5;
            }
            // Minute 0 of a cycle, and every minute in the unlisted hours, does nothing unless a
            // wait is already running. For example, at 10:20 with kaijiangLoading false the method
            // returns here.
            if (time < 1 && !kaijiangLoading.get()) {
                return;
            }
            PK10CarTimer.getInstance().startKaijiang();
            kaijiangLoading.set(true);

            // Refreshes at most once per INTERVAL and at most 10 times. Once the count reaches 10
            // it resets to 0 and the draw indicator stops. kaijiangLoading stays true, so polling
            // starts again on later ticks.
            if ((System.currentTimeMillis() - checkTime.get() >= INTERVAL) && autoRefreshCount.get() < 10) {
                checkTime.set(System.currentTimeMillis());
                autoRefreshCount.getAndIncrement();
                refresh();
            } else if (autoRefreshCount.get() >= 10) {
                autoRefreshCount.set(0);
                PK10CarTimer.getInstance().stopKaijiang();
            }
        }
    }

    /**
     * take blocks until a token is queued, so tokens are handled one at a time in queue order.
     * historyRefresh and historyLoadMore only send the request; the result arrives later through
     * onHistoryReceive. An interrupt is printed and the loop goes back to waiting.
     */
    private void run() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        String what = loadArray.take();
                        if (REFRESH.equals(what)) {
                            historyRefresh();
                        } else if (LOADMORE.equals(what)) {
                            historyLoadMore();
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Creates the single instance lazily. The first call brings the constructor's side effects:
     * the EventBus subscription, the worker thread and the timer registration.
     */
    public static CarHistoryDao getInstance() {

        if (carHistoryDao == null) {
            synchronized (CarHistoryDao.class) {
                if (carHistoryDao == null) {
                    carHistoryDao = new CarHistoryDao();
                }
            }
        }

        return carHistoryDao;
    }

    /**
     * A listener already present is not added again. Iteration over a ConcurrentLinkedQueue does
     * not throw when listeners are added or removed during a notification.
     */
    public void registerCarHistoryCallback(CarHistoryCallback carHistoryCallback) {
        if (!carHistoryCallbacks.contains(carHistoryCallback)) {
            carHistoryCallbacks.add(carHistoryCallback);
        }
    }

    public void unregisterCarHistoryCallback(CarHistoryCallback carHistoryCallback) {
        carHistoryCallbacks.remove(carHistoryCallback);
    }

    /**
     * Clearing the queue drops a pending load-more, so a refresh is not followed by a load-more of
     * the old page. Returns false when a refresh is already pending.
     */
    public boolean refresh() {
        boolean result = false;
        if (!loadArray.contains(REFRESH)) {
            loadArray.clear();
            loadArray.add(REFRESH);
            result = true;
        }
        return result;
    }

    /**
     * Requests page "0" and resets the counter to 1. After a refresh the next load-more asks for
     * page 1, then page 2 once that succeeds, and so on.
     */
    private void historyRefresh() {
        page.set(1);
        post("0", pageSize.get() + "" , REFRESH);
    }
    /**
     * Maps every stored row to a UIBallBean in the order the database query returns them. The
     * notify methods call it to build what listeners receive.
     */
    public List<UIBallBean> getBallBeans() {
        List<Pk10Cars> pk10Carses = DBManager.getInstance().queryPk10Cars();
        ArrayList<UIBallBean> ballBeans = new ArrayList<>(pk10Carses.size());

        for (Pk10Cars pk10Cars : pk10Carses) {
            UIBallBean ballBean = new UIBallBean();
            ballBean.setNumbers(pk10Cars.getCars());
            ballBean.setTermFullTime(pk10Cars.getFulltime());
            ballBean.setTermTime(pk10Cars.getTime());
            ballBean.setTermNumber(pk10Cars.getTermnumber());
            ballBeans.add(ballBean);
        }

        return ballBeans;
    }

    /**
     * Appends without clearing, so a load-more queued after a refresh runs after it. Returns false
     * when a load-more is already pending.
     */
    public boolean loadMore() {
        boolean result = false;
        if (!loadArray.contains(LOADMORE)) {
            loadArray.add(LOADMORE);
            result = true;
        }
        return result;
    }
    private void historyLoadMore() {
        post(page.get() + "", pageSize.get() + "", LOADMORE);
    }
    /**
     * The request body is a JSON object with string values under the keys page, action and
     * pagesize. The action is what onHistoryReceive later reads back.
     */
    private void post(String page, String pageSize, String action) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("action", action);
        hashMap.put("pagesize", pageSize);
        HttpManager.instance().History(GsonUtil.gson().toJson(hashMap));
    }
    /**
     * action is read back from the request data that came with the response, to tell refresh from
     * load-more. A result code of "0" means success. A JSON parse failure reports an error with an
     * empty code, and so does any other exception.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onHistoryReceive(HistoryResponseBean historyResponseBean) {
        String requestData = historyResponseBean.getRequestData();
        try {
            JSONObject jsonObject = new JSONObject(requestData);
            String action = jsonObject.optString("action");
            Log.i(TAG, "onHistoryReceive action:" + action + "  bean:" + historyResponseBean);
            if ("0".equals(historyResponseBean.getHead().getResultCode())) {
                if (REFRESH.equals(action)) {
                    // A refresh replaces the whole stored history with the rows of this response.
                    List<Pk10Cars> pk10Cars = getPk10Cars(historyResponseBean);
                    DBManager.getInstance().deleteAllPk10Cars();
                    DBManager.getInstance().addPk10Cars(pk10Cars);
                    carHistoryRefresh();
                    // Announces a draw only when none has been announced yet, or when the newest
                    // stored fulltime is more than 2 * 60 past the last announced one in
                    // TimeUtil.timeToLong's units. A smaller gap leaves the wait running, so timer
                    // ticks keep polling.
                    Pk10Cars cars = lastPk10Car();
                    if (lastPk10Car.get() == null) {
                        lastPk10Car.set(cars);
                        notifyCarsUpdate(cars);
                    } else if (TimeUtil.timeToLong(cars.getFulltime()) - TimeUtil.timeToLong(lastPk10Car.get().getFulltime()) > 2 * 60) {
                        lastPk10Car.set(cars);
                        notifyCarsUpdate(cars);
                    }
                } else if (LOADMORE.equals(action)){
                    // The page advances before the rows are stored. Rows are added without
                    // deleting, and listeners get the whole stored list, not only this page.
                    page.getAndIncrement();
                    List<Pk10Cars> pk10Cars = getPk10Cars(historyResponseBean);
                    DBManager.getInstance().addPk10Cars(pk10Cars);
                    carHistoryLoadMore();
                } else {
                    // An action that is neither token is reported with the success result code and
                    // a fixed message.
                    carHistoryError(historyResponseBean.getHead().getResultCode(), "传入参数错误");
                }

            } else {
                carHistoryError(historyResponseBean.getHead().getResultCode(), historyResponseBean.getHead().getResultMsg());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            carHistoryError("", "未知错误");
        } catch (Exception e) {
            e.printStackTrace();
            carHistoryError("", "未知错误");
        }
    }

    /**
     * Queries the database separately for each listener.
     */
    private void carHistoryLoadMore() {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for(CarHistoryCallback carHistoryCallback : carHistoryCallbacks) {
                    if (carHistoryCallback != null) {
                        carHistoryCallback.carHistoryLoadMore(getBallBeans());
                    }
                }
            }
        });
    }

    private void carHistoryError(final String responseCode, final String responseMsg) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for(CarHistoryCallback carHistoryCallback : carHistoryCallbacks) {
                    if (carHistoryCallback != null) {
                        carHistoryCallback.carHistoryError(responseCode, responseMsg);
                    }
                }
            }
        });
    }

    /**
     * Queries once and gives each listener its own copy, so one listener changing its list does
     * not affect the others.
     */
    private void carHistoryRefresh() {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<UIBallBean> beans = getBallBeans();
                for(CarHistoryCallback carHistoryCallback : carHistoryCallbacks) {
                    if (carHistoryCallback != null) {
                        carHistoryCallback.carHistoryRefresh(new ArrayList<>(beans));
                    }
                }
            }
        });
    }

    /**
     * Ends the wait by clearing the flag, resetting the count and stopping the draw indicator. It
     * then posts the draw's fulltime and term number for other EventBus subscribers.
     */
    private void notifyCarsUpdate(final Pk10Cars cars) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                kaijiangLoading.set(false);
                autoRefreshCount.set(0);
                PK10CarTimer.getInstance().stopKaijiang();
                CarNumberChangeBean carNumberChangeBean = new CarNumberChangeBean();
                carNumberChangeBean.setFulltime(cars.getFulltime());
                carNumberChangeBean.setTermnumber(cars.getTermnumber());
                EventBus.getDefault().post(carNumberChangeBean);
            }
        });
    }

    /**
     * Returns the row that DBManager.queryLastPk10Car reports as the newest. onHistoryReceive uses
     * it after each refresh.
     */
    public Pk10Cars lastPk10Car() {
        return DBManager.getInstance().queryLastPk10Car();
    }



    /**
     * Copies each response entry into a Pk10Cars row, keeping the response order.
     */
    @NonNull
    private List<Pk10Cars> getPk10Cars(HistoryResponseBean historyResponseBean) {
        List<Pk10Cars> pk10CarsList = new ArrayList<>();
        for (HistoryResponseBean.BallsBean ballsBean : historyResponseBean.getData()) {
            Pk10Cars pk10Cars = new Pk10Cars();
            pk10Cars.setCars(ballsBean.getCars());
            pk10Cars.setFulltime(ballsBean.getFulltime());
            pk10Cars.setTermnumber(ballsBean.getTermnumber());
            pk10Cars.setTime(ballsBean.getTime());
            pk10CarsList.add(pk10Cars);
        }
        return pk10CarsList;
    }

    /**
     * Reverses the constructor's timer and EventBus registrations if the instance is ever
     * collected.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        PK10CarTimer.getInstance().unregisterPK10CarTimerCallback(this);
        EventBus.getDefault().unregister(this);
    }
}
