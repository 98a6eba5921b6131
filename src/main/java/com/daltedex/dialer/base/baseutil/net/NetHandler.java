package com.daltedex.dialer.base.baseutil.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's way to its server: Retrofit services on the server's base URL, and raw posts.
 * The setting SERVER_SETTING (a system property holding a base URL such as
 * http://127.0.0.1:8080) points every request of the app at another server; without it the
 * hosts that the code names are used.
 */
public class NetHandler {
    public static final String SERVER_SETTING = "matrix.server";
    public static final String HOST = "https://service.example";

    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectionPool(SharedOkHttpConnectPool.getInst())
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    private static Retrofit sRetrofit;

    /**
     * The base URL that the setting names, or defaultUrl when it is not set.
     */
    public static String serverUrl(String defaultUrl) {
        String server = System.getProperty(SERVER_SETTING);
        return server == null || server.isEmpty() ? defaultUrl : server;
    }

    public static synchronized <S> S createService(Class<S> serviceClass) {
        HttpUrl baseUrl = HttpUrl.get(serverUrl(HOST));
        if (sRetrofit == null || !sRetrofit.baseUrl().equals(baseUrl)) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(sClient)
                    .build();
        }
        return sRetrofit.create(serviceClass);
    }

    /**
     * Posts content as JSON to url and returns the answer's body, or null when the request fails
     * or the answer is not 2xx.
     */
    public static String postRequest(String url, String content) {
        try (Response response = sClient.newCall(new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content))
                .build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
