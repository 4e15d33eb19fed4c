/*
 * Static helpers for the app. They delete files and whole directory trees, pick the storage
 * directory for app files, and open in-app web pages for the user agreement, the privacy terms and
 * help. They also check whether notification-listener access is granted and open its system
 * settings, and check whether the permissions needed for Bluetooth scanning on the running SDK
 * level are granted. The deletion methods call each other: delete dispatches to deleteFile or
 * deleteDirectory, and deleteDirectory recurses through itself and deleteFile.
 */
package com.renmeza.earphonesetup.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.WebviewActivity;
import com.renmeza.earphonesetup.activity.WebviewBackActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

public class SettingUtils {
    private static HashMap<String,Integer> earphoneJSONMap = new HashMap<String,Integer>();

    /**
     * 删除单个文件或目录
     * @param   filePath    被删除文件的文件名
     * @return 文件或者目录删除成功返回true，否则返回false
     */
    public static boolean delete(String filePath) {
        // Dispatches on the kind of path, so one call handles both files and directory trees.
        File file = new File(filePath);
        if (!file.exists()) {
            // The missing-path case is reported on standard output only, and the result is false.
            System.out.println("删除文件失败:" + filePath + "不存在！");
            return false;
        } else {
            if (file.isFile()) {
                return deleteFile(filePath);
            } else {
                return deleteDirectory(filePath);
            }
        }
    }

    /**
     * 删除单个文件
     * @param   filePath    被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);

        // Returns false for a directory or a missing path, so callers must use deleteDirectory for
        // folders.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 删除目录及目录下的文件
     * @param   filePath    被删除目录的文件路径
     * @return  目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // Starting as true lets an empty directory skip the loop and go straight to its own
        // deletion.
        flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else if (files[i].isDirectory()) {
                //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            return false;
        }
        //删除当前空目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    public static String getFilesPath(Context context){
        // External app storage is used when it is mounted or cannot be removed. Otherwise the
        // internal files directory is the fallback.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            //路径1：storage/emulated/0/Android/data/<application package>/files/...自己应用的目录下
            return context.getExternalFilesDir(null).getPath();
        } else {
            //路径2：data/data/<application package>/files目录
            return context.getFilesDir().getPath();
        }
    }

    /**
     * 打开用户隐私条款
     */
    public static void openUserPrivacy(Context mContext){
        // WebviewActivity receives a title and isProtocol=true. protocolType "1" selects the
        // privacy terms, while openUserArgument passes "2" for the agreement.
        Intent intent = new Intent(mContext, WebviewActivity.class);
        intent.putExtra("Title", mContext.getResources().getString(R.string.register_info7));
        intent.putExtra("isProtocol", true);
        intent.putExtra("protocolType", "1");
        mContext.startActivity(intent);
    }

    /**
     * 打开用户协议
     */
    public static void openUserArgument(Context mContext){
        Intent intent = new Intent(mContext, WebviewActivity.class);
        intent.putExtra("Title", mContext.getResources().getString(R.string.register_info5));
        intent.putExtra("isProtocol", true);
        intent.putExtra("protocolType", "2");
        mContext.startActivity(intent);
    }

    /**
     * Unlike the two protocol pages, this passes a fixed policy page URL instead of a protocol
     * type.
     */
    public static void openMobUserPrivacy(Context mContext){
        Intent intent = new Intent(mContext, WebviewActivity.class);
        intent.putExtra("Title", mContext.getResources().getString(R.string.user_privacy));
        intent.putExtra("url", "http://www.mob.com/about/policy");
        mContext.startActivity(intent);
    }

    /**
     * The device manufacturer and SDK level are logged and then sent as query parameters, so the
     * help page can match the phone. For example, manufacturer "ABC" on SDK 33 gives
     * manufacturer=abc&syssdk=33.
     */
    public static void openAPPHelpSetting(Context mContext){
        Intent intent = new Intent(mContext, WebviewBackActivity.class);
        Log.e("EarphoneFragment","build.Manufacturer="+ Build.MANUFACTURER.toLowerCase());
        Log.e("EarphoneFragment","build.Manufacturer="+Build.VERSION.SDK_INT);
        intent.putExtra("Title", mContext.getResources().getString(R.string.apphelp_title));
        intent.putExtra("url", "https://mapp.example/earphones/zh/help/appQuestion?manufacturer="
                + Build.MANUFACTURER.toLowerCase() + "&syssdk=" + Build.VERSION.SDK_INT);
        mContext.startActivity(intent);
    }

    /**
     * 手机是否打开监听通知权限
     * @param mContext
     * @return
     */
    public static boolean isNotificationListenerEnabled(Context mContext) {
        // Access counts as granted only when this app's own package appears among the enabled
        // listener packages.
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(mContext);
        if (packageNames.contains(mContext.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 打开系统设置-通知使用权
     * @param mContext
     */
    public static void openNotificationListenSettings(Context mContext) {
        // If no activity handles the settings action, the exception is only printed and nothing
        // opens.
        try {
            Intent intent;
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasScanPermission(){
        boolean hasScanPer = false;
        // Above SDK 30, scanning needs both BLUETOOTH_SCAN and BLUETOOTH_CONNECT granted. On older
        // levels, fine location is the permission checked.
        if(Build.VERSION.SDK_INT > 30){
            hasScanPer = PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        }else{
            hasScanPer = PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return hasScanPer;
    }

}
