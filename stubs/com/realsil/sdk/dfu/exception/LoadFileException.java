// Stand-in for the Realtek SDK (com.realsil.sdk): an image file that can't be loaded.
package com.realsil.sdk.dfu.exception;

public class LoadFileException extends Exception {
    private final int errCode;

    public LoadFileException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
