/*
 * Logs under one fixed tag only when the compile-time flag LOG is true; with it false, as here,
 * every call does nothing.
 */
package com.dorrorix.lib.utils;

import android.util.Log;

public class LogUtils {
    static final boolean LOG = false;

    private static final String TAG = "TOS";

    public static void i(String string) {
        if (LogUtils.LOG) {
            Log.i(LogUtils.TAG, string);
        }
    }

    public static void d(String string) {
        if (LogUtils.LOG) {
            Log.d(LogUtils.TAG, string);
        }
    }

    public static void e(String string) {
        if (LogUtils.LOG) {
            Log.e(LogUtils.TAG, string);
        }
    }
}
