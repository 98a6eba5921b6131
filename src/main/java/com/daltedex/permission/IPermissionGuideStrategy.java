package com.daltedex.permission;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * How the guide opens the system page of each permission on this device. Each permission has a
 * bit in statusMap; a screen ORs the bits of the permissions it has opened.
 */
public interface IPermissionGuideStrategy {
    String FLOAT_WINDOW = "floatwindow_permission";
    String AUTO_BOOT = "autoboot_permission";
    String NOTIFICATION = "notification_permission";
    String ACCESSIBILITY = "accessibility_permission";
    String ACTIVATION = "activation_permission";

    Map<String, Integer> statusMap = Collections.unmodifiableMap(new LinkedHashMap<String, Integer>() {
        {
            put(FLOAT_WINDOW, 1);
            put(AUTO_BOOT, 2);
            put(NOTIFICATION, 4);
            put(ACCESSIBILITY, 8);
            put(ACTIVATION, 16);
        }
    });

    /**
     * Opens the system page of permission; withHelp also shows the animated help over it where
     * there is one.
     */
    void generateButtonFunction(String permission, boolean withHelp);

    /**
     * The guide ends without every permission: the app is told it is done.
     */
    void actionDataPermission();

    /**
     * A permission was denied; type is its bit in statusMap. Its page is opened again.
     */
    void clickPermissionDeny(int type);

    boolean allPermissionEnable(List<String> permissions);
}
