/*
 * Connection kinds reported by NetUtil's network-state scan.
 */
package com.renmeza.earphonesetup.v3ui.utils;

public enum NetworkStateEnum {
    NONE,MOBILE,WIFI;

    NetworkStateEnum() {
    }
}
