// Stands in for the UTE pedometer SDK's listener ServiceStatusCallback (com.yc.pedometer.sdk).
package com.yc.pedometer.sdk;

public interface ServiceStatusCallback {
    void OnServiceStatuslt(int status);
}
