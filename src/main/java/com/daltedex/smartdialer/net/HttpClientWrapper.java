/*
 * Builds a one-shot HTTP request from chained setters and runs it synchronously in send(), which
 * blocks the calling thread until an answer or a timeout. Each setter only stores a field; nothing
 * is checked until send() builds the URL and an OkHttpClient that uses the pool from
 * SharedOkHttpConnectPool. An IOException or IllegalArgumentException thrown while running the
 * call comes back as null.
 */
package com.daltedex.smartdialer.net;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.net.NetHandler;
import com.daltedex.dialer.base.baseutil.net.SharedOkHttpConnectPool;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * One plain HTTP request, built step by step and sent synchronously with send(). The server
 * setting of NetHandler, when set, takes the place of the host and port.
 */
public class HttpClientWrapper {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;
    private static final String TAG = "HttpClientWrapper";

    private final int mTag;
    private String mHost = "";
    private int mPort = 80;
    private String mApi = "/";
    private int mMethod = METHOD_GET;
    private long mConnectTimeoutMillis = 10000;
    private long mReadTimeoutMillis = 10000;
    private boolean mLogging;

    /**
     * tag marks the request in the log; -1 for none.
     */
    public HttpClientWrapper(int tag) {
        mTag = tag;
    }

    public HttpClientWrapper host(String host) {
        mHost = host;
        return this;
    }

    public HttpClientWrapper port(int port) {
        mPort = port;
        return this;
    }

    public HttpClientWrapper api(String api) {
        mApi = api;
        return this;
    }

    /**
     * METHOD_GET or METHOD_POST.
     */
    public HttpClientWrapper requestMethod(int method) {
        mMethod = method;
        return this;
    }

    public HttpClientWrapper connectTimeOut(long timeout, TimeUnit unit) {
        mConnectTimeoutMillis = unit.toMillis(timeout);
        return this;
    }

    public HttpClientWrapper readTimeOut(long timeout, TimeUnit unit) {
        mReadTimeoutMillis = unit.toMillis(timeout);
        return this;
    }

    /**
     * Logs the request and its answer.
     */
    public HttpClientWrapper addNetworkInterceptor() {
        mLogging = true;
        return this;
    }

    /**
     * The answer, or null when the request could not be made.
     */
    public NativeHttpResponse send() {
        // Port 443 picks https, and ports 80 and 443 are left out of the URL; port 8080 gives an
        // http URL ending in :8080.
        String defaultUrl = (mPort == 443 ? "https://" : "http://") + mHost
                + (mPort == 80 || mPort == 443 ? "" : ":" + mPort);
        // NetHandler.serverUrl receives the default and may return another server base; mApi is
        // appended as is, so it carries its own leading slash, as the default does.
        String url = NetHandler.serverUrl(defaultUrl) + mApi;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionPool(SharedOkHttpConnectPool.getInst())
                .connectTimeout(mConnectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(mReadTimeoutMillis, TimeUnit.MILLISECONDS);
        if (mLogging) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addNetworkInterceptor(interceptor);
        }
        Request.Builder request = new Request.Builder().url(url);
        // Any method value other than METHOD_POST sends a GET; a POST carries an empty body with
        // no content type.
        if (mMethod == METHOD_POST) {
            request.post(RequestBody.create(null, new byte[0]));
        }
        // try-with-resources closes the response, so the body is read into a string before
        // returning.
        try (Response response = builder.build().newCall(request.build()).execute()) {
            return new NativeHttpResponse(response.code(), response.body() == null ? null : response.body().string());
        } catch (IOException | IllegalArgumentException e) {
            // mTag tells failed requests apart in the log; the caller sees only null.
            TLog.e(TAG, "request %d to %s failed: %s", mTag, url, e.getMessage());
            return null;
        }
    }
}
