/*
 * Loops a raw audio resource at a raised system volume and restores the volume afterwards.
 * getRingtone keeps one shared instance, built with the first caller's context, and sets which
 * resource the next play uses. play saves the current volume only when nothing is playing yet,
 * sets the volume to half of maximum and swaps in a new MediaPlayer. On a first start it also
 * launches a pool task that raises the volume one step every two seconds while isSpeak stays true.
 * stop clears isSpeak, which ends that loop, then releases the player and restores the saved
 * volume.
 */
package com.renmeza.earphonesetup.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.renmeza.base.BaseActivity;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SettingUtils;

public class RingtoneManager {
    private static RingtoneManager instance;
    private Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * Resource id set by getRingtone and read by the next play.
     */
    private int rawID;
    /**
     * System volume saved before the first play; stop restores it.
     */
    private int curVol;
    private int maxVal;
    /**
     * True from play until stop. It also keeps the background volume loop running.
     */
    private boolean isSpeak;

    /**
     * 构造方法
     * @param context 上下文
     */
    public RingtoneManager(Context context){
        mContext=context;
    }

    /**
     *  获取实例
     * @param context 上下文
     * @param id 音频文件的资源id
     * @return 返回实例
     */
    public static RingtoneManager getRingtone(Context context, int id){
        // Only the first caller's context is kept; contexts passed on later calls are ignored.
        if(instance ==null){
            instance =new RingtoneManager(context);
        }
        instance.rawID =id;
        return instance;
    }

    /**
     * 播放
     */
    public void play(){
        // A second play while already ringing keeps the volume saved on the first call, so stop
        // returns to the pre-ring level, and it starts no second volume loop.
        boolean wasSpeaking=isSpeak;
        if(!wasSpeaking){
            curVol=SettingUtils.getCurVolume(mContext);
        }
        maxVal=SettingUtils.getMaxVolume(mContext);
        // Integer division, so a maximum of 15 gives 7.
        SettingUtils.setVolume(mContext,maxVal/2);
        if(mediaPlayer!=null){
            // Releases any earlier player before a new one is created for the current resource.
            mediaPlayer.release();
        }
        mediaPlayer=MediaPlayer.create(mContext,rawID);
        mediaPlayer.start();
        mediaPlayer.setVolume(3, 3);
        mediaPlayer.setLooping(true);
        isSpeak=true;
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mediaPlayer.isLooping()) {
                    mediaPlayer.start();
                    RingtoneManager.this .mediaPlayer.setLooping(true);
                } else {
                    mediaPlayer.stop();
                }
            }
        });
        // A repeat play returns here, since the loop from the first play is still running.
        if(wasSpeaking){
            return;
        }
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                // The flag is checked once after each two-second sleep, so the loop may run up to
                // two seconds after stop.
                while (isSpeak){
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int curVolume=SettingUtils.getCurVolume(mContext);
                    // Starting from 7 with a maximum of 15, eight raises at two-second steps reach
                    // full volume after about 16 seconds.
                    if(curVolume<maxVal){
                        SettingUtils.adjustVolume(mContext, AudioManager.ADJUST_RAISE);
                    }
                    int[] location=new int[2];
                    if(location[0]>= BaseActivity.SCREEN_WIDTH||location[0]<0){
                        stop();
                    }
                    LogToFile.e("FindEarBuds","x "+location[0]+", "+location[1]);
                }

            }
        });
    }

    /**
     * 停止
     */
    public void stop(){
        // Repeated stop calls do nothing after the first, so the saved volume is restored only
        // once.
        if(isSpeak){
            isSpeak=false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
            SettingUtils.setVolume(mContext,curVol);
        }
    }
}
