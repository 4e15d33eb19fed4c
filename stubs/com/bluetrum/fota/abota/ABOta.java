// Stand-in for the Bluetrum FOTA SDK (com.bluetrum.fota): the update engine. The app sends each
// packet it is handed (SendCallback) and calls nextRun(); the earphone acknowledges every packet
// (handleData), which moves the update on. Status changes go to the EventListener on the main
// thread as (status, value): 0 ready, 1 started, 2 progress in percent, 5 finished, 7 failed with
// the error code.
package com.bluetrum.fota.abota;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public class ABOta {
    public static final int STATUS_READY = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_UPDATING = 2;
    public static final int STATUS_FINISH = 5;
    public static final int STATUS_FAIL = 7;
    public static final int ERROR_NO_DATA = 4097;
    public static final int ERROR_TIMEOUT = 4099;
    private static final int PACKET = 512;
    private static final long ACK_TIMEOUT_MS = 3000;

    public interface EventListener {
        void onStatusChanged(int status, int value);

        void onReceiveVersion(int version);

        void onReceiveTwsInfo(boolean isTws, boolean isLeft);

        void onReceiveChannel(boolean isL);
    }

    public interface SendCallback {
        void onSend(byte[] data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener eventListener;
    private SendCallback sendCallback;
    private byte[] otaData;
    private int sent;
    private int pending;
    private boolean running;
    private final Runnable timeout = () -> fail(ERROR_TIMEOUT);

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void setSendCallback(SendCallback callback) {
        sendCallback = callback;
    }

    public void setOtaData(byte[] data) {
        otaData = data;
    }

    public void prepareToUpdate() {
        handler.post(() -> {
            if (otaData == null || otaData.length == 0) {
                fail(ERROR_NO_DATA);
            } else {
                status(STATUS_READY, 0);
            }
        });
    }

    public void startOTA() {
        if (otaData == null || running) return;
        running = true;
        sent = 0;
        status(STATUS_START, 0);
        sendNext();
    }

    private void sendNext() {
        int end = Math.min(otaData.length, sent + PACKET);
        pending = end - sent;
        handler.postDelayed(timeout, ACK_TIMEOUT_MS);
        sendCallback.onSend(Arrays.copyOfRange(otaData, sent, end));
    }

    /** Called by the app once the packet handed over has gone out. */
    public void nextRun() {
    }

    /** Data the earphone sent: the ack of the last packet. */
    public void handleData(byte[] data) {
        handler.post(() -> {
            if (!running || data == null || data.length < 4) return;
            int taken = (data[0] & 0xff) | ((data[1] & 0xff) << 8) | ((data[2] & 0xff) << 16) | ((data[3] & 0xff) << 24);
            if (taken != pending) return;
            handler.removeCallbacks(timeout);
            sent += pending;
            status(STATUS_UPDATING, (int) (sent * 100L / otaData.length));
            if (sent < otaData.length) {
                sendNext();
            } else {
                running = false;
                status(STATUS_FINISH, 0);
            }
        });
    }

    private void fail(int code) {
        running = false;
        handler.removeCallbacks(timeout);
        status(STATUS_FAIL, code);
    }

    private void status(int status, int value) {
        if (eventListener != null) eventListener.onStatusChanged(status, value);
    }
}
