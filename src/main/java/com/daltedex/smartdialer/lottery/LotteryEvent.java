package com.daltedex.smartdialer.lottery;

/**
 * A prize exchange was submitted; isOk is the server's answer.
 */
public class LotteryEvent {
    public final boolean isOk;

    public LotteryEvent(boolean isOk) {
        this.isOk = isOk;
    }
}
