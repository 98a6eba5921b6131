package com.daltedex.dialer.base;

import android.content.pm.ApplicationInfo;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class AppUtils {
    /**
     * True for a debuggable build of the app.
     */
    public static boolean isDebug() {
        return (BaseUtil.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
