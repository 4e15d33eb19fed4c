// Stands in for the UTE pedometer SDK's MusicPushInfo (com.yc.pedometer.utils.MusicPushInfo).
package com.yc.pedometer.utils;

public class MusicPushInfo {
    private String songName;

    public void setSongName(String value) {
        this.songName = value;
    }
}
