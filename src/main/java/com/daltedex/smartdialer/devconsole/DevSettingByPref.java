package com.daltedex.smartdialer.devconsole;

import com.daltedex.dialer.base.pref.PrefUtil;

/**
 * The developer panel's own settings, kept in the app's prefs.
 */
public class DevSettingByPref {
    public static boolean getBool(String key, boolean defValue) {
        return PrefUtil.getKeyBoolean(key, defValue);
    }
}
