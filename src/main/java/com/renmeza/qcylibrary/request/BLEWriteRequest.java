/*
 * Writes a raw payload to one characteristic of the SERVICE_UUID service, logging the payload and
 * the calling thread first, then calls onComplete once the attempt ends. Two requests are equal
 * only when the base request matches and the payloads are byte-for-byte identical.
 */
package com.renmeza.qcylibrary.request;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.qcylibrary.worker.IWorkerListener;

import java.util.Arrays;
import java.util.UUID;

public class BLEWriteRequest extends BLERequest{
    byte[] requestData;

    public BLEWriteRequest(String mac, BluetoothClient mClient,String UUIDString,byte[] data) {
        super(mac, mClient,UUIDString);
        requestData = data;
    }

    @Override
    public void process(IWorkerListener listener) {
        super.process(listener);
        try{
            LogToFile.d("BLE数据链路","发送数据" + Mac + " 》》》》" + uuidString + "》》》" +  ByteUtils.byte2Hex(requestData) + " " + Thread.currentThread());
            // Status 2 is the only value that triggers the write. onComplete follows the write
            // response whatever its code, a disconnected device, or any exception.
            if(mClient.getConnectStatus(Mac) == 2){
                mClient.write(Mac, SERVICE_UUID, UUID.fromString(uuidString), requestData,
                        new BleWriteResponse() {
                            @Override
                            public void onResponse(int code) {
                                onComplete();
                            }
                        });
            }else{
                LogToFile.e("BLE数据链路","写入失败" + Mac + " 》》》》" + uuidString + "》》》未连接" );
                onComplete();
            }

        }catch (Exception ex){
            onComplete();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(super.equals(obj)){
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            if (!super.equals(obj)) return false;
            BLEWriteRequest that = (BLEWriteRequest) obj;
            // Two null payloads compare equal here, and the hash covers every byte, matching this
            // comparison.
            return Arrays.equals(requestData, that.requestData);
        }else{
            return false;
        }

    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(requestData);
    }
}
