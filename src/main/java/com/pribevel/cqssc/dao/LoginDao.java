/*
 * Runs the login sequence. login sends the request through HttpManager, and onLoginResponse
 * receives the answer on the main thread. On success it stores the credentials in MyApplication
 * and starts loading the data the app needs. Success reaches the single LoginCallback only when
 * CarHistoryDao answers through this class's CarHistoryCallback methods, each of which unregisters
 * it and clears loading. Server, network and car history errors all arrive as onLoginError.
 */
package com.pribevel.cqssc.dao;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.http.request.LoginRequestBean;
import com.pribevel.cqssc.bean.http.response.LoginResponseBean;
import com.pribevel.cqssc.bean.ui.UIBallBean;
import com.pribevel.cqssc.database.DBManager;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.cqssc.utils.PublicUtil;
import com.pribevel.gsonlibrary.GsonUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginDao implements CarHistoryDao.CarHistoryCallback {
    private static LoginDao loginDao;
    /**
     * Single listener; setting a new one replaces the previous one, and null silences all results.
     */
    private volatile LoginCallback loginCallback;
    private final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Hold the values passed to login for onLoginResponse, which runs later on the main thread.
     */
    private final AtomicReference<String> username = new AtomicReference<>("");
    private final AtomicReference<String> password = new AtomicReference<>("");

    public static LoginDao getInstance() {
        if (loginDao == null) {
            synchronized (LoginDao.class) {
                if (loginDao == null) {
                    loginDao = new LoginDao();
                }
            }
        }
        return loginDao;
    }

    private LoginDao() {
        EventBus.getDefault().register(this);
    }

    public LoginDao setLoginCallback(LoginCallback callback) {
        this.loginCallback = callback;
        return this;
    }

    /**
     * Ignored while a login is in progress. The car history callback is registered on success, before
     * the refresh loadNeedData starts, so a refresh that ends before the server's answer reports nothing.
     */
    public void login(String username, String password) {
        if (!loading.get()) {
            loading.set(true);
            this.username.set(username);
            this.password.set(password);
            LoginRequestBean bean = new LoginRequestBean();
            bean.setUsername(username);
            bean.setDevicechannel(PublicUtil.metadata("UMENG_CHANNEL"));
            bean.setPassword(HttpManager.instance().EncodePassword(password));
            bean.setDeviceplatformno("2000");
            String deviceId = PhoneUtils.getIMEI();
            // An empty device id is replaced by a fixed value, so the field is never empty.
            deviceId = TextUtils.isEmpty(deviceId) ? "1234567890" : deviceId;
            bean.setUniqueno(deviceId);
            bean.setDevicename("HUAWEI MLA-AL10," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE);
            bean.setSoftversion(AppUtils.getAppVersionName());
            HttpManager.instance().Login(GsonUtil.gson().toJson(bean));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResponse(LoginResponseBean loginResponseBean) {
        if (loginResponseBean != null && loginResponseBean.getHead() != null && "0".equals(loginResponseBean.getHead().getResultCode())) {
            // Values are trimmed only here: " bob " is sent in the request as typed but saved as
            // "bob".
            MyApplication.setUsernamePassword(username.get().trim(), password.get().trim(), loginResponseBean.getData().getUserid());
            CarHistoryDao.getInstance().registerCarHistoryCallback(this);
            // The result is discarded; the call is kept for what getInstance does by itself.
            DBManager.getInstance();
            // loading stays true here; only one of the car history callbacks clears it.
            loadNeedData();
        } else if (loginResponseBean != null && loginResponseBean.getHead() != null) {
            // Failure path: clear loading so a new login can start.
            loading.set(false);
            onLoginError(loginResponseBean.getHead().getResultCode(), loginResponseBean.getHead().getResultMsg());
        } else {
            loading.set(false);
            onLoginError("", "网络错误");
        }
    }

    private void loadNeedData() {
        // Starts each load without waiting; only the car history answer decides when login
        // completes.
        CarNumberDao.getInstance().initAll();
        DataAnalyseTypeDao.getInstance().loadDataAnalyseType();
        VipInfoDao.getInstance().loadVipInfo();
        CarTypeDao.getInstance().loadCartype();
        CarHistoryDao.getInstance().refresh();
    }

    @Override
    public void carHistoryRefresh(List<UIBallBean> datas) {
        // Unregistering first means a later car history result no longer reaches this class or
        // repeats onLoginSuccess.
        CarHistoryDao.getInstance().unregisterCarHistoryCallback(this);
        loading.set(false);
        if (loginCallback != null) {
            loginCallback.onLoginSuccess();
        }
    }

    @Override
    public void carHistoryLoadMore(List<UIBallBean> datas) {
        CarHistoryDao.getInstance().unregisterCarHistoryCallback(this);
        loading.set(false);
        if (loginCallback != null) {
            loginCallback.onLoginSuccess();
        }
    }

    @Override
    public void carHistoryError(String code, String message) {
        CarHistoryDao.getInstance().unregisterCarHistoryCallback(this);
        loading.set(false);
        // A car history failure is reported as a login error, even though the server login itself
        // succeeded.
        onLoginError(code, message);
    }

    private void onLoginError(String errcode, String errinfo) {
        if (loginCallback != null) {
            loginCallback.onLoginError(errcode, errinfo);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }

    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginError(String errcode, String errinfo);
    }
}
