/*
 * One callback per ephemeris file, all sharing one Ref.IntRef. When the count reaches elpoList's
 * size, uploadEphemerisSuccess is posted to the manager's handler.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.evterio.mvvmlibs.tools.Logs
import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.renmeza.earphonesetup.v3ui.mamager.gps.Elpo
import java.io.File
import kotlin.jvm.internal.Ref

class EphemerisUploadCallback(
    private val file: File,
    private val count: Ref.IntRef,
    private val ephemerisName: String,
    private val elpoList: List<Elpo>,
    private val manager: QcWearWatchManager
) : MultiFileCallback {

    override fun onPrepare(fileName: String): File {
        return file
    }

    override fun onProgress(progress: Int, total: Int) {
    }

    override fun onSuccess() {
        // A failure only logs, so after any failure the count never reaches the size and no
        // success is posted.
        count.element += 1
        Logs.i("下发星历成功,uploadEphemeris Success:$ephemerisName, count:${count.element}, elpoList.size:${elpoList.size}")
        if (count.element == elpoList.size) {
            manager.myHandler?.post {
                manager.uploadEphemerisSuccess()
            }
        }
    }

    override fun onFail(errorCode: Int) {
        Logs.e("下发星历失败,uploadEphemeris onFail,errorCode: $errorCode")
    }
}
