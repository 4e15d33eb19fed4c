// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): an error with its code.
package com.jieli.jl_bt_rcsp.data.model.base;

public class BaseError {
    public static final int ERROR_NOT_CONNECTED = 0x3001;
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
