/*
 * Saves the badge count in prefs under KEY_BADGE_COUNT, then broadcasts it with the app's package
 * and a fixed tab activity class name so a launcher that listens can draw it.
 */
package com.daltedex.smartdialer.utils;

import android.content.Intent;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.pref.PrefUtil;

/**
 * The number on the app's launcher icon, sent to launchers that show one.
 */
public class IconBadgeUtil {
    public static final String KEY_BADGE_COUNT = "icon_badge_count";

    public static void setBadge(int count) {
        // The count is stored before the broadcast, whether or not any launcher receives it.
        PrefUtil.setKey(KEY_BADGE_COUNT, count);
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", BaseUtil.getAppContext().getPackageName());
        intent.putExtra("badge_count_class_name", "com.daltedex.smartdialer.v6.TPDTabActivity");
        BaseUtil.getAppContext().sendBroadcast(intent);
    }
}
