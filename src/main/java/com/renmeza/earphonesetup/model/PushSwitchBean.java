/*
 * A settings bean that stores two on/off switches as ints and offers a boolean view of each.
 */
package com.renmeza.earphonesetup.model;

public class PushSwitchBean {

    /**
     * pushMessageOnOff : 0
     * advertOnOff : 0
     */

    private int pushMessageOnOff;
    private int advertOnOff;

    /**
     * Only exactly 1 reads as on; 0, 2 and -1 all give false.
     */
    public boolean isPushMessageOnOff() {
        return pushMessageOnOff == 1;
    }

    public boolean isAdvertOnOff() {
        return advertOnOff==1;
    }

    public int getPushMessageOnOff() {
        return pushMessageOnOff;
    }

    public void setPushMessageOnOff(int pushMessageOnOff) {
        this.pushMessageOnOff = pushMessageOnOff;
    }

    public int getAdvertOnOff() {
        return advertOnOff;
    }

    public void setAdvertOnOff(int advertOnOff) {
        this.advertOnOff = advertOnOff;
    }
}
