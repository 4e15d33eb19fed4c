/*
 * Declares the sports endpoints used through WatchAPI.getSportsService. They fetch and save the
 * user's sport type groups, page through recorded sport sessions, and register GPX track uploads,
 * one at a time or as a list. They also upload a raw file as multipart form data.
 */
package com.renmeza.earphonesetup.http.service;

import com.renmeza.earphonesetup.http.ApiResult;
import com.renmeza.earphonesetup.http.IApiService;
import com.renmeza.earphonesetup.http.res.GpxFileVO;
import com.renmeza.earphonesetup.http.res.SportsGroupVO;
import com.renmeza.earphonesetup.http.res.SportsTypes;
import com.renmeza.earphonesetup.http.res.UploadVO;
import com.renmeza.earphonesetup.v3ui.bean.AllSportDataBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ISportsService extends IApiService {

    /**
     * The int argument is sent as the "model" query parameter, whatever its Java name.
     */
    @POST("watchSportType/groupingList")
    Observable<ApiResult<SportsGroupVO>> findSportGroupList(@Query("model") int mode);

    @POST("watchSportType/addUserSports")
    Observable<ApiResult<Integer>> addUserSports(@Body List<SportsTypes> sportsTypeList);

    /**
     * The query parameters are sport type, start and end time as strings, device mac, and the page
     * number and size for paging.
     */
    @POST("runWatch/findSportsModesInfos")
    Observable<ApiResult<AllSportDataBean>> findSportsModesInfo(@Query("type") int sportModel, @Query("startTime") String time1, @Query("endTime") String time2, @Query("mac") String mac, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Registers one uploaded track by its id, server path and device mac, all as query parameters
     * on a GET.
     */
    @GET("runWatch/delayuploadingtrajectory")
    Observable<ApiResult<String>> delayuploadingtrajectory(@Query("trajectoryId") String trajectoryId, @Query("path") String gpxPath, @Query("mac") String mac);

    /**
     * Batch form of the track registration, sending a JSON list in the body.
     */
    @POST("runWatch/delayuploadingtrajectoryNew")
    Observable<ApiResult<String>> delayuploadingtrajectoryNew(@Body List<GpxFileVO> gpxFileVOList);

    /**
     * Multipart upload whose part is built by WatchAPI.uploadGpxFile; the result carries the
     * upload response used by later track calls.
     */
    @Multipart
    @POST("public/upload")
    Observable<ApiResult<UploadVO>> uploadGpxFile(@Part MultipartBody.Part file);
}
