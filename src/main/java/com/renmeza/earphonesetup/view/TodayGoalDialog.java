/*
 * Shows a fixed-width dialog announcing one of the current watch's daily targets, steps, calories
 * or distance, chosen by the type passed in. The content view is inflated in the constructor. In
 * onCreate it is attached at 70% of the screen width in portrait or of the height in landscape,
 * then filled from QCYWatchManager's current watch bean and styled for the type. Pressing the OK
 * button dismisses the dialog and then calls the listener's onAgree.
 */
package com.renmeza.earphonesetup.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.listener.OnDialogListener;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.utils.StringUtils;

import java.lang.reflect.Method;

/**
 * 今日目标提示框
 */
public class TodayGoalDialog extends AlertDialog {
    private static final String TAG = "TodayGoalDialog";
    private Context context;
    private View view;
    /**
     * Content width in pixels, fixed at construction; it is 0 when the screen size cannot be read.
     */
    private int width;
    private OnDialogListener listener;
    private TextView mGoalTv, contentTv,okBtn;
    private ImageView mGoalImage;
    /**
     * Selects the goal shown (1, 2 or 3); any other value leaves the layout's default image,
     * background and texts.
     */
    private int type;
    private RoundLayout mBgRoundLayout;

    public TodayGoalDialog(Context context, int type, OnDialogListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.type = type;
        this.listener = listener;
        int orientation = context.getResources().getConfiguration().orientation;
        // Configuration orientation 2 is landscape; on a 1080x2400 portrait screen the width comes
        // out as 756 px.
        if (orientation == 2) {
            //横屏
            width = (int) (getScreenHeight(this.context) * 0.7);
        } else {
            //竖屏
            width = (int) (getScreenWidth(this.context) * 0.7);
        }
        setCancelable(false);
        // setCanceledOnTouchOutside(true) also makes the dialog cancelable again, so outside
        // touches and back dismiss it without calling the listener.
        setCanceledOnTouchOutside(true);
        // Inflated without a parent, so the layout params given in onCreate decide its width.
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_today_goal, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        setContentView(view, lp);
        // initEvents uses okBtn, which initView looks up, so this order is required.
        initView();
        initEvents();
    }

    private void initView() {
        mGoalTv = view.findViewById(R.id.tv_goal);
        contentTv = view.findViewById(R.id.tv_msg);
        okBtn = view.findViewById(R.id.btn_ok);
        mGoalImage = view.findViewById(R.id.goal_image);
        mBgRoundLayout = view.findViewById(R.id.layout_bg);
        // Texts default to empty; if reading the watch bean throws, values set before the failure
        // are kept and the rest stay empty.
        String steps = "", calories = "",distance = "";
        try {
            QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
            steps = watchBean.getStepTask() + context.getString(R.string.steps);
            calories = watchBean.getCalTask() + context.getString(R.string.step_kcal_unit);
            String unit = context.getString(R.string.distance_unit);
            double dis = StringUtils.decimalFormatLastTwoD(watchBean.getDistanceTarget());
            // Device unit 2 switches to the mile unit string and converts the target with
            // WatchUitls.getImperialValue.
            if (watchBean.getDeviceUnit() == 2) {
                unit = context.getString(R.string.distance_unit_mi);
                dis = WatchUitls.getImperialValue(watchBean.getDistanceTarget(), 2);
            }
            // The double is joined in its default string form, so a whole value prints with a
            // trailing .0.
            distance = dis + unit;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type == 1){
            //步数
            mGoalImage.setImageResource(R.mipmap.icon_goal_steps);
            mBgRoundLayout.setBackgroundResource(R.drawable.gradient_bg_steps);
            mGoalTv.setText(steps);
            okBtn.setTextColor(getContext().getColor(R.color.color_75D7A3));
        }else if (type == 2){
            //卡路里
            mGoalImage.setImageResource(R.mipmap.icon_goal_cal);
            mBgRoundLayout.setBackgroundResource(R.drawable.gradient_bg_cal);
            mGoalTv.setText(calories);
            okBtn.setTextColor(getContext().getColor(R.color.color_F9C24D));
        }else if (type == 3){
            //距离
            mGoalImage.setImageResource(R.mipmap.icon_goal_distance);
            mBgRoundLayout.setBackgroundResource(R.drawable.gradient_bg_distance);
            mGoalTv.setText(distance);
            okBtn.setTextColor(getContext().getColor(R.color.color_4593EC));
        }


    }

    private void initEvents() {
        okBtn.setOnClickListener(v -> {
            // Dismisses before notifying, so onAgree runs with the dialog already closed.
            if (TodayGoalDialog.this.isShowing()){
                TodayGoalDialog.this.dismiss();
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
     * Returns {width, height} of the default display's real size, read by reflection on
     * getRealSize; any failure yields {0, 0}.
     */
    private int[] getScreenSize(Context context) {
        WindowManager windowManager = null;
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable t) {
            Log.d(TAG, "get SCreenSize Exception", t);
        }
        if (windowManager == null) {
            return new int[]{0, 0};
        }
        Display display = windowManager.getDefaultDisplay();
        try {
            Point point = new Point();
            Method method = display.getClass().getMethod("getRealSize", Point.class);
            method.setAccessible(true);
            method.invoke(display, point);
            return new int[]{point.x, point.y};
        } catch (Throwable t) {
            Log.d(TAG, "get SCreenSize Exception", t);
        }
        return new int[]{0, 0};
    }
}
