package com.daltedex.dialer.commercial.EventBus.events;

/**
 * Asks for the VIP state to be fetched again.
 */
public class EventPullVip {
}
