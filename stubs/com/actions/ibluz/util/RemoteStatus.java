// Stand-in for the Actions SDK (com.actions): a status report of the device.
package com.actions.ibluz.util;

public class RemoteStatus {
    public int state;
}
