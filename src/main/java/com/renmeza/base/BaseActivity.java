package com.renmeza.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.WebviewActivity;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.PushInfoBean;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.weight.CustomLoadingDialog;
import com.renmeza.utils.ActivityStack;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StatusBarUtils;
import com.renmeza.earphonesetup.listener.OnDialogListener;
import com.renmeza.earphonesetup.view.NotificationDialog;
import com.renmeza.earphonesetup.view.NotificationImgDialog;
import com.renmeza.earphonesetup.activity.CommonRichTextActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Base of the plain (non data-binding) screens: portrait by default, the layout from getLayoutID,
 * a message handler that calls handlerManager, one shared loading dialog, the default EventBus
 * from onCreate to onDestroy, and the process-wide ActivityStack.
 */
public class BaseActivity extends AppCompatActivity {

    /** Screen size of the last created screen, read by views and dialogs that size themselves. */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static float SCREEN_DENSITY;

    /** Set by DialogUtilsV2 while one of its input dialogs is open. */
    public static boolean dialogShow = false;

    /** The last code-39 message that opened a web page, so that one post opens it once. */
    static WeakReference<EventBusMessage> lastWebMessage;

    protected Context mContext;

    protected Handler mHandler;

    protected CustomLoadingDialog progressDialog;

    protected android.app.Dialog notificationDialog;

