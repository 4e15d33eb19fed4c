// Stands in for the EA watch SDK's callback OtaCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

public interface OtaCallback {
    void progress(int progress);

    void success();

    void mutualFail(int errCode);
}
