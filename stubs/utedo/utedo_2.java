// Stands in for an internal link state of the UTE SDK (utedo.utedo_2, name as the SDK ships it): whether the
// watch link is busy with a transfer.
package utedo;

import com.yc.pedometer.utils.DeviceBusyLockUtils;

public class utedo_2 {
    private static utedo_2 instance;

    public static synchronized utedo_2 quanelix() {
        if (instance == null) {
            instance = new utedo_2();
        }
        return instance;
    }

    public boolean utedo() {
        return DeviceBusyLockUtils.getInstance().getDeviceBusy();
    }
}
