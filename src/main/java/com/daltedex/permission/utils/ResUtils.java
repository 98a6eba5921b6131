/*
 * Turns a color resource ID into its color through the adapter's app context.
 */
package com.daltedex.permission.utils;

import com.daltedex.permission.adapter.PermissionAdapter;

public class ResUtils {
    public static int getColor(int colorRes) {
        return PermissionAdapter.getAdapter().getAppContext().getResources().getColor(colorRes);
    }
}
