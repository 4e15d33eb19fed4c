/*
 * Lets the user pick a year and a month from two side-by-side wheels and hands the choice to the
 * hosting context, which must implement DateListener. The year wheel lists the current year and
 * the nine before it, newest first. The month wheel is filled from the month_plan string array
 * and, for the current year, cut off after the present month. Picking a year rebuilds the month
 * adapter. Confirming passes the selected year label and the month wheel's zero-based position.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.content.Context;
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

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateDialog extends DialogFragment {
    private MyWheelView mStartWheelView,mEndWheelView;
    private TextView mCancelTv;
    private TextView mOkTv;

    private int mStartSelected = 0;
    private int mEndSelected = 0;
    private List <String> mTimePlanList = new ArrayList <>();
    private List <String> mEndTimePlanList = new ArrayList <>();

    public static DateDialog newInstance() {
        return new DateDialog ();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle (DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        super.onCreate (savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach (context);
        try{
            mDateListener=(DateListener)context;
        }catch(ClassCastException e){
            throw new ClassCastException(context.toString() + " must implementon DateListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog ().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog ().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme)).inflate(R.layout.dialog_alarm_plan, container, false);
        initView(view);
        initListener();
        initData ();
        return view;
    }

    public void initView(View rootView) {
        mCancelTv = rootView.findViewById(R.id.tv_cancel);
        mOkTv=rootView.findViewById(R.id.tv_ok);
        Calendar calendar = Calendar.getInstance();
        // Index 0 is always the current year, which the month logic in the year listener relies
        // on.
        for (int i=0;i<10;i++){
            mTimePlanList.add(String.valueOf(calendar.get (Calendar.YEAR)-i));
        }
        mStartWheelView = rootView.findViewById(R.id.year_wheel);
        mStartWheelView.setCyclic (false);
        ArrayWheelAdapter mStartWheelAdapter = new ArrayWheelAdapter(mTimePlanList);
        mStartWheelView.setAdapter (mStartWheelAdapter);

        String[] month_plan = getContext().getResources().getStringArray(R.array.month_plan);
        // This listener reads mEndWheelView, which is assigned further down in this method.
        mStartWheelView.setOnItemSelectedListener(index -> {
            mStartSelected = index;
            // Calendar.MONTH is zero-based, so in April month is 3 and index 0 keeps the first
            // four names.
            int month = calendar.get(Calendar.MONTH);
            // the current year only offers the months up to now
            if (index==0){
                mEndTimePlanList= Arrays.asList(Arrays.copyOfRange(month_plan,0,month+1));
            }else {
                mEndTimePlanList=Arrays.asList(month_plan);
            }
            // This check runs for any year picked, so a month position past the present month is
            // pulled back to it before the adapter is swapped.
            if (mEndWheelView.getCurrentItem() > month){
                mEndWheelView.setCurrentItem(month);
                mEndSelected = month;
            }
            mEndWheelView.setAdapter(new ArrayWheelAdapter(mEndTimePlanList));
        });
        mStartWheelView.setCurrentItem(0);
        mStartWheelView.setLineSpacingMultiplier(3);
        mStartWheelView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        mStartWheelView.setSelectedBgColor(getResources ().getColor (R.color.white,null));
        mStartWheelView.setSelectedBgMarginStart(30);
        mStartWheelView.setTextSize(16);
        mStartWheelView.setItemsVisibleCount(4);

        // Here month is one-based. The exclusive end of copyOfRange therefore stops after the
        // present month, and mEndSelected is that month's zero-based position. In April the list
        // holds four names and mEndSelected is 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        mEndTimePlanList= Arrays.asList(Arrays.copyOfRange(month_plan,0,month));
        mEndSelected = month - 1;
        mEndWheelView = rootView.findViewById(R.id.month_wheel);
        mEndWheelView.setCyclic (false);
        ArrayWheelAdapter mEndWheelAdapter = new ArrayWheelAdapter(mEndTimePlanList);
        mEndWheelView.setAdapter (mEndWheelAdapter);

        mEndWheelView.setOnItemSelectedListener(index -> mEndSelected = index);
        // Starts on the last entry, the present month, matching the mEndSelected set above.
        mEndWheelView.setCurrentItem(mEndTimePlanList.size()-1);
        mEndWheelView.setLineSpacingMultiplier(3);
        mEndWheelView.setDividerType(MyWheelView.DividerType.RIGHTROUNDBG);
        mEndWheelView.setSelectedBgColor(getResources ().getColor (R.color.white,null));
        mEndWheelView.setSelectedBgMarginEnd(30);
        mEndWheelView.setTextSize(16);
        mEndWheelView.setItemsVisibleCount(4);
    }


    private void initListener() {
        mCancelTv.setOnClickListener(v -> {
            dismiss();
        });
        mOkTv.setOnClickListener(v -> {
            if (mDateListener!=null){
                // The year comes back as its label text, while the month is the index into
                // month_plan, with the first name at 0.
                mDateListener.onCallBack(mTimePlanList.get(mStartSelected),mEndSelected);
            }
            dismiss();
        });
    }

    private void initData() {
    }

    public interface DateListener{
        void onCallBack(String desc, int allHour);
    }

    public DateListener mDateListener;

}
