/*
 * Writes a command payload to one characteristic of the SERVICE_UUID service on a BLE device
 * through the client, then calls onComplete once the attempt ends. Equality treats two commands as
 * equal when they carry the same command byte at index 2, unless that byte is 0xfe, in which case
 * the whole payload must match.
 */
package com.renmeza.qcylibrary.request;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.qcylibrary.worker.IWorkerListener;

import java.util.Arrays;
import java.util.UUID;

public class BLECMDWriteRequest extends BLERequest{
    byte[] requestData;
    public BLECMDWriteRequest(String mac, BluetoothClient mClient,String UUIDString,byte[] data) {
        super(mac, mClient,UUIDString);
        requestData = data;
    }

    @Override
    public void process(IWorkerListener listener) {
        super.process(listener);
        try{
            // The write is issued only when the connect status reads 2; any other status is logged
            // as not connected. onComplete is reached on every path: in the write response
            // whatever its code, when not connected, and when anything throws.
            if(mClient.getConnectStatus(Mac) == 2){
                LogToFile.d("BLE数据链路","发送CMD数据 " + Mac + " 》》》》" + uuidString + "》》》" +  ByteUtils.byte2Hex(requestData));
                mClient.write(Mac, SERVICE_UUID, UUID.fromString(uuidString), requestData,
                        new BleWriteResponse() {
                            @Override
                            public void onResponse(int code) {
                                onComplete();
                            }
                        });
            }else{
                LogToFile.e("BLE数据链路","发送数据失败 " + Mac + " 》》》》" + uuidString + "》》》未连接" );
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
            BLECMDWriteRequest that = (BLECMDWriteRequest) obj;
            // A null payload is never equal to another request, though the same instance still
            // matches through the identity check above.
            if(requestData == null) return false;
            //非0xfe命令只比较命令字
            if(requestData.length > 3
                    && requestData[2] != (byte) 0xfe
                    && that.requestData != null
                    && that.requestData.length > 3){
                return requestData[2] == that.requestData[2];
            }
            // Also reached when either payload is three bytes or shorter.
            return Arrays.equals(requestData, that.requestData);
        }else{
            return false;
        }

    }

    @Override
    public int hashCode() {
        // The hash covers every payload byte.
        return Arrays.hashCode(requestData);
    }
}
