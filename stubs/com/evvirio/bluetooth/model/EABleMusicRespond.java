// Stands in for EABleMusicRespond (com.evvirio.bluetooth.model): the now-playing answer the app gives the EA watch.
package com.evvirio.bluetooth.model;

public class EABleMusicRespond {
    private MusicStatus e_status;
    private String content;
    private String artist;
    private int volume;
    private int duration;

    public EABleMusicRespond() {
    }

    public MusicStatus getE_status() {
        return e_status;
    }

    public void setE_status(MusicStatus e_status) {
        this.e_status = e_status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }


    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public enum MusicStatus {
        not_play, playing, stop_play
    }
}
