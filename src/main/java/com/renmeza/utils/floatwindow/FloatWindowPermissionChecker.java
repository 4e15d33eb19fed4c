/*
 * Checks whether the app may draw over other apps and opens the settings page where the user
 * grants it. The page targets this package and carries FLAG_ACTIVITY_NEW_TASK, so a non-Activity
 * Context works; if that page cannot start, the general settings screen opens instead.
 */
package com.renmeza.utils.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * 悬浮窗权限检查与设置页跳转
 */
public class FloatWindowPermissionChecker {

    public static boolean checkFloatWindowPermission() {
        return Settings.canDrawOverlays(Utils.getApp());
    }

    public static void tryJumpToPermissonPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
