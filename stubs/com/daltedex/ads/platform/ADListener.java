/*
 * Part of the ad SDK stand-in (see Platform): told whether a splash, interstitial or banner ad
 * could be shown.
 */
package com.daltedex.ads.platform;

public interface ADListener {
    void onADShow(AD ad);

    void onADError(String reason);
}
