package com.daltedex.dialer.base.pref;

import android.content.Context;

import com.daltedex.dialer.base.baseutil.BaseUtil;

/**
 * Preferences kept apart from the others, in their own file.
 */
public class PrefEssentialUtil {
    private static final String FILE = "essential_pref";

    public static String getKeyString(String key, String defValue) {
        return BaseUtil.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
