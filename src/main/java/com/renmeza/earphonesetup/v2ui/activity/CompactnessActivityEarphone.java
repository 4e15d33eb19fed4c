/*
 * Runs an earbud fit test for the current device and shows a result for each side. Tapping the
 * action button toggles on isTesting. A start asks QCYConnectManager to enable compactness mode on
 * the device's BLE MAC, locks the button and starts both side animations. Results arrive later as
 * an EVENT_BLE_COMPACTNESS_RESULT message. A finished result, an explicit stop and onDestroy all
 * run onTestFinish, which resets the button, animations and audio state; only stops and onDestroy
 * also switch the mode off on the device. mAudioMgr and mediaPlayer are shared by the audio focus
 * and sound helpers.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityCompactnessEarphoneBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.qcylibrary.dataBean.CompactnessDataBean;
import com.renmeza.utils.LogToFile;

import java.util.ArrayList;
import java.util.List;

public class CompactnessActivityEarphone extends BaseActivity {
    private ActivityCompactnessEarphoneBinding mBinding;
    /**
     * These are the backgrounds of the two play views, cast once in onCreate; the layout must give
     * each view an animation-list background, or the cast throws ClassCastException.
     */
    private AnimationDrawable animationDrawableLeft;
    private AnimationDrawable animationDrawableRight;
    /**
     * True from a successful startTiehedu until onTestFinish; onStartAction uses it to choose
     * between starting and stopping.
     */
    private boolean isTesting;
    private boolean isUserDisconnect;
    /**
     * Fetched lazily by requestAudioFocus and set back to null by abandonAudioFocus, so a second
     * abandon in a row does nothing.
     */
    private AudioManager mAudioMgr;
    private MediaPlayer mediaPlayer;
    private static final boolean isSaveTestResult = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityCompactnessEarphoneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        animationDrawableLeft = (AnimationDrawable) mBinding.playLeftGifview.getBackground();
        animationDrawableRight = (AnimationDrawable) mBinding.playRightGifview.getBackground();

        // With no current device, the image views keep whatever images the layout gives them.
        Devicebind bind = EarphoneListManager.getInstance().getCurDevice();
        if (bind != null) {
            mBinding.leftImgview.setImageURI(bind.getLeftImg());
            mBinding.rightImgview.setImageURI(bind.getRightImg());
        }

        List<String> info = new ArrayList<>();
        info.add(getString(R.string.v2_compactness_tip1));
        info.add(getString(R.string.v2_compactness_tip2));
        info.add(getString(R.string.v2_compactness_tip3));
        // Three rotating tips fill the space while no result is on screen; clicking a tip only
        // logs its position and text.
        mBinding.marqueeView.startWithList(info);
        mBinding.marqueeView.setOnItemClickListener((position, textView) -> {
            LogToFile.e("CompactnessActivity", mBinding.marqueeView.getPosition() + ". " + textView.getText());
        });

        // Must run before any focus request so that request and abandon pass the same listener
        // instance, which is how AudioManager matches an abandon to its request.
        initAudioFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping runs only between onStart and onStop, so the marquee does not animate while the
        // screen is hidden.
        mBinding.marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.marqueeView.stopFlipping();
    }

    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = null;

    private void requestAudioFocus() {
        if (mAudioMgr == null) {
            mAudioMgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioMgr != null) {
            // Transient gain on the music stream tells the current focus holder that its loss is
            // temporary.
            mAudioMgr.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void abandonAudioFocus() {
        if (mAudioMgr != null) {
            mAudioMgr.abandonAudioFocus(mAudioFocusChangeListener);
            mAudioMgr = null;
        }
    }

    /**
     * The listener ignores every focus change; it serves only as the key shared by request and
     * abandon.
     */
    private void initAudioFocus() {
        mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
    }

    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {

            } else if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

            }
        }
    };

    private void registerNoisy() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        iFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Registered as exported on mContext for Bluetooth adapter state changes and for
        // audio-becoming-noisy broadcasts; each playAlarm call registers again.
        ContextCompat.registerReceiver(mContext, noisyReceiver, iFilter, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void startPlayGif() {
        mBinding.playLeftGifview.setVisibility(View.VISIBLE);
        // Views are made visible before starting, and stopGif later leaves them visible but
        // frozen.
        animationDrawableLeft.start();
        mBinding.playRightGifview.setVisibility(View.VISIBLE);
        animationDrawableRight.start();
    }

    private void stopGif() {
        animationDrawableLeft.stop();
        // Selecting frame 0 after stopping puts each view back on its first frame instead of
        // wherever the animation halted.
        animationDrawableLeft.selectDrawable(0);
        animationDrawableRight.stop();
        animationDrawableRight.selectDrawable(0);
    }

    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the full stop path, so the device is told to leave compactness mode even if the
        // screen closes mid-test.
        stopTiehedu();
    }

    @Override
    protected void onMessageReceive(EventBusMessage event) {
        super.onMessageReceive(event);
        if (event.getCode() == EventBusMessage.EVENT_BLE_COMPACTNESS_RESULT) {
            CompactnessDataBean compactness = (CompactnessDataBean) event.getObj();
            // Only status 2 is treated as a completed result; any other status is ignored and the
            // test keeps running.
            if (compactness.getStatus() == 2) {
                mBinding.leftResultText.setVisibility(View.VISIBLE);
                mBinding.rightResultText.setVisibility(View.VISIBLE);
                mBinding.marqueeView.setVisibility(View.GONE);

                // Each side maps separately. Results 3, 2 and 1 pick result strings 3, 2 and 1,
                // with one color shared by the text and the info view; any other value picks
                // result string 0. Only 3 also marks the info view online, and startTiehedu clears
                // that. For example, left 3 and right 0 shows the left side as result3 and online,
                // and the right side as result0.
                if (compactness.getLeftResult() == 3) {
                    mBinding.leftInfoView.setOnLine(true);
                    mBinding.leftResultText.setText(R.string.txt_compactness_result3);
                    mBinding.leftResultText.setTextColor(0xff65c466);
                    mBinding.leftInfoView.setColor(0xff65c466);
                } else if (compactness.getLeftResult() == 2) {
                    mBinding.leftResultText.setText(R.string.txt_compactness_result2);
                    mBinding.leftResultText.setTextColor(0xff2879ff);
                    mBinding.leftInfoView.setColor(0xff2879ff);
                } else if (compactness.getLeftResult() == 1) {
                    mBinding.leftResultText.setText(R.string.txt_compactness_result1);
                    mBinding.leftResultText.setTextColor(0xffffa911);
                    mBinding.leftInfoView.setColor(0xffffa911);
                } else  {
                    mBinding.leftResultText.setText(R.string.txt_compactness_result0);
                    mBinding.leftResultText.setTextColor(0xffff0000);
                    mBinding.leftInfoView.setColor(0xffff0000);
                }

                if (compactness.getRightResult() == 3) {
                    mBinding.rightInfoView.setOnLine(true);
                    mBinding.rightResultText.setText(R.string.txt_compactness_result3);
                    mBinding.rightResultText.setTextColor(0xff65c466);
                    mBinding.rightInfoView.setColor(0xff65c466);
                } else if (compactness.getRightResult() == 2) {
                    mBinding.rightResultText.setText(R.string.txt_compactness_result2);
                    mBinding.rightResultText.setTextColor(0xff2879ff);
                    mBinding.rightInfoView.setColor(0xff2879ff);
                } else if (compactness.getRightResult() == 1) {
                    mBinding.rightResultText.setText(R.string.txt_compactness_result1);
                    mBinding.rightResultText.setTextColor(0xffffa911);
                    mBinding.rightInfoView.setColor(0xffffa911);
                } else {
                    mBinding.rightResultText.setText(R.string.txt_compactness_result0);
                    mBinding.rightResultText.setTextColor(0xffff0000);
                    mBinding.rightInfoView.setColor(0xffff0000);
                }
                // Results stay visible; only the button, animations and audio are reset.
                onTestFinish();
            }
        }
    }

    private void playAlarm() {
        requestAudioFocus();
        registerNoisy();

        // Reset clears the previous player's state before a new player replaces the reference.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }

        mediaPlayer = MediaPlayer.create(mContext, R.raw.compactness);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The parameter shadows the field; this stops the player that just completed.
                mediaPlayer.stop();

            }
        });
    }

    private void stopAlarm() {
        abandonAudioFocus();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    private void onTestFinish() {
        // abandonAudioFocus nulls mAudioMgr, so the abandon inside stopAlarm then has no effect.
        abandonAudioFocus();
        stopAlarm();
        isTesting = false;
        mBinding.tieheduBtn.setEnabled(true);
        mBinding.tieheduBtn.setText(R.string.v2_compactness_start);
        stopGif();
    }

    private void stopTiehedu() {
        // Local state is reset first, so the button and animations return to idle even without a
        // current device; results and marquee are swapped back only when a device exists.
        onTestFinish();
        Devicebind bind = EarphoneListManager.getInstance().getCurDevice();
        if (bind != null) {
            QCYConnectManager.getInstance(CompactnessActivityEarphone.this).setCompactnessEnable(bind.getBleMac(), false);
            mBinding.leftResultText.setVisibility(View.GONE);
            mBinding.rightResultText.setVisibility(View.GONE);
            mBinding.marqueeView.setVisibility(View.VISIBLE);
        }
    }

    private void startTiehedu() {
        Devicebind bind = EarphoneListManager.getInstance().getCurDevice();
        if (bind != null) {
            // Nothing changes when no current device is set, so isTesting stays false and the next
            // tap tries to start again.
            QCYConnectManager.getInstance(CompactnessActivityEarphone.this).setCompactnessEnable(bind.getBleMac(), true);
            isTesting = true;
            requestAudioFocus();
            mBinding.leftResultText.setVisibility(View.GONE);
            mBinding.rightResultText.setVisibility(View.GONE);
            mBinding.marqueeView.setVisibility(View.VISIBLE);
            mBinding.leftInfoView.setOnLine(false);
            mBinding.rightInfoView.setOnLine(false);
            // The button stays disabled for the whole test and is re-enabled by onTestFinish.
            mBinding.tieheduBtn.setEnabled(false);
            mBinding.tieheduBtn.setText(R.string.v2_compactness_testing);
            startPlayGif();
        }
    }

    /**
     * Click handler for the action button; which branch runs depends on isTesting.
     */
    public void onStartAction(View view) {
        if (isTesting) {
            stopTiehedu();
        } else {
            startTiehedu();
        }
    }
}
