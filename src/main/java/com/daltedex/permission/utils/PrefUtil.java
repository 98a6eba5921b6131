/*
 * Hands each boolean pref read and write straight to the permission adapter, so the guide keeps no
 * store of its own.
 */
package com.daltedex.permission.utils;

import com.daltedex.permission.adapter.PermissionAdapter;

/**
 * The guide's preferences, which are the app's.
 */
public class PrefUtil {
    public static boolean getKeyBoolean(String key, boolean defValue) {
        return PermissionAdapter.getAdapter().prefUtilGetKeyBoolean(key, defValue);
    }

    public static void setKey(String key, boolean value) {
        PermissionAdapter.getAdapter().prefUtilSetKey(key, value);
    }
}
