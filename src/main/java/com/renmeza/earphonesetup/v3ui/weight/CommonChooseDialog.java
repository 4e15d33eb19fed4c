/*
 * Shows a single wheel over a caller-supplied string array and returns the chosen entry and its
 * index. Callers set the array, the current value and optionally the title before showing.
 * initView finds the current value in the array to position the wheel, and each wheel selection
 * updates curValue and curSelect. The array and current value are saved across recreation, and
 * Save passes both to the callback before dismissing.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

public class CommonChooseDialog extends DialogFragment {
    private MyWheelView mWheelView;
    private TextView mCancelTv;
    private TextView mSaveTv;
    private TextView mTitleTv;
    private List<String> mIntevalList = new ArrayList<>();
    /**
     * Not saved with the state; initView recomputes it from curValue.
     */
    private int curSelect = 0;
    private String[] stringArray;
    private String curValue = "";
    private String titleString;

    public static CommonChooseDialog newInstance() {
        return new CommonChooseDialog();
    }

    public void setStringArray(String[] stringArray) {
        this.stringArray = stringArray;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState wrote. The title and callback are not part of that
        // state and must be set again by the caller.
        if (savedInstanceState != null) {
            stringArray = savedInstanceState.getStringArray("stringArray");
            curValue = savedInstanceState.getString("curValue", "");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("stringArray", stringArray);
        outState.putString("curValue", curValue);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Context context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(context);
        View view = localInflater.inflate(R.layout.dialog_interval_choose, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    public void setCurValue(String value) {
        this.curValue = value;
    }

    /**
     * Works before or after the view exists. The text is kept and applied in initView, or set at
     * once when the view is already there.
     */
    public void setTitle(String title) {
        this.titleString = title;
        if (this.mTitleTv != null) {
            this.mTitleTv.setText(title);
        }
    }

    private void initData() {

    }

    public void initView(View view) {
        mCancelTv = view.findViewById(R.id.tv_cancel);
        mSaveTv = view.findViewById(R.id.tv_ok);
        mWheelView = view.findViewById(R.id.wheelview_interval);
        mTitleTv = view.findViewById(R.id.title_textview);
        if (!TextUtils.isEmpty(titleString)) {
            mTitleTv.setText(titleString);
        }

        mIntevalList = new ArrayList<>();
        // stringArray must be set before the view is built. The loop has no break, so with
        // duplicate entries the last match is selected.
        for (int i = 0; i < stringArray.length; i++) {
            mIntevalList.add(stringArray[i]);
            if (curValue.equals(stringArray[i])) {
                curSelect = i;
            }
        }
        // When curValue matches nothing, curSelect keeps its prior value (0 at first) and curValue
        // is replaced by that entry. For example, array 5, 10, 15 with curValue 20 selects index 0
        // and value 5. An empty array skips this and keeps curValue.
        if (curSelect < stringArray.length) {
            curValue = stringArray[curSelect];
        }


        mWheelView.setCyclic(false);
        mWheelView.setAdapter(new ArrayWheelAdapter(mIntevalList));
        mWheelView.setOnItemSelectedListener(index -> {
            // Reads stringArray directly; mIntevalList holds the same entries in the same order.
            curValue = stringArray[index];
            curSelect = index;
        });
        mWheelView.setCurrentItem(curSelect);
        mWheelView.setLineSpacingMultiplier(4);
        mWheelView.setItemsVisibleCount(4);
        mWheelView.setDividerType(MyWheelView.DividerType.BG);
        mWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mWheelView.setSelectedBgMarginStart(30);
        mWheelView.setSelectedBgMarginEnd(30);
        mWheelView.setTextSize(18);

    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> {
            dismiss();
        });
        mSaveTv.setOnClickListener(v -> {
            // Without a callback, Save only dismisses.
            if (mItemClickListener != null) {
                mItemClickListener.onCallBack(curValue, curSelect);
            }
            dismiss();
        });
    }


    public interface OnCommonDialogListener {
        void onCallBack(String value, int index);
    }

    public OnCommonDialogListener mItemClickListener;

    public void setCallBack(OnCommonDialogListener listener) {
        this.mItemClickListener = listener;
    }
}
