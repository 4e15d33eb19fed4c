/*
 * Adapts SPP manager callbacks for one remote device. Connection failure or a disconnect at the
 * matching address calls `connectedFail`, and non-empty received data goes to the mode's reader.
 */
package org.beldetec.android.wuqibluetooth.communication.spp

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import com.renmeza.earphonesetup.manager.BluetoothSPPManager

class BluetoothModeSppConnectListener(private val connectSuccess:()->Unit, private val remoteDevice: BluetoothDevice, private val connectedFail:()->Unit, val spp:BluetoothModeSpp): BluetoothSPPManager.SPPListener {
    /**
     * Unlike the fail and disconnect callbacks, this one does not check the device address.
     */
    override fun SPPConnectSuccess(device: BluetoothDevice?, socket: BluetoothSocket?) {
        connectSuccess()
    }

    override fun SPPConnectFail(device: BluetoothDevice?) {
        if (device?.address == remoteDevice.address) connectedFail()
    }

    override fun SPPDisconnected(device: BluetoothDevice?) {
        if (device?.address == remoteDevice.address) connectedFail()
    }

    override fun SPPDataReceive(data: ByteArray?) {
        // Empty arrays are skipped; if `readFromCommunication` is null, the data is dropped.
        if(data!!.size==0) return
        spp.readFromCommunication?.read(data)
    }
}
