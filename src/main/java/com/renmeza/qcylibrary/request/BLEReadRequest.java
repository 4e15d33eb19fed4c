/*
 * Reads one characteristic from a connected BLE device and hands the bytes to an optional
 * BLEDataRead listener. onComplete is called on every path, including a skipped read and a thrown
 * exception.
 */
package com.renmeza.qcylibrary.request;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.qcylibrary.worker.IWorkerListener;

import java.util.UUID;

public class BLEReadRequest extends BLERequest{
    public interface BLEDataRead {
        void onRead(String macAddress, String serviceUUID, byte[] data);
    }

    private BLEDataRead dataListener;
    public BLEReadRequest(String mac, BluetoothClient mClient,String UUIDString) {
        super(mac, mClient,UUIDString);
    }

    /**
     * Must be set before the response arrives; without a listener the bytes are only logged.
     */
    public void setDataListener(BLEDataRead listener){
        dataListener = listener;
    }

    @Override
    public void process(IWorkerListener listener) {
        super.process(listener);
        try{
            LogToFile.d("BLE数据链路","开始读取数据" + Mac + " 《《《《" + uuidString);
            if(mClient.getConnectStatus(Mac) == 2){
                mClient.read(Mac, SERVICE_UUID, UUID.fromString(uuidString), new BleReadResponse() {
                    @Override
                    public void onResponse(int code, byte[] data) {
                        LogToFile.d("BLE数据链路","读取数据" + Mac + " 《《《《" + uuidString + "《《《" +  ByteUtils.byte2Hex(data));
                        // onComplete runs before the data is delivered, and the response code is
                        // not checked, so any non-null data reaches the listener.
                        onComplete();
                        if(data != null && dataListener != null){
                            dataListener.onRead(Mac,uuidString,data);
                        }
                    }
                });
            }else{
                LogToFile.e("BLE数据链路","读取数据取消，未连接" + Mac + " 《《《《" + uuidString);
                onComplete();
            }
        }catch (Exception ex){
            onComplete();
        }
    }

}
