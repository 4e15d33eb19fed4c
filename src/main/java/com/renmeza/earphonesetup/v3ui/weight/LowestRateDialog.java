/*
 * Offers a wheel of five fixed values, 40 to 60 in steps of 5, each labelled with a suffix string,
 * and passes the chosen label and number to a callback when confirm is tapped. initView builds two
 * parallel lists, labels for the wheel and integers for the callback, and preselects the row that
 * matches the current device's getMinHeart value. updateLowestRate copies the row at
 * lowestRateIndex from both lists into the fields the confirm handler sends, so each change of
 * index passes through it.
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

public class LowestRateDialog extends DialogFragment {
    private TextView mCancelTv;
    private TextView mOkTv;
    private MyWheelView mRateView;
    private ArrayWheelAdapter mRateAdapter;
    private List<String> mLowestRateList = new ArrayList<>();
    /**
     * Parallel to mLowestRateList: the same index gives a label and its number.
     */
    private List<Integer> valueList = new ArrayList<>();
    private int lowestRateIndex = 0;
    /**
     * Both this field and lowestRateMsg keep their defaults (0 and the initial string) until
     * updateLowestRate runs.
     */
    private int lowestRateValue;
    private String lowestRateMsg = "";

    public static LowestRateDialog newInstance() {
        return new LowestRateDialog();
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
        View view = localInflater.inflate(R.layout.dialog_highestrate, container, false);
        initView(view);
        initListener();
        initData();

        return view;
    }

    public void initView(View view) {
        mCancelTv = view.findViewById(R.id.tv_cancel);
        mOkTv = view.findViewById(R.id.tv_ok);

        // Both lists are cleared first so that a rebuilt view does not append a second set of
        // rows.
        mLowestRateList.clear();
        valueList.clear();
        // Builds 40, 45, 50, 55 and 60; the bound 65 is exclusive.
        for (int i = 40; i < 65; i = i + 5) {
            valueList.add(i);
            String value = i + getResources().getString(R.string.minutes2);
            mLowestRateList.add(value);
        }
        mRateView = (MyWheelView) view.findViewById(R.id.wheelview_gender);
        mRateView.setCyclic(false);
        mRateAdapter = new ArrayWheelAdapter(mLowestRateList);
        mRateView.setAdapter(mRateAdapter);
        mRateView.setOnItemSelectedListener(index -> {
            lowestRateIndex = index;
            updateLowestRate();
        });
        mRateView.setCurrentItem(0);
        mRateView.setLineSpacingMultiplier(4.0f);
        mRateView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        int middleBackgroundColor = getResources().getColor(R.color.color_F1F3F5, null);
        mRateView.setSelectedBgColor(middleBackgroundColor);
        mRateView.setSelectedBgMarginStart(30);
        mRateView.setTextSize(16);

        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurrentDevice();
        if (curWatchBean != null) {
            // This local int, unlike the String field of the same name, holds the device value to
            // match.
            int lowestRateMsg = curWatchBean.getMinHeart();
            String lowestRateStr = lowestRateMsg + getResources().getString(R.string.minutes2);
            // Rows are matched by full label text, e.g. a device value of 50 matches the label for
            // 50 at index 2. With no match the index stays where it was, 0 on the first build, so
            // row 40 is preselected.
            for (int i = 0; i < mLowestRateList.size(); i++) {
                if (mLowestRateList.get(i).equals(lowestRateStr)) {
                    lowestRateIndex = i;
                    break;
                }
            }
            mRateView.setCurrentItem(lowestRateIndex);
            // Loads the preselected row into the fields the confirm handler sends. When no device
            // is returned this step is skipped, so confirm sends the initial label and 0 until the
            // wheel reports a selection.
            updateLowestRate();
        }
    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> dismiss());
        mOkTv.setOnClickListener(v -> {
            if (mLowestRateListener != null) {
                mLowestRateListener.onCallBack(lowestRateMsg, lowestRateValue);
            }
            dismiss();
        });
    }

    public void updateLowestRate() {
        // Guards the list reads; an index past the end leaves the previous pair in place.
        if (mLowestRateList.size() > lowestRateIndex) {
            lowestRateMsg = mLowestRateList.get(lowestRateIndex);
            lowestRateValue = valueList.get(lowestRateIndex);
        }
    }

    public void setCallBack(OnLowestRateListener listener) {
        mLowestRateListener = listener;
    }

    public OnLowestRateListener mLowestRateListener;

    public interface OnLowestRateListener {
        void onCallBack(String msg, int value);
    }

    private void initData() {

    }

}
