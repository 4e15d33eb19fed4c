/*
 * Reports the outcome of a watch request either as a result object or as an integer error code.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

public interface WatchEACallBack {
    void onSuccess(Object result);
    void onFail(int errCode);
}
