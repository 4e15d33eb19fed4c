// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): a request to the GAIA client.
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

/**
 * A request that, when run, starts the client's upgrade with the stored options and listener.
 */
public class StartUpgradeRequest extends Request {
    private final UpdateOptions options;
    private final RequestListener<Void, Void, Void> listener;

    public StartUpgradeRequest(UpdateOptions options, RequestListener<Void, Void, Void> listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void run(Context context, GaiaClientService.Client client) {
        client.startUpgrade(options, listener);
    }
}
