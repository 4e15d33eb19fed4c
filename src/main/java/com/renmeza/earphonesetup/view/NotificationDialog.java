/*
 * Shows a push notification's title and content in an alert dialog with a single OK button. The
 * constructor fixes the width at 70% of the screen height in landscape or the screen width in
 * portrait, and inflates the layout. onCreate attaches the layout, finds the views, wires the
 * button and fills in the text from the bean. setData can replace the bean and refresh the text
 * later. Links in the content are clickable.
 */
package com.renmeza.earphonesetup.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.listener.OnDialogListener;
import com.renmeza.earphonesetup.model.PushInfoBean;

import java.lang.reflect.Method;

public class NotificationDialog extends AlertDialog {
    private static final String TAG = "PrivacyDialog";
    private Context context;
    private int width;
    private TextView titleTv, contentTv, okTv;
    private View view;
    /**
     * This may be null; in that case the text views keep their layout defaults.
     */
    private PushInfoBean notibean;

    private OnDialogListener listener;

    public NotificationDialog(Context context, PushInfoBean notibean, OnDialogListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.notibean = notibean;
        this.listener = listener;

        // Height in landscape and width in portrait keep a similar dialog width in either
        // orientation.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = (int) (getScreenHeight(this.context) * 0.7);
        } else {
            width = (int) (getScreenWidth(this.context) * 0.7);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        // The layout is inflated here but is only attached and searched for views in onCreate.
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_noti, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is fixed from the constructor, and the height follows the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        setContentView(view, params);

        initView();
        initEvents();
        // The text is filled in last, because it needs the views that initView found.
        initData();
    }

    private void initView() {
        titleTv = view.findViewById(R.id.tv_title);
        contentTv = view.findViewById(R.id.tv_msg);
        okTv = view.findViewById(R.id.btn_ok);
        if (contentTv != null) {
            // LinkMovementMethod lets spans with links in the content respond to taps.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Call this only after onCreate, because initData writes to text views that are found there.
     */
    public void setData(PushInfoBean notibean) {
        this.notibean = notibean;
        initData();
    }

    public void initData() {
        if (notibean != null) {
            titleTv.setText(notibean.getTitle());
            contentTv.setText(notibean.getContent());
        }
    }

    private void initEvents() {
        okTv.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs. A null listener just closes the
            // dialog.
            if (isShowing()) {
                dismiss();
            }
            if (listener != null) {
                listener.onAgree();
            }
        });
    }

    private int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    private int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /**
     * Returns {width, height} in pixels from Display.getRealSize, called by reflection, so the
     * size includes system bars. It returns {0, 0} if there is no window manager or the call
     * fails, and that gives a dialog width of 0.
     */
    private int[] getScreenSize(Context context) {
        WindowManager wm = null;
        try {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable e) {
            Log.d(TAG, "get SCreenSize Exception", e);
        }
        if (wm == null) {
            return new int[]{0, 0};
        }
        Display display = wm.getDefaultDisplay();
        int screenWidth = 0;
        int screenHeight = 0;
        try {
            Point size = new Point();
            Method mGetRealSizeMethod = display.getClass().getMethod("getRealSize", Point.class);
            mGetRealSizeMethod.setAccessible(true);
            mGetRealSizeMethod.invoke(display, size);
            screenWidth = size.x;
            screenHeight = size.y;
            return new int[]{screenWidth, screenHeight};
        } catch (Throwable e) {
            Log.d(TAG, "get SCreenSize Exception", e);
        }
        return new int[]{screenWidth, screenHeight};
    }

}
