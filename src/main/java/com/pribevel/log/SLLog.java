/*
 * Sends debug messages to the Android log under the given tag.
 */
package com.pribevel.log;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public class SLLog {

    /**
     * A null json is logged as the text null.
     */
    public static void json(String tag, String json) {
        Log.d(tag, String.valueOf(json));
    }

    public static void d(String tag, String msg, Object obj) {
        Log.d(tag, msg + ":" + obj);
    }
}
