package com.daltedex.dialer.base.baseutil;

import android.content.Context;

/**
 * What the base library needs from the app: its context and its adapter.
 */
public class BaseUtil {
    private static Context sAppContext;
    private static IBaseAdapter sAdapter;

    public static void initialize(Context context, IBaseAdapter adapter) {
        sAppContext = context.getApplicationContext();
        sAdapter = adapter;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static IBaseAdapter getAdapter() {
        return sAdapter;
    }

    public interface IBaseAdapter {
        /**
         * True when every usage record is to be logged too.
         */
        boolean isStrictDebugMode();
    }
}
