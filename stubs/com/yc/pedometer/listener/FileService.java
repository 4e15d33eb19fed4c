// Stands in for the UTE pedometer SDK's file transfer callback (com.yc.pedometer.listener.FileService).
package com.yc.pedometer.listener;

public class FileService {
    public interface Callback {
        void onProgress(int progress, int total);

        void onCompleted();

        void onFail(int code, Throwable tr);
    }
}
