/*
 * Shows a full-screen dialog with three wheels, for the whole number, the tenths and the unit
 * (kilogram or pound), and turns the picked positions into one weight value. initView fills the
 * wheel lists and restores the saved selection. Each wheel listener stores its index and
 * recomputes mWeightFinal through updateWeight. Changing the unit rebuilds the whole-number list
 * through updateWeight1Wheel. On OK the value and unit go to the registered listener, the user
 * store, the watch sync and an HTTP update, and the dialog then closes; Cancel only closes it.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.bean.WeightInfoBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.UserBaseInfoUtil;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class WeightDialog extends DialogFragment {

    private TextView mCancelTv;
    private TextView mOkTv;
    private MyWheelView mWeight2WheelView;
    private MyWheelView mWeightUnitWheelView;
    private List<String> mWeight1List = new ArrayList<>();
    /**
     * Tenths from 0 to 0.9, added to the whole-number part by updateWeight.
     */
    private Double[] weight2Array = new Double[]{0d, 0.1d, 0.2d, 0.3d, 0.4d, 0.5d, 0.6d, 0.7d, 0.8d, 0.9d};
    private List<Double> mWeight2List = new ArrayList<>();
    private List<String> mWeight2UIList = new ArrayList<>();
    private List<String> mWeightUnitList = new ArrayList<>();

    private MyWheelView mWeight1WheelView;
    private ArrayWheelAdapter mWeight1Adapter;
    private double mWeightFinal;



    /**
     * Index 30 in the kilogram list (which starts at 10) is "40", so a fresh dialog opens at 40.0.
     */
    private int weight1Index = 30;
    private int weight2Index = 0;
    /**
     * 0 selects kilogram and 1 selects pound, matching the order of mWeightUnitList; the stored
     * unit uses the same value plus one.
     */
    private int weightUnitIndex = 0;

    public WeightDialog() {
    }

    public static WeightDialog newInstance() {
        return new WeightDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the dialog built afterwards uses this theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window gets no title and a transparent background, so only the inflated layout is
        // drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.AppTheme)).inflate(com.renmeza.earphonesetup.R.layout.dialog_weight, container, false);
        initView(view);
        initListener();
        initData();
        return view;
    }

    /**
     * Builds the lists and wheels first, then applies the stored unit and saved weight, and
     * finally computes mWeightFinal; the saved indices must be applied after the wheels have
     * adapters.
     */
    public void initView(@NonNull View view) {
        mCancelTv = view.findViewById(R.id.tv_cancel);
        mOkTv = view.findViewById(R.id.tv_ok);

        mWeight1List.clear();
        for (int i = 10; i < 255; i++) {
            mWeight1List.add(String.valueOf(i));
        }
        //weight 2
        mWeight2UIList = Arrays.asList(getContext().getResources().getStringArray(R.array.weight_decimal));
        // The wheel shows the resource strings, but the value is read from this list at the same
        // index, so both must have the same order and length.
        mWeight2List = Arrays.asList(weight2Array);
        mWeightUnitList.clear();
        mWeightUnitList.add(getResources().getString(R.string.kilogram));
        mWeightUnitList.add(getResources().getString(R.string.pound));
        //weight 1
        mWeight1WheelView = view.findViewById(R.id.wheelview_weight1);
        mWeight1WheelView.setCyclic(false);
        mWeight1Adapter = new ArrayWheelAdapter(mWeight1List);
        mWeight1WheelView.setAdapter(mWeight1Adapter);
        // Each scroll stores the index and recomputes mWeightFinal straight away, so OK always
        // sends the latest choice.
        mWeight1WheelView.setOnItemSelectedListener(index -> {
            weight1Index = index;
            updateWeight();
        });
        mWeight1WheelView.setCurrentItem(30);
        mWeight1WheelView.setLineSpacingMultiplier(4f);
        mWeight1WheelView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        mWeight1WheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mWeight1WheelView.setSelectedBgMarginStart(30);
        mWeight1WheelView.setTextSize(16);
        //weight 2
        mWeight2WheelView = view.findViewById(R.id.wheelview_weight2);
        mWeight2WheelView.setCyclic(false);
        mWeight2WheelView.setAdapter(new ArrayWheelAdapter(mWeight2UIList));
        mWeight2WheelView.setOnItemSelectedListener(index -> {
            weight2Index = index;
            updateWeight();
        });
        mWeight2WheelView.setCurrentItem(0);
        mWeight2WheelView.setLineSpacingMultiplier(4f);
        mWeight2WheelView.setDividerType(MyWheelView.DividerType.BG);
        mWeight2WheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mWeight2WheelView.setTextSize(16);
        //weight unit
        mWeightUnitWheelView = view.findViewById(R.id.wheelview_weight_unit);
        mWeightUnitWheelView.setCyclic(false);
        mWeightUnitWheelView.setAdapter(new ArrayWheelAdapter(mWeightUnitList));
        // A unit change only swaps the whole-number range; the selected indices are kept, so the
        // number shown can change meaning, for example index 30 is 40 kg but 52 lb.
        mWeightUnitWheelView.setOnItemSelectedListener(index -> {
            weightUnitIndex = index;
            updateWeight1Wheel(weightUnitIndex);
        });
        mWeightUnitWheelView.setCurrentItem(0);
        mWeightUnitWheelView.setLineSpacingMultiplier(4f);
        mWeightUnitWheelView.setDividerType(MyWheelView.DividerType.RIGHTROUNDBG);
        mWeightUnitWheelView.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5, null));
        mWeightUnitWheelView.setSelectedBgMarginEnd(50);
        mWeightUnitWheelView.setTextSize(16);

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // The stored unit counts from 1, so stored 2 becomes wheel index 1 (pound, list
            // 22..559); 0 or a negative value falls back to kilograms.
            updateWeight1Wheel(userInfo.getWeightUnit() >= 1 ? (userInfo.getWeightUnit() - 1) : 0);
        }
        // When a saved weight resolves to indices, all three wheels move to them; otherwise the
        // defaults stay.
        WeightInfoBean weightInfoBean = UserBaseInfoUtil.getWeightInfo(mWeight1List, mWeight2UIList);
        if (weightInfoBean != null) {
            weight1Index = weightInfoBean.getWeight1Index();
            weight2Index = weightInfoBean.getWeight2Index();
            weightUnitIndex = weightInfoBean.getWeightUnitIndex();
            Log.e("SportManager", "WeightDialog--weight1Index:" + weight1Index + "--weight2Index:" + weight2Index + "--weightUnitIndex:" + weightUnitIndex);
            mWeight1WheelView.setCurrentItem(weight1Index);
            mWeight2WheelView.setCurrentItem(weight2Index);
            mWeightUnitWheelView.setCurrentItem(weightUnitIndex);
        }
        updateWeight();
    }

    private void initListener() {
        mCancelTv.setOnClickListener(v -> {
            dismiss();
        });
        // The callback, the local save, the watch sync and the upload run only when a listener is
        // set, and the dialog closes in both cases.
        mOkTv.setOnClickListener(v -> {
            if (mOnWeightListener != null) {
                mOnWeightListener.onCallBack(mWeightFinal, weightUnitIndex);
                // Converted back to the 1-based unit, the reverse of the mapping in initView.
                UserManager.getInstance().setUserWeight(mWeightFinal, weightUnitIndex + 1);
                QCYWatchManager.getInstance().syncSetting2Watch(true);
                HTTPApi.updateUserWeight(mWeightFinal, weightUnitIndex + 1, new HTTPApi.JsonCallback() {
                    @Override
                    public void onFailure(Call call, int code, String errorMsg) {
                        Log.e("LocatTrackUtils", "updateUserWeight--onFailure--errorMsg:" + errorMsg);
                    }

                    @Override
                    public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                        Log.e("LocatTrackUtils", "updateUserWeight--onResponse--jsonObject:" + jsonObject);
                    }
                });
            }
            dismiss();
        });
    }

    private void initData() {
    }

    /**
     * Example: weight1Index 30 in the kilogram list gives 40, and weight2Index 3 gives 0.3, so
     * mWeightFinal is 40.3; an index past a list's end adds 0 for that part.
     */
    public double updateWeight() {
        int weightInt = 0;
        if (mWeight1List.size() > weight1Index) {
            weightInt = Integer.parseInt(mWeight1List.get(weight1Index));
        }
        double decimal = 0;
        if (mWeight2List.size() > weight2Index) {
            decimal = mWeight2List.get(weight2Index);
        }
        mWeightFinal = weightInt + decimal;
        return mWeightFinal;
    }

    public OnWeightListener mOnWeightListener;

    /**
     * Must be called before OK is pressed, or nothing is saved.
     */
    public void setCallBack(OnWeightListener listener) {
        mOnWeightListener = listener;
    }

    public interface OnWeightListener {
        void onCallBack(double weight, int unitType);
    }

    /**
     * Refills the same list object with 10..254 for kilograms (245 entries) or 22..559 for pounds
     * (538 entries); any other value leaves it empty. Errors are caught and printed.
     */
    public void updateWeight1Wheel(int weightUnit) {
        try {
            mWeight1List.clear();
            if (weightUnit == 0) {
                for (int i = 10; i < 255; i++) {
                    mWeight1List.add(String.valueOf(i));
                }
            } else if (weightUnit == 1) {
                for (int i = 22; i < 560; i++) {
                    mWeight1List.add(String.valueOf(i));
                }
            }
            mWeight1Adapter = new ArrayWheelAdapter(mWeight1List);
            mWeight1WheelView.setAdapter(mWeight1Adapter);
            // Keeps the index inside the new range: index 400 from the pound list becomes 244 in
            // the kilogram list, which is 254.
            if (weight1Index >= mWeight1List.size()) {
                weight1Index = mWeight1List.size() - 1;
            }
            updateWeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
