// Stand-in for the Airoha FOTA SDK (com.airoha): the states of the host link.
package com.airoha.liblinker.host;

public interface HostStateListener {
    void onHostConnected();

    void onHostDisconnected();

    void onHostError(int errorCode);

    void onHostInitialized();

    void onHostWaitingConnectable();
}
