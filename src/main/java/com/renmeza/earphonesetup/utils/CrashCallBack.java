/*
 * A single-method callback that receives an exception's description as one string.
 */
package com.renmeza.earphonesetup.utils;

/**
 * 接口异常上报回调
 */
public interface CrashCallBack {
    void log(String exceptionStr);
}
