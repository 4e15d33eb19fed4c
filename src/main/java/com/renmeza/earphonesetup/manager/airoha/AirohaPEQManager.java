package com.renmeza.earphonesetup.manager.airoha;

import android.content.Context;

import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.qcylibrary.dataBean.DataBean;

import java.util.HashMap;

/**
 * PEQ of Airoha-chip (RD) earphones, one manager per classic MAC: the gains of an EQ go to the
 * earphone as the multi-EQ setting (EQ type, then one gain byte per band).
 */
public class AirohaPEQManager {
    private static final HashMap<String, AirohaPEQManager> managers = new HashMap<>();

    private final Context mContext;
    private final String mac;

    private AirohaPEQManager(Context context, String mac) {
        this.mContext = context;
        this.mac = mac;
    }

    public static synchronized AirohaPEQManager getInstance(Context context, String mac) {
        AirohaPEQManager manager = managers.get(mac);
        if (manager == null) {
            manager = new AirohaPEQManager(context.getApplicationContext(), mac);
            managers.put(mac, manager);
        }
        return manager;
    }

    public void setGains(int eqType, byte[] gains) {
        Devicebind devicebind = EarphoneListManager.getInstance().getDeviceItemFromClassicMAC(mac);
        if (devicebind == null || gains == null) {
            return;
        }
        byte[] value = new byte[gains.length + 1];
        value[0] = (byte) eqType;
        System.arraycopy(gains, 0, value, 1, gains.length);
        QCYConnectManager.getInstance(mContext).setBytesValue(devicebind.getBleMac(), DataBean.CMDID_MULTIEQ, value);
    }
}
