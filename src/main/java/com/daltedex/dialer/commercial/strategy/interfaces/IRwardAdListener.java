package com.daltedex.dialer.commercial.strategy.interfaces;

/**
 * What happens to a reward video.
 */
public interface IRwardAdListener {
    void onVideoError();

    void onVideoComplete();

    void onAdShow();

    void onSkippedVideo();

    void onAdVideoBarClick();

    void onAdClose();
}
