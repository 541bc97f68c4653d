/*
 * Caches the list of data-analysis types and broadcasts load results to every registered listener.
 * loadDataAnalyseType sends a request with an empty body, and the EventBus delivers the answer to
 * onReceive. A successful response is saved as JSON through DBManager, read back with
 * dataAnalyseType and passed to all callbacks. Errors go to all callbacks with the server's code
 * and message, or with a fixed fallback.
 */
package com.pribevel.cqssc.dao;

import android.util.Log;

import com.pribevel.cqssc.bean.http.response.DataAnalyseTypeResponseBean;
import com.pribevel.cqssc.database.DBManager;
import com.pribevel.cqssc.database.bean.DataAnalyseType;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.gsonlibrary.GsonUtil;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataAnalyseTypeDao {
    private static DataAnalyseTypeDao dao;
    private static final String TAG = DataAnalyseTypeDao.class.getSimpleName();
    /**
     * A thread-safe queue, so callbacks can be added or removed while a broadcast iterates it;
     * register uses equals checks to keep duplicates out.
     */
    private final ConcurrentLinkedQueue<DataAnalyseTypeCallback> callbacks;
    /**
     * True from the moment a request is sent until its response arrives; calls to
     * loadDataAnalyseType in between are dropped.
     */
    private AtomicBoolean loading;

    private DataAnalyseTypeDao() {
        callbacks = new ConcurrentLinkedQueue<>();
        loading = new AtomicBoolean(false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }

    public static DataAnalyseTypeDao getInstance() {
        if (dao == null) {
            synchronized (DataAnalyseTypeDao.class) {
                if (dao == null) {
                    dao = new DataAnalyseTypeDao();
                }
            }
        }
        return dao;
    }

    public void registerDataAnalyseTypeCallback(DataAnalyseTypeCallback callback) {
        // Registering the same callback twice only logs, so it is still notified once per result.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        } else {
            Log.i("pk10", callback + " already registerDataAnalyseTypeCallback");
        }
    }

    public void unregisterDataAnalyseTypeCallback(DataAnalyseTypeCallback callback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        } else {
            Log.i("pk10", callbacks + " already unregisterDataAnalyseTypeCallback");
        }
    }

    public DataAnalyseTypeResponseBean dataAnalyseType() {
        // Null means no type list has been stored yet; otherwise the stored JSON is parsed back
        // into a response bean.
        DataAnalyseType dataAnalyseType = DBManager.getInstance().queryDataAnalyseType();
        if (dataAnalyseType == null) {
            return null;
        }
        Log.i(TAG, "dataAnalyseType: "+dataAnalyseType.getDataAnalyseType());
        return GsonUtil.gson().fromJson(dataAnalyseType.getDataAnalyseType(), DataAnalyseTypeResponseBean.class);
    }

    public void loadDataAnalyseType() {
        if (!loading.get()) {
            loading.set(true);
            HttpManager.instance().DataAnalyseType("");
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onReceive(DataAnalyseTypeResponseBean bean) {
        loading.set(false);
        // The list is saved before it is read, so listeners receive it as stored rather than as
        // the raw network bean.
        if (bean != null && bean.getHead() != null && "0".equals(bean.getHead().getResultCode())) {
            String json = GsonUtil.gson().toJson(bean);
            Log.i(TAG, "onReceive: \n" + json);
            DBManager.getInstance().addDataAnalyseType(new DataAnalyseType(json));
            onDataAnalyseTypeSuccess(dataAnalyseType());
        } else if (bean != null && bean.getHead() != null) {
            onDataAnalyseTypeFail(bean.getHead().getResultCode(), bean.getHead().getResultMsg());
        } else {
            // Reached when the bean or its head is null; listeners get code "-1" and a fixed
            // message.
            onDataAnalyseTypeFail("-1", "网络错误");
        }
    }

    private void onDataAnalyseTypeFail(String code, String message) {
        // Callbacks run on an EventBus background thread, not the main thread.
        for (DataAnalyseTypeCallback callback : callbacks) {
            callback.onDataAnalyseTypeFail(code, message);
        }
    }

    private void onDataAnalyseTypeSuccess(DataAnalyseTypeResponseBean bean) {
        for (DataAnalyseTypeCallback callback : callbacks) {
            callback.onDataAnalyseTypeSuccess(bean);
        }
    }

    public interface DataAnalyseTypeCallback {
        void onDataAnalyseTypeSuccess(DataAnalyseTypeResponseBean bean);

        void onDataAnalyseTypeFail(String code, String message);
    }
}
