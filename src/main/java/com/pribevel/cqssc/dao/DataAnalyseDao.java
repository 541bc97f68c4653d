/*
 * Caches data-analysis results per triple of codes and notifies one listener per triple.
 * loadDataAnalyseResponseBean posts a request through HttpManager, and the answer arrives on the
 * EventBus in onReceive. On success onReceive stores the response JSON via DBManager, reads it
 * back through dataAnalyse and hands it to the callback registered under the same "#"-joined key.
 * A failure finds its callback by parsing the request data carried in the response. A single
 * loading flag covers all triples, so only one request is in flight at a time.
 */
package com.pribevel.cqssc.dao;

import com.google.gson.reflect.TypeToken;
import com.pribevel.cqssc.bean.http.response.DataAnalyseResponseBean;
import com.pribevel.cqssc.database.DBManager;
import com.pribevel.cqssc.database.bean.DataAnalyse;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.gsonlibrary.GsonUtil;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataAnalyseDao {

    /**
     * Lazily created by getInstance; the constructor registers it with the default EventBus, so
     * creating it also subscribes it.
     */
    private static DataAnalyseDao dao;

    /**
     * Keyed by the three codes joined with "#", so codes "1", "2", "3" give key "1#2#3"; holds one
     * callback per key.
     */
    private ConcurrentHashMap<String, DataAnalyseCallback> callbackMap = new ConcurrentHashMap<>();

    /**
     * Set when a request is sent and cleared on any response, so load calls made in between send
     * nothing.
     */
    private AtomicBoolean loading;


    private DataAnalyseDao() {
        loading = new AtomicBoolean(false);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }

    public static DataAnalyseDao getInstance() {
        if (dao == null) {
            synchronized (DataAnalyseDao.class) {
                if (dao == null) {
                    dao = new DataAnalyseDao();
                }
            }
        }
        return dao;
    }

    public void registerDataAnalyseCallback(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode, DataAnalyseCallback callback) {
        String key = dataAnalyseTypeInfoCode + "#" + dataAnalyseTypeCode + "#" + dataAnalyseDescCode;
        // Only the first callback for a key is kept; a later one for the same key is ignored until
        // the key is unregistered.
        if (!callbackMap.containsKey(key)) {
            callbackMap.put(key, callback);
        }
    }

    public void unregisterDataAnalyseCallback(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode) {
        String key = dataAnalyseTypeInfoCode + "#" + dataAnalyseTypeCode + "#" + dataAnalyseDescCode;
        if (callbackMap.containsKey(key)) {
            callbackMap.remove(key);
        }
    }

    public DataAnalyseResponseBean dataAnalyse(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode) {
        // Returns null when nothing is stored for the triple; otherwise the stored JSON is parsed
        // back into a response bean.
        DataAnalyse dataAnalyse = DBManager.getInstance().queryDataAnalyse(dataAnalyseTypeInfoCode, dataAnalyseTypeCode, dataAnalyseDescCode);
        return dataAnalyse == null ? null : GsonUtil.gson().fromJson(dataAnalyse.getDataAnalyse(), DataAnalyseResponseBean.class);
    }

    public void loadDataAnalyseResponseBean(String dataAnalyseTypeInfoCode, String dataAnalyseTypeCode, String dataAnalyseDescCode) {
        // A call made while a request for any triple is pending is dropped, not queued, and its
        // callback hears nothing from this call.
        if (!loading.get()) {
            loading.set(true);
            // These field names must match the ones onDataAnalyseDaoFail reads back to rebuild the
            // callback key.
            HashMap<String, String> map = new HashMap<>();
            map.put("dataAnalyseTypeInfoCode", dataAnalyseTypeInfoCode);
            map.put("dataAnalyseTypeCode", dataAnalyseTypeCode);
            map.put("dataAnalyseDescCode", dataAnalyseDescCode);
            HttpManager.instance().DataAnalyse(GsonUtil.gson().toJson(map));
        }
    }

    /**
     * Runs off the main thread, so callbacks are invoked from an EventBus background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onReceive(DataAnalyseResponseBean dataAnalyseResponseBean) {
        loading.set(false);
        if (dataAnalyseResponseBean != null && dataAnalyseResponseBean.getHead() != null && "0".equals(dataAnalyseResponseBean.getHead().getResultCode())) {
            // Result code "0" is the success case: the whole bean is saved as JSON first, so the
            // read below returns it from storage.
            DBManager.getInstance().addDataAnalyse(new DataAnalyse(dataAnalyseResponseBean.getDataAnalyseTypeInfoCode(), dataAnalyseResponseBean.getDataAnalyseTypeCode(), dataAnalyseResponseBean.getDataAnalyseDescCode(), GsonUtil.gson().toJson(dataAnalyseResponseBean)));
            onDataAnalyseDaoSuccess(dataAnalyse(dataAnalyseResponseBean.getDataAnalyseTypeInfoCode(), dataAnalyseResponseBean.getDataAnalyseTypeCode(), dataAnalyseResponseBean.getDataAnalyseDescCode()));
        } else if (dataAnalyseResponseBean != null && dataAnalyseResponseBean.getHead() != null) {
            onDataAnalyseDaoFail(dataAnalyseResponseBean,dataAnalyseResponseBean.getHead().getResultCode(), dataAnalyseResponseBean.getHead().getResultMsg());
        } else {
            onDataAnalyseDaoFail(dataAnalyseResponseBean,"-1", "网络错误");
        }
    }

    /**
     * The key is rebuilt from the bean's request data, parsed as a string map, rather than from
     * the bean's own code getters.
     */
    private void onDataAnalyseDaoFail(DataAnalyseResponseBean bean,String resultCode, String resultMsg) {
        HashMap<String, String> map = GsonUtil.gson().fromJson(bean.getRequestData(), new TypeToken<HashMap<String, String>>() {
        }.getType());
        String key = map.get("dataAnalyseTypeInfoCode") + "#" + map.get("dataAnalyseTypeCode") + "#" + map.get("dataAnalyseDescCode");
        DataAnalyseCallback callback = callbackMap.get(key);
        if (callback != null) {
            callback.onDataAnalyseDaoFail(resultCode, resultMsg);
        }
    }

    private void onDataAnalyseDaoSuccess(DataAnalyseResponseBean dataAnalyseResponseBean) {
        String key = dataAnalyseResponseBean.getDataAnalyseTypeInfoCode() + "#" + dataAnalyseResponseBean.getDataAnalyseTypeCode() + "#" + dataAnalyseResponseBean.getDataAnalyseDescCode();
        DataAnalyseCallback callback = callbackMap.get(key);
        if (callback != null) {
            callback.onDataAnalyseDaoSuccess(dataAnalyseResponseBean);
        }
    }

    public interface DataAnalyseCallback {
        void onDataAnalyseDaoSuccess(DataAnalyseResponseBean dataAnalyseResponseBean);

        void onDataAnalyseDaoFail(String responseCode, String responseMsg);
    }
}
