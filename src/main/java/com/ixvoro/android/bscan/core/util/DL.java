package com.ixvoro.android.bscan.core.util;

import android.util.Log;

import com.ixvoro.android.bscan.core.BScan;

/**
 * Development log: step timings and traces, written only while BScan.enableDevLog is set.
 */
public class DL {
    public static void d(String tag, String msg) {
        if (BScan.enableDevLog) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (BScan.enableDevLog) Log.w(tag, msg, tr);
    }
}
