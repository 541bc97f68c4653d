/*
 * Keeps the current user's VIP status in the local database and refreshes it from the server.
 * loadVipInfo starts a request through HttpManager, and the reply comes back as a
 * VipInfoResponseBean event on receive. receive replaces the stored row, then tells every
 * registered callback either the fresh row or an error code and message. isVip and vipInfo only
 * read the database, so they return the last stored result until a reply has been handled.
 */
package com.pribevel.cqssc.dao;

import com.pribevel.cqssc.bean.http.response.VipInfoResponseBean;
import com.pribevel.cqssc.database.DBManager;
import com.pribevel.cqssc.database.bean.PK10VipInfo;
import com.pribevel.cqssc.http.HttpManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipInfoDao {

    private static VipInfoDao vipInfoDao;

    /**
     * Registering here means the single instance gets every VipInfoResponseBean posted on the
     * default EventBus, including ones it did not request.
     */
    private VipInfoDao() {
        EventBus.getDefault().register(this);
    }

    public static VipInfoDao getInstance() {
        if (vipInfoDao == null) {
            synchronized (VipInfoDao.class) {
                if (vipInfoDao == null) {
                    vipInfoDao = new VipInfoDao();
                }
            }
        }
        return vipInfoDao;
    }

    /**
     * Returns false both when no row is stored and when the stored row is not VIP.
     */
    public boolean isVip() {
        PK10VipInfo pk10VipInfo = vipInfo();
        return pk10VipInfo != null && pk10VipInfo.getVip();
    }

    public PK10VipInfo vipInfo() {
        return DBManager.getInstance().queryVipInfo();
    }

    /**
     * Set by loadVipInfo and cleared at the start of receive, so a second load made before the
     * reply arrives sends no new request.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    public void loadVipInfo() {
        if (!loading.get()) {
            loading.set(true);
            HttpManager.instance().VipInfo("{}");
        }
    }

    /**
     * A concurrent queue, so callbacks may register or unregister while a notification loop runs
     * without breaking it; the contains check keeps each callback at most once.
     */
    private final LinkedBlockingQueue<VipInfoDaoCallback> callbacksQueue = new LinkedBlockingQueue<>();

    public void registerVipInfoDaoCallback(VipInfoDaoCallback callback) {
        if (!callbacksQueue.contains(callback)) {
            callbacksQueue.add(callback);
        }
    }

    public void unregisterVipInfoDaoCallback(VipInfoDaoCallback callback) {
        callbacksQueue.remove(callback);
    }

    /**
     * In BACKGROUND mode EventBus moves delivery off the main thread, so callbacks may run off it.
     * Result code "0" replaces the stored row and reports it; any other code is passed on; a
     * missing head becomes "-1".
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receive(final VipInfoResponseBean bean) {
        loading.set(false);
        if (bean.getHead() != null && "0".equals(bean.getHead().getResultCode())) {
            DBManager.getInstance().deleteVipInfo();

            PK10VipInfo vipInfo = new PK10VipInfo();
            vipInfo.setEndtime(bean.getData().getEndtime());
            vipInfo.setStarttime(bean.getData().getStarttime());
            vipInfo.setVip(bean.getData().isVip());
            vipInfo.setVipname(bean.getData().getVipname());
            DBManager.getInstance().addVipInfo(vipInfo);
            onVipInfoDao(DBManager.getInstance().queryVipInfo());
        } else {
            if (bean.getHead() != null) {
                onVipInfoError(bean.getHead().getResultCode(), bean.getHead().getResultMsg());
            } else {
                onVipInfoError("-1", "网络错误");
            }
        }
    }


    private void onVipInfoError(String resultCode, String resultMsg) {
        for (VipInfoDaoCallback vipInfoDaoCallback : callbacksQueue) {
            vipInfoDaoCallback.onVipInfoError(resultCode, resultMsg);
        }
    }


    private void onVipInfoDao(PK10VipInfo vipInfo) {
        for (VipInfoDaoCallback vipInfoDaoCallback : callbacksQueue) {
            vipInfoDaoCallback.onVipInfoDao(vipInfo);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }

    public interface VipInfoDaoCallback {

        void onVipInfoDao(PK10VipInfo vipInfo);

        void onVipInfoError(String resultCode, String resultMsg);
    }
}
