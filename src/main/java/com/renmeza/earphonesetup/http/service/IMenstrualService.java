/*
 * Declares menstrual tracking calls, created through WatchAPI.getMenstrualService. They cover the
 * first-time setup screen data, posting the initial guide answers, and posting updates. Both posts
 * return an Integer result. The list of the user's bound watch devices also lives here, under a
 * different path prefix.
 */
package com.renmeza.earphonesetup.http.service;

import com.renmeza.earphonesetup.http.ApiResult;
import com.renmeza.earphonesetup.http.IApiService;
import com.renmeza.earphonesetup.http.req.MenstrualGuideDTO;
import com.renmeza.earphonesetup.http.req.UpdateMenstrualDTO;
import com.renmeza.earphonesetup.http.res.MenstrualResp;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IMenstrualService extends IApiService {

    @GET("menstruation/showFirstSettingInterface")
    Observable<ApiResult<MenstrualResp>> showFirstSettingInterface();

    @POST("menstruation/addFirstUserMenstruations")
    Observable<ApiResult<Integer>> addFirstUserMenstruations(@Body MenstrualGuideDTO guideDTO);

    @POST("menstruation/updateUserMenstruations")
    Observable<ApiResult<Integer>> updateUserMenstruations(@Body UpdateMenstrualDTO updateDTO);

    /**
     * This call uses the "wactchBind" path, not "menstruation", and returns the bound watch list.
     */
    @GET("wactchBind/getUserWactchDevices")
    Observable<ApiResult<List<QCYWatchBean>>> getUserWactchDevices();

}
