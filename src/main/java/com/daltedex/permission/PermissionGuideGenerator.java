package com.daltedex.permission;

import android.content.Context;

/**
 * Chooses the strategy for this device.
 */
public class PermissionGuideGenerator {
    /**
     * No ROM-specific pages are known here: every device gets the strategy that opens Android's
     * own settings pages.
     */
    public static IPermissionGuideStrategy generateGuideStratagy(Context context) {
        return new SettingsPermissionGuideStrategy(context);
    }
}
