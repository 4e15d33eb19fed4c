// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): adapter on/off.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

public interface BluetoothSubscriber extends Subscriber {
    void onEnabled();

    void onDisabled();
}
