/*
 * Maps an action name to the response bean class used for that action's reply, ignoring letter
 * case. The static block fills one shared table once, during class initialization, through put,
 * which upper-cases each key. classByName upper-cases its argument the same way before the lookup,
 * so both sides meet in the same form.
 */
package com.pribevel.cqssc.bean;

import com.pribevel.cqssc.bean.http.response.CarTypeNumberResponseBean;
import com.pribevel.cqssc.bean.http.response.CarTypeResponseBean;
import com.pribevel.cqssc.bean.http.response.DataAnalyseResponseBean;
import com.pribevel.cqssc.bean.http.response.DataAnalyseTypeResponseBean;
import com.pribevel.cqssc.bean.http.response.FeedbackResponseBean;
import com.pribevel.cqssc.bean.http.response.HistoryResponseBean;
import com.pribevel.cqssc.bean.http.response.LoginResponseBean;
import com.pribevel.cqssc.bean.http.response.PayResponseBean;
import com.pribevel.cqssc.bean.http.response.RegisterResponseBean;
import com.pribevel.cqssc.bean.http.response.ResetPasswordResponseBean;
import com.pribevel.cqssc.bean.http.response.VipInfoResponseBean;
import com.pribevel.cqssc.bean.http.response.VipListResponseBean;

import java.util.concurrent.ConcurrentHashMap;

public class ResponseManager
{
	// Keys are stored upper-cased so lookups ignore case
	private static final ConcurrentHashMap<String, Class> maps = new ConcurrentHashMap<>();

	static
	{
		// Stored as "VIP_LIST", so "vip_list", "Vip_List" and "VIP_LIST" all find this entry.
		put("Vip_List", VipListResponseBean.class);
		put("vip_info", VipInfoResponseBean.class);
		put("login", LoginResponseBean.class);
		put("register", RegisterResponseBean.class);
		put("reset_password", ResetPasswordResponseBean.class);
		put("history", HistoryResponseBean.class);
		put("car_type", CarTypeResponseBean.class);
		put("car_number", CarTypeNumberResponseBean.class);
		put("data_analyse_type", DataAnalyseTypeResponseBean.class);
		put("data_analyse", DataAnalyseResponseBean.class);
		put("pay", PayResponseBean.class);
		put("feedback", FeedbackResponseBean.class);
	}

	/**
	 * Returns null for an action with no entry, and a null action throws NullPointerException from
	 * toUpperCase. Matching is exact after upper-casing, so "data_analyse" finds only its own
	 * entry and never the "data_analyse_type" one.
	 */
	public static Class<Object> classByName(String action)
	{
		return maps.get(action.toUpperCase());
	}

	private static void put(String action, Class clazz)
	{
		// A second put with the same key, in any letter case, replaces the earlier class.
		maps.put(action.toUpperCase(), clazz);
	}
}
