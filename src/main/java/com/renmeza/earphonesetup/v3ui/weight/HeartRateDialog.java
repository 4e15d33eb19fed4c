/*
 * Presents a single wheel of heart rate labels for one of six setting types, and returns the
 * chosen label and number through OnHeartRateListener. Callers must call setData with a type
 * before the view is built, because it fills valueList with the numeric choices. initView then
 * derives one label per value and, for the three non-test types, preselects the connected device's
 * current setting. As the wheel moves, updateUI keeps index, heartRateMsg and heartRateValue
 * current.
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

public class HeartRateDialog extends DialogFragment {

    /**
     * These are the types accepted by setData. The _TEST variants 11 to 13 offer wider ranges than
     * their counterparts 1 to 3.
     */
    public static int TYPE_HIGHEST_HEARTRATE = 1;
    public static int TYPE_LOWEST_HEARTRATE = 2;
    public static int TYPE_SPORT_HEARTRATE = 3;

    public static int TYPE_HIGHEST_HEARTRATE_TEST = 11;
    public static int TYPE_LOWEST_HEARTRATE_TEST = 12;
    public static int TYPE_SPORT_HEARTRATE_TEST = 13;

    private MyWheelView heartRateView;

    private TextView mCancelTv;
    private TextView mOkTv;

    private List<String> heartRateMsgList = new ArrayList<String>();
    /**
     * Parallel to heartRateMsgList: entry i of each list describes the same choice.
     */
    private List<Integer> valueList = new ArrayList<Integer>();

    private ArrayWheelAdapter mHighestRateAdapter ;
    private int index = 0;
    private String heartRateMsg = "";
    private int heartRateValue;
    private int type;


    public static HeartRateDialog newInstance() {
        return new HeartRateDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme)).inflate(R.layout.dialog_highestrate, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    /**
     * Each branch fills valueList from a start, an exclusive end and a step. Type 1 yields 100 to
     * 170 in tens (8 values), type 2 yields 40 to 60 in fives (5), and type 3 yields 166 to 212
     * (47). Type 11 yields 50 to 170 in tens (13), type 12 yields 40 to 175 in fives (28), and
     * type 13 yields 50 to 212 (163). An unknown type leaves the list empty.
     */
    public void setData(int type){
        this.type = type;
        valueList.clear();
        if (type == TYPE_HIGHEST_HEARTRATE){
            for (int i=100;i<180;i+=10){
                valueList.add(i);
            }
        }
        else if (type == TYPE_LOWEST_HEARTRATE){
            for (int i=40;i<65;i+=5){
                valueList.add(i);
            }
        }
        else if (type == TYPE_SPORT_HEARTRATE){
            for (int i=166;i<213;i++){
                valueList.add(i);
            }
        }
        else if (type == TYPE_HIGHEST_HEARTRATE_TEST){
            for (int i=50;i<180;i+=10){
                valueList.add(i);
            }
        }
        else if (type == TYPE_LOWEST_HEARTRATE_TEST){
            for (int i=40;i<180;i+=5){
                valueList.add(i);
            }
        }
        else if (type == TYPE_SPORT_HEARTRATE_TEST){
            for (int i=50;i<213;i++){
                valueList.add(i);
            }
        }
    }

    public void initView(View rootView) {
        mCancelTv = rootView.findViewById(R.id.tv_cancel);
        mOkTv = rootView.findViewById(R.id.tv_ok);

        heartRateMsgList.clear();
        for (int i=0;i<valueList.size();i++){
            // Each label is the number followed by the minutes2 string, and this exact text is
            // what the preselection below compares against.
            String msg = valueList.get(i)+ getResources().getString(R.string.minutes2);
            heartRateMsgList.add(msg);
        }

        heartRateView = rootView.findViewById(R.id.wheelview_gender);
        heartRateView.setCyclic(false);
        mHighestRateAdapter = new ArrayWheelAdapter(heartRateMsgList);
        heartRateView.setAdapter(mHighestRateAdapter);
        heartRateView.setOnItemSelectedListener(index -> {
            this.index = index;
            updateUI();
        });
        // Without a current device, updateUI is not called in this method. heartRateMsg and
        // heartRateValue then keep their defaults until the wheel reports a selection.
        heartRateView.setCurrentItem(0);
        heartRateView.setLineSpacingMultiplier(4);
        heartRateView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        heartRateView.setSelectedBgColor(getResources ().getColor (R.color.color_F1F3F5,null));
        heartRateView.setSelectedBgMarginStart(30);
        heartRateView.setTextSize(16);

        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurrentDevice();
        if (watchBean != null){
            // For the test types, value stays empty, no label matches it, and the wheel stays on
            // index 0.
            String value = "";
            if (type == TYPE_HIGHEST_HEARTRATE){
                value = watchBean.getMaxHeart() + getResources().getString(R.string.minutes2);
            }
            else if (type == TYPE_LOWEST_HEARTRATE){
                value = watchBean.getMinHeart() + getResources().getString(R.string.minutes2);
            }
            else if (type == TYPE_SPORT_HEARTRATE){
                value = watchBean.sportRemindHeart + getResources().getString(R.string.minutes2);
            }
            // preselect the entry matching the device's current setting
            for (int i=0;i<heartRateMsgList.size();i++){
                // The loop does not break, so a later equal label would win. If none matches,
                // index keeps its previous value.
                if (heartRateMsgList.get(i).equals(value)){
                    index = i;
                }
            }
            heartRateView.setCurrentItem(index);
            updateUI();
        }

    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> dismiss());
        // The callback gets the label and the bare number. Dismissal happens even when no listener
        // is registered.
        mOkTv.setOnClickListener(v -> {
            if (mHeartRateListener != null) {
                mHeartRateListener.onCallBack(heartRateMsg,heartRateValue);
            }
            dismiss();
        });
    }

    public void updateUI(){
        // Both lists are read at the same index, which works because initView builds one label per
        // value. An index past the end leaves the previous result untouched.
        if (heartRateMsgList.size() > index){
            heartRateMsg = heartRateMsgList.get(index);
            heartRateValue = valueList.get(index);
        }
    }

    public interface OnHeartRateListener{
        void onCallBack(String desc, int value);
    }

    public OnHeartRateListener mHeartRateListener;

    public void setCallBack(OnHeartRateListener mHeartRateListener){
            this.mHeartRateListener = mHeartRateListener;
    }


    private void initData() {

    }
}
