/*
 * A dialog showing an image, a title and two buttons whose content comes from a BindLinkProcess.
 * Each button dismisses the dialog and then reports onAgree or onDisagree to the OnDialogListener.
 * The constructor stores the process, sets the width to 70% of one screen dimension, and inflates
 * the layout. onCreate attaches the layout, finds the views, wires the clicks, and then copies the
 * process fields into the views. setData swaps the process and refills the views in place. This
 * depends on onCreate having already found them.
 */
package com.renmeza.earphonesetup.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.listener.OnDialogListener;
import com.renmeza.earphonesetup.v3ui.bean.BindLinkProcess;

import java.lang.reflect.Method;

public class BindWatchTipDialog extends AlertDialog {

    private Context context;
    private int width;
    private OnDialogListener listener;
    private View view = null;
    private SimpleDraweeView dialogImg;
    private TextView titleTv;
    private TextView okBtn, cancelBtn;
    private static final String TAG = "NotificationImgDialog";
    /**
     * Supplies the image URI and texts; may be null, in which case the layout's own content stays.
     */
    private BindLinkProcess mBindLinkProcess;

    public BindWatchTipDialog(Context context, BindLinkProcess bindLinkProcess, OnDialogListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.mBindLinkProcess = bindLinkProcess;
        this.listener = listener;

        // getRealSize reports size for the current rotation, so both branches use the short side.
        // For example, 1080x2400 gives a width of 756.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = (int) (getScreenHeight(this.context) * 0.7);//横屏
        } else {
            width = (int) (getScreenWidth(this.context) * 0.7);//竖屏
        }
        // Back press is ignored, but an outside touch dismisses without calling the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // Inflated without a parent, so onCreate's params alone decide the dialog's width.
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_bindwatch_tip, null);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        setContentView(view, params);
        initView();
        initEvents();
        // Must run after initView, because it writes into the views that initView looks up.
        initData();

    }

    private void initView() {
        dialogImg = view.findViewById(R.id.dialog_iv);
        titleTv = view.findViewById(R.id.tv_title);
        okBtn = view.findViewById(R.id.btn_ok);
        cancelBtn = view.findViewById(R.id.btn_cancel);
    }

    /**
     * Lets the caller change content while the dialog is showing, without recreating it.
     */
    public void setData(BindLinkProcess bindLinkProcess) {
        this.mBindLinkProcess = bindLinkProcess;
        initData();
    }

    /**
     * getImage goes to the image view, getTitle to the title, getButton to the confirm button, and
     * getButton1 to the cancel button.
     */
    public void initData() {
        if(mBindLinkProcess != null) {
            dialogImg.setImageURI(mBindLinkProcess.getImage());
            titleTv.setText(mBindLinkProcess.getTitle());
            okBtn.setText(mBindLinkProcess.getButton());
            cancelBtn.setText(mBindLinkProcess.getButton1());
        }
    }

    private void initEvents() {
        // Dismisses first and then notifies the listener; a null listener only closes the dialog.
        okBtn.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
            if (listener != null) {
                listener.onAgree();
            }
        });
        cancelBtn.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
            if (listener != null) {
                listener.onDisagree();
            }
        });
    }

    //获得屏幕的宽度
    private int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    //获得屏幕的高度
    private int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /**
     * Returns {width, height} in real pixels, or {0, 0} when the window service or the reflective
     * lookup fails. That makes the dialog width 0.
     */
    private int[] getScreenSize(Context context) {
        WindowManager windowManager = null;
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable e) {
            Log.d(TAG, "get SCreenSize Exception", e);
        }
        if (windowManager == null) {
            return new int[]{0, 0};
        }
        Display display = windowManager.getDefaultDisplay();
        try {
            // getRealSize is invoked reflectively
            Point point = new Point();
            // getRealSize is resolved by name on the runtime Display class and writes into point.
            Method method = display.getClass().getMethod("getRealSize", Point.class);
            method.setAccessible(true);
            method.invoke(display, point);
            return new int[]{point.x, point.y};
        } catch (Throwable e) {
            Log.d(TAG, "get SCreenSize Exception", e);
            return new int[]{0, 0};
        }
    }
}
