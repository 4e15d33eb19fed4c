/*
 * Lets the user pick a time of day on an hour wheel and a minute wheel and hands it back through a
 * callback. The caller sets the starting hour, minute and title with the setters before the view
 * is created, because initView reads them to fill the title and preselect both wheels. Each wheel
 * selection parses its label back into hourValue or minuteValue, and OK passes those two numbers
 * to the listener. Cancel or a tap on the background closes the dialog without a callback.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;
import com.renmeza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HourMinuteDialog extends DialogFragment {
    public OnWeightListener mOnWeightListener;

    private TextView mCancelTv;
    private TextView mOkTv;
    private MyWheelView mHourWheelView;
    private MyWheelView mMinuteWheelView;
    private TextView mTitleTv;
    private View mBGView;

    private List<String> mHourList = new ArrayList<>();
    private List<String> mMinuteList = new ArrayList<>();

    /**
     * These are the preset values until a wheel moves, then the current picks, so an untouched
     * wheel returns its preset on OK. curHourSelect and curMinuteSelect hold the matching wheel
     * positions.
     */
    private int hourValue = 0;
    private int minuteValue = 0;
    private int curHourSelect = 0;
    private int curMinuteSelect = 0;
    private String titleString;

    /**
     * Call this before the view is created. A later call changes what OK reports but not the wheel
     * position.
     */
    public void setHourValue(int hourValue) {
        this.hourValue = hourValue;
    }

    public void setMinuteValue(int minuteValue) {
        this.minuteValue = minuteValue;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public static HourMinuteDialog newInstance() {
        return new HourMinuteDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme)).inflate(R.layout.dialog_hour_minute_choose, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initData() {

    }

    public void initView(View view) {
        mCancelTv = view.findViewById(R.id.tv_cancel);
        mOkTv = view.findViewById(R.id.tv_ok);
        mBGView = view.findViewById(R.id.bg_view);
        mTitleTv = view.findViewById(R.id.title_textview);
        mTitleTv.setText(titleString);
        mHourList.clear();
        // The position equals the hour itself because entries are added in order from 0. An hour
        // outside 0 to 23 matches nothing and leaves curHourSelect at its previous value.
        for (int i = 0; i < 24; i++) {
            if (hourValue == i) {
                curHourSelect = mHourList.size();
            }
            mHourList.add(StringUtils.addZero(i));
        }
        mMinuteList.clear();
        for (int i = 0; i < 60; i++) {
            if (minuteValue == i) {
                curMinuteSelect = mMinuteList.size();
            }
            mMinuteList.add(StringUtils.addZero(i));
        }
        mHourWheelView = view.findViewById(R.id.wheelview_hour);

        mHourWheelView.setCyclic(false);
        mHourWheelView.setAdapter(new ArrayWheelAdapter(mHourList));
        // Integer.parseInt needs each StringUtils.addZero label to be plain digits; otherwise this
        // listener throws.
        mHourWheelView.setOnItemSelectedListener((index) -> {
            hourValue = Integer.parseInt(mHourList.get(index));
        });
        mHourWheelView.setCurrentItem(curHourSelect);
        mHourWheelView.setLineSpacingMultiplier(4.0F);
        mHourWheelView.setItemsVisibleCount(4);
        mHourWheelView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        mHourWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mHourWheelView.setSelectedBgMarginStart(30);
        mHourWheelView.setTextSize(18F);

        mMinuteWheelView = view.findViewById(R.id.wheelview_minute);
        mMinuteWheelView.setCyclic(false);
        mMinuteWheelView.setAdapter(new ArrayWheelAdapter(mMinuteList));
        mMinuteWheelView.setOnItemSelectedListener(index -> {
            minuteValue = Integer.parseInt(mMinuteList.get(index));
        });
        mMinuteWheelView.setCurrentItem(curMinuteSelect);
        mMinuteWheelView.setLineSpacingMultiplier(4.0F);
        mMinuteWheelView.setItemsVisibleCount(4);
        mMinuteWheelView.setDividerType(MyWheelView.DividerType.RIGHTROUNDBG);
        mMinuteWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mMinuteWheelView.setSelectedBgMarginEnd(30);
        mMinuteWheelView.setTextSize(18F);
    }

    private void initListener() {
        mCancelTv.setOnClickListener((view) -> {
            dismiss();
        });
        // Tapping the background view closes the dialog without reporting a value, just like
        // cancel.
        mBGView.setOnClickListener((view) -> {
            dismiss();
        });

        // Reports the current hourValue and minuteValue, then closes whether or not a listener was
        // set.
        mOkTv.setOnClickListener((view) -> {
            if (mOnWeightListener != null) {
                mOnWeightListener.onCallBack(hourValue, minuteValue);
            }
            dismiss();
        });
    }

    public void setCallBack(OnWeightListener listener) {
        mOnWeightListener = listener;
    }

    /**
     * Receives an hour from 0 to 23 and a minute from 0 to 59, as picked on the wheels.
     */
    public interface OnWeightListener {

        void onCallBack(int hour, int minute);
    }
}
