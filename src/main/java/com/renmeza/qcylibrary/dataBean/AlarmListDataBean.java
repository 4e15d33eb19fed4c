/*
 * Parses a CMDID_ALARM reply into a list of AlarmDataBean entries. getDataBean builds a new
 * instance for every such reply.
 */
package com.renmeza.qcylibrary.dataBean;

import java.util.ArrayList;

public class AlarmListDataBean extends DataBean {
    private ArrayList<AlarmDataBean> alarmList;

    /**
     * CMDID_ALARM
     */
    public AlarmListDataBean(byte[] receiveData) {
        super(receiveData);
        setReceiveData(receiveData);
    }

    @Override
    public boolean setReceiveData(byte[] receiveData) {
        super.setReceiveData(receiveData);
        // Below seven bytes nothing is parsed and the method returns false. alarmList keeps its
        // previous value, which is null on a first parse.
        if (fullData == null || fullData.length < 7) {
            return false;
        }
        alarmList = new ArrayList<>();
        // Byte 0 is never read. In each record five bytes are read and the sixth is skipped. The
        // loop needs index+4 inside the array: 13 bytes give records at 1 and 7 and stop at 13,
        // and a trailing fragment shorter than five bytes is dropped.
        int index = 1;
        AlarmDataBean alarmDataBean = null;
        // 每个闹钟占 6 字节
        while (index + 4 < fullData.length) {
            // The enabled flag is true only when the byte equals exactly 1.
            alarmDataBean = new AlarmDataBean(
                    fullData[index] & 0xff,
                    fullData[index + 1] == 1,
                    fullData[index + 2] & 0xff,
                    fullData[index + 3] & 0xff,
                    fullData[index + 4] & 0xff
            );
            alarmList.add(alarmDataBean);
            index += 6;
        }
        return true;
    }

    public void setAlarmList(ArrayList<AlarmDataBean> alarmList) {
        this.alarmList = alarmList;
    }

    public ArrayList<AlarmDataBean> getAlarmList() {
        return alarmList;
    }
}
