/*
 * Lets the user pick a whole number from 3 to 8 on a wheel and passes it to a callback when
 * confirm is tapped. initView builds the string rows, wires the wheel and loads the row at mIndex
 * into mLength. initData must run after initView because it needs both the list and the wheel; it
 * moves the wheel to the row matching the current device's getMenstrualPeriodLg value.
 * updateLength turns the row at mIndex back into the int that confirm sends.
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
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import java.util.ArrayList;
import java.util.List;

public class MenstrualLengthDialog extends DialogFragment {
    private TextView mCancelTv;
    private TextView mOkTv;
    private List<String> mLengthList = new ArrayList<>();
    /**
     * The value sent on confirm, parsed from the text of the selected row.
     */
    private int mLength = 0;
    private int mIndex = 0;
    private ArrayWheelAdapter mHeightWheelAdapter;
    private MyWheelView mHeightWheelView;

    public static MenstrualLengthDialog newInstance() {
        return new MenstrualLengthDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.AppTheme;
        setStyle(style, theme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 不要标题
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.dialog_menstrual_length, container, false);

        initView(view);
        initListener();
        initData();
        return view;
    }

    private void initData() {
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null) {
            // The local named gender holds this value, e.g. 5 matches "5" at index 2; with no
            // match mIndex keeps its current value.
            int gender = curWatchBean.getMenstrualPeriodLg();
            for (int i = 0; i < mLengthList.size(); i++) {
                if (mLengthList.get(i).equals(String.valueOf(gender))) {
                    mIndex = i;
                    break;
                }
            }
            mHeightWheelView.setCurrentItem(mIndex);
            updateLength();
        }
    }

    public void initView(View view) {
        mCancelTv = view.findViewById(R.id.tv_cancel);
        mOkTv = view.findViewById(R.id.tv_ok);
        mLengthList.clear();
        // Rows "3" to "8": six entries, with the upper bound 9 exclusive.
        for (int i = 3; i < 9; i++) {
            mLengthList.add(String.valueOf(i));
        }
        mHeightWheelView = (MyWheelView) view.findViewById(R.id.wheelview_mlength);
        mHeightWheelView.setCyclic(false);
        mHeightWheelAdapter = new ArrayWheelAdapter(mLengthList);
        mHeightWheelView.setAdapter(mHeightWheelAdapter);
        mHeightWheelView.setOnItemSelectedListener(index -> {
            mIndex = index;
            updateLength();
        });
        mHeightWheelView.setCurrentItem(0);
        mHeightWheelView.setLineSpacingMultiplier(4.0f);
        mHeightWheelView.setDividerType(MyWheelView.DividerType.BG);
        int middleBackgroundColor = getResources().getColor(R.color.color_F1F3F5, null);
        mHeightWheelView.setSelectedBgColor(middleBackgroundColor);
        mHeightWheelView.setTextSize(16);
        // On a fresh instance this sets mLength from the first row, so confirm sends 3 even when
        // no device is found.
        updateLength();
    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> dismiss());
        mOkTv.setOnClickListener(v -> {
            if (mOnMLengthListener != null) {
                mOnMLengthListener.onCallBack(mLength);
            }
            dismiss();
        });
    }

    public void updateLength() {
        try {
            // Clamps an index beyond the end of the list to the last row, e.g. with six rows an
            // index of 7 becomes 5 and the value becomes 8.
            if (mLengthList.size() < mIndex) {
                mIndex = mLengthList.size() - 1;
            }
            // The read has its own guard, so an index outside the list leaves mLength unchanged.
            if (mLengthList.size() > mIndex) {
                mLength = Integer.parseInt(mLengthList.get(mIndex));
            }
        } catch (Exception e) {
            // Any failure is printed, and mLength keeps its previous value.
            e.printStackTrace();
        }
    }

    public void setCallBack(OnMLengthListener listener) {
        mOnMLengthListener = listener;
    }

    public OnMLengthListener mOnMLengthListener;

    public interface OnMLengthListener {
        void onCallBack(int length);
    }

}
