/*
 * Adapts the RCSP operation base class to one Bluetooth headset reached over BLE. The constructor
 * subscribes to the notify characteristic and passes every incoming packet to the base class
 * parser; outgoing packets from the base class go through a FIFO so only one GATT write is pending
 * at a time. Settings and queries take one of two routes chosen by isNewJLDevice: custom commands
 * (function id, payload length, payload) or the base class ADV info get and modify calls. Replies
 * arrive through command callbacks or the registered BtRcspCallback and are decoded and forwarded
 * to the HeadsetListener, keyed by the device address. Cached EQ, noise and ANC values keep
 * repeated identical reports from reaching the listener.
 */
package com.renmeza.earphonesetup.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.jieli.jl_bt_rcsp.data.model.BroadcastMessage;
import com.jieli.jl_bt_rcsp.data.model.base.BaseError;
import com.jieli.jl_bt_rcsp.data.model.base.CommandBase;
import com.jieli.jl_bt_rcsp.data.model.command.CustomCmd;
import com.jieli.jl_bt_rcsp.data.model.command.DataCmd;
import com.jieli.jl_bt_rcsp.data.model.command.GetADVInfoCmd;
import com.jieli.jl_bt_rcsp.data.model.device.EqInfo;
import com.jieli.jl_bt_rcsp.data.model.device.MusicInfo;
import com.jieli.jl_bt_rcsp.data.model.device.MusicStatusInfo;
import com.jieli.jl_bt_rcsp.data.model.device.NoiseMode;
import com.jieli.jl_bt_rcsp.data.model.device.PlayModeInfo;
import com.jieli.jl_bt_rcsp.data.model.device.VolumeInfo;
import com.jieli.jl_bt_rcsp.data.model.parameter.CustomParam;
import com.jieli.jl_bt_rcsp.data.model.response.ADVInfoResponse;
import com.jieli.jl_bt_rcsp.data.model.response.CustomResponse;
import com.jieli.jl_bt_rcsp.data.model.response.TargetInfoResponse;
import com.jieli.jl_bt_rcsp.impl.BtRcspOpImpl;
import com.jieli.jl_bt_rcsp.interfaces.callback.BtRcspCallback;
import com.jieli.jl_bt_rcsp.interfaces.callback.CommandCallback;
import com.jieli.jl_bt_rcsp.interfaces.callback.OnRcspActionCallback;
import com.jieli.jl_bt_rcsp.tool.DeviceStatusManager;
import com.renmeza.qcylibrary.HeadsetListener;
import com.renmeza.qcylibrary.dataBean.ANCSettingDataBean;
import com.renmeza.qcylibrary.dataBean.BalanceDataBean;
import com.renmeza.qcylibrary.dataBean.BatteryDataBean;
import com.renmeza.qcylibrary.dataBean.BoolDataBean;
import com.renmeza.qcylibrary.dataBean.CmdHexDataBean;
import com.renmeza.qcylibrary.dataBean.CompactnessDataBean;
import com.renmeza.qcylibrary.dataBean.EQDataBean;
import com.renmeza.qcylibrary.dataBean.EQParamBean;
import com.renmeza.qcylibrary.dataBean.EQParamListBean;
import com.renmeza.qcylibrary.dataBean.KeyFuncDataBean;
import com.renmeza.qcylibrary.dataBean.PairPhoneBeanList;
import com.renmeza.qcylibrary.dataBean.PairnameDataBean;
import com.renmeza.qcylibrary.dataBean.PhoneStatusBean;
import com.renmeza.qcylibrary.dataBean.PowerManagerDataBean;
import com.renmeza.qcylibrary.dataBean.VersionDataBean;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Each instance serves exactly one BluetoothDevice, the one given to the constructor, and owns its
 * own BluetoothClient and send queue.
 */
public class JLDeviceImpl extends BtRcspOpImpl {
    /**
     * Together with lastEQReadTime, this throttles getEQInfo: once a read has started, further
     * reads within 3000 ms are dropped. onEqChange clears it whenever the device reports EQ data
     * that differs from the cache.
     */
    private boolean isReadEd = false;
    private long lastEQReadTime = 0;

    /**
     * Filled only by requestNoiseMode on success. It stays null until the first successful read.
     */
    private NoiseMode curNoiseMode;
    private String curVersion;

    /**
     * readVersionCount only appears in a log line in getVersion. batteryReadErrorTime is reset to
     * 0 after each successful ADV battery read.
     */
    private int readVersionCount = 0;
    private int batteryReadErrorTime = 0;

    private Context mContext;

    private BluetoothDevice mDevice;

    private HeadsetListener headsetListener;

    private BluetoothClient mBluetoothClient;

    /**
     * FIFO of raw packets waiting to be written. The head element is the packet whose write is in
     * flight. Every access holds this object's monitor, both in sendDataToDevice and in the write
     * callback.
     */
    private LinkedList<byte[]> sendBuff;

    /**
     * Selects the protocol used by nearly every setter and getter: true uses custom commands,
     * false uses the base class ADV info and EQ calls.
     */
    private boolean isNewJLDevice = false;

    /**
     * Compared against each decoded ANC reply in checkCustomCMDInfo. The listener hears about the
     * reply only when the two differ.
     */
    private ANCSettingDataBean lastANCSettingDataBean;

    /**
     * GATT service, write characteristic and notify characteristic used for all raw traffic. The
     * constructor's subscription and writeData must use the same three values.
     */
    public final static UUID UUID_SERVICE = UUID.fromString("");
    public static final UUID UUID_WRITE = UUID.fromString("");
    public static final UUID UUID_NOTIFICATION = UUID.fromString("");

    public boolean isNewJLDevice() {
        return isNewJLDevice;
    }

    public void setNewJLDevice(boolean newJLDevice) {
        isNewJLDevice = newJLDevice;
    }

    /**
     * Drops the cached noise mode and EQ values. Because lastEQGain becomes null, the next
     * onEqChange comparison fails for any non-null gain array, so that report is always forwarded
     * to the listener.
     */
    public void resetAllOldData() {
        lastNoiseMode = null;
        lastEQGain = null;
        lastEQType = -1;
    }

    public void setHeadsetListener(HeadsetListener headsetListener) {
        this.headsetListener = headsetListener;
    }

    /**
     * Set at most once to a positive value by setHasEventRegister. It is only read in a log line
     * in the ANC branch of checkCustomCMDInfo.
     */
    private int hasEventRegister;

    /**
     * Write-once: a new value is accepted only while the stored value is 0 or negative. After a
     * positive value is stored, later calls are ignored.
     */
    public void setHasEventRegister(int hasEventRegister) {
        if (this.hasEventRegister <= 0) {
            this.hasEventRegister = hasEventRegister;
        }
    }

    /**
     * Construction order matters. The base class is built first; then any existing notify
     * subscription on the characteristic is removed before a new one is made, so only one handler
     * receives packets. Last, mBtEventCallback is registered so decoded events reach this class. A
     * fresh BluetoothClient is created per instance; connecting to the device is not done here.
     */
    public JLDeviceImpl(Context context, BluetoothDevice device,boolean isNewJLDevice) {
        super(context);
        Log.e("JLDevice","initDevice");
        mContext = context;
        mDevice = device;
        this.isNewJLDevice = isNewJLDevice;
        sendBuff = new LinkedList<>();
        mBluetoothClient = new BluetoothClient(mContext);
        Log.e("JLDevice","");
        mBluetoothClient.unnotify(device.getAddress(), UUID_SERVICE, UUID_NOTIFICATION, new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {
            }
        });
        Log.e("JLDevice","订阅：JLDevicImpl:142");
        mBluetoothClient.notify(device.getAddress(), UUID_SERVICE, UUID_NOTIFICATION, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Raw notification bytes go to the base class, which reassembles and decodes RCSP
                // packets and then calls back into mBtEventCallback or into pending command
                // callbacks.
                callbackReceiveDeviceData(mDevice, value);
                LogToFile.i("rootData", device.getAddress() + "onNotify " + ByteUtils.byteToString(value));

            }

