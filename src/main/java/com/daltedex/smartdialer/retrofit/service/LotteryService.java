/*
 * Retrofit interface for the lottery calls: one GET for a prize and POSTs for probability, win
 * info and award, all carrying the token as the "_token" query parameter.
 */
package com.daltedex.smartdialer.retrofit.service;

import com.daltedex.smartdialer.retrofit.model.BaseResponse;
import com.daltedex.smartdialer.retrofit.model.PrizeInfo;
import com.daltedex.smartdialer.retrofit.model.ResultInfo;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LotteryService {
    String PARAM_TOKEN = "_token";

    @GET("/yellowpage_v3/matrix_general/pixel_paint/lottery")
    Observable<BaseResponse<PrizeInfo>> getLotteryPrize(@Query(PARAM_TOKEN) String token);

    /**
     * Shares its path with getLotteryPrize, and only the HTTP method tells the two requests apart.
     * type and is_vip go in the query, and this POST has no body.
     */
    @POST("/yellowpage_v3/matrix_general/pixel_paint/lottery")
    Observable<BaseResponse<PrizeInfo>> getLotteryProbability(@Query(PARAM_TOKEN) String token,
                                                                  @Query("type") String type,
                                                                  @Query("is_vip") String is_vip);

    /**
     * The win details travel as the request body, and the token stays in the query.
     */
    @POST("/yellowpage_v3/matrix_general/pixel_paint/lottery_win_info")
    Observable<BaseResponse<PrizeInfo>> postPrizeInfo(@Query("_token") String token,
                                                      @Body String jsonString);

    /**
     * The Map body is serialized by the converter of the Retrofit that creates this service, and
     * the answer reduces to a ResultInfo.
     */
    @POST("/yellowpage_v3/matrix_general/pixel_paint/price/award")
    Observable<BaseResponse<ResultInfo>> getLotteryAward(@Query("_token") String token,@Body Map<String,String> params);
}
