/*
 * Loads each icon font once, when the class is first used, from the assets under fonts/.
 */
package com.daltedex.dialer.base.ui;

import android.graphics.Typeface;

import com.daltedex.dialer.base.baseutil.BaseUtil;

/**
 * The app's icon fonts, from assets/fonts.
 */
public class TouchPalTypeface {
    /**
     * All eight fonts load during class initialization, so BaseUtil's app context must be
     * available before any of these fields is first read.
     */
    public static final Typeface ICON1 = load("icon1");
    public static final Typeface ICON2 = load("icon2");
    public static final Typeface ICON3 = load("icon3");
    public static final Typeface ICON4 = load("icon4");
    public static final Typeface ICON1_V6 = load("icon1_v6");
    public static final Typeface ICON2_V6 = load("icon2_v6");
    public static final Typeface ICON3_V6 = load("icon3_v6");
    public static final Typeface ICON4_V6 = load("icon4_v6");

    /**
     * Maps a name to fonts/<name>.ttf; for example, "icon1_v6" reads fonts/icon1_v6.ttf.
     */
    private static Typeface load(String name) {
        return Typeface.createFromAsset(BaseUtil.getAppContext().getAssets(), "fonts/" + name + ".ttf");
    }
}
