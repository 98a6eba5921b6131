package com.daltedex.dialer.base.baseutil.net;

import okhttp3.ConnectionPool;

/**
 * The one connection pool that the app's HTTP clients share.
 */
public class SharedOkHttpConnectPool {
    private static final ConnectionPool sPool = new ConnectionPool();

    public static ConnectionPool getInst() {
        return sPool;
    }
}
