// Stands in for the UTE pedometer SDK's listener WatchSyncProgressListener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

public interface WatchSyncProgressListener {
    void WatchSyncProgress(int progress);
}
