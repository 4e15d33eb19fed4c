/*
 * Shows a single cyclic wheel of integer choices inside an untitled dialog with a transparent
 * background, and reports the picked value through OnIntervalListener when the save text is
 * tapped. Callers set the choices with setIntevalArray, and may set the starting value, unit and
 * title, before the dialog is shown. onCreateView then runs initView, which builds the labels,
 * snaps the value to an entry and wires the wheel, and then initListener. The array and the
 * current value are written to the saved state, so a recreated dialog rebuilds the same wheel.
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

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import java.util.ArrayList;
import java.util.List;

public class CommonIntevalChooseDialog extends DialogFragment {

    private MyWheelView mWheelView;

    private List <String> mIntevalList = new ArrayList <>();

    /**
     * Must be set before the view is created, because initView reads its length and entries. It is
     * the source of both the wheel labels and the value handed back.
     */
    private int[] intevalArray;
    /**
     * The value delivered on save. initView replaces it with the first entry when it matches none
     * of the choices.
     */
    private int curValue;

    public static CommonIntevalChooseDialog newInstance() {
        return new CommonIntevalChooseDialog ();
    }

    public void setIntevalArray(int[] intevalArray) {
        this.intevalArray = intevalArray;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is applied before super.onCreate so that the dialog built afterwards uses it.
        setStyle (DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        super.onCreate (savedInstanceState);
        // On recreation, the choices and the last picked value come back from the state written in
        // onSaveInstanceState, because fields set by the caller on the old instance do not carry
        // over.
        if (savedInstanceState != null) {
            intevalArray = savedInstanceState.getIntArray("intevalArray");
            curValue = savedInstanceState.getInt("curValue");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("intevalArray", intevalArray);
        outState.putInt("curValue", curValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog ().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog ().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme)).inflate(R.layout.dialog_common_interval_choose, container, false);
        initView(view);
        initListener();
        initData ();
        return view;
    }

    public void setCurInterval(int sec){
        curValue = sec;
    }

    public String getUnitString() {
        return unitString;
    }

    public void setUnitString(String unitString) {
        this.unitString = unitString;
        // Before onCreateView the text view is still null, so the string is only kept here and
        // initView applies it.
        if (mUnitTv != null){
            mUnitTv.setText(unitString);
        }
    }

    private String unitString;

    public void setTitleString(String titleString) {
        this.titleString = titleString;
        if (mTitleTv != null){
            mTitleTv.setText(titleString);
        }
    }

    private String titleString;

    private int curSelect = 0;

    private TextView mTitleTv,mCancelTv,mSaveTv ;
    private TextView mUnitTv ;

    public void initView(View rootView) {

        mTitleTv = rootView.findViewById(R.id.title_textview);
        mCancelTv = rootView.findViewById(R.id.tv_cancel);
        mSaveTv=rootView.findViewById(R.id.tv_ok);
        mWheelView = rootView.findViewById(R.id.wheelview_interval);

        mUnitTv = rootView.findViewById(R.id.unit_textview);

        // Each label is the number's decimal text. The loop does not stop at a match, so with
        // duplicate entries the last equal one is selected. For choices {5, 10, 15} and a starting
        // value of 7, nothing matches, curSelect stays 0 and curValue becomes 5.
        mIntevalList = new ArrayList<>();
        curSelect = 0;
        for (int i=0;i<intevalArray.length;i++){
            mIntevalList.add(intevalArray[i]+"");
            if (curValue == intevalArray[i]){
                curSelect = i;
            }
        }
        // Skipped for an empty array, where indexing entry 0 would fail.
        if (intevalArray.length > 0){
            curValue = intevalArray[curSelect];
        }

        if (unitString != null){
            mUnitTv.setText(unitString);
        }
        if (titleString != null){
            mTitleTv.setText(titleString);
        }
        mWheelView.setCyclic (true);
        ArrayWheelAdapter mWeight1Adapter = new ArrayWheelAdapter(mIntevalList);
        mWheelView.setAdapter (mWeight1Adapter);
        // Keeps curValue in step with the wheel, whose positions follow the same order as
        // intevalArray.
        mWheelView.setOnItemSelectedListener(index -> {
            curValue = intevalArray[index];
            curSelect = index;
        });
        mWheelView.setCurrentItem(curSelect);
        mWheelView.setLineSpacingMultiplier(4);
        mWheelView.setItemsVisibleCount(4);
        mWheelView.setDividerType(MyWheelView.DividerType.BG);
        mWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5,null));
        mWheelView.setSelectedBgMarginStart(30);
        mWheelView.setSelectedBgMarginEnd(30);
        mWheelView.setTextSize(18);

    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> dismiss());
        // Dismisses whether or not a callback is registered. The callback receives the number
        // itself, not its label.
        mSaveTv.setOnClickListener(v -> {
            if (mItemClickListener!=null){
                mItemClickListener.onCallBack(curValue);
            }
            dismiss();
        });
    }

    public interface OnIntervalListener {
        void onCallBack(int value);
    }

    public OnIntervalListener mItemClickListener;

    public void setCallBack(OnIntervalListener mItemClickListener){
        this.mItemClickListener=mItemClickListener;
    }


    private void initData() {

    }

}
