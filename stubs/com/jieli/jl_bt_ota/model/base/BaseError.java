// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): an error with its code.
package com.jieli.jl_bt_ota.model.base;

public class BaseError {
    public static final int ERROR_FILE = 0x4001;
    public static final int ERROR_NOT_CONNECTED = 0x4002;
    public static final int ERROR_LINK_LOST = 0x4003;

    private final int subCode;
    private final String message;

    public BaseError(int subCode, String message) {
        this.subCode = subCode;
        this.message = message;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseError{subCode=" + subCode + ", message='" + message + "'}";
    }
}
