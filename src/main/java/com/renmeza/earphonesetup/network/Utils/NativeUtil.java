/*
 * Loads the native library "youzy-lib" when the class is first used and declares the native
 * methods it provides.
 */
package com.renmeza.earphonesetup.network.Utils;

import android.app.Application;

public class NativeUtil {
    static {
        // Runs once during class initialisation; if the library cannot be loaded,
        // System.loadLibrary throws at that point.
        System.loadLibrary("youzy-lib");
    }

    public static native boolean soSignatures(Application application);
    public static native String youzySign();
    public static native String getCaCertificate();
    public static native String youzyDATASign();
    public static native String youzySuperSign();
    public static native String youzySignMedia();
    public static native String youzyApiSign();
}
