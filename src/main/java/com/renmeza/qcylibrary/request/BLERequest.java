/*
 * Base for one queued read or write on the earbuds: it stores the device address, client and
 * characteristic, keeps the listener given when the queue starts it, and reports completion at
 * most once so the next request can run. Equality by address and characteristic lets a queue drop
 * duplicates.
 */
package com.renmeza.qcylibrary.request;

import com.inuker.bluetooth.library.BluetoothClient;
import com.renmeza.qcylibrary.worker.IWorkerListener;

import java.util.UUID;

/**
 * A queued read or write on one characteristic of the earbuds' service.
 */
public abstract class BLERequest {
    /**
     * All requests address this one service; the characteristic comes from uuidString.
     */
    protected static final UUID SERVICE_UUID = UUID.fromString("0000A001-0000-1000-8000-00805f9b34fb");

    protected String Mac;
    protected BluetoothClient mClient;
    protected String uuidString;
    private IWorkerListener workerListener;
    private boolean completed;

    public BLERequest(String mac, BluetoothClient client, String UUIDString) {
        Mac = mac;
        mClient = client;
        uuidString = UUIDString;
    }

    /**
     * Overrides need to call this first so onComplete has a listener to tell; without a completion
     * the queue never starts the next request.
     */
    public void process(IWorkerListener listener) {
        workerListener = listener;
    }

    /**
     * Tells the queue once; later calls do nothing.
     */
    protected void onComplete() {
        IWorkerListener listener;
        synchronized (this) {
            if (completed) return;
            completed = true;
            // The listener is called after the lock is released, so starting the next request does
            // not happen while this monitor is held.
            listener = workerListener;
        }
        if (listener != null) {
            listener.onWorkerComplete(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        BLERequest that = (BLERequest) obj;
        return Mac.equals(that.Mac) && uuidString.equalsIgnoreCase(that.uuidString);
    }

    @Override
    public int hashCode() {
        // Hashes the address only; requests that are equal share the address, so they still share
        // a hash.
        return Mac.hashCode();
    }
}
