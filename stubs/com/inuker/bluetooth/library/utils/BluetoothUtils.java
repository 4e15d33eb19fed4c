// Stand-in for BluetoothKit (com.inuker.bluetooth.library): broadcast receivers on the context BluetoothClient was made with.
package com.inuker.bluetooth.library.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class BluetoothUtils {
    private static Context context;

    public static void setContext(Context c) {
        if (c != null) context = c.getApplicationContext();
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Passes RECEIVER_EXPORTED in this stub, unlike BluetoothKit's own registerReceiver call,
        // which passes no flag.
        if (context != null) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        if (context == null) return;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
