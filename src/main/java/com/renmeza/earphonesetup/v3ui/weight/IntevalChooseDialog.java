/*
 * Shows a single wheel of interval values supplied by the caller and passes the chosen value to a
 * callback when the confirm text is tapped. The caller sets the array, unit and current value
 * before the view is built. onCreateView then runs initView, which turns each value into a label
 * with interval2String and finds the preselected row, and initListener, which wires cancel and
 * confirm. The wheel's listener keeps curValue and curSelect in step with the visible row. The
 * array, unit and current value go through the saved-state Bundle, so a recreated dialog rebuilds
 * the same wheel.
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

import androidx.fragment.app.DialogFragment;

import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import java.util.ArrayList;
import java.util.List;

public class IntevalChooseDialog extends DialogFragment {
    /**
     * Values shown on the wheel, in wheel order; this must be non-null before the view is created
     * because initView reads its length.
     */
    private int[] intevalArray;
    /**
     * Unit code read by interval2String: 2 selects the seconds label, and any other value selects
     * the hour or plain label.
     */
    private int intervalUnit;
    private TextView mCancelTv;
    private TextView mSaveTv;
    private MyWheelView mWheelView;
    private int unitString;
    private List<String> mIntevalList = new ArrayList<>();
    /**
     * Row index of curValue within intevalArray; initView recomputes it instead of restoring it
     * from the saved state.
     */
    private int curSelect = 0;
    private int curValue = 0;

    public static IntevalChooseDialog newInstance() {
        return new IntevalChooseDialog();
    }

    public void setIntevalArray(int[] array) {
        this.intevalArray = array;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.AppTheme;
        // setStyle runs before super.onCreate so the style is in place before the dialog is built.
        setStyle(style, theme);
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState wrote, so a system-recreated instance can rebuild its
        // wheel without the caller's setters.
        if (savedInstanceState != null) {
            intevalArray = savedInstanceState.getIntArray("intevalArray");
            intervalUnit = savedInstanceState.getInt("intervalUnit");
            curValue = savedInstanceState.getInt("curValue");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("intevalArray", intevalArray);
        outState.putInt("intervalUnit", intervalUnit);
        outState.putInt("curValue", curValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 不要标题
        // The transparent window background leaves the layout's own background as the visible
        // shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.dialog_interval_choose, container, false);

        initView(view);
        initListener();
        initData();
        return view;
    }

    public void setCurInterval(int value) {
        this.curValue = value;
    }

    public int getIntervalUnit() {
        return intervalUnit;
    }

    public void setIntervalUnit(int intervalUnit) {
        this.intervalUnit = intervalUnit;
    }

    public void initView(View view) {
        mCancelTv = view.findViewById(R.id.tv_cancel);
        mSaveTv = view.findViewById(R.id.tv_ok);
        mWheelView = view.findViewById(R.id.wheelview_interval);
        mIntevalList = new ArrayList<>();
        for (int i = 0; i < intevalArray.length; i++) {
            Logs.i("intervalArray[i] = " + intevalArray[i]);
            mIntevalList.add(interval2String(intevalArray[i]));
            // If the array holds duplicates, the last match wins. With no match, curSelect keeps
            // its earlier value (0 on a fresh instance), and curValue stays unchanged until the
            // wheel reports a selection.
            if (curValue == intevalArray[i]) {
                curSelect = i;
            }
        }

        mWheelView.setCyclic(false);
        ArrayWheelAdapter genderAdapter = new ArrayWheelAdapter(mIntevalList);
        mWheelView.setAdapter(genderAdapter);
        mWheelView.setOnItemSelectedListener(index -> {
            // Keeps the value and the row together so that confirm sends the value for the row the
            // wheel shows.
            curValue = intevalArray[index];
            curSelect = index;
        });
        mWheelView.setCurrentItem(curSelect);
        mWheelView.setLineSpacingMultiplier(4.0f);
        mWheelView.setItemsVisibleCount(4);
        mWheelView.setDividerType(MyWheelView.DividerType.BG);
        int middleBackgroundColor = getResources().getColor(R.color.color_F1F3F5, null);
        mWheelView.setSelectedBgColor(middleBackgroundColor);
        mWheelView.setSelectedBgMarginStart(30);
        mWheelView.setSelectedBgMarginEnd(30);
        mWheelView.setTextSize(18);
    }

    private String interval2String(int value) {
        if (intervalUnit == 2) {//秒
            return getString(R.string.watch_setting_intervalinfo_second, value);
        }
        String info = "";
        // Whole multiples of 60 use the hour label, e.g. 120 gives the hour string with 2 and 90
        // gives the plain string with 90; 0 also takes the hour branch, with 0.
        if (value % 60 == 0) {
            info = getString(R.string.watch_setting_intervalinfo_hour, value / 60);
        } else {
            info = getString(R.string.watch_setting_intervalinfo, value);
        }
        return info;
    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> dismiss());
        mSaveTv.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // Only the value is passed back. The listener is not written to the saved state,
                // so it holds only what setCallBack gave this instance.
                mItemClickListener.onCallBack(curValue);
            }
            dismiss();
        });
    }

    public void setCallBack(OnIntervalListener listener) {
        mItemClickListener = listener;
    }

    public OnIntervalListener mItemClickListener;

    public interface OnIntervalListener {
        void onCallBack(int value);
    }


    private void initData() {

    }

}
