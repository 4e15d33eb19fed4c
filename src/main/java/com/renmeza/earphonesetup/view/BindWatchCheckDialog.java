/*
 * A fixed-text confirmation dialog with two buttons. Each button dismisses the dialog and then
 * reports onAgree or onDisagree to the OnDialogListener. The constructor sets the content width to
 * 70% of one screen dimension and inflates the layout. onCreate attaches the layout at that width,
 * looks up the views, and wires the clicks, in that order, because initEvents needs the buttons
 * that initView finds.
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

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.listener.OnDialogListener;

import java.lang.reflect.Method;

public class BindWatchCheckDialog extends AlertDialog {

    private Context context;
    /**
     * Content width in pixels, fixed at construction; it is 0 if the screen size can't be read.
     */
    private int width;
    private OnDialogListener listener;
    private View view = null;
    private TextView titleTv;
    private TextView okBtn, cancelBtn;
    private static final String TAG = "NotificationImgDialog";

    public BindWatchCheckDialog(Context context, OnDialogListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.listener = listener;
        // getRealSize reports size for the current rotation, so reading height in landscape and
        // width in portrait both use the short side. For example, 1080x2400 gives (int)(1080*0.7)
        // = 756.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = (int) (getScreenHeight(this.context) * 0.7);//横屏
        } else {
            width = (int) (getScreenWidth(this.context) * 0.7);//竖屏
        }
        // Back press does not close the dialog, but an outside touch does. That path dismisses
        // without calling either listener method.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // Inflated with no parent, so its size comes only from the params passed in onCreate.
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_bindwatch_check, null);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Height wraps the content; the final 0 is the layout weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        setContentView(view, params);
        initView();
        initEvents();
    }

    private void initView() {
        titleTv = view.findViewById(R.id.tv_title);
        okBtn = view.findViewById(R.id.unbind_btn);
        cancelBtn = view.findViewById(R.id.cancel_btn);
    }

    private void initEvents() {
        // Dismisses before calling back, so the listener sees a closed dialog. A null listener
        // just closes it.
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
     * Returns {width, height} in real pixels, or {0, 0} if the window service or the reflective
     * getRealSize call fails.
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
            // Looked up by name on the runtime Display class and invoked reflectively; it fills
            // point in place.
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
