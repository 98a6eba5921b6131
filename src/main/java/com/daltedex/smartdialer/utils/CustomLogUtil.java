package com.daltedex.smartdialer.utils;

import android.app.Activity;

import com.daltedex.base.tplog.TLog;

public class CustomLogUtil {
    /**
     * Logs a lifecycle step of a screen.
     */
    public static void keyEventLog(Activity activity, String event) {
        TLog.i("KeyEvent", "%s %s", activity.getClass().getSimpleName(), event);
    }
}
