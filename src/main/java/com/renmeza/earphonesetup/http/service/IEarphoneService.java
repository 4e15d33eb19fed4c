/*
 * Declares the earphone theme lookup served through EarPhoneAPI. The caller passes the full URL,
 * which overrides the base URL, and the earphoneName query value.
 */
package com.renmeza.earphonesetup.http.service;

import com.renmeza.earphonesetup.http.ApiResult;
import com.renmeza.earphonesetup.http.IApiService;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IEarphoneService extends IApiService {

    @GET
    Observable<ApiResult<String>> findEarphoneThemesTwoNew(@Url String url, @Query("earphoneName") String earphoneName);


}
