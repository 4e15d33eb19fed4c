// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): the settings the device reports (its "ADV info").
package com.jieli.jl_bt_rcsp.data.model.response;

import com.jieli.jl_bt_rcsp.data.model.device.NoiseMode;

import java.util.ArrayList;
import java.util.List;

public class ADVInfoResponse {
    /** One key binding: key number (1 left, 2 right), action (1 single tap ... 5 long press), function. */
    public static class KeySettings {
        private final int keyNum;
        private final int action;
        private final int function;

        public KeySettings(int keyNum, int action, int function) {
            this.keyNum = keyNum;
            this.action = action;
            this.function = function;
        }

        public int getKeyNum() {
            return keyNum;
        }

        public int getAction() {
            return action;
        }

        public int getFunction() {
            return function;
        }
    }

    public String deviceName;
    public String language;
    public NoiseMode noiseMode;
    public int inEarSettings;
    public int sleepMode;
    public int workModel;
    public int leftDeviceQuantity;
    public int rightDeviceQuantity;
    public int chargingBinQuantity;
    public boolean leftCharging;
    public boolean rightCharging;
    public boolean deviceCharging;
    public List<KeySettings> keySettingsList = new ArrayList<>();

    public String getDeviceName() {
        return deviceName;
    }

    public String getLanguage() {
        return language;
    }

    public NoiseMode getNoiseMode() {
        return noiseMode;
    }

    public int getInEarSettings() {
        return inEarSettings;
    }

    public int getSleepMode() {
        return sleepMode;
    }

    public int getWorkModel() {
        return workModel;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public boolean isDeviceCharging() {
        return deviceCharging;
    }

    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    @Override
    public String toString() {
        return "ADVInfoResponse{name=" + deviceName + ", language=" + language + ", noiseMode=" + noiseMode + "}";
    }
}