            @Override
            public void onResponse(int code) {
                Log.e("JLDevice","onNotify onResponse");
            }
        });
        // Without this registration, device-initiated events such as EQ changes and custom command
        // pushes would never reach the handlers below.
        registerOnRcspCallback(mBtEventCallback);
    }

    /**
     * Returns the cached mode at once. If nothing is cached yet, it starts a request and still
     * returns null; the value then arrives later through the callback and fills the cache for the
     * next call.
     */
    public NoiseMode getCurNoiseMode(OnRcspActionCallback<NoiseMode> callback) {
        if (curNoiseMode == null) {
            requestNoiseMode(callback);
        }
        return curNoiseMode;
    }

    /**
     * Wraps the base class read. Success caches the mode before forwarding it, and errors are
     * passed through unchanged. The callback may be null, and then the read only refreshes the
     * cache.
     */
    public void requestNoiseMode(OnRcspActionCallback<NoiseMode> callback) {
        getCurrentNoiseMode(new OnRcspActionCallback<NoiseMode>() {
            @Override
            public void onSuccess(NoiseMode noiseMode) {
                curNoiseMode = noiseMode;
                if (callback != null) {
                    callback.onSuccess(noiseMode);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.onError(i, s);
                }
            }
        });
    }

    /**
     * Reports a connection state for mDevice to the base class, which uses it to start or stop its
     * own session handling.
     */
    public void setConnectedStauts(int status) {
        callbackBtDeviceConnection(mDevice, status);
    }

    /**
     * The disconnected state is reported before release so the base class can wind down first.
     * Exceptions from release are swallowed, which guarantees the event callback is still
     * unregistered afterwards.
     */
    public void destoryJLDevice() {
        Log.e("JLWatch", "destoryJLDevice");
        setConnectedStauts(BluetoothProfile.STATE_DISCONNECTED);
        try {
            release();
        } catch (Exception e) {

        }
        unregisterOnRcspCallback(mBtEventCallback);
    }

    /**
     * Most overrides here only log. onDeviceCommand, onEqChange and onAdvChange carry the
     * behavior; onEqChange and onAdvChange do not call super.
     */
    private BtRcspCallback mBtEventCallback = new BtRcspCallback() {

        @Override
        public void onAdapterStatus(boolean bEnabled) {
            super.onAdapterStatus(bEnabled);
            Log.e("JLDevice", "onAdapterStatus");
        }

        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase cmd) {
            super.onDeviceCommand(device, cmd);
            Log.e("JLDevice", "onDeviceCommand " + cmd);
            // Command 196 starts a full settings reread for ADV-route devices only. Command 255 is
            // a custom command pushed by the device: its parameter payload is parsed exactly like
            // a reply to getCustomCMDInfo.
            switch (cmd.getId()) {
                case 196:
                    if (!isNewJLDevice) {
                        updateSetting();
                    }
                    break;
                case 255:
                    CustomCmd customCmd = (CustomCmd) cmd;
                    CustomParam customParam = customCmd.getParam();
                    // A push without a parameter is ignored; the return leaves the handler before
                    // checkCustomCMDInfo.
                    if (customParam == null) return;
                    byte[] customResponseData = customParam.getData();
                    checkCustomCMDInfo(customResponseData);
                    break;
            }
        }

        @Override
        public void onDeviceDataCmd(BluetoothDevice device, DataCmd dataCmd) {
            super.onDeviceDataCmd(device, dataCmd);
            Log.e("JLDevice", "onDeviceDataCmd " + dataCmd);
        }

        @Override
        public void onAdvBroadcast(BroadcastMessage message) {
            super.onAdvBroadcast(message);
            Log.e("JLDevice", "onAdvBroadcast");
        }

        @Override
        public void onAdvNeedReboot() {
            super.onAdvNeedReboot();
            Log.e("JLDevice", "onAdvNeedReboot ");
        }

        @Override
        public void onDeviceModeChange(byte b) {
            super.onDeviceModeChange(b);
            Log.e("JLDevice", "onDeviceModeChange " + b);
        }

        @Override
        public void onMusicChange(MusicInfo musicInfo) {
            super.onMusicChange(musicInfo);
            Log.e("JLDevice", "onMusicChange " + musicInfo);
        }

        @Override
        public void onMusicStatusChange(MusicStatusInfo musicStatusInfo) {
            super.onMusicStatusChange(musicStatusInfo);
            Log.e("JLDevice", "onMusicStatusChange " + musicStatusInfo);
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
            super.onMandatoryUpgrade(device);
            Log.e("JLDevice", "onMandatoryUpgrade");
        }

        @Override
        public void onError(BaseError baseError) {
            super.onError(baseError);
            Log.e("JLDevice", "onError");
        }

        @Override
        public void onEqChange(EqInfo info) {
            Log.e("JLDevice", "onEqChange " + info);
            // Reports are deduplicated on both the gain bytes and the mode. A changed report
            // updates the cache and clears isReadEd, so the next getEQInfo is not throttled.
            if (Arrays.equals(info.getValue(), lastEQGain) && lastEQType == info.getMode()) {
                Log.e("", "得到之前一样的EQ数据" + info.toString() + " " + mDevice.getAddress());
            } else {
                Log.e("", "得到之前不一样的EQ数据" + info.toString() + " " + mDevice.getAddress());
                lastEQGain = info.getValue();
                lastEQType = info.getMode();
                isReadEd = false;
                if (headsetListener != null) {
                    // The listener receives 11 bytes: the mode in byte 0 and up to ten gains in
                    // bytes 1 to 10.
                    byte[] value = new byte[11];
                    value[0] = info.getMode();
                    // Mode 1 sends all-zero gains whatever the device reported. Otherwise at most
                    // ten gains are copied; for example, mode 3 with eight gains fills bytes 1 to
                    // 8 and leaves bytes 9 and 10 at 0.
                    if (info.getMode() == 1) {
                        for (int i = 1; i < value.length; i++) {
                            value[i] = 0;
                        }
                    } else {
                        System.arraycopy(info.getValue(), 0, value, 1, Math.min(info.getValue().length, value.length - 1));
                    }

                    EQDataBean eqDataBean = new EQDataBean(value);
                    headsetListener.onEQDataChange(mDevice.getAddress(), eqDataBean);
                }
            }

        }

        @Override
        public void onAdvChange(ADVInfoResponse response) {
            String language = response.getLanguage();
            // An empty or missing language keeps the previously stored value.
            if (language != null && !language.isEmpty()) {
                lanuage = language;
            }

            Log.e("JLDevice", "" + response);
        }

        @Override
        public void onPlayModeChange(PlayModeInfo playModeInfo) {
            super.onPlayModeChange(playModeInfo);
            Log.e("JLDevice", "onPlayModeChange = " + playModeInfo);
        }

        @Override
        public void onVolumeChange(VolumeInfo volumeInfo) {
            super.onVolumeChange(volumeInfo);
            Log.e("JLDevice", "VolumeChange = " + volumeInfo);
        }


    };

    @Override
    public BluetoothDevice getConnectedDevice() {
        return mDevice;
    }


    /**
     * Called by the base class for every outgoing packet. The packet is appended, and a write
     * starts only when the queue held nothing before, which shows as a size of 1 after the append.
     * For example, three packets sent back to back: the first is written at once, and the other
     * two wait for the write callback chain. The true result means "queued", not "delivered".
     */
    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        synchronized (this) {
            sendBuff.addLast(data);
            if (sendBuff.size() == 1) {
                writeData(device, sendBuff.getFirst());

            }
            return true;
        }


    }


    /**
     * Each write response, whatever its code, removes the head and starts the next queued packet.
     * This keeps exactly one write in flight while the queue is non-empty. The code is not
     * inspected, so a failed write is neither retried nor reported.
     */
    private void writeData(BluetoothDevice device, byte[] data) {


        mBluetoothClient.write(device.getAddress(), UUID_SERVICE, UUID_WRITE, data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                LogToFile.d("rootData", device.getAddress() + "write Success" + ByteUtils.byteToString(data));
                synchronized (JLDeviceImpl.this) {
                    sendBuff.removeFirst();
                    if (sendBuff.size() > 0) {
                        writeData(device, sendBuff.getFirst());
                    }
                }

            }
        });
    }


    /**
     * New-route packet: function 0x2B, payload length 2, slot, function value. Left-key slots are
     * odd (1, 3, 5, 9) and right-key slots even (2, 4, 6, 10). They match the map keys built in
     * updateSetting. ADV route: attribute 2 with key number (1 left, 2 right), action id (1, 2, 3
     * or 5) and the value after changeQCY2JL, so a value of 0 is sent as 127.
     */
    public void setLeftClick1(int data) {
        Log.e("", "setLeftClick1");
        if (isNewJLDevice) {
            byte[] value = new byte[]{0x2B, 2, 1, (byte) data};
            sendCustomCMD(value);
        } else {
            modifyAdvInfo(2, new byte[]{1, 1, changeQCY2JL(data)}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Left key, action 2: slot 3 on the custom route, key 1 action 2 on the ADV route.
     */
    public void setLeftClick2(int data) {
        Log.e("", "setLeftClick2");
        if (isNewJLDevice) {
            byte[] value = new byte[]{0x2B, 2, 3, (byte) data};
            sendCustomCMD(value);
        } else {
            modifyAdvInfo(2, new byte[]{1, 2, changeQCY2JL(data)}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Left key, action 3: slot 5 on the custom route, key 1 action 3 on the ADV route.
     */
    public void setLeftClick3(int data) {
        Log.e("", "setLeftClick3");
        if (isNewJLDevice) {
            byte[] value = new byte[]{0x2B, 2, 5, (byte) data};
            sendCustomCMD(value);
        } else {
            modifyAdvInfo(2, new byte[]{1, 3, changeQCY2JL(data)}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Left long press: slot 9 on the custom route, key 1 action 5 on the ADV route.
     */
    public void setLeftClickLong(int data) {
        Log.e("", "setLeftClickLong");
        if (isNewJLDevice) {
            byte[] value = new byte[]{0x2B, 2, 9, (byte) data};
            sendCustomCMD(value);
        } else {
            modifyAdvInfo(2, new byte[]{1, 5, changeQCY2JL(data)}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Right key, action 1: slot 2 on the custom route, key 2 action 1 on the ADV route.
     */
    public void setRightClick1(int data) {
        Log.e("", "setRightClick1");
        if (isNewJLDevice) {
            byte[] value = new byte[]{0x2B, 2, 2, (byte) data};
            sendCustomCMD(value);
        } else {
            modifyAdvInfo(2, new byte[]{2, 1, changeQCY2JL(data)}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Right key, action 2: slot 4 on the custom route, key 2 action 2 on the ADV route.
     */
    public void setRightClick2(int data) {
        Log.e("", "setRightClick2");
        if (isNewJLDevice) {
            byte[] value = new byte[]{0x2B, 2, 4, (byte) data};
            sendCustomCMD(value);
        } else {
            modifyAdvInfo(2, new byte[]{2, 2, changeQCY2JL(data)}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Right key, action 3: slot 6 on the custom route, key 2 action 3 on the ADV route.
     */
    public void setRightClick3(int data) {
        Log.e("", "setRightClick3");
        if (isNewJLDevice) {
            byte[] value = new byte[]{0x2B, 2, 6, (byte) data};
            sendCustomCMD(value);
        } else {
            modifyAdvInfo(2, new byte[]{2, 3, changeQCY2JL(data)}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Right long press: slot 10 on the custom route, key 2 action 5 on the ADV route.
     */
    public void setRightClickLong(int data) {
        Log.e("", "setRightClickLong");
        if (isNewJLDevice) {
            byte[] value = new byte[]{0x2B, 2, 10, (byte) data};
            sendCustomCMD(value);
        } else {
            modifyAdvInfo(2, new byte[]{2, 5, changeQCY2JL(data)}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Generic form of the setters above. On the custom route, type is ignored and button is the
     * slot. On the ADV route, type is the key number and button the action id; for example, type 2
     * and button 5 equals setRightClickLong.
     */
    public void setBtnClickFunction(int type, int button, int data) {
        Log.e("", "setBtnClickFunction");
        if (isNewJLDevice) {
            byte[] value = new byte[]{0x2B, 2, (byte) button, (byte) data};
            sendCustomCMD(value);
        } else {
            modifyAdvInfo(2, new byte[]{(byte) type, (byte) button, changeQCY2JL(data)}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    public void getVersion() {
        Log.e("JLWatch", "getVersion" + mDevice.getAddress() + " " + curVersion + " " + readVersionCount);
        if (isNewJLDevice) {
            getCustomCMDInfo(48);
        } else {
            if (curVersion != null && StringUtils.isAppNewVersion("0.0.0.0", curVersion)) {
                if (headsetListener != null) {
                    headsetListener.onVersionReceive(mDevice.getAddress(), curVersion, curVersion);
                }
            } else {
                TargetInfoResponse deviceInfo = DeviceStatusManager.getInstance().getDeviceInfo(mDevice);
                if (deviceInfo != null) {
                    Log.e("JLWatch", mDevice.getAddress() + "开始读取版本号 " + curVersion + "");
                    String appVersion = deviceInfo.getVersionName();
                    Log.e("JLDevice", "" + appVersion + ", " + deviceInfo.getVersionCode());
                    if (appVersion != null) {
                        if (appVersion.startsWith("")) {
                            // The first two characters are dropped, and only this trimmed form is
                            // cached in curVersion for later calls.
                            appVersion = appVersion.substring(2);
                            curVersion = appVersion;
                        }
                        if (headsetListener != null) {
                            headsetListener.onVersionReceive(mDevice.getAddress(), appVersion, appVersion);
                        }

                    }
                } else {
                    Log.e("JLWatch", mDevice.getAddress() + "开始读取版本号 " + curVersion + "");
                    if (headsetListener != null) {
                        headsetListener.onVersionReceive(mDevice.getAddress(), "0.0.0", "0.0.0");
                    }

                }
            }
        }


    }

    /**
     * Both replies, 32 and 34, are decoded into an EQParamListBean and sent to onEQDataChange.
     * Function 34 is parsed with the alternate format flag.
     */
    public void getEQInfoFQG() {
        getCustomCMDInfo(32);
        getCustomCMDInfo(34);
    }

    /**
     * Example of the throttle: a call at t=0 reads; a call at t=2000 ms returns early; a call at
     * t=3500 ms reads again. The reply is delivered through onEqChange, not through the command
     * callback below, which only logs.
     */
    public void getEQInfo() {
        Log.e("", "getEQInfo");
        if (isReadEd) {
            long readTime = System.currentTimeMillis() - lastEQReadTime;
            if (readTime < 3000) return;
        }
        isReadEd = true;
        lastEQReadTime = System.currentTimeMillis();
        Log.e("", "" + mDevice.getAddress());
        getEqInfo(new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase commandBase) {
                Log.e("", String.format("cmd[%d] response failure status : %d.", commandBase.getId(), commandBase.getStatus()));
            }

            @Override
            public void onErrCode(BaseError baseError) {
                Log.e("", "error " + baseError.getMessage());
            }
        });
    }

    /**
     * lastEQSetTime is stamped by setEQ and exposed by getLastEQSetTime. lastEQGain and lastEQType
     * hold the last EQ report forwarded by onEqChange.
     */
    private long lastEQSetTime;
    private byte[] lastEQGain;
    private byte lastEQType;

    public long getLastEQSetTime() {
        return lastEQSetTime;
    }

    /**
     * data[0] is the EQ type and the remaining bytes are gains, so data needs at least one byte.
     * Type 0xFF sends the gains as given. Any other type replaces every gain with 127, so only the
     * type matters; for example [2, 5, 5, 5] sends EqInfo(2, [127, 127, 127]).
     */
    public void setEQ(byte[] data) {
        lastEQSetTime = new Date().getTime();
        Log.e("", "setEQ");
        byte Type = data[0];
        byte[] value = new byte[data.length - 1];
        System.arraycopy(data, 1, value, 0, value.length);
        Log.e("JLWatch", "eqType = " + Type);

        if (Type == (byte) 0xFF) {
            configEqInfo(new EqInfo((byte) 0xFF, value), new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {

                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        } else {
            for (int i = 0; i < value.length; i++) {
                value[i] = 127;
            }
            EqInfo eqInfo = new EqInfo(Type, value);
            configEqInfo(eqInfo, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {

                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Stamped by setANCSenseMode. Case 23 of checkCustomCMDInfo drops ANC reports that arrive
     * within 1000 ms of this time.
     */
    private long lastTimeANC;

    /**
     * Packet: function 0x17 (23, the same id read back by getANCSenseLeval), payload length 3,
     * then mode, sub-scene and noise value, each truncated to one byte.
     */
    public void setANCSenseMode(int ANCMode, int ANCSubScene, int noiseValue) {
        byte[] value = new byte[]{0x17, 0x03, (byte) ANCMode, (byte) ANCSubScene, (byte) noiseValue};
        lastTimeANC = System.currentTimeMillis();
        sendCustomCMD(value);
    }

    /**
     * Packet layout: 0x20 (32, the id read by getEQInfoFQG), payload length, EQ type, global
     * gain×100 as a little-endian 16-bit value, then six bytes per band. Each band holds
     * frequency, gain×100 and Q×100, each little-endian. Example: global gain -2.5 gives -250,
     * that is 0xFF06, sent as 06 FF. A band of 1000 Hz, 3.0 dB and Q 0.7 gives E8 03 2C 01 46 00.
     * At most ten bands are encoded.
     */
    public String setEQWtihQFG(int EQTypeIndex, float globeGain, ArrayList<EQParamBean> eqParamBeans) {
        byte[] value = new byte[5 + eqParamBeans.size() * 6];
        StringBuilder tempStr = new StringBuilder();
        value[0] = 0x20;
        value[1] = (byte) (3 + eqParamBeans.size() * 6);
        value[2] = (byte) EQTypeIndex;
        int globelGain = (int) (100 * globeGain);
        value[3] = (byte) (globelGain & 0xFF);
        value[4] = (byte) ((globelGain & 0xFF00) >> 8);
        for (int i = 0; i < Math.min(eqParamBeans.size(), 10); i++) {
            EQParamBean paramBean = eqParamBeans.get(i);
            // Every bean passed in is modified here to carry the global gain.
            paramBean.setMaterGain(globeGain);
            value[5 + i * 6] = (byte) (paramBean.getFrequency() & 0xFF);
            value[6 + i * 6] = (byte) ((paramBean.getFrequency() & 0xFF00) >> 8);
            value[7 + i * 6] = (byte) (Math.round(paramBean.getGain() * 100) & 0xFF);
            value[8 + i * 6] = (byte) ((Math.round(paramBean.getGain() * 100) & 0xFF00) >> 8);
            value[9 + i * 6] = (byte) (Math.round(paramBean.getQ() * 100) & 0xFF);
            value[10 + i * 6] = (byte) ((Math.round(paramBean.getQ() * 100) & 0xFF00) >> 8);
            // step is the band gain×100 clamped to ±1270. It feeds only the returned summary
            // string, never the packet.
            int step = (int) (paramBean.getGain() * 100);
            if (step > 1270) {
                step = 1270;
            } else {
                if (step < -1270) {
                    step = -1270;
                }
            }
            tempStr.append(String.format("", value[5 + i * 6], value[6 + i * 6], step & 0xFF, (step & 0xFF00) >> 8, value[9 + i * 6], value[10 + i * 6]));
        }
        com.renmeza.qcylibrary.utils.LogToFile.e("JLDevice","发送自定义指令：" + GsonUtils.toJson(eqParamBeans));
        sendCustomCMD(value);
        return tempStr.toString();
    }

    /**
     * Left-channel variant: same seven-byte-per-band layout under function 0x46.
     */
    public String setEQWtihQFGLeft(int EQTypeIndex, float globeGain, ArrayList<EQParamBean> eqParamBeans) {
        return setEQWtihQFGWithCMDID((byte) 0x46, EQTypeIndex, globeGain, eqParamBeans);
    }

    /**
     * Right-channel variant: same layout under function 0x47.
     */
    public String setEQWtihQFGRight(int EQTypeIndex, float globeGain, ArrayList<EQParamBean> eqParamBeans) {
        return setEQWtihQFGWithCMDID((byte) 0x47, EQTypeIndex, globeGain, eqParamBeans);
    }

    /**
     * Both-channel variant under function 0x22 (34), the id read back by getEQInfoFQG as the
     * alternate format.
     */
    public String setEQWtihQFG2(int EQTypeIndex, float globeGain, ArrayList<EQParamBean> eqParamBeans) {
        return setEQWtihQFGWithCMDID((byte) 0x22, EQTypeIndex, globeGain, eqParamBeans);
    }

    /**
     * Same encoding as setEQWtihQFG, but each band takes seven bytes, the seventh being the band's
     * filter type. Example with two bands: the buffer is 5 + 14 = 19 bytes and the length byte is
     * 17.
     */
    private String setEQWtihQFGWithCMDID(byte cmdID, int EQTypeIndex, float globeGain, ArrayList<EQParamBean> eqParamBeans) {
        byte[] value = new byte[5 + eqParamBeans.size() * 7];
        StringBuilder tempStr = new StringBuilder();
        value[0] = cmdID;
        value[1] = (byte) (3 + eqParamBeans.size() * 7);
        value[2] = (byte) EQTypeIndex;
        int globelGain = (int) (100 * globeGain);
        value[3] = (byte) (globelGain & 0xFF);
        value[4] = (byte) ((globelGain & 0xFF00) >> 8);
        for (int i = 0; i < Math.min(eqParamBeans.size(), 10); i++) {
            EQParamBean paramBean = eqParamBeans.get(i);
            paramBean.setMaterGain(globeGain);
            value[5 + i * 7] = (byte) (paramBean.getFrequency() & 0xFF);
            value[6 + i * 7] = (byte) ((paramBean.getFrequency() & 0xFF00) >> 8);
            value[7 + i * 7] = (byte) (Math.round(paramBean.getGain() * 100) & 0xFF);
            value[8 + i * 7] = (byte) ((Math.round(paramBean.getGain() * 100) & 0xFF00) >> 8);
            value[9 + i * 7] = (byte) (Math.round(paramBean.getQ() * 100) & 0xFF);
            value[10 + i * 7] = (byte) ((Math.round(paramBean.getQ() * 100) & 0xFF00) >> 8);
            value[11 + i * 7] = (byte) paramBean.getEqType();
            int step = (int) (paramBean.getGain() * 100);
            if (step > 1270) {
                step = 1270;
            } else {
                if (step < -1270) {
                    step = -1270;
                }
            }
            tempStr.append(String.format("", value[5 + i * 7], value[6 + i * 7], step & 0xFF, (step & 0xFF00) >> 8, value[9 + i * 7], value[10 + i * 7], value[11 + i * 7]));

        }
        com.renmeza.qcylibrary.utils.LogToFile.e("JLDevice","发送自定义指令：" + GsonUtils.toJson(eqParamBeans));
        sendCustomCMD(value);
        return tempStr.toString();
    }

    /**
     * Uses ADV attribute 8 for both device kinds: 1 enables in-ear detection, 2 disables it.
     */
    public void setInEarCheck(boolean check) {
        Log.e("", "setInEarCheck");
        byte value;
        if (check) {
            value = 1;
        } else {
            value = 2;
        }
        modifyAdvInfo(8, new byte[]{value}, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase commandBase) {
                Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
            }

            @Override
            public void onErrCode(BaseError baseError) {

            }
        });
    }

    /**
     * Custom route: function 0x10 (16, the id read by getSleepMode) with 1 on and 2 off. ADV
     * route: attribute 10 with the same values.
     */
    public void setSleepMode(boolean check) {
        if (isNewJLDevice) {
            byte value;
            if (check) {
                value = 1;
            } else {
                value = 2;
            }
            sendCustomCMD(new byte[]{0x10, 1, value});
        } else {
            byte value;
            if (check) {
                value = 1;
            } else {
                value = 2;
            }
            modifyAdvInfo(10, new byte[]{value}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Custom route: the reply to function 16 is handled in checkCustomCMDInfo case 16. ADV route:
     * mask 0x400, and only a status-0 reply of command 193 carrying a response reaches the
     * listener, as sleep on when the mode equals 1.
     */
    public void getSleepMode() {
        if (isNewJLDevice) {
            getCustomCMDInfo(16);
        } else {
            getAdvInfo(0x400, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "getCheckSwitch " + commandBase);
                    if (commandBase.getStatus() == 0x00) {
                        if (commandBase.getId() == 193) {
                            GetADVInfoCmd getADVInfoCmd = (GetADVInfoCmd) commandBase;
                            ADVInfoResponse response = getADVInfoCmd.getResponse();
                            if (response != null) {
                                if (headsetListener != null) {
                                    headsetListener.onSleepChange(mDevice.getAddress(), response.getSleepMode() == 1);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onErrCode(BaseError baseError) {
                    Log.e("JLDevice", "onCommandError " + baseError.getMessage());
                }
            });
        }
    }

    /**
     * The two routes encode differently. The custom route sends function 0x09 with 1 for on. ADV
     * attribute 5 is inverted, sending 2 for on and 1 for off, which matches getGameMode treating
     * work model 2 as on.
     */
    public void setGameMode(boolean check) {
        if (isNewJLDevice) {
            byte value;
            if (check) {
                value = 1;
            } else {
                value = 2;
            }
            sendCustomCMD(new byte[]{0x09, 1, value});
        } else {
            byte value;
            if (!check) {
                value = 1;
            } else {
                value = 2;
            }
            modifyAdvInfo(5, new byte[]{value}, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "modifyAdvInfo onCommandResponse " + commandBase.getName() + commandBase.getOpCodeSn());
                }

                @Override
                public void onErrCode(BaseError baseError) {

                }
            });
        }
    }

    /**
     * Custom route: function 9, handled in checkCustomCMDInfo case 9. ADV route: mask 0x20,
     * reporting game mode on when the work model equals 2.
     */
    public void getGameMode() {
        if (isNewJLDevice) {
            getCustomCMDInfo(9);
        } else {
            getAdvInfo(0x20, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    Log.e("JLDevice", "getCheckSwitch " + commandBase);
                    if (commandBase.getStatus() == 0x00) {
                        if (commandBase.getId() == 193) {
                            GetADVInfoCmd getADVInfoCmd = (GetADVInfoCmd) commandBase;
                            ADVInfoResponse response = getADVInfoCmd.getResponse();
                            if (response != null) {
                                if (headsetListener != null) {
                                    headsetListener.onDiyanshiChangeChange(mDevice.getAddress(), response.getWorkModel() == 2);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onErrCode(BaseError baseError) {
                    Log.e("JLDevice", "onCommandError " + baseError.getMessage());
                }
            });
        }
    }

    /**
     * Wraps the bytes as the parameter of a custom command and sends it with a 2000 ms timeout.
     * Returns before any reply. Responses are ignored and only errors are logged, so results of
     * set commands must come from device pushes or a separate read.
     */
    public void sendCustomCMD(byte[] bytes) {
        LogToFile.d("杰理指令收发", "" + ByteUtils.byteToString(bytes));
        CustomCmd customCmd = new CustomCmd(new CustomParam(bytes));
        sendCommandAsync(customCmd, 2000, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase commandBase) {
            }

            @Override
            public void onErrCode(BaseError baseError) {
                LogToFile.e("杰理指令发送", "发送onErrCode" + baseError.toString());
            }
        });
        LogToFile.e("杰理指令发送", "发送自定义指令2：" + ByteUtils.byteToString(bytes) + ", bytes.length:" + bytes.length);
    }

    /**
     * Reply is handled in checkCustomCMDInfo case 23, including its one-second suppression after a
     * local change.
     */
    public void getANCSenseLeval() {
        getCustomCMDInfo(23);
    }

    /**
     * Decoding runs on a single-thread executor, so replies are parsed and delivered to the
     * listener one at a time, off the calling thread. A frame is [function id, payload length,
     * payload...]. Frames that are null, shorter than two bytes, or whose length disagrees with
     * byte 1 are dropped silently. The listener is called without a null check, so it must be set
     * before replies can arrive.
     */
    private void checkCustomCMDInfo(byte[] customResponseData) {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                LogToFile.i("杰理指令收发", "" + ByteUtils.byteToString(customResponseData));
                if (customResponseData == null) return null;
                if (customResponseData.length < 2) return null;
                // second byte holds the payload length
                if (customResponseData.length != (customResponseData[1] & 0xff) + 2) return null;


                // Dispatch is by the unsigned function id. Each case reads the payload from index
                // 2 on.
                switch (customResponseData[0] & 0xff) {
                    case 22://音量平衡
                        // Only the first payload byte is used as the balance value; for example
                        // [0x16, 1, 0x32] yields 0x32.
                        headsetListener.onBalanceResult(mDevice.getAddress(), new BalanceDataBean(new byte[]{customResponseData[2]}));
                        break;
                    case 24://配对
                        // The whole payload goes to PairnameDataBean, which decodes it.
                        byte[] bytes = new byte[customResponseData.length - 2];
                        System.arraycopy(customResponseData, 2, bytes, 0, bytes.length);
                        PairnameDataBean pairnameDataBean = new PairnameDataBean(bytes);
                        headsetListener.onPairNameResult(mDevice.getAddress(), pairnameDataBean);
                        break;
                    case 16://检测睡眠
                        headsetListener.onSleepChange(mDevice.getAddress(), customResponseData[2] == 0x01);
                        break;
                    case 9://检测游戏
                        headsetListener.onDiyanshiChangeChange(mDevice.getAddress(), customResponseData[2] == 0x01);
                        break;
                    case 20://检测电源管理
                        bytes = new byte[customResponseData.length - 2];
                        System.arraycopy(customResponseData, 2, bytes, 0, bytes.length);
                        headsetListener.onPowerManagerResult(mDevice.getAddress(), new PowerManagerDataBean(bytes));
                        break;
                    case 43: //按键
                        bytes = new byte[customResponseData.length - 2];
                        System.arraycopy(customResponseData, 2, bytes, 0, bytes.length);
                        KeyFuncDataBean dataBean = new KeyFuncDataBean(bytes);
                        headsetListener.onButtonFunctionChange(mDevice.getAddress(), dataBean.getAllFuns());
                        break;
                    case 34://新版EQ
                        bytes = new byte[customResponseData.length - 2];
                        System.arraycopy(customResponseData, 2, bytes, 0, bytes.length);
                        EQParamListBean eqDataClass = new EQParamListBean(bytes, true);
                        try {
                            com.renmeza.qcylibrary.utils.LogToFile.e("JLDevice","" + new Gson().toJson(eqDataClass.getParamBeans()));
                        } catch (Exception e) {

                        }
                        headsetListener.onEQDataChange(mDevice.getAddress(), eqDataClass);
                        break;
                    case 32://旧版EQFGQ
                        bytes = new byte[customResponseData.length - 2];
                        System.arraycopy(customResponseData, 2, bytes, 0, bytes.length);
                        EQParamListBean eqParamListBean = new EQParamListBean(bytes);
                        try {
                            com.renmeza.qcylibrary.utils.LogToFile.e("JLDevice","" + new Gson().toJson(eqParamListBean.getParamBeans()));
                        } catch (Exception e) {

                        }
                        headsetListener.onEQDataChange(mDevice.getAddress(), eqParamListBean);
                        break;
                    case 17://紧凑度
                        bytes = new byte[customResponseData.length - 2];
                        System.arraycopy(customResponseData, 2, bytes, 0, bytes.length);
                        CompactnessDataBean esDataBean = new CompactnessDataBean(bytes);
                        headsetListener.onCompactnessResult(mDevice.getAddress(), esDataBean);
                        break;
                    case 77: //双连接手机信息改变
                        bytes = new byte[customResponseData.length - 2];
                        System.arraycopy(customResponseData, 2, bytes, 0, bytes.length);
                        PairPhoneBeanList pairPhoneBeanList = new PairPhoneBeanList(bytes);
                        headsetListener.onPairPhoneInfoChange(mDevice.getAddress(), pairPhoneBeanList, null);
                        break;
                    case 79://双连接手机状态信息改变
                        bytes = new byte[customResponseData.length - 2];
                        System.arraycopy(customResponseData, 2, bytes, 0, bytes.length);
                        PhoneStatusBean phoneStatusBean = new PhoneStatusBean(bytes);
                        headsetListener.onPairPhoneInfoChange(mDevice.getAddress(), null, phoneStatusBean);
                        break;
                    case 74:
                        bytes = new byte[customResponseData.length - 2];
                        System.arraycopy(customResponseData, 2, bytes, 0, bytes.length);
                        headsetListener.onCMDHexResult(mDevice.getAddress(), new CmdHexDataBean(customResponseData[0] & 0xff, bytes));
                        break;
                    default:
                        // Unknown ids are dispatched by payload size: more than two bytes go out
                        // as a hex result, exactly two as a little-endian 16-bit value, and one as
                        // a single unsigned byte. Example: [0x40, 2, 0x34, 0x12] reports 0x1234,
                        // that is 4660.
                        if (customResponseData.length - 2 > 2) {
                            bytes = new byte[customResponseData.length - 2];
                            System.arraycopy(customResponseData, 2, bytes, 0, bytes.length);
                            headsetListener.onCMDHexResult(mDevice.getAddress(), new CmdHexDataBean(customResponseData[0] & 0xff, bytes));
                        } else if (customResponseData.length - 2 > 1) {
                            headsetListener.onSingleValueResult(mDevice.getAddress(), customResponseData[0] & 0xff, (customResponseData[2] & 0xff) | ((customResponseData[3] & 0xff) << 8));
                        } else {
                            headsetListener.onSingleValueResult(mDevice.getAddress(), customResponseData[0] & 0xff, customResponseData[2] & 0xff);
                        }
                        break;
                    case 48:
                        // Needs at least three payload bytes. Only the first three are decoded,
                        // into left and right versions.
                        if (customResponseData.length >= 5) {
                            byte[] versionBytes = new byte[3];
                            System.arraycopy(customResponseData, 2, versionBytes, 0, versionBytes.length);
                            VersionDataBean versionDataBean = new VersionDataBean(versionBytes);
                            headsetListener.onVersionReceive(mDevice.getAddress(), versionDataBean.getLeftVersion(), versionDataBean.getRightVersion());


                        }
                        break;
                    case 23://ANC场景
                        // Reports within one second of setANCSenseMode are dropped, so a reply to
                        // the local change is not re-reported to the listener.
                        long thisTime = System.currentTimeMillis();
                        Log.i("JLWatch", "" + (thisTime - lastTimeANC));
                        if (thisTime - lastTimeANC < 1000) {
                            break;
                        }
                        byte[] value = new byte[customResponseData.length - 2];
                        System.arraycopy(customResponseData, 2, value, 0, value.length);
                        ANCSettingDataBean ancSettingDataBean = new ANCSettingDataBean(value);
                        boolean isEqual = ancSettingDataBean.equals(lastANCSettingDataBean);
                        if (!isEqual) {

                            Log.i("", "检查ANC是否要改变" + hasEventRegister);
                            Log.e("JLWatch", "需要更新界面" + new Gson().toJson(ancSettingDataBean));
                            headsetListener.onANCSenceValueChange(mDevice.getAddress(), ancSettingDataBean.getMode(), ancSettingDataBean.getSubSence(), ancSettingDataBean.getNoiseValue());
                        }
                        break;
                    case 47://电量

                        // Needs at least three payload bytes. Indices 0 to 2 fill the same
                        // argument positions that the ADV route fills with left, right and case
                        // values.
                        if (customResponseData.length >= 5) {
                            byte[] versionBytes = new byte[3];
                            System.arraycopy(customResponseData, 2, versionBytes, 0, versionBytes.length);
                            BatteryDataBean versionDataBean = new BatteryDataBean(versionBytes);
                            headsetListener.onBatteryChange(mDevice.getAddress(), versionDataBean.getBatteryValue(0), versionDataBean.getBatteryValue(1), versionDataBean.getBatteryValue(2), versionDataBean.isChargeing(0), versionDataBean.isChargeing(1), versionDataBean.isChargeing(2));
                        }
                        break;

                    case 29:
                        headsetListener.onSingleValueResult(mDevice.getAddress(), customResponseData[0] & 0xff, customResponseData[2] & 0xff);
                        break;
                    case 30:
                        headsetListener.onBoolResult(mDevice.getAddress(), new BoolDataBean(customResponseData[0] & 0xff, new byte[]{customResponseData[2]}));

                        break;
                    case 31:
                        // Uses the same width rule as the default case: two or more payload bytes
                        // form a little-endian 16-bit value, otherwise a single byte is used.
                        if (customResponseData.length - 2 > 1) {
                            headsetListener.onSingleValueResult(mDevice.getAddress(), customResponseData[0] & 0xff, (customResponseData[2] & 0xff) | ((customResponseData[3] & 0xff) << 8));
                        } else {
                            headsetListener.onSingleValueResult(mDevice.getAddress(), customResponseData[0] & 0xff, customResponseData[2] & 0xff);
                        }
                        break;

                }


                return null;
            }

            @Override
            public void onSuccess(Boolean result) {
            }
        });

    }

    /**
     * Builds a read request as 0xFE, payload length 1, then the function id; for example, 47 is
     * sent as FE 01 2F. Only status-0 replies carrying a custom response are passed to
     * checkCustomCMDInfo. Error replies and timeouts produce no listener call.
     */
    public void getCustomCMDInfo(int cmd) {
        byte[] bytes = new byte[]{-2, 1, (byte) cmd};
        CustomCmd customCmd = new CustomCmd(new CustomParam(bytes));
        LogToFile.d("杰理指令收发", String.format("", cmd));
        sendCommandAsync(customCmd, 2000, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase commandBase) {
                if (commandBase.getStatus() != 0) {
                    return;
                }

                CustomResponse customResponse = ((CustomCmd) commandBase).getResponse();
                if (customResponse == null) return;
                byte[] customResponseData = customResponse.getData();
                checkCustomCMDInfo(customResponseData);
            }

            @Override
            public void onErrCode(BaseError baseError) {

            }
        });
    }

    /**
     * Reads ADV mask 0x100 for both device kinds and reports in-ear detection on when the setting
     * equals 1.
     */
    public void getCheckSwitch() {
        Log.e("", "getCheckSwitch");
        getAdvInfo(0x100, new CommandCallback() {
            @Override
            public void onCommandResponse(CommandBase commandBase) {
                Log.e("JLDevice", "getCheckSwitch " + commandBase);
                if (commandBase.getStatus() == 0x00) {
                    if (commandBase.getId() == 193) {
                        GetADVInfoCmd getADVInfoCmd = (GetADVInfoCmd) commandBase;
                        ADVInfoResponse response = getADVInfoCmd.getResponse();
                        if (response != null) {
                            Log.e("JLDevice", "getInEarSettings " + response.getInEarSettings());
                            if (headsetListener != null) {
                                headsetListener.onRuerChange(mDevice.getAddress(), response.getInEarSettings() == 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrCode(BaseError baseError) {
                Log.e("JLDevice", "onCommandError " + baseError.getMessage());
            }
        });
    }

    /**
     * Custom route: function 47, decoded in case 47. ADV route: mask 0x0D21 returns battery levels
     * together with the in-ear, sleep, game and noise states, and all of them are re-reported from
     * one reply.
     */
    public void updateBattery() {
        if (isNewJLDevice) {
            getCustomCMDInfo(47);
        } else {
            Log.i("JLWatch", "updateBattery0" + mDevice.getAddress());
            getAdvInfo(0x0D21, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    if (commandBase.getStatus() == 0x00) {
                        if (commandBase.getId() == 193) {
                            batteryReadErrorTime = 0;
                            GetADVInfoCmd getADVInfoCmd = (GetADVInfoCmd) commandBase;
                            ADVInfoResponse response = getADVInfoCmd.getResponse();
                            if (response != null) {
                                if (headsetListener != null) {
                                    headsetListener.onBatteryChange(mDevice.getAddress(), response.getLeftDeviceQuantity(), response.getRightDeviceQuantity(), response.getChargingBinQuantity(), response.isLeftCharging(), response.isRightCharging(), response.isDeviceCharging());
                                    headsetListener.onRuerChange(mDevice.getAddress(), response.getInEarSettings() == 1);
                                    headsetListener.onSleepChange(mDevice.getAddress(), response.getSleepMode() == 1);
                                    headsetListener.onDiyanshiChangeChange(mDevice.getAddress(), response.getWorkModel() == 2);
                                    if (response.getNoiseMode() != null) {
                                        Log.e("JLWatch", response.getNoiseMode().toString());
                                        // The noise mode is compared through its string form. Only
                                        // a differing or first-seen mode is reported.
                                        if (lastNoiseMode == null || !response.getNoiseMode().toString().equals(lastNoiseMode.toString())) {
                                            int value = 0;
                                            // The gain is scaled to a 0 to 100 percentage with
                                            // float rounding; for example min 0, max 15 and
                                            // current 7 give 46.67, reported as 47. When max is
                                            // not above min, 0 is reported to avoid dividing by
                                            // zero.
                                            if (response.getNoiseMode().getMaxGain() > response.getNoiseMode().getMinGain()) {
                                                value = Math.round((response.getNoiseMode().getCurrentGain() - response.getNoiseMode().getMinGain()) * 100.0f / (response.getNoiseMode().getMaxGain() - response.getNoiseMode().getMinGain()));

                                            }
                                            Log.e("JLWatch", "需要更新界面" + response.getNoiseMode().toString());
                                            headsetListener.onNoiseValueChange(mDevice.getAddress(), response.getNoiseMode().getMode(), value);
                                        }


                                    }

                                }
                            }
                        }
                    }
                }

                @Override
                public void onErrCode(BaseError baseError) {
                    Log.e("JLWatch", "onCommandError " + baseError.getMessage());
                }
            });
        }
    }

    /**
     * lastNoiseSetTime records when setCurrentNoiseMode last ran. lastNoiseMode is the reference
     * for the change check in updateBattery.
     */
    private long lastNoiseSetTime;
    private NoiseMode lastNoiseMode;

    /**
     * Delegates to the base class and stamps the time afterwards. The callback is handled entirely
     * by the base class.
     */
    @Override
    public void setCurrentNoiseMode(NoiseMode noiseMode, OnRcspActionCallback<Integer> callback) {
        Log.e("JLWatch", "设置当前ANC模式" + new Gson().toJson(noiseMode));
        super.setCurrentNoiseMode(noiseMode, callback);

        lastNoiseSetTime = new Date().getTime();

    }

    /**
     * Custom route: PairnameDataBean builds the packet, and the callback is never invoked; any
     * confirmation comes through the listener. ADV route: the base class handles both the change
     * and the callback.
     */
    @Override
    public void configDeviceName(String name, OnRcspActionCallback<Integer> callback) {
        if (isNewJLDevice) {
            byte[] data = PairnameDataBean.getNameCmd(name);
            sendCustomCMD(data);
        } else {
            super.configDeviceName(name, callback);
        }
    }

    /**
     * Guards updateSetting against overlapping reads. It is not synchronized, so concurrent
     * callers on different threads can still both pass the check.
     */
    boolean isReading = false;

    /**
     * Custom route: on a background thread, requests keys (43), battery (47), sleep (16), game (9)
     * and pairing name (24) with 10 ms pauses. The flag clears once the requests are sent, not
     * when the replies arrive. ADV route: one getAdvInfo(-1) read, clearing the flag on both the
     * response and the error path.
     */
    public void updateSetting() {
        LogToFile.d("JLWatch", isReading + "开始读取按键信息" + mDevice.getAddress());
        if (isReading) {
            return;
        }
        isReading = true;
        if (isNewJLDevice) {
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    getCustomCMDInfo(43);
                    Thread.sleep(10);
                    getCustomCMDInfo(47);
                    Thread.sleep(10);
                    getCustomCMDInfo(16);
                    Thread.sleep(10);
                    getCustomCMDInfo(9);
                    Thread.sleep(10);
                    getCustomCMDInfo(24);
                    isReading = false;
                    return null;
                }

                @Override
                public void onSuccess(Boolean result) {

                }
            });
        } else {
            getAdvInfo(-1, new CommandCallback() {
                @Override
                public void onCommandResponse(CommandBase commandBase) {
                    isReading = false;
                    if (commandBase.getStatus() == 0x00) {
                        if (commandBase.getId() == 193) {
                            GetADVInfoCmd getADVInfoCmd = (GetADVInfoCmd) commandBase;
                            ADVInfoResponse response = getADVInfoCmd.getResponse();
                            if (response != null) {
                                lanuage = response.getLanguage();

                                // Key settings are flattened into string slots that match the
                                // custom route's slot numbers. Key 1 actions 1 to 5 become "1",
                                // "3", "5", "7", "9", and key 2 actions 1 to 5 become "2", "4",
                                // "6", "8", "10". Function 127 reaches the listener as 0 through
                                // changeJL2QCY.
                                HashMap<String, Integer> btnActionMap = new HashMap<>();
                                ArrayList<ADVInfoResponse.KeySettings> array = (ArrayList<ADVInfoResponse.KeySettings>) response.getKeySettingsList();
                                if (array != null) {
                                    for (ADVInfoResponse.KeySettings item : array) {
                                        byte action = changeJL2QCY(item.getFunction());

                                        if (item.getKeyNum() == 1) {
                                            switch (item.getAction()) {
                                                case 1:
                                                    btnActionMap.put("1", (int) action);
                                                    break;
                                                case 2:
                                                    btnActionMap.put("3", (int) action);
                                                    break;
                                                case 3:
                                                    btnActionMap.put("5", (int) action);
                                                    break;
                                                case 4:
                                                    btnActionMap.put("7", (int) action);
                                                    break;
                                                case 5:
                                                    btnActionMap.put("9", (int) action);
                                            }
                                        } else {
                                            if (item.getKeyNum() == 2) {
                                                switch (item.getAction()) {
                                                    case 1:
                                                        btnActionMap.put("2", (int) action);
                                                        break;
                                                    case 2:
                                                        btnActionMap.put("4", (int) action);
                                                        break;
                                                    case 3:
                                                        btnActionMap.put("6", (int) action);
                                                        break;
                                                    case 4:
                                                        btnActionMap.put("8", (int) action);
                                                        break;
                                                    case 5:
                                                        btnActionMap.put("10", (int) action);
                                                }
                                            } else {
                                                // Other keys are stored under (key << 8 | action);
                                                // for example key 3 with action 1 becomes "769".
                                                btnActionMap.put(((item.getKeyNum() & 0xff) << 8 | (item.getAction() & 0xff)) + "", (int) action);
                                            }
                                        }
                                    }
                                }

                                if (headsetListener != null) {
                                    headsetListener.onBatteryChange(mDevice.getAddress(), response.getLeftDeviceQuantity(), response.getRightDeviceQuantity(), response.getChargingBinQuantity(), response.isLeftCharging(), response.isRightCharging(), response.isDeviceCharging());
                                    headsetListener.onButtonFunctionChange(mDevice.getAddress(), btnActionMap);
                                    headsetListener.onRuerChange(mDevice.getAddress(), response.getInEarSettings() == 1);
                                    headsetListener.onSleepChange(mDevice.getAddress(), response.getSleepMode() == 1);
                                    headsetListener.onDiyanshiChangeChange(mDevice.getAddress(), response.getWorkModel() == 2);
                                    // The name is re-encoded as UTF-8 so the listener receives the
                                    // same PairnameDataBean form as from custom case 24.
                                    if (response.getDeviceName() != null) {
                                        PairnameDataBean namebean = new PairnameDataBean(response.getDeviceName().getBytes(StandardCharsets.UTF_8));
                                        headsetListener.onPairNameResult(mDevice.getAddress(), namebean);
                                    }
                                    if (response.getNoiseMode() != null) {
                                        int value = 0;
                                        if (response.getNoiseMode().getMaxGain() > response.getNoiseMode().getMinGain()) {
                                            // Integer division truncates here, unlike
                                            // updateBattery: min 0, max 15 and current 7 give 700
                                            // / 15 = 46, not 47.
                                            value = (response.getNoiseMode().getCurrentGain() - response.getNoiseMode().getMinGain()) * 100 / (response.getNoiseMode().getMaxGain() - response.getNoiseMode().getMinGain());

                                        }
                                        headsetListener.onNoiseValueChange(mDevice.getAddress(), response.getNoiseMode().getMode(), value);
                                    }

                                }
                                Log.e("JL_info", "onCommandResponse " + response.toString());
                            }
                        }
                    }
                }

                @Override
                public void onErrCode(BaseError baseError) {
                    isReading = false;
                    Log.e("JLWatch", "onCommandError " + baseError.getMessage());
                }
            });
        }
    }

    /**
     * Set from ADV replies only: updateSetting stores whatever the response holds, including null,
     * while onAdvChange ignores empty values.
     */
    private String lanuage;

    public String getLanuage() {
        return lanuage;
    }

    /**
     * The custom route never calls the callback; the value reaches the listener through
     * onBalanceResult in case 22.
     */
    @Override
    public void getVolumeBalance(OnRcspActionCallback<Integer> callback) {
        if (isNewJLDevice) {
            getCustomCMDInfo(22);
        } else {
            super.getVolumeBalance(callback);
        }
    }

    /**
     * Custom route: function 22 with the value truncated to one byte. The callback is not called
     * on this route.
     */
    @Override
    public void setVolumeBalance(int value, OnRcspActionCallback<Integer> callback) {
        if (isNewJLDevice) {
            sendCustomCMD(new byte[]{22, 1, (byte) value});
        } else {
            super.setVolumeBalance(value, callback);
        }
    }

    /**
     * Sends a custom command whose frame has no bytes at all, on either route.
     */
    public void facteryReset() {
        sendCustomCMD(new byte[]{});
    }

    /**
     * The custom route sends a custom command with no bytes and never calls the callback; the ADV
     * route uses the base class.
     */
    @Override
    public void clearPairedRecord(CommandCallback callback) {
        if (isNewJLDevice) {
            sendCustomCMD(new byte[]{});
        } else {
            super.clearPairedRecord(callback);
        }
    }

    /**
     * Clears the EQ and noise caches before restoring, so the next reports after the reset are
     * forwarded to the listener even if they match earlier values.
     */
    @Override
    public void restoreSettings(CommandCallback callback) {
        lastEQGain = null;
        lastEQType = 0;
        lastNoiseMode = null;
        if (isNewJLDevice) {
            sendCustomCMD(new byte[]{});
        } else {
            super.restoreSettings(callback);
        }
    }

    /**
     * Maps function values from the device to the listener's form: 127 becomes 0. Any other value
     * is only cast to a byte; for example 300 becomes 44.
     */
    private byte changeJL2QCY(int value) {
        if (value == 127) return 0;
        return (byte) value;
    }

    /**
     * Inverse of changeJL2QCY for values sent on the ADV route: 0 becomes 127, and any other value
     * is cast to a byte.
     */
    private byte changeQCY2JL(int value) {
        if (value == 0) return 127;
        return (byte) value;
    }


}
