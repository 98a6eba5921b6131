package com.daltedex.permission.adapter;

import android.content.Context;
import android.graphics.Typeface;

/**
 * How the permission guide reaches the app it runs in: the app installs its adapter once with
 * init, and the library's helpers read the app through getAdapter().
 */
public class PermissionAdapter {
    private static IPermissionAdapter sAdapter;

    public static void init(IPermissionAdapter adapter) {
        sAdapter = adapter;
    }

    public static IPermissionAdapter getAdapter() {
        return sAdapter;
    }

    public interface IPermissionAdapter {
        int prefUtilGetKeyInt(String key, int defValue);

        int prefUtilGetKeyIntRes(String key, int defValueRes);

        boolean prefUtilGetKeyBoolean(String key, boolean defValue);

        boolean prefUtilGetKeyBooleanRes(String key, int defValueRes);

        String prefUtilGetKeyString(String key, String defValue);

        String prefUtilGetKeyStringRes(String key, int defValueRes);

        long prefUtilGetKeyLong(String key, long defValue);

        float prefUtilGetKeyFloat(String key, float defValue);

        void prefUtilSetKey(String key, int val);

        void prefUtilSetKey(String key, boolean val);

        void prefUtilSetKey(String key, String val);

        void prefUtilSetKey(String key, long val);

        void prefUtilSetKey(String key, float val);

        void prefUtilDeleteKey(String key);

        boolean prefUtilContainsKey(String key);

        /**
         * True when the app is built into the phone's ROM.
         */
        boolean buildConfigIsEmbeddedInRom();

        /**
         * The app's typeface of that name, or null.
         */
        Typeface skinGetTypeface(String key);

        String touchLifeControllerGetExperimentResult(String key);

        Context getAppContext();

        /**
         * Called when the guide has done what it could.
         */
        void onFinishOpenPermissions();
    }
}
