/*
 * Builds one lazily created Retrofit for ad endpoints and forwards generic service creation and
 * POST requests to the base networking helper of the same name. getInst uses double-checked
 * locking on the volatile sInst, so the constructor that assembles the OkHttp client and Retrofit
 * runs once per process. Only fetchAdDuration uses the private mRetrofit. createService and
 * postRequest are static and rely on the base helper's own setup, not on this instance.
 */
package com.daltedex.smartdialer.retrofit;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.AppUtils;
import com.daltedex.dialer.base.baseutil.net.SharedOkHttpConnectPool;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.retrofit.model.BaseResponse;
import com.daltedex.smartdialer.retrofit.service.AdService;
import com.daltedex.smartdialer.websearch.WebSearchLocalAssistant;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public final class NetHandler {
    public static final String TAG = "NetHandler";

    private static final String HOST = "https://service.example";

    /**
     * Volatile, so a thread that passes the unlocked null check sees a fully constructed instance
     * rather than a partly built one.
     */
    private static volatile NetHandler sInst;
    private Retrofit mRetrofit;

    public static NetHandler getInst() {
        if (sInst == null) {
            synchronized (NetHandler.class) {
                if (sInst == null) {
                    sInst = new NetHandler();
                }
            }
        }
        return sInst;
    }

    private NetHandler() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Only a debug build logs requests and bodies, since the URLs carry the user's auth token.
        loggingInterceptor.setLevel(AppUtils.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        TLog.i(TAG, "http client cannot get the proxy info");
        // Shares the app-wide connection pool with other clients. Connecting gives up after 5
        // seconds, while reads and writes each allow 20 seconds per operation.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectionPool(SharedOkHttpConnectPool.getInst())
                .addInterceptor(loggingInterceptor)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(com.daltedex.dialer.base.baseutil.net.NetHandler.serverUrl(HOST))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }

    public static <S> S createService(Class<S> serviceClass) {
        return com.daltedex.dialer.base.baseutil.net.NetHandler.createService(serviceClass);
    }

    public static String postRequest(String url, String content) {
        return com.daltedex.dialer.base.baseutil.net.NetHandler.postRequest(url, content);
    }

    /**
     * Returns the stored web view user agent, or an empty string when none has been saved.
     */
    public static String getUserAgent() {
        return PrefUtil.getKeyString("webview_user_agent", "");
    }

    public Observable<BaseResponse<JsonObject>> fetchAdDuration() {
        // A new service proxy is created on every call, and the auth token is read at call time,
        // so a changed token applies to the next fetch.
        AdService adService = mRetrofit.create(AdService.class);
        return adService.getAdDuration(WebSearchLocalAssistant.getAuthToken());
    }
}
