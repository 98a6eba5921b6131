package com.daltedex.smartdialer;

import android.content.Context;
import android.content.Intent;

import com.daltedex.base.tplog.TLog;

/**
 * Starts services in a way that Android O and later accept: a plain start is allowed while the
 * app is in front, which is when the app starts its services; a refused start is logged.
 */
public class AndroidOAdapter {
    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            TLog.e("AndroidOAdapter", "start of %s refused: %s", intent.getComponent(), e.getMessage());
        }
    }
}
