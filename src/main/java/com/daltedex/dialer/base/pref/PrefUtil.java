/*
 * Reads check the pending map first and fall back to the file, so a value set off the main thread
 * is seen before it is written; main-thread writes go straight to the file and clear any pending
 * copy. initialize must run before any other call, since every method uses sPrefs or sContext.
 */
package com.daltedex.dialer.base.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's preferences, one SharedPreferences file; the *Res getters take their default from a
 * resource. The file is written on the main thread only: a value set on another thread waits,
 * readable at once, until insertPendingValues writes it (at the start of each main looper
 * message, see MonitorHandler).
 */
public class PrefUtil {
    private static Context sContext;
    private static SharedPreferences sPrefs;
    /**
     * Concurrent so other threads can add entries while the main thread drains it.
     */
    private static final Map<String, Object> sPending = new ConcurrentHashMap<>();

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
        sPrefs = sContext.getSharedPreferences(sContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getKeyInt(String key, int defValue) {
        Object pending = sPending.get(key);
        // A pending value is cast to the asked type, so a key must be read with the type it was
        // set with.
        return pending != null ? (Integer) pending : sPrefs.getInt(key, defValue);
    }

    /**
     * The default resource is looked up on every call, even when the key is set.
     */
    public static int getKeyIntRes(String key, int defValueRes) {
        return getKeyInt(key, sContext.getResources().getInteger(defValueRes));
    }

    public static boolean getKeyBoolean(String key, boolean defValue) {
        Object pending = sPending.get(key);
        return pending != null ? (Boolean) pending : sPrefs.getBoolean(key, defValue);
    }

    public static boolean getKeyBooleanRes(String key, int defValueRes) {
        return getKeyBoolean(key, sContext.getResources().getBoolean(defValueRes));
    }

    public static String getKeyString(String key, String defValue) {
        Object pending = sPending.get(key);
        return pending != null ? (String) pending : sPrefs.getString(key, defValue);
    }

    public static String getKeyStringRes(String key, int defValueRes) {
        return getKeyString(key, sContext.getString(defValueRes));
    }

    public static long getKeyLong(String key, long defValue) {
        Object pending = sPending.get(key);
        return pending != null ? (Long) pending : sPrefs.getLong(key, defValue);
    }

    public static float getKeyFloat(String key, float defValue) {
        Object pending = sPending.get(key);
        return pending != null ? (Float) pending : sPrefs.getFloat(key, defValue);
    }

    public static void setKey(String key, int value) {
        set(key, value);
    }

    public static void setKey(String key, boolean value) {
        set(key, value);
    }

    public static void setKey(String key, String value) {
        set(key, value);
    }

    public static void setKey(String key, long value) {
        set(key, value);
    }

    public static void setKey(String key, float value) {
        set(key, value);
    }

    public static void deleteKey(String key) {
        // Dropping the pending copy too keeps a later insertPendingValues from writing the key
        // back.
        sPending.remove(key);
        sPrefs.edit().remove(key).apply();
    }

    public static boolean containsKey(String key) {
        // True also for a key set on another thread but not yet written.
        return sPending.containsKey(key) || sPrefs.contains(key);
    }

    /**
     * Writes the values set on other threads; on the main thread only.
     */
    public static void insertPendingValues() {
        // Off the main thread this does nothing; an empty map skips making an editor.
        if (sPending.isEmpty() || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        SharedPreferences.Editor editor = sPrefs.edit();
        for (Map.Entry<String, Object> entry : sPending.entrySet()) {
            put(editor, entry.getKey(), entry.getValue());
            // The two-argument remove drops the entry only if it still holds the value just
            // written, so a newer value set by another thread during the loop stays pending for
            // the next call.
            sPending.remove(entry.getKey(), entry.getValue());
        }
        // All pending values go out in one apply, which writes to disk asynchronously.
        editor.apply();
    }

    private static void set(String key, Object value) {
        // Only the String setter can pass null; it skips the pending map, and put ends in
        // putString with null, which removes the key.
        if (value != null && Looper.myLooper() != Looper.getMainLooper()) {
            sPending.put(key, value);
            return;
        }
        SharedPreferences.Editor editor = sPrefs.edit();
        put(editor, key, value);
        editor.apply();
        // Clearing the pending copy after the write stops an older off-thread value from shadowing
        // this one in reads or overwriting it later.
        sPending.remove(key);
    }

    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything not of the four boxed types is cast to String; set is only called with
            // Integer, Boolean, Long, Float or String, so the cast holds.
            editor.putString(key, (String) value);
        }
    }
}
