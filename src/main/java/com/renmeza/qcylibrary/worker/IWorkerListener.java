package com.renmeza.qcylibrary.worker;

import com.renmeza.qcylibrary.request.BLERequest;

/**
 * Told when a queued request has finished, so the queue can run the next one.
 */
public interface IWorkerListener {
    void onWorkerComplete(BLERequest request);
}
