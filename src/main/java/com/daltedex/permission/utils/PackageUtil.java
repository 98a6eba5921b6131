/*
 * Holds the package names of security apps with permission pages and checks whether a given
 * package is on the device by asking the adapter's app context's PackageManager.
 */
package com.daltedex.permission.utils;

import android.content.pm.PackageManager;

import com.daltedex.permission.adapter.PermissionAdapter;

/**
 * The security apps whose permission pages the guide knows.
 */
public class PackageUtil {
    public static final String OPPO_2_0_PERMISSION_SETTING_PACKAGE_NAMES = "com.coloros.safecenter";
    public static final String OPPO_PERMISSION_SETTING_PACKAGE_NAMES = "com.oppo.safe";
    public static final String OPPO_COLOROS_PERMISSION_SETTING_PACKAGE_NAMES = "com.color.safecenter";
    public static final String SAMSUNG_PERMISSION_SETTINGS_PACKAGE_NAMES = "com.samsung.android.sm";

    public static boolean isPackageInstalled(String packageName) {
        try {
            // The returned info is unused; the call only matters for whether it throws, with flags
            // 0 asking for no extra detail.
            PermissionAdapter.getAdapter().getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // No package by that name, so it counts as not installed.
            return false;
        }
    }
}
