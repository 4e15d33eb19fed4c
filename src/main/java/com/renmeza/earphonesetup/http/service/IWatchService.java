/*
 * Declares watch endpoints reached through WatchAPI.getWatchService. Firmware version lookup and
 * the dial list take a full URL per call, overriding the base URL. The dial list is paged and
 * returns an ApiPageResult. The remaining calls use relative paths for the watch's stored data
 * list and the caller reminder guide text.
 */
package com.renmeza.earphonesetup.http.service;

import com.renmeza.earphonesetup.http.ApiPageResult;
import com.renmeza.earphonesetup.http.ApiResult;
import com.renmeza.earphonesetup.http.IApiService;
import com.renmeza.earphonesetup.http.res.DialOnLineVO;
import com.renmeza.earphonesetup.http.res.FirmwareVersionVO;
import com.renmeza.earphonesetup.v3ui.mamager.gps.Elpo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IWatchService extends IApiService {

    /**
     * The URL is supplied per call; flag id, model id, OTA type, current version and the
     * versionName value are sent as query parameters.
     */
    @GET
    Observable<ApiResult<FirmwareVersionVO>> getFirmwareVersion(@Url String url,@Query("flagId") String flagId, @Query("modelId") String modelId, @Query("type") String otaType, @Query("currentVersion")  String currentVersion, @Query("versionName") String model);


    /**根据型号和选择的类型获取表盘列表**/
    @GET
    Observable<ApiPageResult<List<DialOnLineVO>>> obtainWatchDialTypeList(@Url String url, @Query("modelId") int modelId, @Query("styleType") int styleType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * No parameters; the user is identified only by the Authorization header the client adds.
     */
    @GET("watchElpo/findWatchElpo")
    Observable<ApiResult<List<Elpo>>> findWatchElpo();

    /**
     * Returns the guide as a single String for the given model id.
     */
    @GET("public/getCallerReminderGuide")
    Observable<ApiResult<String>> obtainCallerReminderGuide(@Query("modelId")String modelId);

}
