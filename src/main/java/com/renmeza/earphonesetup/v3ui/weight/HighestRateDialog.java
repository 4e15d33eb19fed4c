/*
 * Offers a fixed set of maximum heart-rate values on one wheel and returns the pick to a caller.
 * initView fills two parallel lists: plain numbers, and labels made of each number plus a resource
 * suffix. It then preselects the connected device's stored maximum by matching its label. Wheel
 * selections go through updateHighestRate, which copies the label and the number at
 * highestRateIndex. OK passes both to the listener set by setCallBack; nothing is saved here.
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
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import java.util.ArrayList;
import java.util.List;

public class HighestRateDialog extends DialogFragment {
    public OnHighestRateListener mHighestRateListener;

    private TextView mCancelTv;
    private TextView mOkTv;
    private MyWheelView mHighestRateView;

    private ArrayWheelAdapter mHighestRateAdapter;

    private List<String> mHighestRateList = new ArrayList<>();
    /**
     * Has the same order and size as mHighestRateList, so one index reads both a label and its
     * number.
     */
    private List<Integer> valueList = new ArrayList<>();

    private int highestRateIndex = 0;
    /**
     * These hold "" and 0 until updateHighestRate runs, which happens on a wheel selection or, in
     * initView, when a device is present.
     */
    private String highestRateMsg = "";
    private int highestRateValue;


    public static HighestRateDialog newInstance() {
        return new HighestRateDialog();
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
        View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme)).inflate(R.layout.dialog_highestrate, container, false);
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
        mHighestRateList.clear();
        valueList.clear();
        // Eight values from 100 to 170 in steps of 10; index 3 is 130.
        for (int i = 100; i < 180; i += 10) {
            valueList.add(i);
            String min = i + getResources().getString(R.string.minutes2);
            mHighestRateList.add(min);
        }
        mHighestRateView = view.findViewById(R.id.wheelview_gender);
        mHighestRateView.setCyclic(false);
        mHighestRateAdapter = new ArrayWheelAdapter(mHighestRateList);
        mHighestRateView.setAdapter(mHighestRateAdapter);
        mHighestRateView.setOnItemSelectedListener(index -> {
            highestRateIndex = index;
            updateHighestRate();
        });
        mHighestRateView.setCurrentItem(0);
        mHighestRateView.setLineSpacingMultiplier(4.0F);
        mHighestRateView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        mHighestRateView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mHighestRateView.setSelectedBgMarginStart(30);
        mHighestRateView.setTextSize(16);
        //read heart from watch
        QCYWatchBean device = QCYWatchManager.getInstance().getCurrentDevice();
        // The device value is compared as a formatted label. A value off the 10-step grid, such as
        // 125, matches nothing and leaves highestRateIndex unchanged. With no current device, no
        // preselection happens.
        if (device != null) {
            String currentPress = device.getMaxHeart() + getResources().getString(R.string.minutes2);
            for (int i = 0; i < mHighestRateList.size(); i++) {
                String press = mHighestRateList.get(i);
                if (press.equals(currentPress)) {
                    highestRateIndex = i;
                }
            }
            mHighestRateView.setCurrentItem(highestRateIndex);
            updateHighestRate();
        }
    }

    private void initListener() {
        mCancelTv.setOnClickListener((view) -> {
            dismiss();
        });

        // The dialog closes even when no listener is registered.
        mOkTv.setOnClickListener((view) -> {
            if (mHighestRateListener != null) {
                mHighestRateListener.onCallBack(highestRateMsg, highestRateValue);
            }
            dismiss();
        });
    }

    /**
     * An index past the end leaves both fields at their previous values.
     */
    public void updateHighestRate() {
        if (mHighestRateList.size() > highestRateIndex) {
            highestRateMsg = mHighestRateList.get(highestRateIndex);
            highestRateValue = valueList.get(highestRateIndex);
        }
    }

    public void setCallBack(OnHighestRateListener listener) {
        mHighestRateListener = listener;
    }

    public interface OnHighestRateListener {

        void onCallBack(String msg, int value);
    }
}
