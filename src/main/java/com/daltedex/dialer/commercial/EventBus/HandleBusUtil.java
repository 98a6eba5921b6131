package com.daltedex.dialer.commercial.EventBus;

import rx.Subscription;
import rx.functions.Action1;

public class HandleBusUtil {
    /**
     * Hands every event of the type posted on CsBus to callback, until the subscription is
     * dropped.
     */
    public static <T> Subscription toObervable(Class<T> type, final EventCallBack<T> callback) {
        return CsBus.getIns().toObservable(type).subscribe(new Action1<T>() {
            @Override
            public void call(T event) {
                callback.onEventCallBack(event);
            }
        });
    }
}
