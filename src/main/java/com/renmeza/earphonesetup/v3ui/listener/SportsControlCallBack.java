/*
 * Reports a sports control request's type, success flag and two error codes.
 */
package com.renmeza.earphonesetup.v3ui.listener;

public interface SportsControlCallBack {
    void onResponse(int type, boolean success, int errCode, int errorCode);
}
