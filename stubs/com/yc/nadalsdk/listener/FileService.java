// Stands in for the UTE nadal SDK's file transfer callback (com.yc.nadalsdk.listener.FileService).
package com.yc.nadalsdk.listener;

public class FileService {
    public interface Callback {
        void onProgress(int progress, int total);

        void onCompleted();

        void onFail(int code, Throwable tr);
    }
}
