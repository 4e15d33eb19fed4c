// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): a request RequestManager runs.
package com.qualcomm.qti.gaiaclient.core.requests.core;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;

public abstract class Request {
    public abstract void run(Context context, GaiaClientService.Client client);
}
