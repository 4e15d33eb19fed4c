/*
 * Opens one RFCOMM socket to a Bluetooth device and exchanges raw bytes over it, reporting through
 * an SPPListener. openSPPCom works on a pool thread: it waits about a second, connects, posts
 * success to the main thread and starts a reader thread that passes each received chunk to the
 * listener. The device, socket, streams and the reading flag are shared by the opener, the reader,
 * write and closeSPPCom. Call setListener before opening and write only after SPPConnectSuccess,
 * since write uses the stream that a successful connect sets.
 */
package com.renmeza.earphonesetup.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.inuker.bluetooth.library.utils.ByteUtils;
import com.renmeza.manager.ThreadPoolManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * 蓝牙SPP管理类
 */
public class BluetoothSPPManager {

    /**
     * Connect, fail and disconnect callbacks arrive on the main thread; SPPDataReceive is called
     * on the reader thread.
     */
    public interface SPPListener {
        void SPPConnectSuccess(BluetoothDevice device, BluetoothSocket socket);
        void SPPConnectFail(BluetoothDevice device);
        void SPPDisconnected(BluetoothDevice device);
        void SPPDataReceive(byte[] data);
    }

    private SPPListener listener;

    /**
     * The standard Serial Port Profile UUID; when null or empty, openSPPCom uses the device's
     * first advertised UUID instead.
     */
    private String rfcomUUID = "00001101-0000-1000-8000-00805F9B34FB";
    private BluetoothDevice _device;
    private BluetoothSocket _socket;
    private InputStream _is;
    private OutputStream _os;

    private String TAG = "BluetoothSPPManager";
    /**
     * Set by the opener and closeSPPCom and read by the reader loop; setting it false ends the
     * loop once the current read returns.
     */
    private boolean _isReading = false;
    public void setRfcomUUID(String UUID) {
        rfcomUUID = UUID;
    }
    public void setListener(SPPListener listener) {
        this.listener = listener;
    }
    public BluetoothDevice getDevice() {
        return _device;
    }
    public BluetoothSocket getSocket() {
        return _socket;
    }
    /**
     * Reopens the last device; with no earlier open, _device is null, the socket call throws
     * inside the try, and SPPConnectFail(null) is posted.
     */
    public void reConnectSppCom() {
        openSPPCom(_device);
    }
    public void openSPPCom(BluetoothDevice device) {
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                _device = device;
                BluetoothSocket created = null;
                try {
                    // getUuids() is read only when rfcomUUID is empty. Any exception while opening
                    // ends in SPPConnectFail.
                    UUID uuid;
                    if (rfcomUUID != null && !rfcomUUID.isEmpty()) {
                        uuid = UUID.fromString(rfcomUUID);
                    } else {
                        uuid = UUID.fromString(device.getUuids()[0].toString());
                    }
                    created = device.createRfcommSocketToServiceRecord(uuid);
                    _socket = created;
                    Log.e(TAG, "socket created" + uuid);
                    _socket.connect();
                    _is = _socket.getInputStream();
                    _os = _socket.getOutputStream();
                    _isReading = true;
                    Log.i(TAG, "socket open stream ok");

                    // The listener is read when the posted task runs, so a release() before then
                    // drops the callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.SPPConnectSuccess(_device, _socket);
                            }
                        }
                    });

                    new Thread(new Runnable() { //做个数据接收线程
                        @Override
                        public void run() {
                            byte[] buffer = new byte[1024];
                            int n = 0;
                            while (_isReading) {
                                try {
                                    // read blocks until data arrives; only n bytes are copied, so
                                    // the listener gets exactly what came in, e.g. 5 of the 1024.
                                    // A -1 at end of stream makes copyOf throw, which the generic
                                    // catch turns into the end of the loop.
                                    n = _is.read(buffer);
                                    byte[] buf_data = Arrays.copyOf(buffer, n);
                                    Log.e(TAG, "[RX]<=" + ByteUtils.byteToString(buf_data));
                                    if (listener != null) {
                                        listener.SPPDataReceive(buf_data);
                                    }
                                } catch (IOException e) {
                                    Log.e(TAG, "run() read " + e.getMessage());
                                    _isReading = false;
                                } catch (Exception e) {
                                    _isReading = false;
                                }
                            }
                            // Posted once whenever the loop ends, from a read error or after
                            // closeSPPCom.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                if (listener != null) {
                                    listener.SPPDisconnected(_device);
                                }
                            });
                        }
                    }).start();
                } catch (Exception e) {
                    Log.i(TAG, "SPP socket closed"+e.getLocalizedMessage());
                    // Only a socket created in this attempt is closed; the listener then gets
                    // SPPConnectFail with the device passed in.
                    if (created != null) {
                        try {
                            created.close();
                        } catch (IOException ignored) {
                        }
                    }
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (listener != null) {
                            listener.SPPConnectFail(_device);
                        }
                    });
                }
            }
        });
    }
    /**
     * Only detaches the listener; the socket stays open until closeSPPCom.
     */
    public void release() {
        listener = null;
    }
    /**
     * Closing the socket makes the reader's blocked read throw IOException, so the reader thread
     * ends and posts SPPDisconnected.
     */
    public void closeSPPCom() {
        _isReading = false;
        if (_socket != null) {
            try {
                _socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            _socket = null;
            Log.i(TAG, "SPP socket closed");
        }
    }

    /**
     * Writes on the caller's thread; on IOException the trace is printed, the bytes are not resent
     * and no listener is called.
     */
    public void write(byte[] bytes) {
        try {
            _os.write(bytes);
            Log.e(TAG, "[TX]=>" + ByteUtils.byteToString(bytes));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
