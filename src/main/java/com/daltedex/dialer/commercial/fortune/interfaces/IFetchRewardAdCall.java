package com.daltedex.dialer.commercial.fortune.interfaces;

/**
 * A screen that can play a reward video on request.
 */
public interface IFetchRewardAdCall {
    void startRewardAD();
}
