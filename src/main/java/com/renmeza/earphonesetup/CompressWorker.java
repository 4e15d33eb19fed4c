/*
 * A WorkManager worker that, on each run, starts the Bluetooth display service as a foreground
 * service. It does so only when the secondRun flag is true and the service's isStarted flag is
 * false. It returns success on every path, so WorkManager treats each run as finished.
 */
package com.renmeza.earphonesetup;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.LoggerUtil;
import com.renmeza.utils.SPManager;

public class CompressWorker extends Worker {

    /**
     * Holds the context from the constructor, and doWork uses it to build and send the service
     * intent.
     */
    Context mContext;

    public CompressWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        LoggerUtil.e("定时任务2");
        mContext = context;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        LoggerUtil.e("APP 定时任务");
        if (SPManager.getInstance().getBooleanValueFromSP("secondRun",false)) {
            LogToFile.e("BGService","定时任务，启动后台服务");
            // This check skips a second start request while the service reports itself running.
            if (!BluetoothDisplayService.isStarted) {
                try {
                    Intent intent = new Intent(mContext, BluetoothDisplayService.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startForegroundService(intent);
                } catch (Exception e) {

                }
            }

        }
        return ListenableWorker.Result.success();
    }
}
