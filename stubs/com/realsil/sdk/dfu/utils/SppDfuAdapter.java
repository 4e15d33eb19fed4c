// Stand-in for the Realtek SDK (com.realsil.sdk): the DFU engine over Spp.
package com.realsil.sdk.dfu.utils;

import android.content.Context;

public class SppDfuAdapter extends DfuAdapter {
    private static SppDfuAdapter instance;

    private SppDfuAdapter(Context context) {
        super(context);
    }

    public static synchronized SppDfuAdapter getInstance(Context context) {
        if (instance == null) instance = new SppDfuAdapter(context);
        return instance;
    }
}
