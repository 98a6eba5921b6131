package com.daltedex.permission.handler;

import android.content.Context;

import com.daltedex.permission.adapter.PermissionAdapter;

/**
 * What the guide knows of the app it runs in.
 */
public class ConfigHandler {
    private static final ConfigHandler sInstance = new ConfigHandler();

    public static ConfigHandler getInstance() {
        return sInstance;
    }

    /**
     * The app's name as the launcher shows it.
     */
    public String getAppName() {
        Context context = PermissionAdapter.getAdapter().getAppContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
