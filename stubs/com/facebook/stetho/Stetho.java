package com.facebook.stetho;

import android.content.Context;

/**
 * Stand-in for Stetho, the bridge that lets a desktop browser inspect the app while debugging.
 * No such browser is attached here, so starting it does nothing.
 */
public class Stetho {

    public static void initializeWithDefaults(Context context) {
    }
}
