/*
 * Wraps one emergency call result code. The three constants name the values it is meant to carry,
 * but neither the constructor nor the setter checks that a given code is one of them.
 */
package com.yc.pedometer.info;

public class EmergencyCallStateInfo {

    /**
     * 没有紧急联系人
     */
    public static final int NO_CONTACT = 0;
    /**
     * 拨打失败
     */
    public static final int CALL_FAIL = 1;

    /**
     * 拨打成功
     */
    public static final int CALL_SUCCESS = 2;


    /**
     * The no-arg constructor leaves this at 0, which equals NO_CONTACT.
     */
    private int emergencyCallState;

    public EmergencyCallStateInfo() {

    }

    public EmergencyCallStateInfo( int emergencyCallState) {
        this.emergencyCallState = emergencyCallState;
    }

 
    public int getEmergencyCallState() {
        return emergencyCallState;
    }

    public void setEmergencyCallState(int emergencyCallState) {
        this.emergencyCallState = emergencyCallState;
    }
}
