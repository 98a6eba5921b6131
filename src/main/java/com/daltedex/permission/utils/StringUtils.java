package com.daltedex.permission.utils;

import com.daltedex.permission.adapter.PermissionAdapter;
import com.daltedex.permission.handler.ConfigHandler;

public class StringUtils {
    /**
     * The string resource with the app's name put in its %s.
     */
    public static String getFullStringWithAppName(int stringRes) {
        return PermissionAdapter.getAdapter().getAppContext().getString(stringRes, ConfigHandler.getInstance().getAppName());
    }
}
