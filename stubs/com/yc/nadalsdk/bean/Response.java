// Stands in for the UTE nadal SDK's reply (com.yc.nadalsdk.bean.Response): a result code (100000 = success) and data.
package com.yc.nadalsdk.bean;

public class Response<T> {
    public static final int SUCCESS = 100000;

    private final int code;
    private T data;

    public Response(int code) {
        this.code = code;
    }

    public Response(int code, T data) {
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