    /** The charge reminder, apart from the server's notice, so that neither closes the other. */
    protected android.app.Dialog chargeDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setScreenOrientation();
        super.onCreate(savedInstanceState);
        mContext = this;
        mHandler = new MyHandler(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
        SCREEN_DENSITY = metrics.density;
        // Screens that return 0 set their content view themselves.
        if (getLayoutID() != 0) {
            setContentView(getLayoutID());
        }
        ActivityStack.addActivity(this);
        EventBus.getDefault().register(this);
        Log.d("UIName", this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        hideLoadingProgressView();
        ActivityStack.removeActivity(this);
    }

    /**
     * The layout set in onCreate; 0 means the subclass sets its own content view.
     */
    public int getLayoutID() {
        return 0;
    }

    /**
     * Runs before super.onCreate. Translucent screens override it to skip the lock on Android 8.0.
     */
    protected void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Does nothing by default; subclasses override it to receive messages sent through mHandler.
     */
    public void handlerManager(Message msg) {

    }

    /**
     * Delivered on the main thread. Code 39 opens WebviewActivity with the title and url in obj;
     * code 91 with a PushInfoBean shows the push dialog. Every message except 39 then goes to
     * onMessageReceive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mesReceive(EventBusMessage msg) {
        if (msg == null) {
            return;
        }
        if (msg.getCode() == EventBusMessage.EVENT_OPEN_WEBVIEW) {
            // Every registered screen gets the same message; only the first one opens the page.
            if (lastWebMessage != null && lastWebMessage.get() == msg) {
                return;
            }
            lastWebMessage = new WeakReference<>(msg);
            Intent intent = new Intent(this, WebviewActivity.class);
            JSONObject obj = (JSONObject) msg.getObj();
            intent.putExtra("Title", obj.optString("title"));
            intent.putExtra("url", obj.optString("url"));
            startActivity(intent);
            return;
        }
        if (msg.getCode() == EventBusMessage.EVENT_SHOWDIALOG_PUSH && msg.getObj() instanceof PushInfoBean) {
            showNotificationDialog(this, (PushInfoBean) msg.getObj());
        }
        onMessageReceive(msg);
    }

    protected void onMessageReceive(EventBusMessage message) {

    }

    /**
     * Types 1, 4 and 5 use the text dialog, 2 and 3 the image dialog; either button stores the
     * push id under notification_count.
     */
    public void showNotificationDialog(Context context, PushInfoBean pushInfoBean) {
        if (pushInfoBean == null) {
            return;
        }
        OnDialogListener listener = new OnDialogListener() {
            @Override
            public void onAgree() {
                SPManager.getInstance().setIntValueToSP("notification_count", pushInfoBean.getId());
                if (pushInfoBean.getType() != 2 && pushInfoBean.getType() != 3) {
                    return;
                }
                if (pushInfoBean.getUrl() != null && !pushInfoBean.getUrl().isEmpty()) {
                    Intent intent = new Intent(context, CommonRichTextActivity.class);
                    intent.putExtra("Title", "");
                    intent.putExtra("url", pushInfoBean.getUrl());
                    intent.putExtra("jumpType", 2);
                    startActivity(intent);
                }
            }

            @Override
            public void onDisagree() {
                SPManager.getInstance().setIntValueToSP("notification_count", pushInfoBean.getId());
            }
        };
        switch (pushInfoBean.getType()) {
            case 1:
            case 4:
            case 5:
                dismissNotificationDialog();
                notificationDialog = new NotificationDialog(context, pushInfoBean, listener);
                notificationDialog.show();
                break;
            case 2:
            case 3:
                dismissNotificationDialog();
                notificationDialog = new NotificationImgDialog(context, pushInfoBean, listener);
                notificationDialog.show();
                break;
            default:
                break;
        }
    }

    public void dismissNotificationDialog() {
        if (notificationDialog != null && notificationDialog.isShowing()) {
            notificationDialog.dismiss();
        }
    }

    /**
     * Bluetooth scan and connect from Android 12, fine location before; once granted the BLE
     * scan starts.
     */
    public void requestBleScanPermission() {
        String[] permissions = Build.VERSION.SDK_INT > 30
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                BleScanManager.getInstance(mContext).scanBleDevice(true);
            }

            @Override
            public void onDenied() {
                Log.e("Permission", "requestBleScanPermission denied");
            }
        }).request();
    }

    /**
     * The charge reminder from the server; either button stores its id under charge_id so it
     * shows once.
     */
    public void showChargeDialog(Context context, PushInfoBean pushInfoBean) {
        if (chargeDialog != null && chargeDialog.isShowing()) {
            chargeDialog.dismiss();
        }
        chargeDialog = new NotificationDialog(context, pushInfoBean, new OnDialogListener() {
            @Override
            public void onAgree() {
                SPManager.getInstance().setIntValueToSP("charge_id", pushInfoBean.getId());
            }

            @Override
            public void onDisagree() {
                SPManager.getInstance().setIntValueToSP("charge_id", pushInfoBean.getId());
            }
        });
        chargeDialog.show();
    }

    /**
     * 0 when fine location is granted, 1 when it is not.
     */
    public int checkLocationPermissions() {
        return PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ? 0 : 1;
    }

    public void requestLocationPermission() {
        requestLocationPermission(null);
    }

    private void requestLocationPermission(Runnable onGranted) {
        requestLocationPermission(onGranted, null);
    }

    private void requestLocationPermission(Runnable onGranted, Runnable onDenied) {
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (onGranted != null) {
                            onGranted.run();
                        }
                    }

                    @Override
                    public void onDenied() {
                        Log.e("Permission", "requestLocationPermission denied");
                        if (onDenied != null) {
                            onDenied.run();
                        }
                    }
                }).request();
    }

    /**
     * The weather where the phone is (the last one within 30 minutes), also sent to the watch.
     */
    public void getWeather(QCYWatchManager.GetWeatherDataCallback callback) {
        QCYWatchManager.getInstance().getWeatherFromLocalation(true, false, 0, callback);
    }

    /**
     * As getWeather, asking for the location permission first when it is missing.
     */
    public void getWeatherAndCheckPermission(QCYWatchManager.GetWeatherDataCallback callback) {
        if (checkLocationPermissions() == 0) {
            getWeather(callback);
        } else {
            requestLocationPermission(() -> getWeather(callback), () -> {
                if (callback != null) {
                    callback.onError("location permission");
                }
            });
        }
    }

    /**
     * As getWeather; when the location permission is missing, a tip explains why first, and the
     * permission is asked for only if the user goes on (else the callback gets an error).
     */
    public void getWeatherTipPermission(QCYWatchManager.GetWeatherDataCallback callback) {
        if (checkLocationPermissions() == 0) {
            getWeather(callback);
            return;
        }
        DialogUtilsV2.createMessageDialog(this, getString(R.string.watchsetting_locationerror),
                getString(R.string.txt_location_tip2), getString(R.string.v2_dialog_location_start),
                getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onOk() {
                        requestLocationPermission(() -> getWeather(callback), () -> {
                            if (callback != null) {
                                callback.onError("location permission");
                            }
                        });
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        if (callback != null) {
                            callback.onError("location permission");
                        }
                        return true;
                    }
                }).show();
    }

    /**
     * Uses the view as the screen's title: the name the caller sent as "activityTitle" (the health
     * lists send the card's name), else, when the layout gives it no text, the screen's title.
     */
    public void setTitle(TextView titleView) {
        String sent = getIntent().getStringExtra("activityTitle");
        if (titleView != null && sent != null) {
            titleView.setText(sent);
        } else if (titleView != null && titleView.getText().length() == 0) {
            titleView.setText(getTitle());
        }
    }

    /**
     * Opens this app's page in the system settings, where a permanently refused permission can be
     * granted.
     */
    public void toApplicationInfo() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * true lets the page draw under a transparent status bar (device and AI tabs); false leaves
     * the status bar to the colour the caller sets.
     */
    public void setFragmentTop(boolean top) {
        if (top) {
            StatusBarUtils.setStatusBarFullTransparent(this);
            StatusBarUtils.setLightStatusBar(this, true);
        }
    }

    /**
     * Marks a form field as wrong: it takes the focus and shows selected (its background's error
     * state) until its text changes, see MyTextWatcher.
     */
    public void setEditError(EditText editText) {
        editText.requestFocus();
        editText.setSelected(true);
    }

    /**
     * Clears the error mark of setEditError as soon as the user edits the field.
     */
    public class MyTextWatcher implements TextWatcher {
        private final EditText editText;

        public MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editText.setSelected(false);
        }
    }

    public void showLoadingProgressView() {
        try {
            // A new dialog is built only when none is showing, so repeated calls never stack.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new CustomLoadingDialog(this, R.style.TransparentDialog);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoadingProgressView() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    public static class MyHandler extends Handler {

        private final WeakReference<BaseActivity> activityWeakReference;

        public MyHandler(BaseActivity activity) {
            super(Looper.getMainLooper());
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the screen has been collected are dropped.
            BaseActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.handlerManager(msg);
            }
        }
    }
}
