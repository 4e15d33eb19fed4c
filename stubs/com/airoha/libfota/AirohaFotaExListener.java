// Stand-in for the Airoha FOTA SDK (com.airoha): the steps of an update.
package com.airoha.libfota;

public interface AirohaFotaExListener {
    void onRhoNotification(int mode);

    void onAgentChannelReceived(boolean isRight);

    void onProgressChanged(int state, int rate);

    void onFailed(int stage, int error);

    void onCompleted();

    void onDeviceRebooted();

    void onTransferCompleted();
}
