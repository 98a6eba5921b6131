package com.daltedex.smartdialer.retrofit.model;

/**
 * A request that the server, or the download after it, did not answer with what was asked.
 */
public class NetworkRequestError extends RuntimeException {
    public final int code;

    public NetworkRequestError(int code, String message) {
        super(message);
        this.code = code;
    }
}
