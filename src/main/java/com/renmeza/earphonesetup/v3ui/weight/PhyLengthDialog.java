/*
 * Inflates the dialog_menstrual_length wheel layout with rows 24 to 40, lets the caller replace
 * the title, and passes the chosen whole number to a callback on confirm. initView builds the rows
 * and sets the wheel to mIndex. initData then moves the wheel to the row matching the current
 * device's getPhysiologicalLg value. updateLength converts the row at mIndex into mPhyLength,
 * which is the value confirm sends.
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

public class PhyLengthDialog extends DialogFragment {
    private TextView mCancelTv;
    private TextView mOkTv;
    /**
     * Assigned only in initView, so it stays null until the view exists.
     */
    private TextView mTitleTv;
    private List<String> mPhyLengthList = new ArrayList<>();
    private int mIndex = 0;
    private int mPhyLength = 0;
    private ArrayWheelAdapter mHeightWheelAdapter;
    private MyWheelView mHeightWheelView;

    public static PhyLengthDialog newInstance() {
        return new PhyLengthDialog();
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
            int gender = curWatchBean.getPhysiologicalLg();
            for (int i = 0; i < mPhyLengthList.size(); i++) {
                // E.g. a device value of 28 matches "28" at index 4; with no match mIndex is left
                // as it was.
                if (mPhyLengthList.get(i).equals(String.valueOf(gender))) {
                    mIndex = i;
                    break;
                }
            }
            mHeightWheelView.setCurrentItem(mIndex);
            updateLength();
        }
    }

    /**
     * This takes effect only after onCreateView has run; if it is called earlier, mTitleTv is null
     * and the title is dropped.
     */
    public void setTitle(String title) {
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    public void initView(View view) {
        mTitleTv = view.findViewById(R.id.title_tv);
        mCancelTv = view.findViewById(R.id.tv_cancel);
        mOkTv = view.findViewById(R.id.tv_ok);
        mPhyLengthList.clear();
        // Rows "24" to "40": 17 entries, with the upper bound 41 exclusive.
        for (int i = 24; i < 41; i++) {
            mPhyLengthList.add(String.valueOf(i));
        }
        mHeightWheelView = (MyWheelView) view.findViewById(R.id.wheelview_mlength);
        mHeightWheelView.setCyclic(false);
        mHeightWheelAdapter = new ArrayWheelAdapter(mPhyLengthList);
        mHeightWheelView.setAdapter(mHeightWheelAdapter);
        mHeightWheelView.setOnItemSelectedListener(index -> {
            mIndex = index;
            updateLength();
        });
        // Starts from the current mIndex rather than 0, so a view rebuilt on the same instance
        // shows the last selected row before initData looks up the device value.
        mHeightWheelView.setCurrentItem(mIndex);
        mHeightWheelView.setLineSpacingMultiplier(4.0f);
        mHeightWheelView.setDividerType(MyWheelView.DividerType.BG);
        int middleBackgroundColor = getResources().getColor(R.color.color_F1F3F5, null);
        mHeightWheelView.setSelectedBgColor(middleBackgroundColor);
        mHeightWheelView.setTextSize(16);
        // Loads mPhyLength from that row (24 on a fresh instance), so confirm has a value even
        // without a device.
        updateLength();
    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> dismiss());
        mOkTv.setOnClickListener(v -> {
            if (mOnLengthListener != null) {
                mOnLengthListener.onCallBack(mPhyLength);
            }
            dismiss();
        });
    }

    public void updateLength() {
        try {
            // Clamps an index beyond the end to the last row: with 17 rows, index 20 becomes 16
            // and the value becomes 40.
            if (mPhyLengthList.size() < mIndex) {
                mIndex = mPhyLengthList.size() - 1;
            }
            if (mPhyLengthList.size() > mIndex) {
                mPhyLength = Integer.parseInt(mPhyLengthList.get(mIndex));
            }
        } catch (Exception e) {
            // Failures are printed, and mPhyLength keeps its previous value.
            e.printStackTrace();
        }
    }

    public void setCallBack(OnLengthListener listener) {
        mOnLengthListener = listener;
    }

    public OnLengthListener mOnLengthListener;

    public interface OnLengthListener {
        void onCallBack(int length);
    }

}
