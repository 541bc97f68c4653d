/*
 * Wraps the singleton CqsscApi. On first use, the single HttpManager registers a response callback
 * and the base URL with CqsscApi. Each request method then hands its data string straight to the
 * matching CqsscApi call and returns that call's int. Responses arrive later through CallBack,
 * which logs the request and response, looks up a bean class by response name, adds the request
 * string to the response JSON, parses it with Gson and posts the result on the default EventBus.
 * Subscribers therefore receive results as events, not as return values.
 */
package com.pribevel.cqssc.http;

import android.util.Log;

import com.google.gson.Gson;
import com.solrinex.cqssc.api.CqsscApi;
import com.solrinex.cqssc.api.DataCallBack;
import com.pribevel.cqssc.bean.ResponseManager;
import com.pribevel.gsonlibrary.GsonUtil;
import com.pribevel.log.SLLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    /**
     * The manager is created on the first call to instance(); the second null check inside the
     * lock covers a thread that waited while another thread created it.
     */
    private static HttpManager manager = null;
    public static HttpManager instance(){
        if(manager == null){
            synchronized (HttpManager.class){
                if(manager == null){
                    manager = new HttpManager();
                }
            }
        }
        return manager;
    }

    private class CallBack extends DataCallBack {
        private Gson gson = GsonUtil.gson();

        @Override
        public void callBack(String name, String responseData, String requestData) {
            super.callBack(name, responseData, requestData);

            SLLog.json("CqsscApi_requestData",requestData);
            SLLog.json("CqsscApi_responseData",responseData);

            // name selects the response bean class; a name with no class is only logged, and
            // nothing is posted.
            Class<Object> clazz = ResponseManager.classByName(name);
            if (clazz != null){

                try {
                    // responseData must be a JSON object string; if it fails to parse, the
                    // JSONException is printed and no event is posted. The request string is added
                    // under requestData so Gson fills a field of that name if the target class has
                    // one.
                    JSONObject jsonObject = new JSONObject(responseData);
                    jsonObject.put("requestData",requestData);
                    EventBus.getDefault().post(gson.fromJson(jsonObject.toString(),clazz));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else {
                Log.i("HttpManager#CallBack","class not support:"+name);
            }
        }
    }
    /**
     * The constructor registers the callback before any request can be sent, because the only way
     * to get an instance is instance(), which runs this constructor first.
     */
    private HttpManager(){
        //监听回调
        CqsscApi.instance().SetDataCallBack(new CallBack());

        //设置base_url
        SetBaseUrl("https://api.service.example");
    }

    /**
     * This can be called again later to point CqsscApi at another server than the one set in the
     * constructor.
     */
    public void SetBaseUrl(String baseUrl){
        CqsscApi.instance().SetBaseUrl(baseUrl);
    }

    public void SetVersion(String version){
        CqsscApi.instance().SetVersion(version);
    }

    //密码加密
    public String EncodePassword(String password){
        return CqsscApi.instance().EncodePassword(password);
    }



    /**
     * Like every request method below, this passes data through unchanged; the int comes straight
     * from CqsscApi, and the parsed response arrives separately through CallBack and EventBus.
     */
    public int Register(String data){
        return CqsscApi.instance().Register(data);
    }
    public int Login(String data){
        return CqsscApi.instance().Login(data);
    }
    public int History(String data){
        return CqsscApi.instance().History(data);
    }
    public int Logout(String data){
        return CqsscApi.instance().Logout(data);
    }
    public int CarType(String data){
        return CqsscApi.instance().CarType(data);
    }
    public int CarNumber(String data){
        return CqsscApi.instance().CarNumber(data);
    }
    public int DataAnalyseType(String data){
        return CqsscApi.instance().DataAnalyseType(data);
    }
    public int DataAnalyse(String data){
        return CqsscApi.instance().DataAnalyse(data);
    }
    public int Pay(String data){
        return CqsscApi.instance().Pay(data);
    }
    public int PayOrderInfo(String data){
        return CqsscApi.instance().PayOrderInfo(data);
    }
    public int PayOrderList(String data){
        return CqsscApi.instance().PayOrderList(data);
    }
    public int PlanList(String data){
        return CqsscApi.instance().PlanList(data);
    }
    public int ResetPassword(String data){
        return CqsscApi.instance().ResetPassword(data);
    }
    public int SMSCode(String data){
        return CqsscApi.instance().SMSCode(data);
    }
    public int UserInfo(String data){
        return CqsscApi.instance().UserInfo(data);
    }
    public int VipList(String data){
        return CqsscApi.instance().VipList(data);
    }
    public int Upgrade(String data){
        return CqsscApi.instance().Upgrade(data);
    }
    public int VipInfo(String data){
        return CqsscApi.instance().VipInfo(data);
    }
    public int Feedback(String data){
        return CqsscApi.instance().Feedback(data);
    }
}
