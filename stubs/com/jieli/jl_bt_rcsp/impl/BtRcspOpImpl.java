// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): the command layer over the subclass's
// transport. Commands act on the stand-in earphone of the connected device (standin.earphone):
// settings are kept there (custom records under their command IDs, the RCSP-only ones under IDs
// from 0x100) and reads answer from what it holds. Callbacks run on the main thread.
package com.jieli.jl_bt_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_rcsp.data.model.base.BaseError;
import com.jieli.jl_bt_rcsp.data.model.base.CommandBase;
import com.jieli.jl_bt_rcsp.data.model.command.CustomCmd;
import com.jieli.jl_bt_rcsp.data.model.command.GetADVInfoCmd;
import com.jieli.jl_bt_rcsp.data.model.device.EqInfo;
import com.jieli.jl_bt_rcsp.data.model.device.NoiseMode;
import com.jieli.jl_bt_rcsp.data.model.parameter.CustomParam;
import com.jieli.jl_bt_rcsp.data.model.response.ADVInfoResponse;
import com.jieli.jl_bt_rcsp.data.model.response.CustomResponse;
import com.jieli.jl_bt_rcsp.interfaces.callback.BtRcspCallback;
import com.jieli.jl_bt_rcsp.interfaces.callback.CommandCallback;
import com.jieli.jl_bt_rcsp.interfaces.callback.OnRcspActionCallback;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public abstract class BtRcspOpImpl {
    static final int KEY_EQ = 0x100;
    static final int KEY_NOISE = 0x101;
    static final int KEY_NAME = 0x102;
    static final int KEY_BALANCE = 0x103;
    static final int KEY_ADV = 0x200;
    static final int KEY_BUTTON = 0x300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BtRcspCallback> callbacks = new ArrayList<>();
    private int opCodeSn;

    public BtRcspOpImpl(Context context) {
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void registerOnRcspCallback(BtRcspCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterOnRcspCallback(BtRcspCallback callback) {
        callbacks.remove(callback);
    }

    public void release() {
        callbacks.clear();
    }

    public void callbackBtDeviceConnection(BluetoothDevice device, int status) {
        handler.post(() -> {
            for (BtRcspCallback c : new ArrayList<>(callbacks)) c.onConnection(device, status);
        });
    }

    /** Data the device pushed: its records, delivered as a custom command. */
    public void callbackReceiveDeviceData(BluetoothDevice device, byte[] data) {
        // The SDK parses incoming bytes as protocol packets. This stub does no parsing and passes
        // the whole array, as one CustomCmd with status 0, to every registered callback.
        if (data == null) return;
        handler.post(() -> {
            CustomCmd cmd = new CustomCmd(new CustomParam(data));
            cmd.setStatus(0);
            for (BtRcspCallback c : new ArrayList<>(callbacks)) c.onDeviceCommand(device, cmd);
        });
    }

    private StandinEarphone earphone() {
        BluetoothDevice device = getConnectedDevice();
        StandinEarphone earphone = device == null ? null : StandinEarphones.get(device.getAddress());
        return earphone != null && earphone.isConnected() ? earphone : null;
    }

    private interface Op {
        void run(StandinEarphone earphone);
    }

    /**
     * The SDK encodes each command and writes it to the device through sendDataToDevice, but this
     * stub never calls that method. Instead it answers on the next main-thread turn from the
     * earphone's records, numbering each reply by the low 8 bits of a counter, so the 256th reply
     * gets sequence 0.
     */
    private void command(CommandBase command, CommandCallback callback, Op op) {
        handler.post(() -> {
            StandinEarphone earphone = earphone();
            if (earphone == null) {
                if (callback != null) callback.onErrCode(new BaseError(BaseError.ERROR_NOT_CONNECTED, "device not connected"));
                return;
            }
            op.run(earphone);
            command.setOpCodeSn(++opCodeSn & 0xff);
            command.setStatus(0);
            if (callback != null) callback.onCommandResponse(command);
        });
    }

    private <T> void action(OnRcspActionCallback<T> callback, java.util.function.Function<StandinEarphone, T> op) {
        handler.post(() -> {
            StandinEarphone earphone = earphone();
            if (earphone == null) {
                if (callback != null) callback.onError(BaseError.ERROR_NOT_CONNECTED, "device not connected");
                return;
            }
            T result = op.apply(earphone);
            if (callback != null) callback.onSuccess(result);
        });
    }

    /** Custom commands carry records (ID, length, payload); 0xFE asks for a record back. */
    public void sendCommandAsync(CommandBase command, int timeoutMs, CommandCallback callback) {
        // The timeoutMs argument is ignored in this stub, whereas the SDK uses it to fail a
        // command the device does not answer in time. Here no command ever times out: each one
        // either answers at once or reports not connected.
        command(command, callback, earphone -> {
            if (!(command instanceof CustomCmd)) return;
            CustomCmd cmd = (CustomCmd) command;
            byte[] data = cmd.getParam() == null ? null : cmd.getParam().getData();
            int pos = 0;
            while (data != null && pos + 1 < data.length) {
                int id = data[pos] & 0xff;
                int len = data[pos + 1] & 0xff;
                if (pos + 2 + len > data.length) break;
                byte[] payload = Arrays.copyOfRange(data, pos + 2, pos + 2 + len);
                if (id == 0xFE) {
                    byte[] answer = len > 0 ? earphone.record(payload[0] & 0xff) : null;
                    if (answer != null) cmd.setResponse(new CustomResponse(answer));
                } else {
                    earphone.keepRecord(id, payload);
                }
                pos += 2 + len;
            }
        });
    }

    public void getEqInfo(CommandCallback callback) {
        CommandBase command = new CommandBase(0x0E, "GetEqInfo");
        command(command, callback, earphone -> {
            byte[] eq = earphone.settings.get(KEY_EQ);
            if (eq != null && eq.length > 0) {
                EqInfo info = new EqInfo(eq[0], Arrays.copyOfRange(eq, 1, eq.length));
                for (BtRcspCallback c : new ArrayList<>(callbacks)) c.onEqChange(info);
            }
        });
    }

    public void configEqInfo(EqInfo info, CommandCallback callback) {
        command(new CommandBase(0x0F, "ConfigEqInfo"), callback, earphone -> {
            byte[] eq = new byte[info.getValue().length + 1];
            eq[0] = info.getMode();
            System.arraycopy(info.getValue(), 0, eq, 1, info.getValue().length);
            earphone.keepRecord(KEY_EQ, eq);
            for (BtRcspCallback c : new ArrayList<>(callbacks)) c.onEqChange(info);
        });
    }

    public void modifyAdvInfo(int type, byte[] data, CommandCallback callback) {
        command(new CommandBase(0xC0, "ModifyAdvInfo"), callback, earphone -> {
            if (type == 2 && data.length >= 3) {
                earphone.keepRecord(KEY_BUTTON + ((data[0] & 0x0f) << 4 | (data[1] & 0x0f)), data);
            } else {
                earphone.keepRecord(KEY_ADV + type, data);
            }
        });
    }

    public void getAdvInfo(int mask, CommandCallback callback) {
        handler.post(() -> {
            StandinEarphone earphone = earphone();
            if (earphone == null) {
                if (callback != null) callback.onErrCode(new BaseError(BaseError.ERROR_NOT_CONNECTED, "device not connected"));
                return;
            }
            GetADVInfoCmd cmd = new GetADVInfoCmd(advInfo(earphone));
            cmd.setStatus(0);
            if (callback != null) callback.onCommandResponse(cmd);
        });
    }

    private static int first(StandinEarphone earphone, int id) {
        byte[] v = earphone.settings.get(id);
        return v == null || v.length == 0 ? 0 : v[0] & 0xff;
    }

    private ADVInfoResponse advInfo(StandinEarphone earphone) {
        ADVInfoResponse response = new ADVInfoResponse();
        byte[] name = earphone.settings.get(KEY_NAME);
        response.deviceName = name != null ? new String(name, StandardCharsets.UTF_8) : earphone.name;
        byte[] language = earphone.settings.get(0x19);
        response.language = language == null ? null : new String(language, StandardCharsets.US_ASCII);
        response.noiseMode = noiseMode(earphone);
        response.inEarSettings = first(earphone, KEY_ADV + 8);
        response.sleepMode = first(earphone, KEY_ADV + 10);
        response.workModel = first(earphone, KEY_ADV + 5);
        byte[] battery = earphone.settings.get(0x2F);
        if (battery != null && battery.length >= 3) {
            response.leftDeviceQuantity = battery[0] & 0x7f;
            response.rightDeviceQuantity = battery[1] & 0x7f;
            response.chargingBinQuantity = battery[2] & 0x7f;
            response.leftCharging = (battery[0] & 0x80) != 0;
            response.rightCharging = (battery[1] & 0x80) != 0;
            response.deviceCharging = (battery[2] & 0x80) != 0;
        }
        for (Integer key : new ArrayList<>(earphone.settings.keySet())) {
            if (key >= KEY_BUTTON && key < KEY_BUTTON + 0x100) {
                byte[] b = earphone.settings.get(key);
                response.keySettingsList.add(new ADVInfoResponse.KeySettings(b[0], b[1], b[2]));
            }
        }
        return response;
    }

    private static NoiseMode noiseMode(StandinEarphone earphone) {
        NoiseMode mode = new NoiseMode();
        byte[] v = earphone.settings.get(KEY_NOISE);
        if (v != null && v.length >= 2) {
            mode.setMode(v[0] & 0xff);
            mode.setCurrentGain(v[1] & 0xff);
        }
        return mode;
    }

    public void getCurrentNoiseMode(OnRcspActionCallback<NoiseMode> callback) {
        action(callback, BtRcspOpImpl::noiseMode);
    }

    public void setCurrentNoiseMode(NoiseMode noiseMode, OnRcspActionCallback<Integer> callback) {
        action(callback, earphone -> {
            earphone.keepRecord(KEY_NOISE, new byte[]{(byte) noiseMode.getMode(), (byte) noiseMode.getCurrentGain()});
            return 0;
        });
    }

    public void configDeviceName(String name, OnRcspActionCallback<Integer> callback) {
        action(callback, earphone -> {
            earphone.keepRecord(KEY_NAME, name.getBytes(StandardCharsets.UTF_8));
            return 0;
        });
    }

    public void getVolumeBalance(OnRcspActionCallback<Integer> callback) {
        action(callback, earphone -> {
            byte[] v = earphone.settings.get(KEY_BALANCE);
            return v == null || v.length == 0 ? 0 : (int) v[0];
        });
    }

    public void setVolumeBalance(int value, OnRcspActionCallback<Integer> callback) {
        action(callback, earphone -> {
            earphone.keepRecord(KEY_BALANCE, new byte[]{(byte) value});
            return 0;
        });
    }

    public void restoreSettings(CommandCallback callback) {
        command(new CommandBase(0x27, "RestoreSettings"), callback, earphone -> earphone.settings.clear());
    }

    public void clearPairedRecord(CommandCallback callback) {
        command(new CommandBase(0x28, "ClearPairedRecord"), callback, earphone -> earphone.settings.remove(0x4D));
    }
}
