/*
 * Retrofit interface with one GET that returns a ConfigInfo in a BaseResponse. The request is
 * keyed by token, the caller's current config version and a type string.
 */
package com.daltedex.smartdialer.retrofit.service;

import com.daltedex.smartdialer.retrofit.model.BaseResponse;
import com.daltedex.smartdialer.retrofit.model.ConfigInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface TreasureService {
    String PARAM_TOKEN = "_token";

    /**
     * The int version is sent as its decimal text, so 3 becomes current_version=3.
     */
    @GET("/yellowpage_v3/matrix_general/idiom_master/config")
    Observable<BaseResponse<ConfigInfo>> getTreasureConfig(@Query(PARAM_TOKEN) String token,
                                                           @Query("current_version") int version,
                                                           @Query("type") String type);
}
