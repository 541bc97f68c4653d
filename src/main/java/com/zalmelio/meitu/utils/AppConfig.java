package com.zalmelio.meitu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's switches, kept in its settings; a switch not set there takes the default below.
 */
public class AppConfig {

	private static final String PREFS = "meitu_config";
	private static final String KEY_SEARCH = "isSearch";
	private static final String KEY_SHOW_CPU_WEB = "isShowCpuWeb";
	private static final String KEY_SHOW_MEINV = "isShowMeinv";
	private static final String KEY_CPU_WEB_URL = "cpuWebUrl";

	private static final boolean DEFAULT_SEARCH = true;
	private static final boolean DEFAULT_SHOW_CPU_WEB = true;
	private static final boolean DEFAULT_SHOW_MEINV = true;
	/** The news feed on this machine, until the setting points elsewhere. */
	private static final String DEFAULT_CPU_WEB_URL = "http://localhost:8080/";

	private static SharedPreferences prefs() {
		return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static boolean isSearch() {
		return prefs().getBoolean(KEY_SEARCH, DEFAULT_SEARCH);
	}

	public static boolean isShowCpuWeb() {
		return prefs().getBoolean(KEY_SHOW_CPU_WEB, DEFAULT_SHOW_CPU_WEB);
	}

	public static boolean isShowMeinv() {
		return prefs().getBoolean(KEY_SHOW_MEINV, DEFAULT_SHOW_MEINV);
	}

	public static String getCpuWebUrl() {
		return prefs().getString(KEY_CPU_WEB_URL, DEFAULT_CPU_WEB_URL);
	}
}
