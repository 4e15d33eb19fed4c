/*
 * Turns a finished sport record into display items for a detail screen, and moves its GPX track
 * between the watch, local storage, the map and the server. Results reach the view only through
 * two events: sportDetailEvent carries the item list and readGpxEvent carries a local GPX path to
 * draw. A track pulled from the watch is shown on the map first and then uploaded. The URL
 * returned by the upload is then sent in a second request, keyed by record id and watch MAC, or by
 * MAC and time range in the list variant. Rx subscriptions are registered through addSubscribe,
 * and the download coroutine runs in viewModelScope.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.sytaren.kotlin.coroutine.exception.GlobalCoroutineExceptionHandler
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.FileDownloader
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.http.res.GpxFileVO
import com.renmeza.earphonesetup.http.res.UploadVO
import com.renmeza.earphonesetup.v3ui.bean.SportData
import com.renmeza.earphonesetup.v3ui.bean.SportItemData
import com.renmeza.earphonesetup.v3ui.listener.MultiCallBack
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.SportManager
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.utils.RxThreadHelper
import com.renmeza.utils.getDistanceItem2
import com.renmeza.utils.getPaceItem2
import com.renmeza.utils.getSpeedItem2
import com.renmeza.utils.gps.GpxUtils

import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportDetail2VM(app: Application) : BaseViewModel(app)  {

    /**
     * Receives one ordered item list per initSportData call that has a non-null record.
     */
    val sportDetailEvent: SingleLiveEvent<List<SportItemData>> = SingleLiveEvent<List<SportItemData>>()
    /**
     * Receives a local GPX file path from updateGpxOnMap, or from downloadGpxFile when the file
     * already exists or the download succeeds.
     */
    val readGpxEvent: SingleLiveEvent<String> = SingleLiveEvent<String>()

    /**
     * A null sportData posts nothing. Duration always comes first, then steps, distance, pace,
     * speed and count in that order, each added only when SportUtil accepts the sport mode; a mode
     * that shows only steps and distance yields [duration, steps, distance].
     */
    fun initSportData(sportData: SportData?) {
        sportData?.let {
            val appContext = getApplication<Application>()

            val stepCount = it.bleStepCount
            val sportCount = it.bleSportsCount
            val sportModel = it.currentSportsModes
            val sportCalories = it.bleSportsCalories
            val sportDistance = it.bleSportsDistance
            val averagePace = it.bleAveragePace
            val sportTime = it.time

            val list = mutableListOf<SportItemData>().apply {
                // The !! makes a null item from SportManager throw rather than be skipped; the
                // step and count items work the same way.
                add(SportManager.getDurationItem(appContext,sportTime.toLong())!!)
                if (SportUtil.showSteps(sportModel)) {
                    add(SportManager.getStepCountItem(appContext, stepCount)!!)
                }

                if (SportUtil.showDistance(sportModel)) {
                    add(getDistanceItem2(appContext,sportDistance,sportModel))
                }

                if (SportUtil.showPace(sportModel)) {
                    add(getPaceItem2(appContext, averagePace,sportModel))
                }

                if (SportUtil.showSpeed(sportModel)){
                    // The speed item is built from both the average pace and avgSpeed.
                    add(getSpeedItem2(appContext, averagePace, it.avgSpeed))
                }

                if (SportUtil.showCount(sportModel)) {
                    add(SportManager.getCountItem(appContext,sportCount)!!)
                }
            }
            // postValue lets this run off the main thread.
            sportDetailEvent.postValue(list)
        }
    }

    fun updateGpxOnMap(fullGpxFilePath:String){
        readGpxEvent.postValue(fullGpxFilePath)
    }

    /**
     * With updateServer false, only the file is uploaded; with true, the returned URL is passed on
     * to delayuploadingtrajectory.
     */
    fun uploadGpxFile(id:String, file: File, updateServer:Boolean){
        val subscriber = WatchAPI.uploadGpxFile(file).compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object :CommonObserver<UploadVO, BaseViewModel>(this,false){
                override fun onResult(result: UploadVO) {
                    Logs.i("上传gpx文件: ${Gson().toJson(result)}")
                    if (updateServer){
                        delayuploadingtrajectory(id,result.url)
                    }
                }

                // Failure is left to the base observer, and no link request follows.
                override fun onFailed(code: Int, msg: String?) {
                    super.onFailed(code, msg)
                }

            })
        addSubscribe(subscriber)
    }

    /**
     * Sends nothing when there is no current watch; otherwise it sends the record id, the server
     * file URL and the watch MAC.
     */
    fun delayuploadingtrajectory(id:String, gpxFilePath:String){
        val curWatchBean = QCYWatchManager.getInstance().getCurWatchBean()
        if (curWatchBean != null) {
            val subscriber = WatchAPI.getSportsService().delayuploadingtrajectory(id,gpxFilePath,curWatchBean.mac)
                .compose(RxThreadHelper.rxSchedulerHelper())
                .subscribeWith(object :CommonObserver<String,BaseViewModel>(this,false){
                    override fun onResult(result: String) {
                        Logs.i("上传轨迹url到服务器: ${Gson().toJson(result)}")
                    }
                })

            addSubscribe(subscriber)
        }
    }

    /**
     * Acts as a cache: an existing file at the spliced path is posted at once with no network
     * call, and only a missing file is downloaded on the IO dispatcher.
     */
    fun downloadGpxFile(fileUrl:String, fileName:String) {
        try {
            val savePath = GpxUtils.splicingFileName(fileName)
            val isFileExists = File(savePath).exists()
            Logs.i("downloadGpxFile--isFileExists:$isFileExists")
            if (isFileExists){
                readGpxEvent.postValue(savePath)
                return
            }
            // Failures inside the coroutine go to the attached handler; the surrounding try only
            // covers the synchronous part before launch.
            viewModelScope.launch(Dispatchers.IO + GlobalCoroutineExceptionHandler(-1, "", false)) {
                val gpxFile = File(savePath)
                // The GPX directory must exist before the download writes into it.
                FileUtils.createOrExistsDir(GpxUtils.gpxFilePath)
                // On failure nothing is posted, so the map keeps its previous state.
                val isSuccess = FileDownloader.downloadFile(fileUrl, gpxFile)
                if (isSuccess) {
                    readGpxEvent.postValue(savePath)
                    Logs.i("gpx文件下载成功:$savePath")
                }else{
                    Logs.i("gpx文件下载失败")
                }
            }

        }catch (e:Exception){

        }
    }

    /**
     * Unlike uploadGpxFile, this always sends the returned URL, keyed by MAC and start/end times
     * instead of a record id.
     */
    fun uploadGpxFile2(mac:String, path:String, startDateTime:Long, endDateTime:Long){
        val subscriber = WatchAPI.uploadGpxFile(File(path)).compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object :CommonObserver<UploadVO, BaseViewModel>(this,false){
                override fun onResult(result: UploadVO) {
                    Logs.i("上传gpx文件: ${Gson().toJson(result)}")
                    delayuploadingtrajectory2(mac,result.url,startDateTime,endDateTime)
                }

                override fun onFailed(code: Int, msg: String?) {
                    super.onFailed(code, msg)
                }

            })
        addSubscribe(subscriber)
    }

    fun delayuploadingtrajectory2(mac:String, serverFilePath:String, startDateTime:Long, endDateTime:Long){
        // A single GpxFileVO is wrapped in a list because delayuploadingtrajectoryNew takes a
        // list.
        val gpxFileVO = GpxFileVO(mac,serverFilePath,startDateTime,endDateTime)
        val gpxFileVOList = mutableListOf<GpxFileVO>().apply { add(gpxFileVO) }
        val subscriber = WatchAPI.getSportsService().delayuploadingtrajectoryNew(gpxFileVOList)
            .compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object :CommonObserver<String,BaseViewModel>(this,false){
                override fun onResult(result: String) {
                    Logs.i("上传轨迹url到服务器2: ${Gson().toJson(result)}")
                }
            })

        addSubscribe(subscriber)
    }

    /**
     * Asks the watch for the GPS data in the sport's time window; success and failure arrive
     * through MultiCallBack.
     */
    fun downloadGpsFileFromDevice(sportData: SportData) {
        try {
            //时间范围为运动开始结束时间前后各扩展30秒
            val startSeconds = GpxUtils.formatToTimestampSecond(sportData.startDateTime.toString())
            // If start formats to 1000 seconds and end to 2000, the request covers 970 to 2030.
            // The +30 is added here and the -30 at the call; toInt narrows both Long values.
            val endSeconds = GpxUtils.formatToTimestampSecond(sportData.endDateTime.toString())+30
            QCYWatchManager.getInstance().downloadGpsFile(startSeconds.toInt()-30,endSeconds.toInt(),object :MultiCallBack{
                override fun onSuccess() {
                    Logs.i("downloadGpsFile onSuccess, Thread:${Thread.currentThread().name}")
                    // The local name is the first 12 characters of startDateTime's string plus
                    // ".gpx"; substring throws if that string is shorter.
                    val fileName = sportData.startDateTime.toString().substring(0,12) + ".gpx"
                    val filePath = GpxUtils.splicingFileName(fileName)
                    // The map is updated before the upload, and the upload runs with updateServer
                    // true, so sportData.id must not be null.
                    updateGpxOnMap(filePath)
                    val gpxFile = File(filePath)
                    uploadGpxFile(sportData.id!!, gpxFile,true)
                }

                override fun onFail(errorCode: Int) {
                    Logs.i("downloadGpsFile onFail:${errorCode}")
                }

                override fun onProgress(progress: Int, total: Int) {

                }

                override fun onPrepare(): Boolean {
                    return true
                }

            })

        }catch (e:Exception){
            Logs.i("downloadGpsFile Exception:${e.message}")
        }

    }
}
