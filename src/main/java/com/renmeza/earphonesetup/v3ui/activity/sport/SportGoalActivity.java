/*
 * Lets the user pick a sport goal of distance, duration or calories, either from a scroll wheel of
 * preset values or by typing a custom value, and saves it through SportManager. The three goal
 * types share one index order, 0 distance, 1 duration, 2 calories. That order is used by
 * typeIndex, by the parallel tab, label and wheel lists and by every switch, and the goal type
 * handed to SportManager is that index plus one. onCreate runs initView before initListener and
 * initData, because initData and the click handlers rely on the lists and watchers that initView
 * fills. Wheel picks, the stored goal and validated custom input all write into the same
 * distanceValue, durationValue and caloriesValue fields, and saving sends all three with the
 * current type. The two inner watchers rewrite the custom text field while the user types.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.mvvmlibs.tools.NumberUtil;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivitySportGoalBinding;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.SportGoal;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.SportManager;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SportGoalActivity extends BaseActivity {

    private ActivitySportGoalBinding mBinding;
    private QCYWatchBean mQcyWatchBean;
    /**
     * Preset durations in minutes; each is turned into seconds (90 becomes 5400) and formatted for
     * the duration wheel, and initData searches this array rather than the string list to place a
     * stored duration.
     */
    private int[] durationMinArray = {10, 20, 30, 40, 50, 60, 90, 120, 150, 180, 210, 240};
    private List<String> mDistanceList = new ArrayList<>();
    private List<String> mDurationList = new ArrayList<>();
    private List<String> mCaloriesList = new ArrayList<>();
    /**
     * Tab containers, labels and wheels are kept in index order 0 distance, 1 duration, 2
     * calories; the loops in onTabClick, switchGoalUI and updateTabLayoutBg rely on that order
     * matching typeIndex.
     */
    private List<LinearLayout> mLayoutList = new ArrayList<>();
    private List<TextView> mTextViewList = new ArrayList<>();
    private List<MyWheelView> mMyWheelViewList = new ArrayList<>();
    /**
     * Selected goal type, 0 to 2; it decides which wheel position updateSelectedwheelview reads,
     * and plus one it is the type sent on save.
     */
    private int typeIndex;
    /**
     * Wheel positions written by each wheel's listener; they index into the matching string list.
     */
    private int distanceIndex = 0;
    /**
     * Distance goal as sent on save: the chosen value passed through
     * WatchUitls.transformMetricValue, multiplied by 1000 and truncated to int.
     */
    private int distanceValue;
    private int durationIndex = 0;
    /**
     * Duration goal in seconds.
     */
    private int durationValue;
    private int caloriesIndex = 0;
    private int caloriesValue;

    private MoneyTextWatcher mMoneyTextWatcher;
    private IntegerWatcher mIntegerWatcher;
    /**
     * True while the typed-entry layout is shown; it changes what back, save and the tab handlers
     * do.
     */
    private boolean isCustom;
    /**
     * Goal read from SportManager in initData; updateGoalValue displays it, and when it is null
     * the value fields keep their previous contents.
     */
    private SportGoal mSportGoal;
    /**
     * Hint for the current custom type, shown under the field and reused as the toast text when
     * validation fails.
     */
    private String valueTip = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySportGoalBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Read once; unit labels and metric conversions below use this instance, while
        // updateGoalValue reads the device again for its imperial check.
        mQcyWatchBean = QCYWatchManager.getInstance().getCurrentDevice();

        initView();
        initListener();
        initData();
    }

    private void initView() {
        mDistanceList.clear();

        // Distance rows come from WatchUitls.format2Bits for 1 through 20, followed by a fixed
        // "42.00" row, 21 rows in all.
        int item = 1;
        while(item<21){
            String value = WatchUitls.format2Bits(item);
            mDistanceList.add(value);
            item++;
        }

        mDistanceList.add("42.00");

        int index = 0;
        while (index < durationMinArray.length) {
            String value = TimeUtils.formatseconds(durationMinArray[index]*60);
            mDurationList.add(value);
            index++;
        }

        // Calories rows run from 50 to 1050 in steps of 50: i=0 gives 50 and i=20 gives 1050, 21
        // rows.
        for (int i=0; i<21; i++){
            mCaloriesList.add(String.valueOf(50+i*50));
        }

        mBinding.wheelviewDistance.setCyclic(false);
        mBinding.wheelviewDistance.setAdapter(new ArrayWheelAdapter(mDistanceList));
        // Each wheel listener stores its position and calls updateSelectedwheelview, which reads
        // the position of the type in typeIndex; this works because only the selected type's wheel
        // is visible.
        mBinding.wheelviewDistance.setOnItemSelectedListener(position -> {
            distanceIndex = position;
            updateSelectedwheelview();
        });

        mBinding.wheelviewDistance.setCurrentItem(0);
        mBinding.wheelviewDistance.setLineSpacingMultiplier(2.0f);
        mBinding.wheelviewDistance.setDividerType(MyWheelView.DividerType.OVAL);
        mBinding.wheelviewDistance.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5,null));
        mBinding.wheelviewDistance.setTextSize(28);
        mBinding.wheelviewDistance.setItemsVisibleCount(7);

        mBinding.wheelviewDuration.setCyclic(false);
        mBinding.wheelviewDuration.setAdapter(new ArrayWheelAdapter(mDurationList));
        mBinding.wheelviewDuration.setOnItemSelectedListener(position -> {
            durationIndex = position;
            updateSelectedwheelview();
        });

        mBinding.wheelviewDuration.setCurrentItem(0);
        mBinding.wheelviewDuration.setLineSpacingMultiplier(2.0f);
        mBinding.wheelviewDuration.setDividerType(MyWheelView.DividerType.OVAL);
        mBinding.wheelviewDuration.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5,null));
        mBinding.wheelviewDuration.setTextSize(28);
        mBinding.wheelviewDuration.setItemsVisibleCount(7);

        mBinding.wheelviewCalories.setCyclic(false);
        mBinding.wheelviewCalories.setAdapter(new ArrayWheelAdapter(mCaloriesList));
        mBinding.wheelviewCalories.setOnItemSelectedListener(position -> {
            caloriesIndex = position;
            updateSelectedwheelview();
        });

        mBinding.wheelviewCalories.setCurrentItem(0);
        mBinding.wheelviewCalories.setLineSpacingMultiplier(2.0f);
        mBinding.wheelviewCalories.setDividerType(MyWheelView.DividerType.OVAL);
        mBinding.wheelviewCalories.setSelectedBgColor(getResources().getColor(R.color.color_F1F3F5,null));
        mBinding.wheelviewCalories.setTextSize(28);
        mBinding.wheelviewCalories.setItemsVisibleCount(7);

        mLayoutList.add(mBinding.layoutDistance);
        mLayoutList.add(mBinding.layoutDuration);
        mLayoutList.add(mBinding.layoutCalories);

        mTextViewList.add(mBinding.tvDistance);
        mTextViewList.add(mBinding.tvDuration);
        mTextViewList.add(mBinding.tvCalories);

        mMyWheelViewList.add(mBinding.wheelviewDistance);
        mMyWheelViewList.add(mBinding.wheelviewDuration);
        mMyWheelViewList.add(mBinding.wheelviewCalories);

        // Both watchers are built once for the same field; addTextChangedListener later attaches
        // one of them depending on the custom type.
        mMoneyTextWatcher = new MoneyTextWatcher(mBinding.etValue);
        mIntegerWatcher = new IntegerWatcher(mBinding.etValue);
    }

    private void initListener() {
        // In custom mode back does not close the screen: it returns to wheel mode and redraws the
        // wheel selection, then initData reloads the stored goal, which can move the tab back to
        // the stored type and overwrite the values taken from the wheels.
        mBinding.backIv.setOnClickListener(v -> {
            if (!isCustom){
                finish();
            } else {
                updateCustomLayout(false);
                switchGoalUI(typeIndex);
                initData();
            }
        });

        // Custom input is validated first and save stops on failure. In wheel mode the three
        // fields are sent as they stand, so types never touched keep what initData or earlier
        // picks put in them.
        mBinding.saveTv.setOnClickListener(v -> {
            if (isCustom){
                boolean canSave = getCustomValue(typeIndex);
                if (!canSave) return;
            }

            //保存运动目标
            SportManager.getInstance().updateGoal(typeIndex+1, distanceValue, durationValue, caloriesValue);
            finish();
        });

        // Entering custom mode fills the field with the default for the current tab.
        mBinding.layoutCustom.setOnClickListener(v -> {
            updateCustomLayout(true);
            switchGoalUI(typeIndex);
        });

        mBinding.layoutDistance.setOnClickListener(v -> onTabClick(0));

        mBinding.layoutDuration.setOnClickListener(v -> onTabClick(1));

        mBinding.layoutCalories.setOnClickListener(v -> onTabClick(2));
    }

    private void initData() {
        // Nothing below runs when no goal is stored, leaving every wheel on row 0 and the fields
        // at 0.
        mSportGoal = SportManager.getInstance().getGoal();
        if (mSportGoal != null){
            Log.e("SportManager", "goal:"+mSportGoal.toString());
            distanceValue = mSportGoal.getDistance();
            // The stored seconds are sent through formatseconds and back through getSecondsFormat,
            // the same string round trip that wheel durations take.
            durationValue = TimeUtils.getSecondsFormat(TimeUtils.formatseconds(mSportGoal.getDuration()));
            caloriesValue = mSportGoal.getCalories();
            // The stored type is one-based; anything below 1 falls back to the distance tab.
            int type = mSportGoal.getType()-1;
            onTabClick(type < 0 ? 0 : type);

            // Each search moves its wheel to the preset matching the stored goal, or to row 0 when
            // none matches; a parse error is swallowed and leaves that wheel where it was.
            try {
                int index = 0;
                while (index < mDistanceList.size()) {
                    // Both sides are truncated to whole numbers before comparing: a stored 5000
                    // gives 5 and matches the first row whose parsed value truncates to 5, so
                    // fractions are ignored.
                    if (((int) Double.parseDouble(mDistanceList.get(index))) == ((int) (mSportGoal.getDistance() * 0.001))) {
                        break;
                    }
                    index++;
                }
                if (index >= mDistanceList.size()) index=0;
                mBinding.wheelviewDistance.setCurrentItem(index);
            } catch (Exception e){

            }

            try {
                int index = 0;
                while (index < durationMinArray.length) {
                    // Stored seconds divided by 60 are compared with the preset minutes: 1800
                    // gives 30, which is index 2.
                    if (((double) durationMinArray[index]) == (mSportGoal.getDuration() / 60)) {
                        break;
                    }
                    index++;
                }
                if (index >= durationMinArray.length) index=0;
                mBinding.wheelviewDuration.setCurrentItem(index);
            } catch (Exception e){

            }

            try {
                int index = 0;
                while (index < mCaloriesList.size()) {
                    // Exact match only: 200 is index 3 (50, 100, 150, 200); a stored value off the
                    // 50-step presets, such as a custom 120, leaves the wheel on row 0.
                    if (Integer.parseInt(mCaloriesList.get(index)) == mSportGoal.getCalories() ) {
                        break;
                    }
                    index++;
                }
                if (index >= mCaloriesList.size()) index=0;
                mBinding.wheelviewCalories.setCurrentItem(index);
            } catch (Exception e){

            }
        }
    }

    /**
     * Only sets the flag and visibility; callers then call switchGoalUI or onTabClick to refill
     * the shown value. The wheel area becomes INVISIBLE rather than GONE, so it keeps its space.
     */
    private void updateCustomLayout(boolean isCustom){
        this.isCustom = isCustom;

        if (isCustom) {
            mBinding.layoutValue.setVisibility(View.GONE);
            mBinding.layoutCustom.setVisibility(View.GONE);
            mBinding.layoutWheelview.setVisibility(View.INVISIBLE);

            mBinding.etLayoutValue.setVisibility(View.VISIBLE);
            mBinding.tvCustomTip.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutValue.setVisibility(View.VISIBLE);
            mBinding.layoutCustom.setVisibility(View.VISIBLE);
            mBinding.layoutWheelview.setVisibility(View.VISIBLE);

            mBinding.etLayoutValue.setVisibility(View.GONE);
            mBinding.tvCustomTip.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the row under the selected type's wheel, converts it into that type's field and shows
     * it with a unit; the other two fields are untouched. Duration sets no unit, so its unit text
     * is empty.
     */
    private void updateSelectedwheelview(){
        String value = "";
        String unit = "";
        switch (typeIndex) {
            case 0:
                if (mDistanceList.size() > distanceIndex) value = mDistanceList.get(distanceIndex);
                unit = WatchUitls.getDistanceUnit(this, mQcyWatchBean);
                Log.e("BindWatchManager", "transformMetricValue--valueUnit:" + unit + "--value:" + value);
                // The row text is converted by the device-dependent transformMetricValue to two
                // decimals, then multiplied by 1000 and truncated: a result of 5.0 gives 5000.
                distanceValue = (int)(1000 * (WatchUitls.transformMetricValue(mQcyWatchBean, Double.parseDouble(value), 2)));
                break;
            case 1:
                if (mDurationList.size() > durationIndex) value = mDurationList.get(durationIndex);
                durationValue = TimeUtils.getSecondsFormat(value);
                break;
            case 2:
                if (mCaloriesList.size() > caloriesIndex) value = mCaloriesList.get(caloriesIndex);
                unit = getResources().getString(R.string.step_kcal_unit);
                caloriesValue = Integer.parseInt(value);
                break;
            default:
                break;
        }

        Log.e("SportManager","distanceValue:"+distanceValue+", durationValue:"+durationValue+", caloriesValue:"+caloriesValue);
        mBinding.tvValue.setText(value);
        mBinding.tvValueUnit.setText(unit);
    }

    /**
     * Unlike updateSelectedwheelview, this shows the stored goal rather than the wheel row, and
     * refreshes the selected type's field from it; without a stored goal the text is empty and the
     * field keeps its value.
     */
    private void updateGoalValue(){
        String value = "";
        String unit = "";
        switch (typeIndex) {
            case 0:
                if (mSportGoal != null) {
                    // meters -> kilometers
                    distanceValue = mSportGoal.getDistance();
                    // The stored distance divided by 1000: 5000 gives 5.0.
                    double valueDistance = distanceValue * 0.001;
                    QCYWatchBean qcyWatchBean = QCYWatchManager.getInstance().getCurrentDevice();
                    double deviceUnit = 0;
                    if (qcyWatchBean != null){
                        deviceUnit = qcyWatchBean.getDeviceUnit();
                    }
                    // Device unit 2 selects the imperial conversion at two decimals; any other
                    // value, including 0 when no device is connected, shows the value formatted to
                    // two decimals.
                    if (deviceUnit == 2) {
                        double showValue = WatchUitls.getImperialValue(valueDistance, 2);
                        value = String.valueOf(showValue);
                    } else {
                        value = NumberUtil.format(valueDistance,2,false);
                    }
                }
                unit = WatchUitls.getDistanceUnit(this, mQcyWatchBean);
                break;
            case 1:
                if (mSportGoal != null) {
                    value = TimeUtils.formatseconds(mSportGoal.getDuration());
                    durationValue = TimeUtils.getSecondsFormat(value);
                }
                break;
            case 2:
                if (mSportGoal != null){
                    value = String.valueOf(mSportGoal.getCalories());
                    caloriesValue = mSportGoal.getCalories();
                }
                unit = getResources().getString(R.string.step_kcal_unit);
                break;
            default:
                break;
        }

        Log.e("SportManager","updateGoalValue--distanceValue:"+distanceValue+", durationValue:"+durationValue+", caloriesValue:"+caloriesValue);
        mBinding.tvValue.setText(value);
        mBinding.tvValueUnit.setText(unit);
    }

    /**
     * Used for tab clicks and by initData: highlights the tab, then in wheel mode shows only that
     * type's wheel with the stored goal, or in custom mode resets the typed field for that type.
     */
    public void onTabClick(int index){
        typeIndex = index;

        updateTabLayoutBg(index);

        if (!isCustom){
            for (int i=0; i<mMyWheelViewList.size(); i++){
                MyWheelView wheelView = mMyWheelViewList.get(i);
                if (index == i){
                    wheelView.setVisibility(View.VISIBLE);
                } else {
                    wheelView.setVisibility(View.GONE);
                }
            }
            updateGoalValue();
        } else {
            updateCustomGoalUI(index);
        }
    }

    /**
     * Same as onTabClick except that wheel mode shows the wheel's current row instead of the
     * stored goal; used when switching between wheel and custom mode.
     */
    public void switchGoalUI(int index){
        typeIndex = index;

        updateTabLayoutBg(index);

        if (!isCustom){
            for (int i=0; i<mMyWheelViewList.size(); i++){
                MyWheelView wheelView = mMyWheelViewList.get(i);
                if (index == i){
                    wheelView.setVisibility(View.VISIBLE);
                } else {
                    wheelView.setVisibility(View.GONE);
                }
            }
            updateSelectedwheelview();
        } else {
            updateCustomGoalUI(index);
        }
    }

    /**
     * The selected tab gets the rounded background and black text; the others get a transparent
     * background and grey text.
     */
    private void updateTabLayoutBg(int selectedIndex) {
        for (int i=0; i<mLayoutList.size(); i++){
            LinearLayout linearLayout = mLayoutList.get(i);
            if (selectedIndex == i) {
                linearLayout.setBackgroundResource(R.drawable.shape_e7eaee_14);
            } else {
                linearLayout.setBackgroundResource(R.color.transparent);
            }
        }

        for (int i=0; i<mTextViewList.size(); i++){
            TextView textView = mTextViewList.get(i);
            if (selectedIndex == i) {
                textView.setTextColor(Color.BLACK);
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_666666, null));
            }
        }
    }

    /**
     * Resets the field to a default per type: 5.00 for distance, 30 minutes, 200 kcal. The watcher
     * for that type is attached before setText so the default passes through it. Text typed
     * earlier is lost on each tab switch.
     */
    private void updateCustomGoalUI(int index) {
        String unit = "";
        String value = "";
        switch (index) {
            case 0:
                unit = WatchUitls.getDistanceUnit(this, mQcyWatchBean);
                valueTip = WatchUitls.getDistanceUnitTip(this, mQcyWatchBean);
                addTextChangedListener(true);
                value = "5.00";
                break;
            case 1:
                unit = getResources().getString(R.string.minutes);
                valueTip = getResources().getString(R.string.duration_tip);
                addTextChangedListener(false);
                value = "30";
                break;
            case 2:
                unit = getResources().getString(R.string.step_kcal_unit);
                valueTip = getResources().getString(R.string.calories_tip);
                addTextChangedListener(false);
                value = "200";
                break;
            default:
                break;
        }

        mBinding.etValueUnit.setText(unit);
        mBinding.tvCustomTip.setText(valueTip);
        mBinding.etValue.setText(value);
    }

    /**
     * 读取并校验自定义运动目标
     */
    private boolean getCustomValue(int index) {
        // Returns true only when the text parses and lies in range. Empty text and out-of-range
        // values show valueTip; a parse failure returns false with no toast. The target field is
        // assigned before the range check, so it holds the rejected value afterwards.
        try {
            String customValue = mBinding.etValue.getText().toString().trim();
            if (TextUtils.isEmpty(customValue)) {
                ToastManager.show(this, valueTip);
                return false;
            }

            double tempValue = Double.parseDouble(customValue);

            boolean canSave = false;
            switch (index) {
                case 0:
                    distanceValue = (int) (1000 * (WatchUitls.transformMetricValue(mQcyWatchBean, tempValue, 2)));
                    // The range is checked on the number as typed, in the device's display unit,
                    // before conversion: 0.2 to 999.99.
                    if (tempValue >= 0.2 && tempValue <= 999.99) {
                        canSave = true;
                    }
                    break;
                case 1:
                    // Minutes become seconds, truncated: "1.5" gives 90, under the 120 minimum, so
                    // it is rejected; 1440 minutes gives the 86400 upper limit.
                    durationValue = (int) (tempValue * 60);
                    if (durationValue >= (2 * 60) && durationValue <= (24 * 60 * 60)) {
                        canSave = true;
                    }
                    break;
                case 2:
                    // The fraction is dropped before the check: "99.9" becomes 99 and is rejected,
                    // "100.5" becomes 100 and is accepted.
                    caloriesValue = (int) tempValue;
                    if (caloriesValue >= 100 && caloriesValue <= 5000) {
                        canSave = true;
                    }
                    break;
                default:
                    break;
            }

            if (!canSave) {
                ToastManager.show(this, valueTip);
            }
            return canSave;
        } catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Distance gets decimal input and MoneyTextWatcher; the other types get whole-number input and
     * IntegerWatcher. The other watcher is removed first so that the two watchers never both
     * rewrite the field.
     */
    public void addTextChangedListener(boolean isLengthUnit) {
        if (isLengthUnit) {
            mBinding.etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mBinding.etValue.removeTextChangedListener(mIntegerWatcher);
            mBinding.etValue.addTextChangedListener(mMoneyTextWatcher);
        } else {
            mBinding.etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
            mBinding.etValue.removeTextChangedListener(mMoneyTextWatcher);
            mBinding.etValue.addTextChangedListener(mIntegerWatcher);
        }
    }

    /**
     * Limits decimal input to digits places, turns a lone "." into "0." and cuts text with a digit
     * after a leading 0 back to "0". Each change is made by setText inside onTextChanged, which
     * runs the watcher again on the new text; the rewritten text no longer meets the same rule, so
     * the nesting stops.
     */
    public class MoneyTextWatcher implements TextWatcher {
        private EditText editText;
        private int digits = 2;/*保留小数位数*/

        public MoneyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        /**
         * Returns this for chaining; the activity keeps the default of 2.
         */
        public MoneyTextWatcher setDigits(int d) {
            this.digits = d;
            return this;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try {
                //删除多余输入的字（不会显示出来）
                if (charSequence.toString().contains(".")) {
                    // The characters after the point exceed digits: for "3.145" the point is at 1,
                    // 5-1-1=3 > 2, so the text is cut to subSequence(0, 4), "3.14", and the cursor
                    // moves to the end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > digits) {
                        charSequence = charSequence.toString()
                                .subSequence(0,
                                        charSequence.toString().indexOf(".") + digits + 1);
                        editText.setText(charSequence);
                        editText.setSelection(charSequence.length());
                    }
                }
                //如果第一个输入的是"."，自动补零
                if (String.valueOf(charSequence.toString().trim().substring(0)).equals(".")) {
                    charSequence = "0" + charSequence;
                    editText.setText(charSequence);
                    editText.setSelection(2);
                }

                //如果第一个字符为0并且输入第二个数，将0删除
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        editText.setText(charSequence.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
                // On empty text the cursor goes back to position 0.
                if (charSequence.toString().trim().length() == 0) {
                    editText.setSelection(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Watcher for whole-number fields; it changes text only when it starts with 0 and has more
     * than one character.
     */
    public class IntegerWatcher implements TextWatcher {
        private EditText editText;
        private int digits = 2;/*保留小数位数*/

        public IntegerWatcher(EditText editText) {
            this.editText = editText;
        }

        public IntegerWatcher setDigits(int d) {
            this.digits = d;
            return this;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            try {
                //如果第一个字符为0并且输入第二个数，将0删除
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    String text = charSequence.toString();
                    // replace removes every "0", not only the leading one: "05" gives "5", "0100"
                    // gives "1" and "00" gives empty text. setText then runs this watcher again on
                    // the new text, which no longer starts with 0.
                    text = text.replace("0", "");
                    editText.setText(text);
                }
                // On empty text the cursor goes back to position 0.
                if (charSequence.toString().trim().length() == 0) {
                    editText.setSelection(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
