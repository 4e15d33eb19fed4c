/*
 * Thin wrappers over runtime-permission checks and requests for phone, call log, call, storage,
 * camera and contacts permissions. Each check compares Context.checkSelfPermission with
 * PERMISSION_GRANTED, each request goes through Activity.requestPermissions, and the rationale
 * helpers ask ActivityCompat. Every request uses the same code, so an onRequestPermissionsResult
 * handler can only tell requests apart by the permission names in the result.
 */
package com.renmeza.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {
    /**
     * Public and non-final, so reassigning it changes the request code of every later request from
     * this class.
     */
    public static int REQUEST_PERMISSION = 100;

    /**
     * Generic form of the specific checks below; it works with any Context, not only an Activity.
     */
    public static boolean checkCommonPermission(Context context, String permission) {
        int checkPermission = context.checkSelfPermission(permission);
        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The whole array goes out as one system request under the shared code.
     */
    public static void requestCommonPermission(Activity context,String[] permission) {
        context.requestPermissions(permission, REQUEST_PERMISSION);
    }

    public static boolean checkPhoneStatePermission(Activity context) {
        int checkPermission = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        Log.i("OTA","checkPermission:"+checkPermission);
        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkCallLogPermission(Activity context) {
        int checkPermission = context.checkSelfPermission(Manifest.permission.READ_CALL_LOG);
        Log.i("OTA","checkPermission:"+checkPermission);
        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestReadPhoneStatePermission(Activity mActivity) {
        // Asks for the call log together with phone state, while the matching checks test them
        // separately.
        String[] permissionStringArray = new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_CALL_LOG};

        mActivity.requestPermissions(permissionStringArray, REQUEST_PERMISSION);
    }

    //询问是否需要再次请求
    public static boolean shouldShowRequestPhoneStatePermissionRationale(Activity mActivity) {
        // True only after an earlier denial; it stays false both before the first request and once
        // further prompts are blocked.
        return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean checkCallPhonePermission(Activity context) {
        int checkPermission = context.checkSelfPermission(Manifest.permission.CALL_PHONE);
        Log.i("OTA","checkPermission:"+checkPermission);
        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkAnswerCallPhonePermission(Activity context) {
        int checkPermission = context.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS);
        Log.i("OTA","checkPermission:"+checkPermission);
        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestAnswerCallPermission(Activity mActivity) {

        String[] permissionStringArray = new String[]{Manifest.permission.ANSWER_PHONE_CALLS};

        mActivity.requestPermissions(permissionStringArray, REQUEST_PERMISSION);
    }


    public static void requestCallPhonePermission(Activity mActivity) {

        String[] permissionStringArray = new String[]{Manifest.permission.CALL_PHONE};

        mActivity.requestPermissions(permissionStringArray, REQUEST_PERMISSION);
    }

    /**
     * Bundles the four call-related permissions so a caller can check or request them in one go.
     */
    public static String[] getCallPermissStringArray(){
        return new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS,Manifest.permission.CALL_PHONE};
    }

    //询问是否需要再次请求
    public static boolean shouldShowRequestCallPhonePermissionRationale(Activity mActivity) {
        // Covers CALL_PHONE only, not the other call permissions in the bundle above.
        return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CALL_PHONE);
    }

    /**
     * Tests storage write permission alone, the same permission that requestPermission asks for.
     */
    public static boolean checkPermission(Activity context) {
        int checkPermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity mActivity) {
        mActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    public static void requestCameraPermission(Activity mActivity) {
        // Requests camera and storage together, matching the two-part test in
        // checkCameraPermission.
        mActivity.requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
    }

    public static boolean checkCameraPermission(Activity context) {
        int checkPermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = context.checkSelfPermission(Manifest.permission.CAMERA);
        // Both must be granted; granting camera while storage is denied still returns false.
        return checkPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED;
    }

    //询问是否需要再次请求
    public static boolean shouldShowRequestPermissionRationale(Activity mActivity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Accepts a plain Context, so it can run where no Activity is available.
     */
    public static boolean checkContactPermission(Context context) {
        int checkPermission = context.checkSelfPermission(Manifest.permission.READ_CONTACTS);
        Log.i("OTA","checkPermission:"+checkPermission);
        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestContactPermission(Activity mActivity) {
        mActivity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_PERMISSION);
    }

    //询问是否需要再次请求
    public static boolean shouldShowRequestContactPermissionRationale(Activity mActivity) {
        // Same rationale rule as the phone-state helper, here for READ_CONTACTS.
        return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_CONTACTS);
    }

}
