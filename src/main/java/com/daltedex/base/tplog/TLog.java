package com.daltedex.base.tplog;

import android.util.Log;

/**
 * The app's log. A message with arguments is a String.format pattern; one without is logged as
 * it is.
 */
public class TLog {

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void printStackTrace(Throwable throwable) {
        Log.w("TLog", Log.getStackTraceString(throwable));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
