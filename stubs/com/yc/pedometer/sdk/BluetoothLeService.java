// Stands in for the UTE pedometer SDK's BLE service (com.yc.pedometer.sdk.BluetoothLeService): holds the app's
// listeners that the stand-in watch reports to.
package com.yc.pedometer.sdk;

import com.yc.pedometer.listener.BreatheRealListener;
import com.yc.pedometer.listener.OnContactsListener;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.OxygenRealListener;
import com.yc.pedometer.listener.RateCalibrationListener;
import com.yc.pedometer.listener.SosContactsListener;
import com.yc.pedometer.listener.TemperatureListener;
import com.yc.pedometer.listener.TurnWristCalibrationListener;

public class BluetoothLeService {
    private static BluetoothLeService service;
    ICallback callback;
    OnlineDialListener onlineDialListener;
    OxygenRealListener oxygenListener;
    BreatheRealListener breatheListener;
    TemperatureListener temperatureListener;
    RateCalibrationListener rateCalibrationListener;
    TurnWristCalibrationListener turnWristCalibrationListener;
    OnContactsListener contactsListener;
    OnCustomizeSmsReplyListener smsReplyListener;
    OffScreenDialListener offScreenDialListener;
    SosContactsListener sosContactsListener;

    static synchronized BluetoothLeService instance() {
        if (service == null) {
            service = new BluetoothLeService();
        }
        return service;
    }

    public void setICallback(ICallback callback) {
        this.callback = callback;
    }

    public void setOnlineDialListener(OnlineDialListener listener) {
        onlineDialListener = listener;
    }

    public void setOxygenListener(OxygenRealListener listener) {
        oxygenListener = listener;
    }

    public void setBreatheRealListener(BreatheRealListener listener) {
        breatheListener = listener;
    }

    public void setTemperatureListener(TemperatureListener listener) {
        temperatureListener = listener;
    }

    public void setRateCalibrationListener(RateCalibrationListener listener) {
        rateCalibrationListener = listener;
    }

    public void setTurnWristCalibrationListener(TurnWristCalibrationListener listener) {
        turnWristCalibrationListener = listener;
    }

    public void setOnContactSelectListener(OnContactsListener listener) {
        contactsListener = listener;
    }

    public void setOnCustomizeSmsReplyListener(OnCustomizeSmsReplyListener listener) {
        smsReplyListener = listener;
    }

    public void setOffScreenDialListener(OffScreenDialListener listener) {
        offScreenDialListener = listener;
    }

    public void setSosContactsListener(SosContactsListener listener) {
        sosContactsListener = listener;
    }
}
