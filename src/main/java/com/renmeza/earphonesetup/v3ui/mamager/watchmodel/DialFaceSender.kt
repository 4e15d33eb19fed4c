/*
 * Tells the listener that sending is starting, sets it as the manager's face callback, then
 * streams the manager's current dial file path to the watch under WATCH_FACE.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector

internal class DialFaceSender(
    val listener: QCYWatchManager.ChangeDialListener?,
    val manager: JLWatchManager
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        listener?.prepareSendDailData()
        manager.handleCallback.faceCallback = listener
        BleConnector.sendStream(BleKey.WATCH_FACE, manager.curDialFilePath)
    }
}
