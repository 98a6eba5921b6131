package com.daltedex.dialer.commercial.EventBus.events;

/**
 * The user's VIP state changed; type is VIP_USER or NOT_VIP_USER, as the server's is_vip.
 */
public class EventVip {
    public static final int NOT_VIP_USER = 0;
    public static final int VIP_USER = 1;

    public final int type;

    public EventVip(int type) {
        this.type = type;
    }
}
