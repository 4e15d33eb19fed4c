// Stand-in for the Realtek SDK (com.realsil.sdk): SDK start-up.
package com.realsil.sdk.core;

import android.content.Context;

public class RtkCore {
    private static RtkConfigure configure;

    public static void initialize(Context context, RtkConfigure rtkConfigure) {
        configure = rtkConfigure;
    }

    public static RtkConfigure getConfigure() {
        return configure;
    }
}
