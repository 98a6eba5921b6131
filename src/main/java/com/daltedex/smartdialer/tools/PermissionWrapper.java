/*
 * Connects the permission library to the dialer by registering an adapter. The adapter forwards
 * preference reads and writes to PrefUtil, experiment lookups to Controller and context requests
 * to the application. getInst creates the singleton under a class lock and calls init at that
 * moment. init can also be called directly, and each call registers a new adapter. The adapter
 * also maps icon font keys to typefaces, reports that the app is not embedded in the ROM, and does
 * nothing when permissions finish opening.
 */
package com.daltedex.smartdialer.tools;

import android.content.Context;
import android.graphics.Typeface;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.ui.TouchPalTypeface;
import com.daltedex.permission.adapter.PermissionAdapter;
import com.daltedex.smartdialer.Controller;
import com.daltedex.smartdialer.TPApplication;

public class PermissionWrapper {

    /**
     * Assigned only inside the synchronized block of getInst.
     */
    private static PermissionWrapper sInstance;

    public static void init() {
        PermissionAdapter.init(new DialerPermissionAdapter());
    }

    public static PermissionWrapper getInst() {
        if (sInstance == null) {
            synchronized (PermissionWrapper.class) {
                if (sInstance == null) {
                    sInstance = new PermissionWrapper();
                    // Registering inside the lock means the first getInst call both creates the
                    // wrapper and installs the adapter before any caller receives the instance.
                    init();
                }
            }
        }
        return sInstance;
    }

    /**
     * A static nested class, so it holds no reference to a wrapper. Every method passes straight
     * through to another component.
     */
    private static class DialerPermissionAdapter implements PermissionAdapter.IPermissionAdapter {

        
        @Override
        public int prefUtilGetKeyInt(String key, int defValue) {
            return PrefUtil.getKeyInt(key, defValue);
        }

        @Override
        public int prefUtilGetKeyIntRes(String key, int defValueRes) {
            // The Res variants take a resource id as the default and leave resolving it to
            // PrefUtil.
            return PrefUtil.getKeyIntRes(key, defValueRes);
        }

        @Override
        public boolean prefUtilGetKeyBoolean(String key, boolean defValue) {
            return PrefUtil.getKeyBoolean(key, defValue);
        }

        @Override
        public boolean prefUtilGetKeyBooleanRes(String key, int defValueRes) {
            return PrefUtil.getKeyBooleanRes(key, defValueRes);
        }

        @Override
        public String prefUtilGetKeyString(String key, String defValue) {
            return PrefUtil.getKeyString(key, defValue);
        }

        @Override
        public String prefUtilGetKeyStringRes(String key, int defValueRes) {
            return PrefUtil.getKeyStringRes(key, defValueRes);
        }

        @Override
        public long prefUtilGetKeyLong(String key, long defValue) {
            return PrefUtil.getKeyLong(key, defValue);
        }

        @Override
        public float prefUtilGetKeyFloat(String key, float defValue) {
            return PrefUtil.getKeyFloat(key, defValue);
        }

        /**
         * Java picks the setKey overload from the value's static type, so an int and a long stored
         * under the same key reach different PrefUtil overloads.
         */
        @Override
        public void prefUtilSetKey(String key, int val) {
            PrefUtil.setKey(key, val);
        }

        @Override
        public void prefUtilSetKey(String key, boolean val) {
            PrefUtil.setKey(key, val);
        }

        @Override
        public void prefUtilSetKey(String key, String val) {
            PrefUtil.setKey(key, val);
        }

        @Override
        public void prefUtilSetKey(String key, long val) {
            PrefUtil.setKey(key, val);
        }

        @Override
        public void prefUtilSetKey(String key, float val) {
            PrefUtil.setKey(key, val);
        }

        @Override
        public void prefUtilDeleteKey(String key) {
            PrefUtil.deleteKey(key);
        }

        @Override
        public boolean prefUtilContainsKey(String key) {
            return PrefUtil.containsKey(key);
        }

        /**
         * Always returns false.
         */
        public boolean buildConfigIsEmbeddedInRom() {
            return false;
        }


        /**
         * Keys are matched ignoring case, so "ICON1" and "icon1" both give ICON1. The _v6 keys
         * need the full suffix. Any other key, including null, returns null, because
         * equalsIgnoreCase called on a literal accepts a null argument.
         */
        public Typeface skinGetTypeface(String key) {
            Typeface typeface = null;
            if ("icon1".equalsIgnoreCase(key)) {
                typeface = TouchPalTypeface.ICON1;
            } else if ("icon2".equalsIgnoreCase(key)) {
                typeface = TouchPalTypeface.ICON2;
            } else if ("icon3".equalsIgnoreCase(key)) {
                typeface = TouchPalTypeface.ICON3;
            } else if ("icon4".equalsIgnoreCase(key)) {
                typeface = TouchPalTypeface.ICON4;
            } else if ("icon1_v6".equalsIgnoreCase(key)) {
                typeface = TouchPalTypeface.ICON1_V6;
            } else if ("icon2_v6".equalsIgnoreCase(key)) {
                typeface = TouchPalTypeface.ICON2_V6;
            } else if ("icon3_v6".equalsIgnoreCase(key)) {
                typeface = TouchPalTypeface.ICON3_V6;
            } else if ("icon4_v6".equalsIgnoreCase(key)) {
                typeface = TouchPalTypeface.ICON4_V6;
            }
            return typeface;
        }

        @Override
        public String touchLifeControllerGetExperimentResult(String key) {
            // Passes the experiment key unchanged to the controller singleton and returns its
            // result.
            return Controller.getInst().getResult(key);
        }


        @Override
        public Context getAppContext() {
            return TPApplication.getAppContext();
        }


        /**
         * Empty, so finishing the permission flow triggers nothing in the dialer.
         */
        @Override
        public void onFinishOpenPermissions() {

        }
    }

}
