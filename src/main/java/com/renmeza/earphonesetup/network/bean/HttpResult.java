package com.renmeza.earphonesetup.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON envelope of the watch server's Retrofit calls: code 200 is success, msg the server's
 * message, data the payload.
 */
public class HttpResult<T> {
    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
