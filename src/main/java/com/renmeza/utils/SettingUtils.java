/*
 * Adjusts media and call stream volume through AudioManager, answers a ringing call and opens the
 * Bluetooth settings screen. Every volume call passes flags 0, so no system volume UI appears.
 */
package com.renmeza.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.telecom.TelecomManager;

import com.blankj.utilcode.util.Utils;

/**
 * 系统音量、来电接听、系统设置页
 */
public class SettingUtils {

    private static AudioManager audio(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** 媒体音量 */
    public static int getCurVolume(Context context) {
        return audio(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMaxVolume(Context context) {
        return audio(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * volume is an index from 0 to getMaxVolume on the media stream.
     */
    public static void setVolume(Context context, int volume) {
        audio(context).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /** direction 为 AudioManager.ADJUST_RAISE / ADJUST_LOWER */
    public static void adjustVolume(Context context, int direction) {
        audio(context).adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
    }

    /** 手表调音量：向目标音量走一格 */
    public static void setVolumeStepByStep(Context context, int volume) {
        // Moves one step per call and does nothing at the target: current 5 with target 8 raises
        // once to 6, so reaching 8 takes three calls.
        int cur = getCurVolume(context);
        if (volume > cur) adjustVolume(context, AudioManager.ADJUST_RAISE);
        else if (volume < cur) adjustVolume(context, AudioManager.ADJUST_LOWER);
    }

    /** 通话音量 */
    public static int getMaxVoiceVolume(Context context) {
        return audio(context).getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public static void setVoiceVolume(Context context, int volume) {
        // Uses the call stream, whose range comes from getMaxVoiceVolume rather than the media
        // range.
        audio(context).setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
    }

    /** 接听来电（需要 ANSWER_PHONE_CALLS 权限，没有时不做任何事） */
    public static void answerRingingCall() {
        // Uses the application context, so callers need not pass one.
        Context context = Utils.getApp();
        TelecomManager tm = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (tm != null && context.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
            tm.acceptRingingCall();
        }
    }

    /** 打开系统蓝牙设置 */
    public static void openSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
