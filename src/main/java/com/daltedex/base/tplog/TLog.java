package com.daltedex.base.tplog;

import android.util.Log;

/**
 * The app's log. A message with arguments is a String.format pattern; one without is logged as
 * it is. Once the main looper's message id is known (updateMsgId), each line starts with it.
 */
public class TLog {
    private static volatile long sMsgId;

    public static void updateMsgId(long msgId) {
        sMsgId = msgId;
    }

    public static void print(int priority, String tag, String msg) {
        Log.println(priority, tag, format(msg));
    }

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
        String text = msg == null ? "null" : args == null || args.length == 0 ? msg : String.format(msg, args);
        return sMsgId == 0 ? text : "[" + sMsgId + "] " + text;
    }
}
