// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): runs requests on the main thread.
package com.qualcomm.qti.gaiaclient.core.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

/**
 * Runs each request later on the main looper with the stored client.
 */
public class RequestManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GaiaClientService.Client client;

    public RequestManager(GaiaClientService.Client client) {
        this.client = client;
    }

    public void execute(Context context, Request request) {
        handler.post(() -> request.run(context, client));
    }
}
