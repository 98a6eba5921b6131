package com.daltedex.dialer.commercial.strategy.interfaces;

import com.daltedex.ads.platform.AD;

import java.util.List;

/**
 * Shows what an ad presenter delivers; an empty or null list means no fill.
 */
public interface IAdView {
    void renderAd(List<AD> ads);
}
