/*
 * Stand-in for the Toutiao ad SDK's feed ad, as an AD's raw object: it carries the logo image.
 */
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;

public class TTFeedAd {
    private final Bitmap mLogo;

    public TTFeedAd(Bitmap logo) {
        mLogo = logo;
    }

    public Bitmap getAdLogo() {
        return mLogo;
    }
}
