package com.renmeza.earphonesetup.model.controlpanel;

import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;

/**
 * A noise-level entry of the EQ/ANC pager: the earphone's ANC modes startCMD..endCMD are its levels.
 */
public class ANCLavelSeted extends SysEQSeted {
    private int startCMD;
    private int endCMD;

    public int getStartCMD() {
        return startCMD;
    }

    public void setStartCMD(int startCMD) {
        this.startCMD = startCMD;
    }

    public int getEndCMD() {
        return endCMD;
    }

    public void setEndCMD(int endCMD) {
        this.endCMD = endCMD;
    }

    /** The current earphone's ANC mode when it is one of these levels, else the first level. */
    public int getCurCMD() {
        Devicebind device = EarphoneListManager.getInstance().getCurDevice();
        if (device != null) {
            int mode = device.getCurrentANCModeIndex();
            if (mode >= startCMD && mode <= endCMD) {
                return mode;
            }
        }
        return startCMD;
    }
}
