/*
 * Runs an earbud fit test. After the user confirms a dialog and holds microphone permission, it
 * plays a bundled WAV tone through a 16 kHz voice-call AudioTrack during two recording passes in a
 * row, kept as left and right PCM chunk lists, then analyses them on a worker thread. startTiehedu
 * starts the player and queues enterTieheduLeft, whose recorder callback chains enterTieheduRight,
 * which tears down playback and queues startAnsyValue. The analysis divides each recording's FFT
 * by the tone's FFT, smooths it, converts it to dB and averages the deviation from a stored
 * default curve over 20–100 Hz; under 5 counts as a good fit.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityCompactnessBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.ComplexA;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.WAVFileBean;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.FFT;
import com.renmeza.earphonesetup.utils.ReadOrWriteObject;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.manager.ToastManager;
import com.renmeza.qcylibrary.dataBean.CompactnessDataBean;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.Recorder;
import com.renmeza.utils.SettingUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The player, recorder and both chunk lists are shared by the UI thread, thread-pool tasks and
 * recorder callbacks with no locking. Ordering comes only from each pass queuing the next one
 * after its own blocking tone write returns.
 */
public class CompactnessActivity2 extends BaseActivity {

    /**
     * Fixed to true, so every analysis writes each side's dB curve to a timestamped .array file in
     * the external files directory, which onDrawResultAction later reads back.
     */
    private final static boolean isSaveTestResult = true;

    private ActivityCompactnessBinding mBinding;

    private Recorder mRecorder;

    private boolean isLeftMicReadly;
    private boolean isRightMicReadly;
    /**
     * Polled by both pass methods for up to about 3 s before recording starts; each pass sets it
     * to false first.
     */
    private boolean isMicReadly;

    private int currentRecordChange;
    private boolean isUserDisconnect;

    /**
     * Minimum AudioTrack buffer for 16 kHz 16-bit output, recomputed on each test start and used
     * directly as the track buffer.
     */
    private int audioBufSize = 0;
    /**
     * Created in startTiehedu, written by both passes, then stopped, released and nulled by
     * exitTiehedu. The null checks before each write skip playback once it has been released.
     */
    private AudioTrack player;

    /**
     * Byte total and raw PCM chunks of the first pass, with the right pair mirroring them for the
     * second. Each total sizes the sample array in getDoubleArrayFromList, so it has to equal the
     * sum of the chunk lengths in its list.
     */
    private int recordLeftLen;
    private ArrayList<byte[]> recordDatasLeft;
    private int recordRightLen;
    private ArrayList<byte[]> recordDatasRight;

    /**
     * mAudioManager switches the audio mode around recording, while mAudioMgr only holds audio
     * focus and is nulled when focus is abandoned.
     */
    private AudioManager mAudioManager, mAudioMgr;

