/*
 * Holds one alarm's id, enabled flag, hour, minute and cycle, and builds the fixed nine-byte
 * CMDID_ALARM commands that add, edit or delete an alarm.
 */
package com.renmeza.qcylibrary.dataBean;

import java.io.Serializable;

public class AlarmDataBean implements Serializable {
    private int alarmID;
    private boolean enable;
    private int hour;
    private int minute;
    private int cycle;


    /**
     * AlarmListDataBean passes each byte already masked with 0xff, so the int fields arrive in the
     * range 0..255.
     */
    public AlarmDataBean(int alarmID, boolean enable, int hour, int minute, int cycle) {
        this.alarmID = alarmID;
        this.enable = enable;
        this.hour = hour;
        this.minute = minute;
        this.cycle = cycle;
    }

    /**
     * 添加闹钟
     */
    public static byte[] getAddAlarmCMD(int alarmID, boolean isOn, int hour, int minute, int cycle) {
        // Layout: command id, then 7 as the count of bytes that follow (9 minus 2), then
        // sub-operation 1, id, on flag, hour, minute, cycle and a fixed final 5. Each int is cast
        // to byte and keeps only its low 8 bits, so an hour of 300 would go out as 44.
        byte[] data = new byte[9];
        data[0] = DataBean.CMDID_ALARM;
        data[1] = 7;
        data[2] = 1;
        data[3] = (byte) alarmID;
        if (isOn) data[4] = 1; else data[4] = 0;
        data[5] = (byte) hour;
        data[6] = (byte) minute;
        data[7] = (byte) cycle;
        data[8] = 5;
        return data;
    }

    /**
     * 编辑闹钟
     */
    public static byte[] getEditAlarmCMD(int alarmID, boolean isOn, int hour, int minute, int cycle,int size) {
        // Same layout as the add command but with sub-operation 3, and the last byte is the
        // caller's size instead of a constant.
        byte[] data = new byte[9];
        data[0] = DataBean.CMDID_ALARM;
        data[1] = 7;
        data[2] = 3;
        data[3] = (byte) alarmID;
        if (isOn) data[4] = 1; else data[4] = 0;
        data[5] = (byte) hour;
        data[6] = (byte) minute;
        data[7] = (byte) cycle;
        data[8] = (byte) size;
        return data;
    }

    /**
     * 删除闹钟
     */
    public static byte[] getDeleteAlarmCMD(int alarmID) {
        // Only sub-operation 2 and the id carry data. Bytes 4 to 8 are zero so the array stays
        // nine bytes long, which matches the 7 in byte 1.
        byte[] data = new byte[9];
        data[0] = DataBean.CMDID_ALARM;
        data[1] = 7;
        data[2] = 2;
        data[3] = (byte) alarmID;
        data[4] = 0;
        data[5] = 0;
        data[6] = 0;
        data[7] = 0;
        data[8] = 0;
        return data;
    }




    public int getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(int alarmID) {
        this.alarmID = alarmID;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }
}
