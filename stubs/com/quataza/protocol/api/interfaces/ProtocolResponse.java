// Stands in for the Wear protocol SDK's reply (com.quataza.protocol.api.interfaces.ProtocolResponse): a result
// code (0 = success) and the data read.
package com.quataza.protocol.api.interfaces;

public class ProtocolResponse<T> {
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;

    private final int code;
    private final T data;

    public ProtocolResponse(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
