/*
 * Pairs an integer result code with an optional payload of type T; success means the code equals
 * one fixed value.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

public class WatchResponse<T> {

    private int mCode;
    private T mData;

    public WatchResponse(int code, T data) {
        this.mCode = code;
        this.mData = data;
    }

    public WatchResponse(int code) {
        this.mCode = code;
    }

    /**
     * Leaves the code at 0, so isSuccess returns false.
     */
    public WatchResponse(T data) {
        this.mData = data;
    }

    public boolean isSuccess(){
        return mCode == 100000;
    }

    public int getCode() {
        return mCode;
    }

    public T getData() {
        return mData;
    }

}
