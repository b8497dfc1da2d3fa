package com.cylavel.inventory.util;

import android.util.Log;

/**
 * The app's log, under one tag unless another is given.
 */
public final class Logger {

    private static final String TAG = "Inventory";

    private Logger() {
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
