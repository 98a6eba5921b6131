package com.daltedex.permission.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * The ROMs and phones that have their own permission pages.
 */
public class OSUtil {
    /**
     * MIUI's version name, such as "V8", or "" on other ROMs.
     */
    private static String miuiVersion() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "ro.miui.ui.version.name", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiuiV5() {
        return "V5".equals(miuiVersion());
    }

    public static boolean isMiuiV6() {
        return "V6".equals(miuiVersion());
    }

    public static boolean isMiuiV7() {
        return "V7".equals(miuiVersion());
    }

    public static boolean isMiuiV8() {
        return "V8".equals(miuiVersion());
    }

    public static boolean isMiuiV9() {
        return "V9".equals(miuiVersion());
    }

    public static boolean isMiuiV10() {
        return "V10".equals(miuiVersion());
    }

    /**
     * Nubia Z17 mini s.
     */
    public static boolean isNubioNx569H() {
        return "NX569H".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Smartisan Nut Pro 2S.
     */
    public static boolean isJianGuoPro2s() {
        return "DT1901A".equalsIgnoreCase(Build.MODEL);
    }
}
