/*
 * Static front for android.util.Log that drops every message unless setLog(true) was called.
 * Messages use the fixed tag unless the caller passes its own.
 */
package com.zalmelio.meitu.utils;

import android.util.Log;

public class Logger {
	/**
	 * This one process-wide switch guards every method and starts off, so nothing is logged until
	 * it is enabled.
	 */
	private static boolean DEBUG = false;
	private static final String TAG = "meitu";

	public static void setLog(boolean enabled) {
		DEBUG = enabled;
	}

	public static void info(String message) {
		if (DEBUG) {
			Log.i(TAG, message);
		}
	}

	public static void debug(String message) {
		if (DEBUG) {
			Log.d(TAG, message);
		}
	}

	public static void error(String message) {
		if (DEBUG) {
			Log.e(TAG, message);
		}
	}

	public static void error(String message, Throwable ex) {
		if (DEBUG) {
			Log.e(TAG, message, ex);
		}
	}

	/**
	 * Logs the fixed text "error:" with the throwable's stack trace.
	 */
	public static void error(Throwable ex) {
		if (DEBUG) {
			Log.e(TAG, "error:", ex);
		}
	}

	/**
	 * The tagged overloads skip TAG but still obey DEBUG.
	 */
	public static void debug(String tag, String message) {
		if (DEBUG) {
			Log.d(tag, message);
		}
	}

	public static void error(String tag, String message) {
		if (DEBUG) {
			Log.e(tag, message);
		}
	}

	public static void error(String tag, String message, Throwable ex) {
		if (DEBUG) {
			Log.e(tag, message, ex);
		}
	}
}
