/*
 * Shows a push notification's image, title and text in a dialog and reports which of its two
 * buttons the user pressed to an OnDialogListener. The constructor sizes the content to 70% of one
 * screen side and inflates the layout. onCreate attaches that layout, binds its child views, wires
 * the buttons and fills them from the current bean. setData swaps the bean and refills the views,
 * so it depends on onCreate having bound them first. Screen size comes from Display.getRealSize
 * through reflection, and {0, 0} is used when that fails.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.listener.OnDialogListener;
import com.renmeza.earphonesetup.model.PushInfoBean;

import java.lang.reflect.Method;

public class NotificationImgDialog extends AlertDialog {
    private static final String TAG = "NotificationImgDialog";
    /**
     * Content width in pixels; a 1080x2340 portrait screen gives 756, and a failed screen-size
     * lookup gives 0.
     */
    private int width;

    private View view;
    private Context context;
    private SimpleDraweeView notiImg;

    private TextView titleTv;
    private TextView contentTv;

    private TextView okBtn;//同意
    private TextView cancelBtn;//不同意

    private OnDialogListener listener;

    private PushInfoBean notibean;

    public NotificationImgDialog(Context context, PushInfoBean dataBean, OnDialogListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        notibean = dataBean;
        this.listener = listener;
        int orientation = context.getResources().getConfiguration().orientation;
        // Landscape uses the height, so a 2340x1080 landscape screen also gives 1080 * 0.7 = 756.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = (int) (getScreenHeight(context) * 0.7);
        } else {
            width = (int) (getScreenWidth(context) * 0.7);
        }
        setCancelable(false);//是否点击返回键消失
        // An outside touch closes the dialog without going through the button handlers, so neither
        // onAgree nor onDisagree is called for it.
        setCanceledOnTouchOutside(true);//点击外部是否消失
        // Inflated without a parent so that onCreate can attach it with the computed width.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_noti_img2, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is the computed pixel value; height wraps the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        setContentView(view, params);
        initView();
        initEvents();
        initData();
    }

    private void initView() {
        notiImg = view.findViewById(R.id.iv_noti);
        titleTv = view.findViewById(R.id.tv_title);
        contentTv = view.findViewById(R.id.tv_msg);
        okBtn = view.findViewById(R.id.btn_ok);
        cancelBtn = view.findViewById(R.id.btn_cancel);

        if (contentTv != null) {
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Views are bound only in onCreate, so calling this before the dialog has been created reaches
     * null view fields.
     */
    public void setData(PushInfoBean bean) {
        notibean = bean;
        initData();
    }

    public void initData() {
        // With no bean, the views keep whatever the layout or the previous bean gave them.
        if (notibean != null) {
            notiImg.setImageURI(notibean.getImg());
            titleTv.setText(notibean.getTitle());
            contentTv.setText(notibean.getContent());
        }
    }

    private void initEvents() {
        // 同意按钮
        okBtn.setOnClickListener(v -> {
            // The dialog is closed before the listener runs, and only if it is still showing.
            if (isShowing()) {
                dismiss();
            }
            if (listener != null) {
                listener.onAgree();
            }
        });
        // 不同意按钮
        cancelBtn.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
            if (listener != null) {
                listener.onDisagree();
            }
        });
    }

    private int getScreenWidth(Context context) {
        int[] size = getScreenSize(context);
        return size[0];
    }

    private int getScreenHeight(Context context) {
        int[] size = getScreenSize(context);
        return size[1];
    }

    private int[] getScreenSize(Context context) {
        WindowManager windowManager = null;
        try {
            // A failing lookup is logged and then handled like a missing service, giving {0, 0}.
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable ex) {
            Log.d(TAG, "get SCreenSize Exception", ex);
        }
        if (windowManager == null) return new int[]{0, 0};
        Display display = windowManager.getDefaultDisplay();
        try {
            int[] size = new int[2];
            //通过反射方法来获取真实尺寸
            Point point = new Point();
            // getRealSize is looked up by name, so any failure here, including a missing method,
            // is logged and {0, 0} is returned.
            Method method = display.getClass().getMethod("getRealSize", Point.class);
            method.setAccessible(true);
            method.invoke(display, point);
            // x is the width and y the height in the current orientation.
            size[0] = point.x;
            size[1] = point.y;
            return size;
        } catch (Throwable e) {
            Log.d(TAG, "get SCreenSize Exception", e);
        }
        return new int[]{0, 0};
    }
}
