/*
 * Loads a native library and exposes it as one lazily created shared instance. The native methods
 * take request strings and return int codes. Results reach onJniDataCallBack, which passes them to
 * the DataCallBack registered last.
 */
package com.solrinex.cqssc.api;

public class CqsscApi {
	static {
		// Runs at class initialisation, so the library is loaded before instance() or any native
		// method can be used.
		System.loadLibrary("cqssc");
	}
	/**
	 * Must be volatile for double-checked locking, so other threads never see a half-built
	 * instance.
	 */
	private static volatile CqsscApi pk10 = null;

	public static CqsscApi instance() {
		// The second null check under the lock stops two racing threads from both constructing.
		if (pk10 == null) {
			synchronized (CqsscApi.class) {
				if (pk10 == null) {
					pk10 = new CqsscApi();
				}
			}
		}
		return pk10;
	}

	private native void initAll();

	private CqsscApi() {
		// Only instance() calls this, so native setup runs once per loaded class.
		initAll();
	}

	public native void SetBaseUrl(String url);
	public native void SetVersion(String v);
	public native String EncodePassword(String ps);
	
	public native int Login(String data);
	public native int Logout(String data);
	public native int Register(String data);
	public native int CarType(String data);
	public native int DataAnalyseType(String data);	
	public native int PlanList(String data);
	public native int DataAnalyse(String data);
	public native int History(String data);
	public native int UserInfo(String data);
	public native int VipList(String data);
	public native int PayOrderList(String data);
	public native int PayOrderInfo(String data);
	public native int Pay(String data);
	public native int VipInfo(String data);
	public native int Feedback(String data);
	public native int Upgrade(String data);
	public native int SMSCode(String data);
	public native int ResetPassword(String data);
	public native int CarNumber(String data);

	private DataCallBack dataCallBack;

	/**
	 * Register before making requests. A new call replaces the old callback, and null turns
	 * delivery off.
	 */
	public void SetDataCallBack(DataCallBack call_back) {
		dataCallBack = call_back;
	}

	@SuppressWarnings("unused")
	private void onJniDataCallBack(String act_id, String ret_json_data,
			String json_data) {
		// Results are silently dropped when no callback is set.
		if (dataCallBack != null) {
			dataCallBack.callBack(act_id, ret_json_data, json_data);
		}
	}
}
