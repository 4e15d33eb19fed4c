/*
 * Plays a continuous sine tone on its own thread through an AudioTrack. start stores the frequency
 * and level and starts a thread only when none is playing. Because the loop rereads the volatile
 * fields for every buffer, later calls to start, setFrequency or setDecibel take effect at the
 * next buffer of 1024 frames. stop clears the flag and the thread reference, and the loop exits on
 * either change and releases the track. Subclasses set the stereo balance by overriding
 * channelGains.
 */
package com.renmeza.earphonesetup.utils;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

/**
 * 听力测试用的纯音：按频率和分贝（相对满幅）循环播放正弦波，可边播边改
 */
public class BeepTool {

    protected static final int SAMPLE_RATE = 44100;

    protected volatile double frequency = 1000;
    /**
     * Level in dB relative to full scale: 0 is full scale and -20 is one tenth of it; positive
     * values are clamped to full scale.
     */
    protected volatile double decibel = -20;
    private volatile boolean playing;
    private volatile Thread thread;

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setDecibel(float decibel) {
        this.decibel = decibel;
    }

    public synchronized void start(int frequency, float decibel) {
        this.frequency = frequency;
        this.decibel = decibel;
        // When already playing, only the parameters change and no second thread starts.
        if (playing) return;
        playing = true;
        thread = new Thread(this::play, "BeepTool");
        thread.start();
    }

    public synchronized void stop() {
        playing = false;
        thread = null;
    }

    /** 立体声一帧中两个声道的增益（左、右） */
    protected float[] channelGains() {
        return new float[]{1f, 1f};
    }

    private void play() {
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(SAMPLE_RATE)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build())
                .setBufferSizeInBytes(Math.max(minSize, 4096)).build();
        track.play();
        // Holds 2048 shorts, that is 1024 stereo frames interleaved as left then right.
        short[] buffer = new short[2048];
        double phase = 0;
        // The identity check stops an old thread after a quick stop() then start(), which sets
        // playing back to true but installs a new thread.
        while (playing && thread == Thread.currentThread()) {
            // For example, -20 dB gives 10^(-1) = 0.1, so the amplitude is about 3277.
            double amplitude = Short.MAX_VALUE * Math.min(1, Math.pow(10, decibel / 20));
            // Phase advance per frame; 1000 Hz at 44100 Hz is about 0.1425 rad.
            double step = 2 * Math.PI * frequency / SAMPLE_RATE;
            float[] gains = channelGains();
            for (int i = 0; i < buffer.length; i += 2) {
                double sample = amplitude * Math.sin(phase);
                buffer[i] = (short) (sample * gains[0]);
                buffer[i + 1] = (short) (sample * gains[1]);
                phase += step;
            }
            // Phase is carried across buffers so the wave stays continuous, and it is wrapped to
            // keep the double small and precise.
            phase %= 2 * Math.PI;
            // This blocking write paces the loop to the playback rate.
            track.write(buffer, 0, buffer.length);
        }
        track.stop();
        track.release();
    }
}
