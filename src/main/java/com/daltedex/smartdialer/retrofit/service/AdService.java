/*
 * Retrofit interface for two ad GET endpoints, each returning its answer wrapped in BaseResponse
 * as an rx Observable.
 */
package com.daltedex.smartdialer.retrofit.service;

import com.daltedex.smartdialer.retrofit.model.BaseResponse;
import com.daltedex.smartdialer.retrofit.model.FateModuleStatusModel;
import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AdService {
    /**
     * Each path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path in the base URL.
     */
    @GET("/yellowpage_v3/matrix_general/get_ots_time_config")
    Observable<BaseResponse<JsonObject>> getAdDuration(@Query("_token") String token);

    /**
     * The three values are sent as query parameters as given; Retrofit leaves out any query
     * parameter whose value is null.
     */
    @GET("/yellowpage_v3/matrix_fate/module_show_status/get")
    Observable<BaseResponse<FateModuleStatusModel>> getAdStatus(@Query("app_version") String version,
                                                                @Query("channel_code") String channel,
                                                                @Query("event_name") String event);
}
