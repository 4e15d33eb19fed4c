/*
 * Persists three notification switches as a LitePal row and writes the row again on every setter
 * call, so the object and the table stay in step.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

//本地的默认配置项
public class LocalSetBean extends LitePalSupport implements Serializable {
    private boolean isSMSNotifiy;// 短信提醒
    private boolean isCallNotify;
    private boolean isRejectCall;

    public boolean isSMSNotify() {
        return isSMSNotifiy;
    }

    /**
     * Calls save at once; the first save inserts the row and later ones update it, so repeated
     * toggles do not add rows.
     */
    public void setSMSNotify(boolean SMSNotifiy) {
        isSMSNotifiy = SMSNotifiy;
        save();
    }

    public boolean isCallNotify() {
        return isCallNotify;
    }

    public void setCallNotify(boolean callNotify) {
        isCallNotify = callNotify;
        save();
    }

    public boolean isRejectCall() {
        return isRejectCall;
    }

    /**
     * Also saves at once. setCallNotify saves the row on its own as well.
     */
    public void setRejectCall(boolean b) {
        this.isRejectCall = b;
        save();
    }
}
