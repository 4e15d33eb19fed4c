// Stands in for the Wear protocol SDK's file transfer callback (com.quataza.protocol.api.interfaces.MultiFileCallback):
// onPrepare names the local file of a transfer, then progress, then success or failure.
package com.quataza.protocol.api.interfaces;

import java.io.File;

public interface MultiFileCallback {
    File onPrepare(String fileName);

    void onProgress(int progress, int total);

    void onSuccess();

    void onFail(int errorCode);
}
