/*
 * Base for upgrade drivers. It holds the communication mode, the current OTA state and a
 * device-info parser, and routes each incoming response to either the state or the parser.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import com.renmeza.earphonesetup.ota.wq.sdk.communication.CommunicationMode
import com.renmeza.earphonesetup.ota.wq.sdk.communication.ICommunicationMode
import com.renmeza.earphonesetup.ota.wq.sdk.communication.IReadFromCommunication
import com.renmeza.earphonesetup.ota.wq.sdk.mapper.MutualDeviceInfo

abstract class HandleUpgrade(var mode: ICommunicationMode? = null) :
    IUpgrade {


    abstract fun onWrite(data: ByteArray)


    abstract override fun initState(otaState: UpgradeOTAState)
    protected var state: UpgradeOTAState? = null
    var mutualDeviceInfo: MutualDeviceInfo? = null



    /**
     * Only a CommunicationMode gets this reader. The state is checked on every response: while it
     * is null, data goes to mutualDeviceInfo, and once it is set, data goes to the state alone.
     */
    init {
        if (mode is CommunicationMode) {
            mode.readFromCommunication = object : IReadFromCommunication {
                override fun read(response: ByteArray) {
                    if (state == null) {
                        mutualDeviceInfo?.receiveOriginalData(response)
                    } else {
                        state!!.receiveOriginalData(response)
                    }
                }

            }
        }
    }

}
