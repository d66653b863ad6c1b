/*
 * Thin static wrappers over android.util.Log, one per level, that pass tag and message unchanged;
 * the two Exception variants also hand Log the throwable so its stack trace is printed.
 */
package logger;

import android.util.Log;

/**
 * Logcat output of the log upload classes.
 */
public class LogUtils {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warnException(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    public static void errorException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
