package com.solrinex.cqssc.api;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the native library cqssc (registered in robolectric.properties): Robolectric puts it
 * in place of CqsscApi's static block and native methods. Each request goes to CqsscServer, the
 * in-memory stand-in for the lottery API server, and its reply comes back through CqsscApi's
 * onJniDataCallBack on a background thread, as a network reply would.
 */
@Implements(value = CqsscApi.class, isInAndroidSdk = false)
public class ShadowCqsscApi {
    /** One connection: replies arrive one at a time, in request order. */
    private static final ExecutorService network = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "cqssc-network");
        thread.setDaemon(true);
        return thread;
    });

    @RealObject
    private CqsscApi api;

    /** Replaces the static block, so System.loadLibrary("cqssc") is not run. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void initAll() {
    }

    /** The in-memory server has no address or version to set: both calls are accepted as they are. */
    @Implementation
    protected void SetBaseUrl(String url) {
    }

    @Implementation
    protected void SetVersion(String v) {
    }

    @Implementation
    protected String EncodePassword(String ps) {
        return CqsscServer.sha256(ps);
    }

    @Implementation
    protected int Login(String data) {
        return send("login", data);
    }

    @Implementation
    protected int Logout(String data) {
        return send("logout", data);
    }

    @Implementation
    protected int Register(String data) {
        return send("register", data);
    }

    @Implementation
    protected int CarType(String data) {
        return send("car_type", data);
    }

    @Implementation
    protected int DataAnalyseType(String data) {
        return send("data_analyse_type", data);
    }

    @Implementation
    protected int PlanList(String data) {
        return send("plan_list", data);
    }

    @Implementation
    protected int DataAnalyse(String data) {
        return send("data_analyse", data);
    }

    @Implementation
    protected int History(String data) {
        return send("history", data);
    }

    @Implementation
    protected int UserInfo(String data) {
        return send("user_info", data);
    }

    @Implementation
    protected int VipList(String data) {
        return send("Vip_List", data);
    }

    @Implementation
    protected int PayOrderList(String data) {
        return send("pay_order_list", data);
    }

    @Implementation
    protected int PayOrderInfo(String data) {
        return send("pay_order_info", data);
    }

    @Implementation
    protected int Pay(String data) {
        return send("pay", data);
    }

    @Implementation
    protected int VipInfo(String data) {
        return send("vip_info", data);
    }

    @Implementation
    protected int Feedback(String data) {
        return send("feedback", data);
    }

    @Implementation
    protected int Upgrade(String data) {
        return send("upgrade", data);
    }

    @Implementation
    protected int SMSCode(String data) {
        return send("sms_code", data);
    }

    @Implementation
    protected int ResetPassword(String data) {
        return send("reset_password", data);
    }

    @Implementation
    protected int CarNumber(String data) {
        return send("car_number", data);
    }

    /** Sends the request and returns 0 (sent); the answer comes later through the callback. */
    private int send(final String action, final String data) {
        network.execute(() -> {
            String reply = CqsscServer.answer(action, data);
            try {
                Method callBack = CqsscApi.class.getDeclaredMethod("onJniDataCallBack", String.class, String.class, String.class);
                callBack.setAccessible(true);
                callBack.invoke(api, action, reply, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return 0;
    }
}
