/*
 * Runs a payment. pay posts the chosen VIP type and pay platform through HttpManager and tells the
 * PayCallback that fetching has started. The EventBus delivers the answer to onReceive on a
 * background thread; it reports that fetching stopped and, on success, hands the returned order to
 * the Alipay SDK on a pooled thread or to the WeChat SDK. Alipay results are mapped in goAlipay,
 * and WeChat results come back through onWeixinpaySuccess and onWeixinPayFail. The callback and
 * activity are shared volatile fields set beforehand, and every outcome reaches the one
 * PayCallback.
 */
package com.pribevel.cqssc.dao;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pribevel.cqssc.application.MyApplication;
import com.pribevel.cqssc.bean.http.response.PayResponseBean;
import com.pribevel.cqssc.bean.ui.UIVipListBean;
import com.pribevel.cqssc.dao.bean.PayResult;
import com.pribevel.cqssc.http.HttpManager;
import com.pribevel.cqssc.utils.PublicUtil;
import com.pribevel.gsonlibrary.GsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PayDao {
    private static PayDao payDao;

    /**
     * Single listener; results arrive on background threads, so any UI work it does has to be
     * posted to the main thread.
     */
    private volatile PayCallback payCallback;
    /**
     * Passed to the Alipay PayTask, so it must be set with setActivity before an Alipay order
     * arrives.
     */
    private volatile Activity activity;
    /**
     * payV2 blocks until the user finishes, so each Alipay payment runs on a pool thread rather
     * than on the EventBus thread.
     */
    private final Executor executor = Executors.newCachedThreadPool();
    private final IWXAPI iwxapi = WXAPIFactory.createWXAPI(MyApplication.getContext(), null);

    public static PayDao getInstance() {
        if (payDao == null) {
            synchronized (PayDao.class) {
                if (payDao == null) {
                    payDao = new PayDao();
                }
            }
        }
        return payDao;
    }

    private PayDao() {
        // The app id is registered with the WeChat SDK once, before any pay request can be sent
        // through it.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);
    }

    public PayDao setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
        return this;
    }

    public PayDao setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void pay(String viptypeno, PayEnum payEnum) {
        HashMap<String, String> body = new HashMap<>();
        body.put("viptypeno", "" + viptypeno);
        // Carries the enum's code, so WEIXINPAY sends "2000"; onReceive maps the response's
        // payplatformno back to the enum with payEnumOf.
        body.put("payplatformno", "" + payEnum.getPaycode());
        body.put("deviceplatformno", "2000");
        String devicename = "HUAWEI MLA-AL10," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
        body.put("devicename", devicename);
        body.put("softname", "日赚10万");
        body.put("payapppackage", "日赚10万");
        body.put("payappname", "日赚10万");
        body.put("devicechannel", "日赚10万");
        // Built by getPaydesc; it reports whether each of two payment apps is installed.
        body.put("paydesc", getPaydesc());
        HttpManager.instance().Pay(GsonUtil.gson().toJson(body));
        // The start notice follows the posted request; the matching stop notice is the first thing
        // onReceive sends.
        onPayStartGetPayInfo();
    }

    private String getPaydesc() {
        StringBuffer sb = new StringBuffer();
        if (PublicUtil.checkApkExist("com.eg.android.AlipayGphone")) {
            sb.append("有 支付宝；");
        } else {
            sb.append("无 支付宝；");
        }
        if (PublicUtil.checkApkExist("com.tencent.mm")) {
            sb.append("有 微信。");
        } else {
            sb.append("无 微信。");
        }
        return sb.toString();
    }

    private void onPayStartGetPayInfo() {
        if (payCallback != null) {
            payCallback.onPayStartGetPayInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onReceive(PayResponseBean bean) {
        // Stop is reported before any branch, so each start is paired with a stop even on errors.
        onPayStopGetPayInfo();
        if (bean != null && bean.getHead() != null && "0".equals(bean.getHead().getResultCode())) {
            PayEnum payEnum = PayEnum.payEnumOf(bean.getData().getPayplatformno());
            // unknown pay platforms are ignored
            if (payEnum == null) {
                return;
            }
            switch (payEnum) {
                case ALIPAY:
                    goAlipay(bean.getData().getPayorder());
                    break;
                case WEIXINPAY:
                    goWeixinPay(bean.getData().getPayorder());
                    break;
            }
        } else if (bean != null && bean.getHead() != null) {
            onPayError(bean.getHead().getResultCode(), bean.getHead().getResultMsg());
        } else {
            onPayError("-1", "网络错误");
        }
    }

    private void goWeixinPay(String payorder) {
        try {
            // Fields missing from the order JSON become empty strings through optString; only JSON
            // that cannot be parsed fails here.
            JSONObject object = new JSONObject(payorder);
            PayReq payReq = new PayReq();
            payReq.appId = object.optString("appid");
            payReq.partnerId = object.optString("partnerid");
            payReq.prepayId = object.optString("prepayid");
            payReq.packageValue = object.optString("package");
            payReq.nonceStr = object.optString("noncestr");
            payReq.timeStamp = object.optString("timestamp");
            payReq.sign = object.optString("sign");
            // The payment outcome does not come back here; it arrives later through
            // onWeixinpaySuccess or onWeixinPayFail.
            iwxapi.sendReq(payReq);
        } catch (JSONException e) {
            e.printStackTrace();
            onPayError("", "数据错误");
        }
    }

    /**
     * Public so that code outside this class that receives the WeChat result can forward it to the
     * PayCallback.
     */
    public void onWeixinpaySuccess() {
        notifyPaySuccess();
    }

    public void onWeixinPayFail(String code, String msg) {
        onPayError(code, msg);
    }

    private void onPayStopGetPayInfo() {
        if (payCallback != null) {
            payCallback.onPayStopGetPayInfo();
        }
    }

    private void getPayinfo(UIVipListBean vipinfo) {

    }

    private void goAlipay(final String orderInfo) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status "9000" is reported as success, "6001" and "6002" as errors with fixed
                // messages, and any other status as a generic payment failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    notifyPaySuccess();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    onPayError("", "用户取消");
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    onPayError("", "网络错误");
                } else {
                    notifyPayFail(resultInfo);
                }

            }
        });
    }

    /**
     * Public so outside code can report an error; it runs on the caller's thread.
     */
    public void onPayError(String code, String msg) {
        if (payCallback != null) {
            payCallback.onPayError(code, msg);
        }
    }

    private void notifyPayFail(String resultInfo) {
        if (payCallback != null) {
            payCallback.onPayError("", "支付失败");
        }
    }

    private void notifyPaySuccess() {
        if (payCallback != null) {
            payCallback.onPaySuccess();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus.getDefault().unregister(this);
    }

    public interface PayCallback {
        void onPayStartGetPayInfo();

        void onPayStopGetPayInfo();

        void onPaySuccess();

        void onPayError(String code, String msg);
    }

    public enum PayEnum {
        ALIPAY("1000", "支付宝支付"), WEIXINPAY("2000", "微信支付");

        private final String paycode;
        private final String payname;

        private PayEnum(String paycode, String payname) {
            this.paycode = paycode;
            this.payname = payname;
        }

        public String getPaycode() {
            return paycode;
        }

        public String getPayname() {
            return payname;
        }

        /**
         * Linear scan of both values; an unknown or null code returns null, so "1000" gives ALIPAY
         * and "3000" gives null.
         */
        public static PayEnum payEnumOf(String paycode) {
            PayEnum[] payEnums = PayEnum.values();
            for (PayEnum payEnum : payEnums) {
                if (payEnum.getPaycode().equals(paycode)) {
                    return payEnum;
                }
            }
            return null;
        }
    }
}
