/*
 * Captures mono 16-bit PCM from the microphone on a dedicated thread and hands each read to the
 * listener. startRecord sets a volatile flag and starts the thread. stopRecord only clears the
 * flag, and the thread stops and releases the AudioRecord after its current read.
 */
package com.renmeza.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;

/**
 * 麦克风录音（44.1kHz 16bit 单声道 PCM），录到的数据分块回调
 */
public class Recorder {

    private static final int SAMPLE_RATE = 44100;

    public interface RecoderListener {
        void onStart();

        void onData(byte[] data);
    }

    private final Context context;
    private volatile boolean recording;
    private AudioRecord audioRecord;

    public Recorder(Context context) {
        this.context = context;
    }

    public void startRecord(RecoderListener listener) {
        // Without the permission, or while already recording, it returns without any callback.
        if (recording || context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The 4096-byte floor also covers a negative error code from getMinBufferSize; at 88200
        // bytes per second, 4096 bytes is about 46 ms of audio.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 4096);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        recording = true;
        new Thread(() -> {
            AudioRecord record = audioRecord;
            record.startRecording();
            // Both callbacks run on the Recorder thread.
            listener.onStart();
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int len = record.read(buffer, 0, buffer.length);
                // Copied because buffer is reused by the next read.
                if (len > 0) listener.onData(Arrays.copyOf(buffer, len));
            }
            record.stop();
            record.release();
        }, "Recorder").start();
    }

    public void stopRecord() {
        recording = false;
    }
}
