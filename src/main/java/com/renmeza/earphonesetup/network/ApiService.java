/*
 * Declares the three Retrofit POST endpoints, each returning an RxJava Observable of an HttpResult
 * wrapper. The first two send a raw request body to the same path and decode it into different
 * bean types. The third sends its parameters as form fields.
 */
package com.renmeza.earphonesetup.network;

import com.renmeza.earphonesetup.network.bean.HttpResult;
import com.renmeza.earphonesetup.v3ui.bean.AllSportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.HealthDateBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @POST("userWatch/getWatchUserLog")
    Observable<HttpResult<WatchDataBean>> getWatchUserLog(@Body RequestBody body);
    /**
     * Same path as getWatchUserLog, with the response decoded as HealthDateBean.
     */
    @POST("userWatch/getWatchUserLog")
    Observable<HttpResult<HealthDateBean>> getWatchUserLogDate(@Body RequestBody body);
    /**
     * Each map entry becomes one url-encoded form field.
     */
    @FormUrlEncoded
    @POST("runWatch/findSportsModesAndActivity")
    Observable<HttpResult<AllSportDataBean>> getWatchSportActivityDate(@FieldMap HashMap<String, String> params);
}
