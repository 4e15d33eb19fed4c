/*
 * Lets the user pick one of two time-period options on a non-cyclic wheel and reports the choice
 * to a listener. initView fills the two-item list and wires the wheel so that each selection
 * updates mPeriodIndex and, through updateView, mTimePeriod. It then presets the wheel from the
 * current watch's allEnable flag. OK hands the index and its label to the registered
 * OnGenderListener and dismisses; Cancel only dismisses.
 */
package com.renmeza.earphonesetup.v3ui.activity.standby;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import java.util.ArrayList;
import java.util.List;

public class TimePeriodDialog extends DialogFragment {
    private MyWheelView mPeriodWheelView;
    private ArrayWheelAdapter mPeriodAdapter;

    private List<String> mTypeList = new ArrayList<>();
    private String mTimePeriod = "";
    private int mPeriodIndex = 0;
    public OnGenderListener mOnGenderListener;
    private TextView mCancelTv, mOkTv;


    public TimePeriodDialog() {

    }
    public static TimePeriodDialog newInstance() {
        return new TimePeriodDialog();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is in place when DialogFragment builds its
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Title removal must be requested before the dialog's content is set, which happens after
        // this method returns; the transparent window background lets the layout's own shape show
        // through.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflating through a wrapper themed with AppTheme makes the layout's attributes resolve
        // against that theme.
        LayoutInflater themeInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme));
        View mainView = themeInflater.inflate(R.layout.dialog_gender, container, false);
        initView(mainView);
        initListener();
        return mainView;
    }



    public void initView(View mainView) {
        mCancelTv = mainView.findViewById(R.id.tv_cancel);
        mOkTv = mainView.findViewById(R.id.tv_ok);

        // Clearing first keeps the list at exactly two entries if the view is created again for
        // the same fragment instance, so 0 and 1 stay the only valid positions.
        mTypeList.clear();
        mTypeList.add(getString(R.string.txt_time_period1));
        mTypeList.add(getString(R.string.txt_time_period2));


        mPeriodWheelView = mainView.findViewById(R.id.wheelview_gender);
        mPeriodWheelView.setCyclic(false);
        mPeriodAdapter = new ArrayWheelAdapter(mTypeList);
        mPeriodWheelView.setAdapter(mPeriodAdapter);
        // The lambda parameter shadows the field, hence the explicit this; calling updateView
        // keeps mTimePeriod in step with every scroll.
        mPeriodWheelView.setOnItemSelectedListener(mPeriodIndex -> {
            this.mPeriodIndex = mPeriodIndex;
            updateView();
        });
        mPeriodWheelView.setCurrentItem(0);
        mPeriodWheelView.setLineSpacingMultiplier(4);
        mPeriodWheelView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        mPeriodWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5,null));
        mPeriodWheelView.setSelectedBgMarginStart(30);
        mPeriodWheelView.setTextSize(16);



        // Preset from the connected watch: allEnable 1 selects index 0 and any other value selects
        // index 1; with no watch the wheel stays at 0.
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean!=null){
            int paramPeriod = watchBean.allEnable==1?0:1;
            mPeriodIndex = paramPeriod;
            mPeriodWheelView.setCurrentItem(paramPeriod);
            updateView();
        }


    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> dismiss());
        // The listener is optional; without one, OK behaves like Cancel.
        mOkTv.setOnClickListener(v -> {
            if (mOnGenderListener != null) {
                mOnGenderListener.onCallBack(mPeriodIndex,mTimePeriod);
            }
            dismiss();
        });
    }

    /**
     * Runs after each change of mPeriodIndex; the index must stay within the two-entry list, or
     * get throws.
     */
    public void updateView() {
        mTimePeriod = mTypeList.get(mPeriodIndex);
    }

    /**
     * Receives the wheel index, 0 or 1, and the label at that index.
     */
    public interface OnGenderListener {
        void onCallBack(int paramPeriod, String timePeriod);

    }

    /**
     * Call before OK is pressed; only one listener is held, and a later call replaces it.
     */
    public void setCallBack(OnGenderListener onGenderListener) {
        this.mOnGenderListener = onGenderListener;
    }

}
