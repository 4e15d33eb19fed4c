/*
 * Decodes one AI ANC setting record, reading each byte as unsigned: byte 0 status, 1 noise scene,
 * 2 mode, 3 sub-scene, 4 noise value, and an optional byte 5 touch index. The constructor parses
 * at once; the setters let callers change fields later, and isDisableANCModel derives a flag from
 * status and touchIndex.
 */
package com.renmeza.qcylibrary.dataBean;

import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.qcylibrary.utils.LogToFile;

public class AIANCSettingDataBean extends DataBean {


    public AIANCSettingDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    private int status;
    private int noiseScene;
    private int noiseValue;
    private int subScene;
    private int mode;
    private int touchIndex;

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        // The hex dump is logged before the length check, so short payloads are logged too.
        LogToFile.i("ANC调试", "收到AI ANC设置数据：" + ByteUtils.byte2Hex(data));
        // When fullData is null or under five bytes, the method returns false and every field
        // keeps its previous value, which is zero on a new object.
        if (fullData == null|| fullData.length < 5){
            return false;
        }
        // Masking with 0xFF maps a signed byte to 0 to 255, so byte -1 becomes 255.
        status = data[0] & 0xFF;
        noiseValue = data[4] & 0xFF;

        subScene = data[3] & 0xFF;
        mode = data[2] & 0xFF;
        noiseScene = data[1] & 0xFF;
        // touchIndex is read only when a sixth byte exists; a five-byte record leaves the earlier
        // value in place.
        if (fullData.length > 5){
            touchIndex = data[5] & 0xFF;
        }
        return true;
    }

    public int getNoiseValue() {
        return noiseValue;

    }

    public int getSubScene() {
        return subScene;
    }

    public int getMode() {
        return mode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNoiseValue(int noiseValue) {
        this.noiseValue = noiseValue;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSubScene(int subScene) {
        this.subScene = subScene;
    }

    public int getStatus() {
        return status;
    }

    public int getNoiseScene() {
        return noiseScene;
    }

    public void setNoiseScene(int noiseScene) {
        this.noiseScene = noiseScene;
    }

    public int getTouchIndex() {
        return touchIndex;
    }

    public void setTouchIndex(int touchIndex) {
        this.touchIndex = touchIndex;
    }

    /**
     * Status 4 overrides touchIndex: status 2 with touchIndex 1 gives true, status 4 with
     * touchIndex 1 gives false, and any touchIndex other than 1 gives false.
     */
    public boolean isDisableANCModel() {
        if (status == 4) return false;
        if (touchIndex == 1) return true;
        return false;
    }
}
