/*
 * Runs a firmware update through an ABOta instance over a BLE link that a BluetoothClient opens to
 * the bound device's BLE MAC. The constructor wires both directions. Notifications from the
 * data-in characteristic are fed into ABOta.handleData. Every packet ABOta wants to send is
 * written without response to the data-out characteristic, followed by nextRun. startOta reads the
 * whole firmware file on a background thread, hands it to ABOta and calls prepareToUpdate. Status
 * changes that ABOta reports back through the event listener become OTAListener calls for start,
 * progress, finish and error.
 */
package com.renmeza.earphonesetup.ota.fota;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.bluetrum.fota.abota.ABOta;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAListener;
import com.renmeza.earphonesetup.ota.OTAPresenter;

import java.io.FileInputStream;
import java.util.UUID;

public class FOtaPresenter extends OTAPresenter {
    private static final UUID OTA_SERVICE_UUID = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");
    private static final UUID OTA_DATA_IN_UUID = UUID.fromString("0000ff14-0000-1000-8000-00805f9b34fb");
    private static final UUID OTA_DATA_OUT_UUID = UUID.fromString("0000ff15-0000-1000-8000-00805f9b34fb");
    private Context mContext;
    private BluetoothClient mBleClient;
    private ABOta mABota;
    /**
     * Receives ABOta's callbacks. Only status changes reach the OTAListener; version, TWS and
     * channel reports are only logged.
     */
    private ABOta.EventListener fotaEventListener = new ABOta.EventListener() {
        @Override
        public void onStatusChanged(int oldStatus, int newStatus) {
            Logs.d("onStatusChanged"+oldStatus+", "+newStatus);
            // Branches on the first argument. Codes 2 and 7 also forward the second argument, as
            // progress or as the failure code. Codes outside 0 to 7 are ignored.
            switch (oldStatus) {
                case 0:
                    otaReady();
                    break;
                case 1:
                    otaStart();
                    break;
                case 2:
                    otaUpdating(newStatus);
                    break;
                case 3:
                    otaPause();
                    break;
                case 4:
                    otaContinue();
                    break;
                case 5:
                    otaFinish();
                    break;
                case 6:
                    otaWaitFinish();
                    break;
                case 7:
                    otaStatusFail(newStatus);
                    break;

            }
        }

        @Override
        public void onReceiveVersion(int version) {
            Logs.d("onReceiveVersion"+version);
        }

        @Override
        public void onReceiveTwsInfo(boolean isTws, boolean isLeft) {
            Logs.d("onReceiveTwsInfo"+isTws+", "+isLeft);
        }

        @Override
        public void onReceiveChannel(boolean isL) {
            Logs.d("onReceiveChannel"+isL);
        }
    };
    public FOtaPresenter(OTAListener listener, Context context, Devicebind devicebind) {
        super(listener);
        this.earphone = devicebind;
        this.mContext = context;
        mABota = new ABOta();
        mBleClient = new BluetoothClient(mContext);
        // Subscribes to notifications on the data-in characteristic. Each received byte array is
        // passed whole to handleData, so ABOta parses the device's replies itself.
        mBleClient.notify(devicebind.getBleMac(),OTA_SERVICE_UUID,OTA_DATA_IN_UUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                Log.d("FOTAManagert", "接收数据：" + ByteUtils.byteToString(value));
                mABota.handleData(value);
            }

            @Override
            public void onResponse(int code) {

            }
        });
        mABota.setEventListener(fotaEventListener);
        // ABOta pushes outgoing packets through this callback. nextRun is called right after
        // writeNoRsp returns, not from the write's onResponse, so ABOta moves on without waiting
        // for a write result.
        mABota.setSendCallback(data -> {        //设置发送数据的回调
            Log.e("FOTAManagert", "发送数据：" + ByteUtils.byteToString(data));
            //发送数据到设备端
            mBleClient.writeNoRsp(devicebind.getBleMac(),OTA_SERVICE_UUID,OTA_DATA_OUT_UUID,data, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {

                }
            });
            //发送完数据调用nextRun()
            mABota.nextRun();
        });
    }
    /**
     * Calls the base implementation, then reports onSPPConnected to the listener if one is set.
     */
    @Override
    public void connectSPP(BluetoothDevice bluetoothDevice) {
        super.connectSPP(bluetoothDevice);
        if (null!=listener){
            listener.onSPPConnected();
        }
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void startOta(String filePath) {
        // executeBySingle runs the read on a single background thread, which keeps file I/O off
        // the caller's thread. If mABota is null, nothing happens. The returned null is ignored by
        // onSuccess.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                if (mABota != null) {
                    try {
                        FileInputStream bufferedInputStream = new FileInputStream(filePath);
                        // The buffer is sized from available() and filled by one read call, so the
                        // whole file is held in memory before it is handed to ABOta.
                        int length = bufferedInputStream.available();
                        byte[] buff = new byte[length];
                        //读取文件
                        bufferedInputStream.read(buff);
                        bufferedInputStream.close();
                        mABota.setOtaData(buff);
                        //可以开始升级了
                        mABota.prepareToUpdate();
                    } catch (Exception e) {
                        // Any exception raised while opening, reading or passing the data, such as
                        // a missing file, is reported as onError with code -1 and the file-error
                        // string.
                        if (null!=listener){
                            listener.onError(-1,MyApplication.getContext().getString(R.string.v2_rtkota_fileerror));
                        }
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Runs on status code 0, so the transfer starts only when ABOta reports that status, not
     * directly from startOta.
     */
    private void otaReady() {
        mABota.startOTA();
    }

    private void otaStart() {
        if (null!=listener){
            listener.onStartOTA();
        }
    }

    /**
     * The value from the status callback is forwarded as progress without scaling.
     */
    private void otaUpdating(int progress) {
        if (null!=listener){
            listener.onProgressChange(progress);
        }
    }

    private void otaPause() {

    }

    private void otaContinue() {

    }

    private void otaFinish() {
        if (null!=listener){
            listener.onFinishOTA(R.string.ota_upgrade_success);
        }
    }

    /**
     * Reports the same success string as otaFinish, so codes 5 and 6 look the same to the
     * listener.
     */
    private void otaWaitFinish(){
        if (null!=listener){
            listener.onFinishOTA(R.string.ota_upgrade_success);
        }
    }

    /**
     * Maps a failure code to a message; any code without a case keeps txt_fota_error1. For
     * example, newStatus 4099 selects txt_fota_error3 and the listener gets onError(4099, that
     * text). Code 3 has no case, so it arrives with txt_fota_error1.
     */
    private void otaStatusFail(int newStatus) {
        String msg = mContext.getString(R.string.txt_fota_error1);
        switch (newStatus) {
            case 1:
                msg = mContext.getString(R.string.txt_fota_error6);
                break;
            case 2:
                msg = mContext.getString(R.string.txt_fota_error7);
                break;
            case 11:
                msg = mContext.getString(R.string.txt_fota_error8);
                break;
            case 4097:
                msg = mContext.getString(R.string.txt_fota_error2);
                break;
            case 4099:
                msg = mContext.getString(R.string.txt_fota_error3);
                break;
            case 4100:
                msg = mContext.getString(R.string.txt_fota_error4);
                break;
            case 4101:
                msg = mContext.getString(R.string.txt_fota_error5);
                break;
        }
        if (null!=listener){
            listener.onError(newStatus,msg);
        }
    }
}
