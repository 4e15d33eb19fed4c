/*
 * Application class that keeps a static Context, runs the app-wide SDK and manager setup, counts
 * started activities, and hands out a shared video cache proxy. onCreate initializes SPManager
 * first, runs initSDK only when the stored "secondRun" flag is true, and then calls
 * BaseApplication.initApp. initSDK prepares the Gaia client before its repositories, copies asset
 * files on a pool thread, and registers the lifecycle callbacks that keep activityCount current
 * for isBackgroundRun. downLoadOfflineCache and getProxy are static and rely on onCreate having
 * already set the static context.
 */
package com.renmeza.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.evterio.mvvmlibs.BaseApplication;
import com.mob.MobSDK;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.network.MainRetrofitUtils;
import com.renmeza.earphonesetup.ota.qcc.repository.connection.ConnectionRepository;
import com.renmeza.earphonesetup.ota.qcc.repository.system.SystemRepository;
import com.renmeza.earphonesetup.ota.qcc.repository.upgrade.UpgradeRepository;
import com.renmeza.earphonesetup.utils.FileStorageHelper;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.mamager.APPNotificationMamager;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.utils.AppUtils;
import com.renmeza.utils.DownLoadAndDecZip;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.LoggerUtil;
import com.renmeza.utils.MusicControlUtils;
import com.renmeza.utils.SPManager;
import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Date;

import org.litepal.LitePal;

public class MyApplication extends Application {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Filled by the pool task that initSDK starts, with the asset names found under animfile/.
     */
    public static ArrayList<String> exitZipFileList = new ArrayList<>();
    public static boolean isShowWindow;
    public static MyApplication instance;
    /**
     * Null until onCreate runs; getContext returns it as is.
     */
    private static Context mContext;
    /**
     * Started activities minus stopped ones, kept by the callbacks in initLifecycle.
     */
    private static int activityCount;

    public static Context getContext() {
        return mContext;
    }

    public static boolean isBackgroundRun() {
        LogToFile.e("popWindow", "activityCount = " + activityCount);
        // True when no activity is between onStart and onStop; e.g. A started (1), B started (2),
        // A stopped (1) gives 1, so false.
        return activityCount <= 0;
    }

    private HttpProxyCacheServer proxy;

    IWXAPI api;

    @Override
    public void onCreate() {
        LogToFile.e("APPlication", "启动" + new Date().getTime());
        super.onCreate();
        instance = this;
        // Set before initSDK because HTTPApi.init and the background copy task read mContext.
        mContext = this;
        // Must come before getInstance below, which reads the stored flags.
        SPManager.initManager(this);
        boolean isSecondRun = SPManager.getInstance().getBooleanValueFromSP("secondRun", false);
        // The flag defaults to false, so when it is absent none of the setup in initSDK runs
        // during onCreate.
        if (isSecondRun) {
            initSDK();
        }

        BaseApplication.initApp(this);
    }

