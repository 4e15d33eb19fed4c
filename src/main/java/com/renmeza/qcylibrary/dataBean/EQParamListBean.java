/*
 * Decodes an equalizer payload into a list of per-band EQParamBean objects and a hex command
 * string that re-encodes the same bands. Byte 0 is the EQ type, and bytes 1–2 are a little-endian
 * signed master gain in hundredths. The rest is a run of fixed-size band records: six bytes each
 * in the old layout and seven in the new one, chosen by the two-argument constructor. Both
 * decoders replace the list, type, master gain and command string together, and leave them
 * untouched when the payload is shorter than ten bytes.
 */
package com.renmeza.qcylibrary.dataBean;

import java.util.ArrayList;

public class EQParamListBean extends DataBean{
    private ArrayList<EQParamBean> paramBeans;
    private float masterGain;
    private int eqType;//调节类型
    private String cmdString;
    private boolean isNewProtocol = false;//是否新协议
    public EQParamListBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }


    public EQParamListBean(byte[] data,boolean isNew) {
        super(data);
        isNewProtocol = isNew;
        if(isNewProtocol){
            setReceiveDataNew(data);
        }else{
            setReceiveData(data);
        }
    }

    /**
     * Copies only the raw bytes and the master gain. The band list starts empty, the type is set
     * to 255 and the command string stays null, so getEqindex on the copy returns 1 while the list
     * is empty.
     */
    public EQParamListBean(EQParamListBean bean){
        super(bean.fullData);
        masterGain = bean.masterGain;
        eqType = 255;
        paramBeans = new ArrayList<>();
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        boolean ret = false;
        super.setReceiveData(data);
        if(data != null && data.length > 9){
            paramBeans = new ArrayList<>();
            eqType = data[0] & 0xff;
            ret = true;
            // The high byte is not masked, so it sign-extends and the short cast keeps the value
            // signed: bytes 0x0c 0xfe give -500, stored as -5.0.
            masterGain = (short) ((data[1] & 0xff)|(data[2] << 8)) / 100.0F;
            StringBuilder stringBuilder = new StringBuilder();
            // Each record holds fc, gain and q as 16-bit little-endian values, read the same way
            // as the master gain; a trailing run shorter than six bytes is ignored.
            for (int i = 3; i + 5 < data.length; i+=6) {
                int fc = (data[i] & 0xff)|(data[i + 1] << 8);
                int gain = (data[i + 2] & 0xff)|(data[i + 3] << 8);
                int q = (data[i + 4] & 0xff)|(data[i + 5] << 8);
                EQParamBean bean = new EQParamBean(fc, gain / 100.0F, q / 100.0F, 255);
                bean.setEqIndex(eqType);
                bean.setMaterGain(masterGain);
                paramBeans.add(bean);
                // Clamping happens after the bean is built, so the bean keeps the raw gain and
                // only the command string is limited to ±1270 (±12.70).
                if(gain > 1270)gain = 1270;
                if(gain < -1270)gain = -1270;
                gain = gain & 0xffff;

                // Frequency and q bytes are copied as received, while the clamped gain is written
                // low byte first: 1500 becomes f604 and -1500 becomes 0afb.
                stringBuilder.append(String.format("%02x%02x%02x%02x%02x%02x", data[i], data[i + 1], gain & 0xff, (gain & 0xff00) >> 8, data[i + 4], data[i + 5]) );

            }
            cmdString = stringBuilder.toString();
        }
        return ret;
    }

    public boolean setReceiveDataNew(byte[] data){
        boolean ret = false;
        super.setReceiveData(data);
        if(data != null && data.length > 9){
            paramBeans = new ArrayList<>();
            eqType = data[0] & 0xff;
            ret = true;
            masterGain = (short) ((data[1] & 0xff)|(data[2] << 8)) / 100.0F;
            StringBuilder stringBuilder = new StringBuilder();
            // Same decode, with a seventh byte per record passed to the bean as its type, where
            // the old layout always passes 255.
            for (int i = 3; i + 6 < data.length; i+=7) {
                int fc = (data[i] & 0xff)|(data[i + 1] << 8);
                int gain = (data[i + 2] & 0xff)|(data[i + 3] << 8);
                int q = (data[i + 4] & 0xff)|(data[i + 5] << 8);
                int type = data[i + 6] & 0xff;
                int tmpGain = gain;
                if(gain > 1270)tmpGain = 1270;
                if(gain < -1270)tmpGain = -1270;
                tmpGain = tmpGain & 0xffff;
                stringBuilder.append(String.format("%02x%02x%02x%02x%02x%02x%02x",
                        data[i], data[i + 1],
                        tmpGain & 0xff, (tmpGain & 0xff00) >> 8,
                        data[i + 4], data[i + 5],
                        data[i + 6]));
                EQParamBean bean = new EQParamBean(fc, gain / 100.0F, q / 100.0F, type);
                bean.setEqIndex(eqType);
                bean.setMaterGain(masterGain);
                paramBeans.add(bean);
            }
            cmdString = stringBuilder.toString();
        }
        return ret;
    }

    public String getCmdString() {
        return cmdString;
    }


    public ArrayList<EQParamBean> getParamBeans() {
        return paramBeans;
    }

    public int getEqindex(){
        // Returns the first band's index, which both decoders set to the EQ type, or 1 when no
        // band was decoded.
        if(paramBeans != null && paramBeans.size() > 0){
            return paramBeans.get(0).getEqIndex();
        }
        return 1;
    }

    public float getMasterGain() {
        return masterGain;
    }

    public void setMasterGain(float masterGain) {
        this.masterGain = masterGain;
    }

    public int getEqType() {
        return eqType;
    }

    public void setEqType(int eqType) {
        this.eqType = eqType;
    }

}
