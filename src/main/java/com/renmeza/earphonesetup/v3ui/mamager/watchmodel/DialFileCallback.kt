/*
 * Relays a transfer's events for one dial file to the manager's dialListener. The listener is read
 * afresh on each event and skipped when null. The device's errorCode is not passed on.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.yc.nadalsdk.log.LogUtils
import java.io.File

class DialFileCallback(private val file: File, private val manager: QcWearWatchManager) :
    MultiFileCallback {

    override fun onPrepare(fileName: String): File {
        return file
    }

    override fun onProgress(progress: Int, total: Int) {
        if (total > 0) {
            // Integer percent, e.g. progress 37 of total 200 gives 3700 / 200 = 18. The total > 0
            // check avoids a division by zero.
            val percent = progress * 100 / total
            if (manager.dialListener != null) {
                manager.dialListener!!.onProgress(percent)
            }
        }
    }

    override fun onSuccess() {
        LogUtils.d("QcWearWatchManager", "Sync Success ,Thread =${Thread.currentThread().id}")
        val watchPost = manager.dialListener
        if (watchPost != null) {
            watchPost.onTransmissionResult(2)
        }
    }

    override fun onFail(errorCode: Int) {
        val watchPost = manager.dialListener
        if (watchPost != null) {
            watchPost.onTransmissionResult(-1)
        }
    }
}