    /**
     * Created by initAudioFocus; the same instance goes to both the focus request and the abandon
     * call, because focus is abandoned by listener identity.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = null;

    private AnimationDrawable animationDrawableLeft;
    private AnimationDrawable animationDrawableRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCompactnessBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // The backgrounds are cast once here so startPlayGif and stopGif drive the same drawables;
        // a background that is not an AnimationDrawable throws ClassCastException at this point.
        animationDrawableLeft = (AnimationDrawable) mBinding.playLeftGifview.getBackground();
        animationDrawableRight = (AnimationDrawable) mBinding.playRightGifview.getBackground();

        // Earbud images are set only when a current device is known; otherwise the layout's own
        // images stay.
        Devicebind bind = EarphoneListManager.getInstance().getCurDevice();
        if (bind != null){
            mBinding.leftImgview.setImageURI(bind.getLeftImg());
            mBinding.rightImgview.setImageURI(bind.getRightImg());
        }

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // The three tips rotate in the marquee; flipping starts in onStart and stops in onStop.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.v2_compactness_tip1));
        list.add(getString(R.string.v2_compactness_tip2));
        list.add(getString(R.string.v2_compactness_tip3));
        mBinding.marqueeView.startWithList(list);

        mBinding.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                LogToFile.e("CompactnessActivity", mBinding.marqueeView.getPosition()+". "+ textView.getText());
            }
        });

        // Runs before any focus request so the listener is non-null and the same object is later
        // passed to abandonAudioFocus.
        initAudioFocus();
    }

    /**
     * Confirmation dialog opened by onStartAction. OK starts the test at once only when
     * checkAudioPermission returns 0; in the other cases the start is left to
     * onRequestPermissionsResult.
     */
    private void showCheckDialog(){
        Log.e("COmpactnessActivity2", "开启对话框");

        Dialog dialog = DialogUtilsV2.createMessageDialog(CompactnessActivity2.this,
                getString(R.string.v2_compactness_dialogtitle),
                "",
                getString(R.string.button_ok),
                "",
                new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onOk() {
                        int ret = checkAudioPermission();

                        if (ret == 0){
                            startTiehedu();
                        }

                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        return false;
                    }
                });
        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBinding.marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.marqueeView.stopFlipping();
    }

    /**
     * Fetches the focus manager lazily, because abandonAudioFocus nulls it. It then asks for
     * transient focus on the music stream, which lets other playback pause briefly while the test
     * runs.
     */
    private void requestAudioFocus() {
        if (mAudioMgr == null) {
            mAudioMgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioMgr != null) {
            mAudioMgr.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Releases focus with the same listener and clears mAudioMgr so the next request fetches it
     * again; a second call does nothing because of the null check.
     */
    private void abandonAudioFocus() {
        if (mAudioMgr != null) {
            mAudioMgr.abandonAudioFocus(mAudioFocusChangeListener);
            mAudioMgr = null;
        }
    }

    private void initAudioFocus() {
        mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
    }

    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {

            } else if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {

            }
        }
    };

    /**
     * Registers noisyReceiver for Bluetooth state changes and noisy-audio events, exported so
     * system broadcasts can reach it.
     */
    private void registerNoisy() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        ContextCompat.registerReceiver(mContext, noisyReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows both animation views and starts their frames; it touches views, so startTiehedu calls
     * it on the UI thread.
     */
    private void startPlayGif(){
        mBinding.playLeftGifview.setVisibility(View.VISIBLE);
        animationDrawableLeft.start();

        mBinding.playRightGifview.setVisibility(View.VISIBLE);
        animationDrawableRight.start();
    }

    /**
     * Stops both animations and rewinds them to frame 0 so the next run starts from the first
     * frame; the views stay visible.
     */
    private void stopGif(){
        animationDrawableLeft.stop();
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
        // Disables the earbud test mode and releases playback if the activity closes mid-test.
        // exitTiehedu tolerates a player that was already released and nulled.
        exitTiehedu();
    }

    @Override
    protected void onMessageReceive(EventBusMessage msg) {
        super.onMessageReceive(msg);
        if (msg.getCode() == EventBusMessage.EVENT_BLE_COMPACTNESS_RESULT){
            CompactnessDataBean bean = (CompactnessDataBean) msg.getObj();
        }
    }

    /**
     * First recording pass, run on a pool thread because it sleeps. It enables the earbud test
     * mode, waits for the mic, then starts a fresh Recorder whose onStart queues a task that plays
     * the tone and chains the second pass once the write returns.
     */
    private void enterTieheduLeft(){
        // Cleared before waiting so that only a ready signal arriving after this pass began can
        // end the wait early.
        isMicReadly = false;

        Devicebind bind = EarphoneListManager.getInstance().getCurDevice();
        if (bind != null){
            // Uses the bound device's BLE address; with no current device the mode is not enabled,
            // but the pass still records.
            QCYConnectManager.getInstance(this).setCompactnessEnable(bind.getBleMac(), true);
        }

        currentRecordChange = 1;

        // wait up to about 3 seconds for the mic to become ready
        int num = 0;
        // Each iteration sleeps 10 ms, so 300 iterations bound the wait. After the cap, recording
        // starts even if the flag is still false, and an interrupt is only logged before the loop
        // continues.
        while (!isMicReadly && num < 300){
            num++;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        mRecorder = new Recorder(mContext);
        // Communication mode matches the voice-call stream the player uses; it is reset to
        // MODE_NORMAL only after the second pass.
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mRecorder.startRecord(new Recorder.RecoderListener() {
            @Override
            public void onStart() {
                // Playback runs as a separate pool task so onStart does not block on the long tone
                // write.
                ThreadPoolManager
                        .getNormalThreadPoolProxy()
                        .execute(()->{
                            AssetManager am = getAssets();
                            try {
                                InputStream is = am.open("audio/compactness.wav");
                                WAVFileBean wavFileBean = new WAVFileBean(is);
                                int maxValue = SettingUtils.getMaxVoiceVolume(mContext);
                                // Sets volume to half the maximum with integer division, so a
                                // maximum of 15 gives 7.
                                SettingUtils.setVoiceVolume(mContext, maxValue / 2);

                                // Chunks delivered before this reset go to the previous run's
                                // list, or are dropped by the null check in onData on the first
                                // run. Only data recorded after this line is analysed.
                                recordLeftLen = 0;
                                recordDatasLeft = new ArrayList<>();
                                if (player != null) {
                                    // In streaming mode this write blocks until the whole tone has
                                    // been handed to the track. The code after it therefore runs
                                    // only once all tone data is queued.
                                    player.write(wavFileBean.getByteDatas(), 0, wavFileBean.getByteDatas().length);
                                }

                               // This pass stops recording before the 500 ms pause, while the
                               // second pass pauses first. The pause separates the passes before
                               // enterTieheduRight runs on this same pool thread.
                               mRecorder.stopRecord();
                                Thread.sleep(500);
                                enterTieheduRight();
                            } catch (IOException | InterruptedException e) {
                                e.printStackTrace();
                            }
                        });
            }

            @Override
            public void onData(byte[] data) {
                // Chunks are appended in delivery order and their sizes summed, so
                // getDoubleArrayFromList can size its sample array; recordLeftLen is reset in the
                // onStart task.
                if (recordDatasLeft != null) {
                    Log.e("测试数据", "left " + recordDatasLeft.size() + ", recordLeftLen=" + recordLeftLen);
                    recordDatasLeft.add(data);
                    recordLeftLen += data.length;
                }
            }
        });
    }

    /**
     * Second pass, built like the first but filling the right buffers. It then ends the test: it
     * releases playback, restores the audio mode and focus, updates the button and queues the
     * analysis.
     */
    private void enterTieheduRight(){
        isMicReadly = false;

        Devicebind bind = EarphoneListManager.getInstance().getCurDevice();
        if (bind != null){
            QCYConnectManager.getInstance(this).setCompactnessEnable(bind.getBleMac(), true);
        }

        currentRecordChange = 1;

        // wait up to about 3 seconds for the mic to become ready
        int num = 0;
        while (!isMicReadly && num < 300){
            num++;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        mRecorder = new Recorder(mContext);
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        mRecorder.startRecord(new Recorder.RecoderListener() {
            @Override
            public void onStart() {
                ThreadPoolManager
                        .getNormalThreadPoolProxy()
                        .execute(()->{
                            AssetManager am = getAssets();
                            try {
                                InputStream is = am.open("audio/compactness.wav");
                                WAVFileBean wavFileBean = new WAVFileBean(is);
                                int maxValue = SettingUtils.getMaxVoiceVolume(mContext);
                                SettingUtils.setVoiceVolume(mContext, maxValue / 2);

                                // Reset as in the first pass; chunks recorded before this point
                                // belong to the old list and are not analysed.
                                recordRightLen = 0;
                                recordDatasRight = new ArrayList<>();
                                if (player != null) {
                                    player.write(wavFileBean.getByteDatas(), 0, wavFileBean.getByteDatas().length);
                                }

                                // Pausing 500 ms before stopping keeps the recorder running after
                                // the blocking write returns, so the tail of the tone is captured.
                                Thread.sleep(500);
                                mRecorder.stopRecord();
                                // Releases and nulls the player and disables the earbud test mode;
                                // onDestroy may call it again later without harm.
                                exitTiehedu();

                                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                                abandonAudioFocus();

                                // View changes go through the UI thread; the button stays disabled
                                // until the analysis reports a result or an error.
                                runOnUiThread(()->{
                                    stopGif();
                                    mBinding.tieheduBtn.setText(R.string.v2_compactness_analysis);
                                });

                                // Queued as its own pool task, after both recorders have been
                                // stopped.
                                startAnsyValue();
                            } catch (IOException | InterruptedException e) {
                                e.printStackTrace();
                            }
                        });
            }

            @Override
            public void onData(byte[] data) {
                if (recordDatasRight != null) {
                    Log.e("测试数据", "right " + recordDatasRight.size() + ", recordRightLen=" + recordRightLen);
                    recordDatasRight.add(data);
                    recordRightLen += data.length;
                }
            }
        });
    }

    /**
     * Shared teardown for the end of the second pass and for onDestroy. It disables the earbud
     * test mode, stops the current recorder, then stops, releases and nulls the player so a
     * repeated call skips the release.
     */
    private void exitTiehedu() {
        Devicebind bind = EarphoneListManager.getInstance().getCurDevice();
        if (bind != null){
            QCYConnectManager.getInstance(this).setCompactnessEnable(bind.getBleMac(), false);
        }

        if (mRecorder != null) {
            mRecorder.stopRecord();
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Divides the two spectra bin by bin and truncates to the shorter one, so 1024 and 800 bins
     * give 800 quotients. It returns null if either input is null, and complexABS passes that null
     * on.
     */
    private ComplexA[] complexDiv(ComplexA[] complexA1, ComplexA[] complexA2){
        if (complexA1 == null || complexA2 == null){
            return null;
        }

        int length = Math.min(complexA1.length, complexA2.length);

        ComplexA[] rC = new ComplexA[length];

        for (int i=0; i<length; i++){
            ComplexA tickicA = ComplexA.divided(complexA1[i], complexA2[i]);
            rC[i] = tickicA;
        }

        return rC;
    }

    /**
     * Maps each complex bin to its magnitude; a null input gives null, which the analysis reports
     * as a calculation error.
     */
    private double[] complexABS(ComplexA[] tichikiArray){
        if (tichikiArray == null){
            return null;
        }

        double[] abss = new double[tichikiArray.length];

        for (int i=0; i<abss.length; i++){
            abss[i] = tichikiArray[i].abs();
        }

        return abss;
    }

    /**
     * Starts a test run on the UI thread. It takes audio focus, hides the old results, locks the
     * button, starts the animations, creates the voice-call AudioTrack at 16 kHz, 16-bit, and
     * queues the first pass.
     */
    private void startTiehedu() {
        requestAudioFocus();

        mBinding.leftResultText.setVisibility(View.GONE);
        mBinding.rightResultText.setVisibility(View.GONE);
        mBinding.marqueeView.setVisibility(View.VISIBLE);

        mBinding.tieheduBtn.setEnabled(false);
        mBinding.tieheduBtn.setText(R.string.v2_compactness_testing);

        startPlayGif();

        audioBufSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_FRONT_LEFT, AudioFormat.ENCODING_PCM_16BIT);
        player = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 16000, AudioFormat.CHANNEL_OUT_FRONT_LEFT, AudioFormat.ENCODING_PCM_16BIT, audioBufSize, AudioTrack.MODE_STREAM);

        // The first pass runs off the UI thread because it sleeps while waiting for the mic;
        // player.play() below does not wait for it.
        ThreadPoolManager.getNormalThreadPoolProxy().execute(this::enterTieheduLeft);

        player.play();
    }

    /**
     * Copies each little-endian 16-bit mono sample into both the left and right slots of an
     * interleaved stereo frame, so bytes 0x34, 0x12 become 0x34, 0x12, 0x34, 0x12. The output is
     * twice the input length, and an odd trailing byte is not copied, leaving its slots zero.
     */
    byte[] getSteoBytes(byte[] oneChannelBytes) {
        byte[] twoChannelBytes = new byte[oneChannelBytes.length * 2];
        for (int i = 0; i < oneChannelBytes.length / 2; i++) {
            twoChannelBytes[2 * 2 * i] = oneChannelBytes[2 * i]; // L
            twoChannelBytes[2 * 2 * i + 1] = oneChannelBytes[2 * i + 1]; // L
            twoChannelBytes[2 * 2 * i + 2] = oneChannelBytes[2 * i]; // R
            twoChannelBytes[2 * 2 * i + 3] = oneChannelBytes[2 * i + 1]; // R
        }
        return twoChannelBytes;
    }

    /**
     * Returns exactly two arrays: index 0 for the first pass and 1 for the second, each holding
     * the recorded 16-bit samples as doubles. A pass with no buffer gives an empty array, which
     * startAnsyValue reports as an error. Each pass is also saved as a mono 16 kHz WAV file that
     * onStartPlayAction replays.
     */
    ArrayList<double[]> getDoubleArrayFromList() {
        ArrayList<double[]> arrayLists = new ArrayList<>();
        // 时域获取
        if (recordDatasLeft != null) {
            // One sample per two bytes, so 32000 recorded bytes give 16000 samples; this holds
            // only if recordLeftLen matches the appended chunks.
            double data[] = new double[recordLeftLen / 2];
            int num = 0;
            File savePath = new File(getExternalFilesDir("/") + "/recordDataLeft.wav");
            try {
                FileOutputStream os = new FileOutputStream(savePath);
                // Header arguments: data byte count, the value stored in the RIFF size field,
                // 16000 Hz, 1 channel and 32000 bytes per second.
                WriteWaveFileHeader(os, recordLeftLen, recordLeftLen + 44, 16000, 1, 16000 * 2);
                for (int i = 0; i < recordDatasLeft.size(); i++) {
                    os.write(recordDatasLeft.get(i));

                    // Rebuilds each sample from a little-endian byte pair and sign-extends it
                    // through short, so 0x34, 0x12 gives 4660 and 0xFF, 0xFF gives -1. Each chunk
                    // is expected to hold whole samples.
                    for (int j = 0; j < recordDatasLeft.get(i).length; j += 2) {
                        data[num++] = (short) (((recordDatasLeft.get(i))[j] & 0xff)
                                | ((recordDatasLeft.get(i))[j + 1] & 0xff) << 8);
                    }
                }
                os.flush();
                os.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            arrayLists.add(data);
        } else {
            arrayLists.add(new double[]{});
        }

        if (recordDatasRight != null) {
            // Same conversion and WAV output for the second pass, into its own file.
            double data[] = new double[recordRightLen / 2];
            int num = 0;
            File savePath = new File(getExternalFilesDir("/") + "/recordDataRight.wav");
            try {
                FileOutputStream os = new FileOutputStream(savePath);
                WriteWaveFileHeader(os, recordRightLen, recordRightLen + 44, 16000, 1, 16000 * 2);
                for (int i = 0; i < recordDatasRight.size(); i++) {
                    os.write(recordDatasRight.get(i));

                    for (int j = 0; j < recordDatasRight.get(i).length; j += 2) {
                        data[num++] = (short) (((recordDatasRight.get(i))[j] & 0xff)
                                | ((recordDatasRight.get(i))[j + 1] & 0xff) << 8);
                    }
                }
                os.flush();
                os.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            arrayLists.add(data);
        } else {
            arrayLists.add(new double[]{});
        }
        return arrayLists;
    }

    /**
     * Writes the fixed 44-byte PCM WAV header with every multi-byte field in little-endian order:
     * the RIFF size, a 16-byte fmt chunk with format tag 1, the channel count, sample rate and
     * byte rate, a block align of 2 and 16 bits per sample, then the data chunk size. A rate of
     * 16000 is written as 0x80, 0x3E, 0, 0.
     */
    private static void WriteWaveFileHeader(FileOutputStream fos, long fileLenth, long totalDataLen, long dwSamplesPerSec, int wChannels, long dwAvgBytesPerSec) throws IOException {
        byte[] waveHead = new byte[]{
                'R',
                'I',
                'F',
                'F',
                (byte) (totalDataLen & 0xff),
                (byte) ((totalDataLen >> 8) & 0xff),
                (byte) ((totalDataLen >> 16) & 0xff),
                (byte) ((totalDataLen >> 24) & 0xff),
                'W',
                'A',
                'V',
                'E',
                'f',
                'm',
                't',
                ' ',
                16,
                0,
                0,
                0,
                1,
                0,
                (byte) wChannels,(byte)0x00,
                (byte) (dwSamplesPerSec & 0xff),
                (byte) ((dwSamplesPerSec >> 8) & 0xff),
                (byte) ((dwSamplesPerSec >> 16) & 0xff),
                (byte) ((dwSamplesPerSec >> 24) & 0xff),
                (byte) (dwAvgBytesPerSec & 0xff),
                (byte) ((dwAvgBytesPerSec >> 8) & 0xff),
                (byte) ((dwAvgBytesPerSec >> 16) & 0xff),
                (byte) ((dwAvgBytesPerSec >> 24) & 0xff),
                2,(byte)0x00,
                16,(byte)0x00,
                'd',
                'a',
                't',
                'a',
                (byte) (fileLenth & 0xff),
                (byte) ((fileLenth >> 8) & 0xff),
                (byte) ((fileLenth >> 16) & 0xff),
                (byte) ((fileLenth >> 24) & 0xff)};
        // The header goes out before any sample data, so callers must know the data length before
        // writing.
        fos.write(waveHead, 0, 44);
    }

    /**
     * Analysis task on the thread pool. It takes the FFT of the reference tone, divides each
     * pass's FFT by it, takes magnitudes, smooths and converts to dB, then averages the absolute
     * difference from the default curve over bins between 20 and 100 Hz. The left result only
     * updates views; the button is re-enabled by the right branch or by any error branch.
     */
    private void startAnsyValue() {

        ThreadPoolManager.getNormalThreadPoolProxy().execute(()->{
            AssetManager am = getAssets();
            try {
                InputStream is = am.open("audio/compactness.wav");
                WAVFileBean wavFileBean = new WAVFileBean(is);

                // The reference spectrum is computed once from the tone's samples and reused as
                // the divisor for both passes, at the tone's sample rate.
                double[] data = FFT.ArrayInt2Double(wavFileBean.getAudioData1());

                FFT.QCYFFTResult tichikiResult = FFT.mataa_realFT(data, wavFileBean.getSampleRate());

                ArrayList<double[]> arrayList = getDoubleArrayFromList();

                Log.e("测试数据", "size1 = " + arrayList.get(0).length
                        + ", size2 = " + arrayList.get(1).length);


                double[] leftTargetArrays = arrayList.get(0);
                double[] rightTargetArrays = arrayList.get(1);

                // Default curve stored as doubles in internal files. Reading stops at the
                // Double.MIN_NORMAL sentinel or after length values, and any unread slots stay 0.
                ReadOrWriteObject obj = new ReadOrWriteObject(getFilesDir()+"/defaultResult.array");
                obj.openFile(ReadOrWriteObject.FileRead);

                // Sized to the longer recording; both comparison loops index it by FFT bin.
                int length = Math.max(leftTargetArrays.length,rightTargetArrays.length);
                double[] defaultArrays = new double[length];

                int index = 0;
                while(true){

                    double value = obj.readDouble();

                    // The value is read before the length check, so one extra value is consumed
                    // when the array fills.
                    if (value == Double.MIN_NORMAL || index >= length){
                        break;
                    }

                    defaultArrays[index] = value;
                    index++;
                }

                obj.closeFile();

                if (leftTargetArrays != null && leftTargetArrays.length > 0){
                    FFT.QCYFFTResult leftFftResult = FFT.mataa_realFT(leftTargetArrays, wavFileBean.getSampleRate());
                    // Gives the per-bin ratio of the recorded spectrum to the played one,
                    // truncated to the shorter FFT.
                    ComplexA[] divdComplex = complexDiv(leftFftResult.resultData, tichikiResult.resultData);

                    double[] absComplex = complexABS(divdComplex);

                    if (absComplex != null) {

                        double[] smooth = FFT.smooth(absComplex, leftFftResult.f[leftFftResult.f.length - 1]);
                        double[] yData = new double[smooth.length];

                        // Each run gets a new file named by the current time, so earlier curves
                        // are kept; it is opened for writing only while isSaveTestResult is set.
                        ReadOrWriteObject readOrWriteObject = new ReadOrWriteObject(getExternalFilesDir("/")+"/left"+new Date().getTime()+".array");
                        if (isSaveTestResult) {
                            readOrWriteObject.openFile(ReadOrWriteObject.FileWrite);
                        }

                        double sumResult = 0.0f;
                        int count = 0;
                        for (int i = 0; i < yData.length; i++) {
                            // Converts the magnitude ratio to decibels, so 10 gives 20 dB and 1
                            // gives 0 dB; a zero magnitude gives negative infinity.
                            yData[i] = 20 * Math.log10(smooth[i]);

                            if (isSaveTestResult) {
                                readOrWriteObject.writeDouble(yData[i]);
                            }

                            // Only bins strictly between 20 and 100 Hz count toward the score.
                            // yData and f share an index here, so smooth must not have more
                            // entries than f.
                            if (leftFftResult.f[i] > 20 && leftFftResult.f[i] < 100){
                                count++;
                                sumResult += Math.abs(yData[i] - defaultArrays[i]);
                            }
                        }
                        readOrWriteObject.flush();
                        readOrWriteObject.closeFile();

                        // Mean absolute deviation in dB: deviations of 2, 4 and 6 over three bins
                        // give 4, which passes. With no bins in range the division is 0.0/0, the
                        // result is NaN, and the fit shows as poor because NaN < 5 is false.
                        double averageValue = sumResult/count;

                        LogToFile.w("测试数据", "left result = " + averageValue);

                        // yData and averageValue are effectively final, so the UI lambda can still
                        // read them after the worker moves on to the second pass.
                        runOnUiThread(()->{
                            mBinding.fftView.setxArray(leftFftResult.f);
                            mBinding.fftView.setSingleDoubles(yData);
                            mBinding.fftView.postInvalidate();

                            mBinding.marqueeView.setVisibility(View.GONE);

                            // Under 5 dB of mean deviation the side is marked good, with a green
                            // label and an online marker. At or above 5, or NaN, the label and
                            // marker turn red.
                            mBinding.leftResultText.setVisibility(View.VISIBLE);

                            //表示贴合度良好
                            if (averageValue < 5) {
                                mBinding.leftInfoView.setOnLine(true);

                                mBinding.leftResultText.setText("贴合度良好");
                                mBinding.leftResultText.setTextColor(0xFF6ED200);

                            } else {
                                mBinding.leftResultText.setText("贴合度欠佳");
                                mBinding.leftResultText.setTextColor(Color.RED);

                                mBinding.leftInfoView.setColor(0xFFFF0000);
                            }
                        });

                    }else{
                        // Reached when complexDiv returned null because one of the spectra was
                        // null.
                        runOnUiThread(()->{
                            ToastManager.show(mContext, "absComplex 为空，计算错误");
                        });
                    }
                }else{
                    // An empty first-pass array skips only its own scoring; the second pass is
                    // still analysed.
                    runOnUiThread(()->{
                        ToastManager.show(mContext, getString(R.string.v2_compactness_lefterror));
                    });
                }

                //右耳数据
                if (rightTargetArrays != null && rightTargetArrays.length > 0){
                    // The second pass repeats the left pipeline against the same reference
                    // spectrum; its variables keep the left names with a 2 suffix.
                    FFT.QCYFFTResult leftFftResult2 = FFT.mataa_realFT(rightTargetArrays, wavFileBean.getSampleRate());
                    ComplexA[] divdComplex2 = complexDiv(leftFftResult2.resultData, tichikiResult.resultData);

                    double[] absComplex2 = complexABS(divdComplex2);

                    if (absComplex2 != null){
                        double[] smooth2 = FFT.smooth(absComplex2, leftFftResult2.f[leftFftResult2.f.length - 1]);
                        double[] yData2 = new double[smooth2.length];

                        ReadOrWriteObject readOrWriteObject2 = new ReadOrWriteObject(getExternalFilesDir("/")+"/right"+new Date().getTime()+".array");
                        if (isSaveTestResult) {
                            readOrWriteObject2.openFile(ReadOrWriteObject.FileWrite);
                        }

                        double sumResult2 = 0.0f;
                        int count = 0;
                        for (int i=0; i<yData2.length; i++){
                            yData2[i] = 20 * Math.log10(smooth2[i]);

                            if (isSaveTestResult) {
                                readOrWriteObject2.writeDouble(yData2[i]);
                            }

                            // Uses the same 20–100 Hz window and default curve as the first pass,
                            // so both sides are scored on the same bins.
                            if (leftFftResult2.f[i] > 20 && leftFftResult2.f[i] < 100){
                                count++;
                                sumResult2 += Math.abs(yData2[i] - defaultArrays[i]);
                            }
                        }

                        readOrWriteObject2.flush();
                        readOrWriteObject2.closeFile();

                        double averageValue = sumResult2/count;
                        LogToFile.w("测试数据", "right result = " + averageValue);


                        // This success branch and the error branches are the only places the
                        // button is re-enabled after a run.
                        runOnUiThread(()->{
                            mBinding.tieheduBtn.setEnabled(true);
                            mBinding.tieheduBtn.setText("开始检测");

                            mBinding.fftView.setxArray2(leftFftResult2.f);
                            mBinding.fftView.setSingleDoubles2(yData2);
                            mBinding.fftView.postInvalidate();
                            mBinding.rightResultText.setVisibility(View.VISIBLE);

                            //表示贴合度良好
                            if (averageValue < 5) {
                                mBinding.rightResultText.setText("贴合度良好");

                                mBinding.rightInfoView.setOnLine(true);

                                mBinding.rightResultText.setTextColor(0xFF6ED200);
                            } else {
                                mBinding.rightResultText.setText("贴合度欠佳");
                                mBinding.rightResultText.setTextColor(Color.RED);

                                mBinding.rightInfoView.setColor(0xFFFF0000);
                            }
                        });

                    }else{
                        runOnUiThread(()->{
                            ToastManager.show(mContext, getString(R.string.v2_compactness_abserror));

                            mBinding.tieheduBtn.setEnabled(true);
                            mBinding.tieheduBtn.setText(R.string.v2_compactness_start);
                        });
                    }
                }else{
                    runOnUiThread(()->{
                        ToastManager.show(mContext, getString(R.string.v2_compactness_righterror));

                        mBinding.tieheduBtn.setEnabled(true);
                        mBinding.tieheduBtn.setText(R.string.v2_compactness_start);
                    });
                }
            } catch (IOException e) {
                // An asset or default-file read failure ends up here and restores the start button
                // so another run can begin.
                runOnUiThread(()->{
                    ToastManager.show(mContext, getString(R.string.v2_compactness_ioerror));

                    mBinding.tieheduBtn.setEnabled(true);
                    mBinding.tieheduBtn.setText(R.string.v2_compactness_start);
                });
            }
        });
    }

    /**
     * Button handler wired from the layout; the test only starts through the confirmation dialog.
     */
    public void onStartAction(View view){
        showCheckDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1001) {
            for (int i = 0; i < permissions.length; i++) {
                String premission = permissions[i];

                if (premission.equals(Manifest.permission.RECORD_AUDIO)) {
                    int grant = grantResults[i];
                    if (grant == PackageManager.PERMISSION_GRANTED) {
                        startTiehedu();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when recording is already allowed, 1 when a system request was issued directly,
     * and 2 when an explanation dialog was shown first. Only 0 lets the caller start at once; the
     * others finish in onRequestPermissionsResult. An IllegalArgumentException from the rationale
     * check is treated as 0.
     */
    private int checkAudioPermission() {
        int premissionCode = 0;
        int permission_audio = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (permission_audio != PackageManager.PERMISSION_GRANTED) {

            try {
                // No rationale flag is reported on a first request or after permanent denial, so
                // an explanation dialog with a request button is shown instead of asking right
                // away.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    premissionCode = 2;
                } else {
                    premissionCode = 1;
                }
            } catch (IllegalArgumentException e) {
                premissionCode = 0;
            }
        } else {
            premissionCode = 0;
        }

        if (premissionCode == 1) {
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
            requestPermissions(permissions, 1001);
        } else if (premissionCode == 2) {
            LogToFile.e("LoginActivity", "需要授权：");
            Dialog dialog = DialogUtilsV2.createMessageDialog(this,
                    getString(R.string.dialog_premission_title),
                    getString(R.string.v2_premission_audio),
                    getString(R.string.dialog_permission_go),
                    getString(R.string.dialog_cancel),
                    false,
                    false,
                    new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {
                            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                            requestPermissions(permissions, 1001);
                            return true;
                        }

                        @Override
                        public boolean onCancel() {
                            return true;
                        }
                    });
            dialog.show();
        }
        return premissionCode;
    }

    /**
     * Replays the two saved pass recordings back to back on the music stream from a pool thread.
     * Each write blocks until its data is queued, so the second file follows the first; a missing
     * file is only logged.
     */
    public void onStartPlayAction(View view){
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File leftFile = new File(getExternalFilesDir("/") + "/recordDataLeft.wav");
                    FileInputStream leftInputStream = new FileInputStream(leftFile);
                    WAVFileBean wavFileBean = new WAVFileBean(leftInputStream);

                    int length = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_FRONT_LEFT, AudioFormat.ENCODING_PCM_16BIT);
                    AudioTrack player = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_FRONT_LEFT, AudioFormat.ENCODING_PCM_16BIT, length, AudioTrack.MODE_STREAM);
                    player.play();
                    player.write(wavFileBean.getByteDatas(), 0, wavFileBean.getByteDatas().length);

                    File rightFile = new File(getExternalFilesDir("/") + "/recordDataRight.wav");
                    FileInputStream inputStream2 = new FileInputStream(rightFile);
                    WAVFileBean wavFileBean2 = new WAVFileBean(inputStream2);
                    player.write(wavFileBean2.getByteDatas(), 0, wavFileBean2.getByteDatas().length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Plots up to five saved .array curves from the external files directory on fftView2. Slots
     * are filled in the order listFiles returns, which the platform does not guarantee to be
     * sorted.
     */
    public void onDrawResultAction(View view){

        File dir = new File(getExternalFilesDir("/")+"/");

        File[] fileList = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().endsWith(".array");
            }
        });

        for (int i=0; i<fileList.length; i++){
            ReadOrWriteObject obj = new ReadOrWriteObject(fileList[i].getPath());
            obj.openFile(ReadOrWriteObject.FileRead);

            // Each curve is capped at 108000 values; reading stops at the Double.MIN_NORMAL
            // sentinel, as with the default curve.
            double[] arrays = new double[216000/2];

            int index = 0;
            while (true){
                double value = obj.readDouble();

                if (value == Double.MIN_NORMAL || index >= 216000/2){
                    break;
                }

                arrays[index] = value;
                index ++;
            }

            obj.closeFile();

            if (i==0){
                mBinding.fftView2.setSingleDoubles(arrays);
            }else if (i==1){
                mBinding.fftView2.setRec0(arrays);
            }else if (i==2){
                mBinding.fftView2.setRec1(arrays);
            }else if (i==3){
                mBinding.fftView2.setRec2(arrays);
            }else if (i==4){
                mBinding.fftView2.setRec3(arrays);
                // The loop ends after the fifth file, so any further files are ignored.
                break;
            }

        }

        // One redraw after all slots are set.
        mBinding.fftView2.postInvalidate();
    }
}
