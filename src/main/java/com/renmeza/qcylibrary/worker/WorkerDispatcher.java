package com.renmeza.qcylibrary.worker;

import com.renmeza.qcylibrary.request.BLERequest;

import java.util.LinkedList;

/**
 * The request queue of one device: requests run one at a time, in order, each started when the
 * one before it completes.
 */
public class WorkerDispatcher implements IWorkerListener {
    private final LinkedList<BLERequest> workers = new LinkedList<>();
    private BLERequest current;

    public synchronized boolean isHasWorker(BLERequest request) {
        return workers.contains(request);
    }

    /**
     * Adds the request at the end unless an equal one is already waiting.
     */
    public void addWorkerToLastCheck(BLERequest request) {
        synchronized (this) {
            if (workers.contains(request)) {
                return;
            }
            workers.addLast(request);
        }
        next();
    }

    public synchronized void clearWorker() {
        workers.clear();
        current = null;
    }

    @Override
    public void onWorkerComplete(BLERequest request) {
        synchronized (this) {
            if (current != request) {
                return;
            }
            current = null;
        }
        next();
    }

    private void next() {
        BLERequest request;
        synchronized (this) {
            if (current != null || workers.isEmpty()) {
                return;
            }
            request = workers.removeFirst();
            current = request;
        }
        request.process(this);
    }
}
