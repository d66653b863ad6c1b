/*
 * Routes scanner messages to android.util.Log at debug, warning or error level, but only while the
 * static flag BScan.enableLog is true; the flag is read on each call, so turning it off silences
 * every later call at once.
 */
package com.ixvoro.android.bscan.core.util;

import android.util.Log;

import com.ixvoro.android.bscan.core.BScan;

/**
 * Scanner log: failures and results, written only while BScan.enableLog is set.
 */
public class SL {
    public static void d(String tag, String msg) {
        if (BScan.enableLog) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (BScan.enableLog) Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (BScan.enableLog) Log.e(tag, msg, tr);
    }
}
