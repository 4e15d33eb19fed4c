// Stand-in for the Actions SDK (com.actions_local): a status report of the device.
package com.actions_local.bluetooth.ota;

public class RemoteStatus {
    public int state;
}
