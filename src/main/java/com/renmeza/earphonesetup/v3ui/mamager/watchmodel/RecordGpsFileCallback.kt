package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.google.gson.Gson
import com.evterio.mvvmlibs.tools.Logs
import com.quataza.algorithm.gps.GpsAlgorithmUtil
import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.renmeza.earphonesetup.v3ui.listener.MultiCallBack
import com.renmeza.utils.gps.GpxUtils
import java.io.File

class RecordGpsFileCallback(
    private val multiCallBack: MultiCallBack?,
    private val file: File,
    private val startTime: Int
) : MultiFileCallback {

    /**
     * The fixed file is returned whatever fileName the device sends.
     */
    override fun onPrepare(fileName: String): File {
        multiCallBack?.onPrepare()
        return file
    }

    override fun onProgress(progress: Int, total: Int) {
        multiCallBack?.onProgress(progress, total)
    }

    override fun onSuccess() {
        val workoutGps = GpsAlgorithmUtil.formatGpsFile(file)
        Logs.i("下载运动GPS文件,成功, workoutGps:${Gson().toJson(workoutGps)}")
        // A GPX file is written only when at least one point was parsed. Otherwise multiCallBack
        // is told of a failure (-1), as there is no route to show.
        if (workoutGps.gpsList.isNotEmpty()) {
            GpxUtils.writeGpxFromQc(workoutGps, startTime, multiCallBack)
        } else {
            multiCallBack?.onFail(-1)
        }
    }

    /**
     * A failure is logged and passed on to multiCallBack with the device's error code.
     */
    override fun onFail(errorCode: Int) {
        Logs.e("下载GPS文件失败, errorCode:${errorCode}")
        multiCallBack?.onFail(errorCode)
    }

}
