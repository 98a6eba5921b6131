package com.daltedex.dialer.base.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, one SharedPreferences file; the *Res getters take their default from a
 * resource.
 */
public class PrefUtil {
    private static Context sContext;
    private static SharedPreferences sPrefs;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
        sPrefs = sContext.getSharedPreferences(sContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getKeyInt(String key, int defValue) {
        return sPrefs.getInt(key, defValue);
    }

    public static int getKeyIntRes(String key, int defValueRes) {
        return sPrefs.getInt(key, sContext.getResources().getInteger(defValueRes));
    }

    public static boolean getKeyBoolean(String key, boolean defValue) {
        return sPrefs.getBoolean(key, defValue);
    }

    public static boolean getKeyBooleanRes(String key, int defValueRes) {
        return sPrefs.getBoolean(key, sContext.getResources().getBoolean(defValueRes));
    }

    public static String getKeyString(String key, String defValue) {
        return sPrefs.getString(key, defValue);
    }

    public static String getKeyStringRes(String key, int defValueRes) {
        return sPrefs.getString(key, sContext.getString(defValueRes));
    }

    public static long getKeyLong(String key, long defValue) {
        return sPrefs.getLong(key, defValue);
    }

    public static float getKeyFloat(String key, float defValue) {
        return sPrefs.getFloat(key, defValue);
    }

    public static void setKey(String key, int value) {
        sPrefs.edit().putInt(key, value).apply();
    }

    public static void setKey(String key, boolean value) {
        sPrefs.edit().putBoolean(key, value).apply();
    }

    public static void setKey(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }

    public static void setKey(String key, long value) {
        sPrefs.edit().putLong(key, value).apply();
    }

    public static void setKey(String key, float value) {
        sPrefs.edit().putFloat(key, value).apply();
    }

    public static void deleteKey(String key) {
        sPrefs.edit().remove(key).apply();
    }

    public static boolean containsKey(String key) {
        return sPrefs.contains(key);
    }
}
