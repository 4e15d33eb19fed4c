/*
 * Decodes a lighting-effect reply into speed, brightness, effect index and a list of 0xRRGGBB
 * colours, and builds the same layout for sending, either as a bare payload or wrapped as a full
 * record with ID and length.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 灯效 (CMDID_LED_EFFECT): speed, brightness, effect index, then one RGB triple per colour.
 */
public class LEDEffectDataBean extends DataBean {
    private int speed;
    private int bright;
    private int effectIndex;
    /**
     * Starts empty rather than null, so getColors returns an empty array before any reply is
     * parsed.
     */
    private int[] colors = new int[0];

    public LEDEffectDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 3) {
            return false;
        }
        speed = data[0] & 0xff;
        bright = data[1] & 0xff;
        effectIndex = data[2] & 0xff;
        // Only whole triples count: an 11-byte reply gives (11 - 3) / 3 = 2 colours and its last
        // two bytes are dropped.
        colors = new int[(data.length - 3) / 3];
        for (int i = 0; i < colors.length; i++) {
            // Packs red, green and blue into one int, so bytes 0x12 0x34 0x56 give 0x123456.
            colors[i] = ((data[3 + i * 3] & 0xff) << 16) | ((data[4 + i * 3] & 0xff) << 8) | (data[5 + i * 3] & 0xff);
        }
        return true;
    }

    public int getSpeed() {
        return speed;
    }

    public int getBright() {
        return bright;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public int getEffectIndex() {
        return effectIndex;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * The payload alone, in the order it is parsed; QCYHeadsetClient.setBytesValue adds ID and
     * length.
     */
    public static byte[] getLEDEffectValueCMD(int speed, int bright, int effectIndex, int... color) {
        byte[] data = new byte[3 + color.length * 3];
        data[0] = (byte) speed;
        data[1] = (byte) bright;
        data[2] = (byte) effectIndex;
        // Only the low 24 bits of each colour are sent; any alpha in bits 24 to 31 is dropped.
        for (int i = 0; i < color.length; i++) {
            data[3 + i * 3] = (byte) ((color[i] >> 16) & 0xff);
            data[4 + i * 3] = (byte) ((color[i] >> 8) & 0xff);
            data[5 + i * 3] = (byte) (color[i] & 0xff);
        }
        return data;
    }

    /**
     * The whole record: ID, length, payload.
     */
    public static byte[] getLEDEffectCMD(int speed, int bright, int effectIndex, int... color) {
        byte[] value = getLEDEffectValueCMD(speed, bright, effectIndex, color);
        byte[] data = new byte[value.length + 2];
        data[0] = CMDID_LED_EFFECT;
        // The length fits in one byte only while the payload stays under 256 bytes, that is at
        // most 84 colours (3 + 84 * 3 = 255).
        data[1] = (byte) value.length;
        System.arraycopy(value, 0, data, 2, value.length);
        return data;
    }
}
