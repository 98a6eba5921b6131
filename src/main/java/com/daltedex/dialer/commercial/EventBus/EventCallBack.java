/*
 * Receives each event of type T that HandleBusUtil hands over from CsBus.
 */
package com.daltedex.dialer.commercial.EventBus;

public interface EventCallBack<T> {
    void onEventCallBack(T obj);
}
