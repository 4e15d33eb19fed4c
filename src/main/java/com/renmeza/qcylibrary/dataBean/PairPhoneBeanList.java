/*
 * Decodes a list of paired phones and splits them by status into connected and disconnected lists.
 * Byte 0 is a count, and entries follow, each a length byte plus that many bytes. Every
 * long-enough entry goes to PairPhoneBean, which reads a status byte, a six-byte MAC and a
 * zero-terminated UTF-8 name.
 */
package com.renmeza.qcylibrary.dataBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PairPhoneBeanList extends DataBean {
    private int count;
    private List<PairPhoneBean> connectList,disConnectList;

    public PairPhoneBeanList(byte[] data){
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        // Both lists are recreated before validation, so a failed parse leaves them empty rather
        // than null.
        connectList = new ArrayList<>();
        disConnectList = new ArrayList<>();
        if(fullData == null || fullData.length < 1){
            return false;
        }
        // The count is stored as received and does not bound the loop.
        count = fullData[0] & 0xff;
        int pos = 1;
        int len = 0;
        while (pos < fullData.length){
            len = fullData[pos] & 0xff;
            // pos now points at the entry's last byte. For example, a length of 8 at index 1 moves
            // pos to 9, bytes 2 to 9 are copied, and pos++ then lands on the next length byte at
            // index 10. An entry running past the end stops the loop.
            pos += len;
            if(pos >= fullData.length){
                break;
            }
            // Entries under seven bytes cannot hold a status plus a MAC and are skipped; a zero
            // length still advances pos by one, so the loop always moves forward.
            if(len < 7){
                pos++;
                continue;
            }
            byte[] value = new byte[len];
            System.arraycopy(fullData, pos - len + 1, value, 0, len);
            PairPhoneBean bean = new PairPhoneBean(value);
            // Status 2 or 3 goes to the connected list, and every other value goes to the
            // disconnected one.
            if(bean.status == 2 || bean.status == 3){
                //在线状态
                connectList.add(bean);
            }else{
                disConnectList.add(bean);
            }
            pos++;
        }

        return true;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PairPhoneBean> getConnectList() {
        return connectList;
    }

    public void setConnectList(List<PairPhoneBean> connectList) {
        this.connectList = connectList;
    }

    public List<PairPhoneBean> getDisConnectList() {
        return disConnectList;
    }

    public void setDisConnectList(List<PairPhoneBean> disConnectList) {
        this.disConnectList = disConnectList;
    }

    public static class PairPhoneBean{
        private String mac;
        private int status;
        private String name;
        public PairPhoneBean(byte[] data){
            status = data[0] & 0xff;
            mac = String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                    data[1], data[2], data[3], data[4],data[5],data[6]);
            int pos = 7;
            // The name runs from byte 7 to the first zero byte or the end of the entry, so a
            // seven-byte entry gives an empty name.
            while (pos < data.length && data[pos] != 0){
                pos++;
            }
            try {
                name = new String(data, 7, pos - 7, "UTF-8");
            } catch (UnsupportedEncodingException e) {

                name = "";
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