    public void initSDK() {
        HTTPApi.init(mContext);
        MobSDK.init(this);
        LitePal.initialize(this);
        JSONRequestManager.initManager(this);
        LogToFile.init(this);
        BleScanManager.getInstance(this);
        // Defaults to true when the key has never been stored.
        isShowWindow = SPManager.getInstance().getBooleanValueFromSP("isShowWindow", true);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(this);
        // prepare must run first; the request and publication managers it exposes are then shared
        // by the three repositories.
        GaiaClientService.prepare(this);
        RequestManager requestManager = GaiaClientService.getRequestManager();
        PublicationManager publicationManager = GaiaClientService.getPublicationManager();
        ConnectionRepository.prepare(publicationManager, requestManager);
        UpgradeRepository.prepare(publicationManager, requestManager);
        SystemRepository.prepare(this, publicationManager);
        MusicControlUtils.initManager(this);
        // Copying runs off the main thread, so initSDK returns before the files exist.
        ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                //拷贝json文件
                FileStorageHelper.copyFilesFromAssets(mContext, "json/", getFilesDir() + "/json/");

                //拷贝动画文件
                FileStorageHelper.copyFilesFromAssets(mContext, "animfile/", getFilesDir() + "/");

                // Each name loses its last four characters before use, e.g. "intro.zip" becomes
                // "intro", and is passed with an empty url.
                ArrayList<String> filesFromAsset = FileStorageHelper.listFilesFromAsset(mContext, "animfile/");
                for (String name : filesFromAsset) {
                    exitZipFileList.add(name);
                    downLoadOfflineCache("", name.substring(0, name.length() - 4));
                }
            }
        });
        regToWx();
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(false)
                .printLog(true)
                .logTag("RTKOTA")
                .debugEnabled(false)
                .build();
        RtkCore.initialize(this, rtkConfigure);
        LogToFile.e("APPlication", "启动完成" + new Date().getTime());

        // Registered late in initSDK, so activityCount counts only activities started afterwards
        // and stays 0 when initSDK never runs, making isBackgroundRun true.
        initLifecycle();
        MobSDK.submitPolicyGrantResult(true);
        APPNotificationMamager.initManager(mContext);

        MainRetrofitUtils.getMainRetrofitUtils().init(getApplicationContext(), false, 0);
        JL_Log.setLog(false);

        JL_Log.setIsSaveLogFile(this, false);

        // Only a higher installed code resets product_v3_update to 0 and stores the new code; an
        // equal or lower code leaves both keys untouched.
        long appVersionCode = AppUtils.getAppVersionCode(this);
        if (appVersionCode > SPManager.getInstance().getLongValueFromSP("app_versionCode")) {
            SPManager.getInstance().setLongValueToSP("product_v3_update", 0);
            SPManager.getInstance().setLongValueToSP("app_versionCode", appVersionCode);
        }

        Fresco.initialize(this);
        CrashUtils.init();
    }

    private void initLifecycle() {
        // Only onActivityStarted and onActivityStopped change state; the other callbacks just log
        // the activity's finishing and destroyed status.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                LogToFile.e("Lifecycle", activity.getLocalClassName() + " was Created" + "activity==null   " + (activity == null) + "     activity.isFinishing()  " + activity.isFinishing() + "    activity.isDestroyed()  " + activity.isDestroyed());
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                activityCount++;
                LogToFile.e("Lifecycle", activity.getLocalClassName() + " was Started" + "activity==null   " + (activity == null) + "     activity.isFinishing()   " + activity.isFinishing() + "   activity.isDestroyed()  " + activity.isDestroyed());
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                LogToFile.e("Lifecycle", activity.getLocalClassName() + " was oResumed" + "activity==null   " + (activity == null) + "activity.isFinishing()   " + activity.isFinishing() + "activity.isDestroyed() " + activity.isDestroyed());
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                LogToFile.e("Lifecycle", activity.getLocalClassName() + " was Pauseed" + "activity==null   " + (activity == null) + "activity.isFinishing()   " + activity.isFinishing() + "activity.isDestroyed()  " + activity.isDestroyed());
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                activityCount--;
                LogToFile.e("Lifecycle", activity.getLocalClassName() + " was Stoped" + "activity==null    " + (activity == null) + "activity.isFinishing()   " + activity.isFinishing() + "activity.isDestroyed() " + activity.isDestroyed());
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                LogToFile.e("Lifecycle", activity.getLocalClassName() + " was SaveInstanceState" + "activity==null " + (activity == null) + "activity.isFinishing()   " + activity.isFinishing() + "activity.isDestroyed()  " + activity.isDestroyed());
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                LogToFile.e("Lifecycle", activity.getLocalClassName() + " was Destroyed" + "activity==null" + (activity == null) + "  activity.isFinishing()  " + activity.isFinishing() + "  activity.isDestroyed()" + activity.isDestroyed());
            }
        });
    }

    public static void downLoadOfflineCache(String url, String name) {
        // Locks on BaseActivity.class, so concurrent calls, even for different names, run one at a
        // time.
        synchronized (BaseActivity.class) {
            // Nothing happens when this path is null or the directory doesn't exist.
            String savePath = JSONRequestManager.getFilesDir();
            if (savePath != null) {
                File saveDir = new File(savePath);
                if (saveDir.exists()) {
                    // The path is savePath with the lowercased name appended directly, with no
                    // separator added.
                    File fileRoot = new File(savePath + name.toLowerCase());
                    // A download-and-unzip task starts when the directory is absent or lists fewer
                    // than 64 entries; e.g. 10 entries start one, 64 or more do nothing, and a
                    // null listing skips it.
                    if (!fileRoot.exists()) {
                        DownLoadAndDecZip downLoadAndDecZip = new DownLoadAndDecZip(url, savePath, name.toLowerCase(), getContext());
                        downLoadAndDecZip.execute();
                    } else {
                        File[] files = fileRoot.listFiles();
                        if (files != null && files.length < 64) {
                            DownLoadAndDecZip downLoadAndDecZip = new DownLoadAndDecZip(url, savePath, name.toLowerCase(), getContext());
                            downLoadAndDecZip.execute();
                        }
                    }
                }
            }
        }
    }

    private void startWindow() {
        LoggerUtil.e("Application StartWindow");
        BluetoothDisplayService.launchBluetoothServer(this);
    }

    private void regToWx() {
        // The client is registered with APP_ID now and again on each refresh broadcast the
        // receiver below gets.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // Exported, so the refresh intent can be delivered from another app.
        ContextCompat.registerReceiver(this, new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                api.registerApp(APP_ID);

            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), ContextCompat.RECEIVER_EXPORTED);
    }

    public static HttpProxyCacheServer getProxy(Context app) {
        // Throws ClassCastException if the application context is not a MyApplication.
        MyApplication application = (MyApplication) app.getApplicationContext();
        // Created once on first use and then reused by every caller.
        if (application.proxy == null) {
            application.proxy = application.newProxy();
        }
        // Every call, not only the first, queues a background pass that deletes files ending in
        // ".download" under the external cache's video-cache folder.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                File file = new File(application.getExternalCacheDir() + "/video-cache");
                if (file.exists()) {
                    File[] files = file.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name.endsWith(".download");
                        }
                    });
                    if (files != null) {
                        for (File filed : files) {
                            filed.delete();
                        }
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean result) {
            }
        });


        // Returned at once, without waiting for that cleanup to finish.
        return application.proxy;
    }


    /**
     * Total cache limit is 1024 * 1024 * 1024 = 1,073,741,824 bytes, which is 1 GiB.
     */
    private HttpProxyCacheServer newProxy() {
        // 缓存文件总大小限制，单位为字节
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024L)
                .build();
    }
}
