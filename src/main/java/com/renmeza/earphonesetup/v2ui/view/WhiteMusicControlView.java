/*
 * Provides a music control panel that sets the connected earphone's volume and drives a bound
 * MusicPlayService for play, pause, previous, next and choosing a track. setContentJson fetches
 * the track list for the current device's vendor. The list is handed to the service whenever both
 * exist, whichever arrives first. The service is bound lazily: checkAndBindService binds on first
 * use and stores the requested action, and onServiceConnected runs that action. While attached to
 * a window the view listens on EventBus and redraws the play state; detaching unregisters and
 * unbinds.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.MusicPlayService;
import com.renmeza.earphonesetup.databinding.ViewMusicControlBinding;
import com.renmeza.earphonesetup.http.res.MusicInfoFileVO;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.dialogview.DialogWhiteMusicList;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class WhiteMusicControlView extends LinearLayout {

    private Context mContext;
    private ViewMusicControlBinding mBinding;
    private MusicPlayService musicPlayService;
    /**
     * Last volume sent to the earphone; lets drag updates skip values already sent.
     */
    private int curVolume = 0;

    /**
     * One connection object holds a single pending action, replaced by each call made before the
     * service connects.
     */
    private MyServiceConnection serviceConnection = new MyServiceConnection();
    private boolean serviceBound = false;
    /**
     * Null until the HTTP callback runs; set to an empty list on a failed request or a response
     * whose code is not 200.
     */
    private ArrayList<MusicInfoFileVO> allMusicFileList;

    public WhiteMusicControlView(Context context) {
        super(context);
        initView(context);
    }

    public WhiteMusicControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WhiteMusicControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WhiteMusicControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        mBinding = ViewMusicControlBinding.inflate(layoutInflater, this, true);
        mBinding.volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser excludes programmatic progress changes, and comparing with curVolume
                // avoids writing the same level twice during a drag.
                if (fromUser && curVolume != progress) {
                    Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                    if (curDevice != null) {
                        curVolume = progress;
                        // The payload repeats the progress byte twice and ends with 0x00; the cast
                        // keeps only the low 8 bits, so a progress of 200 is stored as -56.
                        byte[] data = {(byte) progress, (byte) progress, 0x00};
                        QCYConnectManager.getInstance(mContext)
                                .setBytesValue(curDevice.getBleMac(), 8, data);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the final position is written even if it equals curVolume, so the
                // earphone always receives where the thumb stopped whenever a device is current.
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                if (curDevice != null) {
                    curVolume = seekBar.getProgress();
                    byte[] data = {(byte) curVolume, (byte) curVolume, 0x00};
                    QCYConnectManager.getInstance(mContext)
                            .setBytesValue(curDevice.getBleMac(), 8, data);
                }
            }
        });

        mBinding.modeImageview.setOnClickListener(v -> {

        });

        // Each control goes through checkAndBindService, so its first tap works even before the
        // service is bound.
        mBinding.previousImageview.setOnClickListener(v -> {
            checkAndBindService(new Runnable() {
                @Override
                public void run() {
                    musicPlayService.musicPrev();
                }
            });
        });

        mBinding.nextImageview.setOnClickListener(v -> {
            checkAndBindService(new Runnable() {
                @Override
                public void run() {
                    musicPlayService.musicNext();
                }
            });
        });

        mBinding.playImageview.setOnClickListener(v -> {
            checkAndBindService(new Runnable() {
                @Override
                public void run() {
                    // Status 0 starts playback and any other status pauses. The track is the
                    // current one if there is one, otherwise the first fetched track, otherwise id
                    // 0. Example: with no current track and a list of ids 5 and 9, play(5) is
                    // called.
                    if (musicPlayService.getPlayStatus() == 0) {
                        MusicInfoFileVO musicInfoFileVO = musicPlayService.getCurMusicInfo();
                        int musicIndex = 0;
                        if (musicInfoFileVO == null
                                && allMusicFileList != null
                                && !allMusicFileList.isEmpty()) {
                            musicIndex = allMusicFileList.get(0).getId();
                        } else if (musicInfoFileVO != null) {
                            musicIndex = musicInfoFileVO.getId();
                        }
                        musicPlayService.play(musicIndex);
                    } else {
                        musicPlayService.pause();
                    }

                }
            });
        });

        mBinding.listImageview.setOnClickListener(v -> {
            // Stays 0 when the service is unbound or nothing is current; opening the list does not
            // bind the service by itself.
            int curMusicId = 0;
            if (musicPlayService != null) {
                MusicInfoFileVO musicInfoFileVO = musicPlayService.getCurMusicInfo();
                if (musicInfoFileVO != null) {
                    curMusicId = musicInfoFileVO.getId();
                }
            }

            DialogWhiteMusicList dialogWhiteMusicList
                    = new DialogWhiteMusicList(mContext, allMusicFileList, curMusicId,
                               musicInfoFileVO -> {
                                   checkAndBindService(new Runnable() {
                                       @Override
                                       public void run() {
                                           musicPlayService.play(musicInfoFileVO.getId());
                                       }
                                   });

                               });
            new XPopup.Builder(mContext).asCustom(dialogWhiteMusicList).show();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is matched by unregister in onDetachedFromWindow, so events are
        // received only while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // unbindService throws IllegalArgumentException for a connection that is not bound, hence
        // the flag. Clearing musicPlayService makes the next action bind again.
        if (serviceBound) {
            mContext.unbindService(serviceConnection);
            serviceBound = false;
            musicPlayService = null;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding or removing the view from layout pauses playback, binding the service first if it
        // is not yet bound.
        if (visibility != View.VISIBLE) {
            checkAndBindService(new Runnable() {
                @Override
                public void run() {
                    musicPlayService.pause();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage message) {
        // refreshView does nothing while the service is unbound, so these events only redraw once
        // it is connected.
        if (message.getCode() == EventBusMessage.EVENT_ACTION_MUSIC_ACTION) {
            refreshView();
        }
    }

    private void checkAndBindService(Runnable runnable) {
        if (musicPlayService == null) {
            serviceConnection.runnable = runnable;
            Intent intent = new Intent(mContext, MusicPlayService.class);
            mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            // The flag is set when the bind is requested, not when the connection arrives, so a
            // detach before onServiceConnected still unbinds.
            serviceBound = true;
        } else {
            runnable.run();
        }
    }

    public void setContentJson(JSONObject itemCfgObj) {
        // The title always becomes visible; a missing "name" key gives an empty title.
        mBinding.titleTextview.setVisibility(View.VISIBLE);
        mBinding.titleTextview.setText(itemCfgObj.optString("name"));

        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice != null) {
            // The track list is requested only when a current device exists; otherwise
            // allMusicFileList stays null and play falls back to id 0.
            HTTPApi.getLocalMusicList(curDevice.getVendorIdInt(), new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int code, String response) {
                    allMusicFileList = new ArrayList<>();
                }

                @Override
                public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                    // The "data" array is parsed with Gson into MusicInfoFileVO items. If the
                    // service is already bound it gets the list now; otherwise onServiceConnected
                    // hands it over.
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Type listType = new TypeToken<ArrayList<MusicInfoFileVO>>() {}.getType();
                        allMusicFileList = new Gson().fromJson(jsonArray.toString(), listType);

                        if (musicPlayService != null) {
                            musicPlayService.setMusicList(allMusicFileList);
                        }
                    } else {
                        allMusicFileList = new ArrayList<>();
                    }
                }
            });
        }
    }

    private void refreshView() {
        if (musicPlayService != null) {
            // Status 1 shows the pause icon and the balance view; any other status shows the play
            // icon and hides that view.
            if (musicPlayService.getPlayStatus() == 1) {
                mBinding.playImageview.setImageResource(R.mipmap.v2ic_music_pause);
                mBinding.playBalanceView.setVisibility(View.VISIBLE);
            } else {
                mBinding.playImageview.setImageResource(R.mipmap.v2ic_music_play);
                mBinding.playBalanceView.setVisibility(View.GONE);
            }

            MusicInfoFileVO musicInfoFileVO = musicPlayService.getCurMusicInfo();
            // When there is no current track or its name is blank, the name is cleared and the
            // status layout is hidden.
            if (musicInfoFileVO == null || TextUtils.isEmpty(musicInfoFileVO.getName())) {
                mBinding.musicNameTextview.setText("");
                mBinding.musicStatusLayout.setVisibility(View.GONE);
            } else {
                mBinding.musicNameTextview.setText(musicInfoFileVO.getName());
                mBinding.musicStatusLayout.setVisibility(View.VISIBLE);
            }
        }

    }


    private class MyServiceConnection implements ServiceConnection {

        Runnable runnable;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the binder to come from MusicPlayService; the track list is pushed
            // before the pending action runs, so a play request can use it.
            MusicPlayService.MusicBinder binder = (MusicPlayService.MusicBinder) service;
            musicPlayService = binder.getService();

            if (allMusicFileList != null && !allMusicFileList.isEmpty()) {
                musicPlayService.setMusicList(allMusicFileList);
            }

            // The runnable is not cleared after it runs; it is replaced only by the next
            // checkAndBindService call made while the service is unbound.
            if (runnable != null) {
                runnable.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is cleared; serviceBound stays true, so detaching still unbinds
            // and the next action calls bindService again.
            musicPlayService = null;
        }
    }

}
