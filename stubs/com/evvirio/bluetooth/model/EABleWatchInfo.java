// Stands in for EABleWatchInfo (com.evvirio.bluetooth.model): the EA watch's identity and screen.
package com.evvirio.bluetooth.model;

public class EABleWatchInfo {
    private String firmwareVersion;
    private String watchType;
    private int lcd_full_w;
    private int lcd_full_h;
    private int lcd_full_type;
    private int lcd_pixel_type;
    private int lcd_preview_w;
    private int lcd_preview_h;
    private int lcd_preview_radius;

    public EABleWatchInfo() {
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getWatchType() {
        return watchType;
    }

    public void setWatchType(String watchType) {
        this.watchType = watchType;
    }

    public int getLcd_full_w() {
        return lcd_full_w;
    }

    public void setLcd_full_w(int lcd_full_w) {
        this.lcd_full_w = lcd_full_w;
    }

    public int getLcd_full_h() {
        return lcd_full_h;
    }

    public void setLcd_full_h(int lcd_full_h) {
        this.lcd_full_h = lcd_full_h;
    }

    public int getLcd_full_type() {
        return lcd_full_type;
    }

    public void setLcd_full_type(int lcd_full_type) {
        this.lcd_full_type = lcd_full_type;
    }

    public int getLcd_pixel_type() {
        return lcd_pixel_type;
    }

    public void setLcd_pixel_type(int lcd_pixel_type) {
        this.lcd_pixel_type = lcd_pixel_type;
    }

    public int getLcd_preview_w() {
        return lcd_preview_w;
    }

    public void setLcd_preview_w(int lcd_preview_w) {
        this.lcd_preview_w = lcd_preview_w;
    }

    public int getLcd_preview_h() {
        return lcd_preview_h;
    }

    public void setLcd_preview_h(int lcd_preview_h) {
        this.lcd_preview_h = lcd_preview_h;
    }

    public int getLcd_preview_radius() {
        return lcd_preview_radius;
    }

    public void setLcd_preview_radius(int lcd_preview_radius) {
        this.lcd_preview_radius = lcd_preview_radius;
    }
}
