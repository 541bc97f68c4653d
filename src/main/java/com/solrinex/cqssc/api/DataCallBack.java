/*
 * Base callback with an empty callBack, which subclasses override to receive native results.
 */
package com.solrinex.cqssc.api;

public abstract class DataCallBack {
    /** 原生层返回数据的回调 */
    public void callBack(String act_id, String ret_json_data, String json_data) {}
}
