/*
 * Lets the user pick a body weight on three wheels (whole number, tenth, and unit kilogram or
 * pound), then shows the resulting BMI and one of four coloured bands, and saves the weight.
 * onCreate fills the wheel lists and finds the views, then initData restores the saved selection
 * and calls updateBMI. Every wheel change calls updateBMI again. updateBMI reads the height from
 * UserManager's user info and sets mWeightOriginal for the save button. Saving stores the weight
 * locally, syncs settings to the watch, posts it to the server and closes the screen.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hys.utils.ToastUtils;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.bean.WeightInfoBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.UserBaseInfoUtil;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;
import com.renmeza.utils.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

public class WeightCardActivity extends BaseActivity {


    private ImageView mBackImage;
    private MyWheelView mWeight1WheelView;
    private MyWheelView mWeight2WheelView;

    /**
     * Tenths added to the whole number. The wheel shows the resource strings in mWeight2UIList,
     * while the arithmetic reads these values through mWeight2List, both at weight2Index.
     */
    private Double[] weight2Array = {0.0,0.1,0.2,0.3,0.4,0.5,0.6,0.7,0.8,0.9};
    private List<String> mWeight1List = new ArrayList<>();
    private List<Double> mWeight2List = new ArrayList<>();
    private List<String> mWeight2UIList = new ArrayList<>();
    private List<String> mWeightUnitList = new ArrayList<>();
    private MyWheelView mWeightUnitWheelView;

    /**
     * Selected positions in the three wheels. Position 30 in mWeight1List is "50", so the default
     * before any saved data is 50.0 kg.
     */
    private int weight1Index = 30;
    private int weight2Index = 0;
    private int weightUnitIndex = 0;
    private TextView mWeightTv;
    private View mView1,mView2,mView3,mView4;
    private List<View> weightBMIList = new ArrayList<>();
    private TextView mWeightTipsTv;
    /**
     * Weight as picked, in the selected unit, which the save button sends. mWeightBMI holds the
     * same weight converted to kilograms for the BMI.
     */
    private double mWeightOriginal;
    private TextView mSaveTv;
    private double mWeightBMI;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_card);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.color_F1F3F5));
        mBackImage = findViewById(R.id.back_iv);
        mWeight1List.clear();
        // The whole part runs from 20 to 200 inclusive, which is 181 entries, so index i stands
        // for 20 + i.
        for (int i = 20; i < 201; i++){
            mWeight1List.add(String.valueOf(i));
        }


        // Arrays.asList gives fixed-size lists that replace the empty ArrayLists. They are only
        // read afterwards.
        mWeight2UIList = Arrays.asList(getResources().getStringArray(R.array.weight_decimal));
        mWeight2List = Arrays.asList(weight2Array);
        // Order matters: index 0 is kilogram and index 1 is pound. updateBMI tests this index, and
        // save turns it into unit codes 1 and 2.
        mWeightUnitList.clear();
        mWeightUnitList.add(getResources().getString(R.string.kilogram));
        mWeightUnitList.add(getResources().getString(R.string.pound));
        mWeight1WheelView = findViewById(R.id.wheelview_weight1);
        mWeight1WheelView.setCyclic(false);
        mWeight1WheelView.setAdapter(new ArrayWheelAdapter<String>(mWeight1List));
        // Each wheel stores its index and recomputes the BMI at once, so the display follows every
        // selection change.
        mWeight1WheelView.setOnItemSelectedListener(index -> {
            weight1Index = index;
            updateBMI();
        });
        mWeight1WheelView.setCurrentItem(30);
        mWeight1WheelView.setLineSpacingMultiplier(4f);
        mWeight1WheelView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG);
        mWeight1WheelView.setSelectedBgColor(getResources().getColor(R.color.white, null));
        mWeight1WheelView.setSelectedBgMarginStart(30);
        mWeight1WheelView.setTextSize(16f);
        mWeight1WheelView.setItemsVisibleCount(12);


        mWeight2WheelView = findViewById(R.id.wheelview_weight2);
        mWeight2WheelView.setCyclic(false);
        mWeight2WheelView.setAdapter(new ArrayWheelAdapter<String>(mWeight2UIList));
        mWeight2WheelView.setOnItemSelectedListener(index -> {
            weight2Index = index;
            updateBMI();
        });
        mWeight2WheelView.setCurrentItem(0);
        mWeight2WheelView.setLineSpacingMultiplier(4f);
        mWeight2WheelView.setDividerType(MyWheelView.DividerType.BG);
        mWeight2WheelView.setSelectedBgColor(getResources().getColor(R.color.white, null));
        mWeight2WheelView.setTextSize(16f);
        mWeight2WheelView.setItemsVisibleCount(12);

        mWeightUnitWheelView = findViewById(R.id.wheelview_weight_unit);
        mWeightUnitWheelView.setCyclic(false);
        mWeightUnitWheelView.setAdapter(new ArrayWheelAdapter<String>(mWeightUnitList));
        mWeightUnitWheelView.setOnItemSelectedListener(index -> {
            weightUnitIndex = index;
            updateBMI();
        });
        mWeightUnitWheelView.setCurrentItem(0);
        mWeightUnitWheelView.setLineSpacingMultiplier(4f);
        mWeightUnitWheelView.setDividerType(MyWheelView.DividerType.RIGHTROUNDBG);
        mWeightUnitWheelView.setSelectedBgColor(getResources().getColor(R.color.white, null));
        mWeightUnitWheelView.setSelectedBgMarginEnd(50);
        mWeightUnitWheelView.setTextSize(16f);
        mWeightUnitWheelView.setItemsVisibleCount(12);

        mWeightTv = findViewById(R.id.weight_tv);
        mView1 = findViewById(R.id.view1);
        mView2 = findViewById(R.id.view2);
        mView3 = findViewById(R.id.view3);
        mView4 = findViewById(R.id.view4);


        mSaveTv = findViewById(R.id.save_iv);

        mWeightTipsTv = findViewById(R.id.weight_msg_tv);
        // The four band views are added in BMI order, from under weight to obesity. updateBMITips
        // matches against them by identity.
        weightBMIList.add(mView1);
        weightBMIList.add(mView2);
        weightBMIList.add(mView3);
        weightBMIList.add(mView4);
        // initData runs only after every view is found, because updateBMI writes to mWeightTv,
        // mWeightTipsTv and the band views.
        initData();
        initListener();
        setTitle((TextView) findViewById(R.id.title_tv));
    }

    private void initData() {
        // Both display lists are passed so the saved weight can be mapped back to wheel positions.
        // On null the defaults stay, which is 50.0 kg.
        WeightInfoBean infoBean = UserBaseInfoUtil.getWeightInfo(mWeight1List, mWeight2UIList);
        if (infoBean != null) {
            weight1Index = infoBean.getWeight1Index();
            weight2Index = infoBean.getWeight2Index();
            weightUnitIndex = infoBean.getWeightUnitIndex();
            mWeight1WheelView.setCurrentItem(weight1Index);
            mWeight2WheelView.setCurrentItem(weight2Index);
            mWeightUnitWheelView.setCurrentItem(weightUnitIndex);
        }
        // Runs even when nothing was restored, so mWeightOriginal already holds the shown weight
        // before save can be pressed.
        updateBMI();
    }

    public void initListener() {
        mBackImage.setOnClickListener(v-> finish());
        mSaveTv.setOnClickListener(v-> {
            // The unit code is the wheel index plus one: 1 for kilogram and 2 for pound. The same
            // weight and code go to the local store and the server.
            UserManager.getInstance().setUserWeight(mWeightOriginal,weightUnitIndex + 1);
            QCYWatchManager.getInstance().syncSetting2Watch(true);
            // The request is not awaited, because the screen finishes right after it. Both
            // callbacks only log the result.
            HTTPApi.updateUserWeight(mWeightOriginal, weightUnitIndex + 1, new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int state, String e) {
                    Log.e("HTTP_API", "updateUserWeight--onFailure--errorMsg:" + e);
                }

                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {
                    Log.e("HTTP_API", "updateUserWeight--onResponse--jsonObject:" + response);
                }
            });
            this.finish();
        });
    }

    /**
     * Marks only the view passed as selected and clears the other three, so one band shows at a
     * time. A view not in the list clears all four.
     */
    public void updateBMITips(View clickView){
        for (int i = 0;i < weightBMIList.size(); i++){
            View view = weightBMIList.get(i);
            if (view == clickView) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }


    /**
     * Rebuilds the weight from the three wheel indices, then converts it to kilograms and divides
     * by the height in metres squared.
     */
    public void updateBMI(){

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        double version = 0.0d;
        if (userInfo != null){
            int stature = userInfo.getStature();
            // Stature unit 2 is read as inches (0.0254 m each), and any other value as
            // centimetres. For example, 170 cm gives 1.7 m.
            if (userInfo.getStatureUnit() == 2) {
                version = stature * 0.0254d;
            } else {
                version = stature * 0.01d;
            }
        }
        // An index past a list's end adds nothing, so the whole part and the tenth each fall back
        // to zero.
        double current = 0.0d;

        // 获取体重的实际数值
        if (mWeight1List.size() > weight1Index)
            current = Integer.parseInt(mWeight1List.get(weight1Index));
        if (mWeight2List.size() > weight2Index)
            current = current + mWeight2List.get(weight2Index);

        mWeightOriginal = current;
        mWeightBMI = current;
        // With pound selected, the kilogram value is used for the BMI. For example, 150 lb ×
        // 0.4535924 = 68.04 kg, and at 1.7 m that gives 68.04 / 2.89 ≈ 23.5.
        if (weightUnitIndex == 1) {
            mWeightBMI = current * 0.4535924d;
        }

        // version holds the height in metres. It stays 0 when there is no user info or the stature
        // is 0. The method then returns after mWeightOriginal is refreshed, so save keeps the
        // weight picked, and before the BMI and its band are shown.
        if (version == 0.0) {
            // Shown on every call while no height is set, so each wheel change repeats the toast.
            ToastUtils.getInstance().show(this,getResources().getString(R.string.go_user_information_page_set_the_height));
            return;
        }

        // 根据单位换算BMI 体质指数（BMI）=体重（kg）÷身高^2（m）
        double bmi = mWeightBMI / (version * version);
        // Formatted with one decimal and an English locale, so the decimal point stays a dot. For
        // example, 50 kg at 1.7 m is 17.30, shown as "17.3".
        String bmiText = String.format(Locale.ENGLISH,"%.1f", bmi);
        Double bmiDouble = Double.parseDouble(bmiText);
        mWeightTv.setText(bmiText);

        // 根据BMI在数值中显示状态
        if(bmi < 17d) {
            // Under 17 is the first band. The later branches cover 17 to 25, above 25 to 30, and
            // above 30. All of them test the unrounded bmi, so 17.30 lands in the second band.
            updateBMITips(mView1);
            mWeightTipsTv.setText(R.string.under_weight);
            mWeightTipsTv.setTextColor(getColor( R.color.color_1_selected_2676ED));
        } else if(bmi >= 17 && bmi <= 25) {
            updateBMITips(mView2);
            mWeightTipsTv.setText(R.string.normal);
            mWeightTipsTv.setTextColor(getColor( R.color.color_2_selected_4DBC17));
        } else if(bmi > 25 && bmi <= 30) {
            updateBMITips(mView3);
            mWeightTipsTv.setText(R.string.overweight);
            mWeightTipsTv.setTextColor(getColor( R.color.color_3_selected_FFAA31));
        } else if(bmi > 30){
            updateBMITips(mView4);
            mWeightTipsTv.setText(R.string.obesity);
            mWeightTipsTv.setTextColor(getColor( R.color.color_4_selected_EE5D31));
        }

    }
}
