/*
 * Reports whether the Bluetooth connect or scan runtime permission is held; below Android 12 (API
 * S) both checks return true, because those permissions only exist from S onward.
 */
package com.renmeza.earphonesetup.v3ui.utils

import android.Manifest
import android.os.Build

import com.blankj.utilcode.util.PermissionUtils

object BLEPermissionUtils {
    fun checkConnectPerm(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_CONNECT)
        } else true
    }

    fun checkScanPerm(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN)
        } else true
    }
}
