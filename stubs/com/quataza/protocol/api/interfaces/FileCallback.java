// Stands in for the Wear protocol SDK's single file callback (com.quataza.protocol.api.interfaces.FileCallback).
package com.quataza.protocol.api.interfaces;

public interface FileCallback {
    void onProgress(int progress, int total);

    void onSuccess();

    void onFail(int errorCode);
}
