/*
 * Binds the cards of a watch-health home list: each SportEntity carries a WatchHomeCard, and its
 * item type picks one of ten card layouts. convert first fills the parts the cards share (title
 * with unit, value, time, background, icon and value color), then switches on the type to draw
 * that card's chart or show its empty layout. The heart-rate and blood-oxygen line charts plot a
 * five-hour window of minutes of the day that ends at the next full hour. The bar charts place one
 * slot per day of calendarList, or per month of calendarMonthList for weight, and match records to
 * slots by formatted date strings. All charts share the styling in initChart and get their points
 * through setLineChartData or one of the two setBarChartData overloads, and only the menstrual
 * card loads its data on a background task.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeActivity;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeBloodOxygen;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeBloodPressure;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeBreathe;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeData;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeHeartRate;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeMood;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomePressure;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeSleepAnalysis;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeWeight;
import com.renmeza.earphonesetup.v3ui.mamager.MenstrualCycleManager;
import com.renmeza.earphonesetup.v3ui.utils.MenstrualUtil;
import com.renmeza.earphonesetup.v3ui.view.MenstrualWeekView;
import com.renmeza.earphonesetup.v3ui.weight.DayAxisValueFormatter;
import com.renmeza.earphonesetup.v3ui.weight.MonthAxisValueFormatter;
import com.renmeza.earphonesetup.v3ui.weight.WeekAxisValueFormatter;
import com.renmeza.utils.TimeUtils;
import com.yc.pedometer.info.FemaleMenstrualCycleInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A multi-type adapter: the item type of each SportEntity selects both the layout registered in
 * the constructor and the branch taken in convert.
 */
public class WatchDataAdapter extends BaseMultiItemQuickAdapter<SportEntity, BaseViewHolder> implements OnItemClickListener, OnItemChildClickListener {

    /**
     * Day slots for the weekly bar charts, computed once when the adapter is built; a record
     * matched to a slot gets that slot's index as its bar's x value, using the slot formatted as
     * yyyyMMdd.
     */
    private List<Calendar> calendarList = TimeUtils.get7Date();
    /**
     * Month slots for the weight chart, also computed once; each slot is matched by its yyyyMM
     * string and its index becomes the bar's x value.
     */
    private List<Calendar> calendarMonthList = TimeUtils.get4Month();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Registers each card type with its layout; type 8 has no layout here, and every registered
     * type has a matching case in convert.
     */
    public WatchDataAdapter(@Nullable List<SportEntity> data) {
        super(data);
        addItemType(1, R.layout.item_watch_blood_pre);
        addItemType(2, R.layout.item_watch_blood);
        addItemType(3, R.layout.item_watch_sleep);
        addItemType(4, R.layout.item_watch_walk);
        addItemType(5, R.layout.item_watch_weight);
        addItemType(6, R.layout.item_watch_heartrate);
        addItemType(7, R.layout.item_watch_pressure);
        addItemType(9, R.layout.item_watch_mood);
        addItemType(10, R.layout.item_watch_phy);
        addItemType(11, R.layout.item_watch_breathe);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportEntity item) {
        // An entity without a card leaves the holder untouched, so every step below can treat
        // itemData as non-null.
        if (item.getWatchCard() == null) {
            return;
        }
        WatchHomeCard itemData = item.getWatchCard();
        TextView nameTitleTv = (TextView) helper.getView(R.id.name_title_tv);
        nameTitleTv.setTextColor(Color.BLACK);
        // The title falls back to an empty string and the unit is appended in parentheses only
        // when present, so a title Weight with unit kg reads Weight(kg) while an empty unit adds
        // nothing.
        String title = itemData.getName() != null ? itemData.getName() : "";
        String unit = itemData.getUnitName();
        nameTitleTv.setText(title + (!(TextUtils.isEmpty(unit)) ? ("(" + unit + ")") : ""));
        String value = itemData.getValue();
        // Both an empty value and the literal "0" count as no reading and show as --; the time
        // label is then blanked as well, so a card never shows a timestamp without a value.
        if ((TextUtils.isEmpty(value) || value.equals("0"))) {
            value = "--";
        }
        TextView valueTv = (TextView) helper.getView(R.id.value_tv);
        valueTv.setText(value);
        TextView timeTv = (TextView) helper.getView(R.id.time_tv);
        String time = itemData.getTimeOfData();
        if (Objects.equals(value, "--")) {
            time = "";
        }

        timeTv.setText(time);
        try {
            // An empty back color keeps the layout's own background; otherwise a 16 dp rounded
            // shape is filled with the parsed color, and a malformed color string makes
            // Color.parseColor throw, which is logged and leaves the background as it was.
            if (!TextUtils.isEmpty(itemData.getBackColor())) {
                Drawable drawableStart = new DrawableCreator.Builder()
                        .setCornersRadius(ConvertUtils.dp2px(16)).setSolidColor(Color.parseColor(itemData.getBackColor()))
                        .build();
                // findView returns null when the inflated layout lacks bl_layout, so the
                // background is applied only where that view exists.
                BLConstraintLayout layout = helper.findView(R.id.bl_layout);
                if (layout != null) layout.setBackground(drawableStart);
            }
        } catch (Exception e) {
            LogUtils.eTag("WatchDataView", e.toString());
            e.printStackTrace();
        }
        try {
            //图标设置
            String imgUrl = itemData.getIcon();
            ImageView imageView = (ImageView) helper.getView(R.id.name_iv);
            Glide.with(getContext()).load(imgUrl).into(imageView);
        } catch (Exception e) {
            LogUtils.eTag("WatchDataView", e.toString());
            e.printStackTrace();
        }
        try {
            // A null or malformed color string throws inside parseColor and is caught, so the
            // value keeps the text color it already had.
            valueTv.setTextColor(Color.parseColor(itemData.getColor()));
        } catch (Exception e) {
            LogUtils.eTag("WatchDataView", e.toString());
            e.printStackTrace();
        }
        // Builds the line charts' five-hour window in minutes of the day: at hour 14, end is (14 +
        // 1) * 60 = 900 and start is 600. Before hour 5 the window is pinned to 0..300, because at
        // hour 3 the formula would give a start of -60.
        float start = 0, end;
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 5) {
            end = 300;
            start = 0;
        } else {
            end = (hour + 1) * 60;
            start = end - 300;
        }
        // Each branch swaps its chart and its empty layout with opposite visibility, depending on
        // whether the card's bean and its record list are present.
        switch (helper.getItemViewType()) {
            case 2:
                WatchHomeData.BloodOxygenBean oxygenBean = itemData.getBloodOxygenBean();
                LineChart lineChart = helper.findView(R.id.blood_ox_chart);
                ConstraintLayout emptyLayout = helper.findView(R.id.empty_data_ox_layout);
                if (oxygenBean != null && oxygenBean.getBloodOxygens() != null) {
                    List<WatchHomeBloodOxygen> pressures = oxygenBean.getBloodOxygens();
                    if (pressures.size() > 0) {
                        // Scans the readings for their range, starting from a min of 100 and a max
                        // of 0, then pads it by 10 on each side for the vertical axis, so readings
                        // of 95..98 give an axis of 85..108.
                        int minData = 100;
                        int maxData = 0;
                        for (WatchHomeBloodOxygen heart : pressures) {
                            int data = heart.getOxygenValue();
                            if (data > maxData) {
                                maxData = data;
                            }
                            if (data < minData) {
                                minData = data;
                            }
                        }
                        lineChart.setVisibility(View.VISIBLE);
                        int distance = 10;
                        minData -= distance;
                        maxData += distance;
                        initBloodOxChart(lineChart, start, end, minData, maxData, pressures);
                        emptyLayout.setVisibility(View.GONE);
                    }
                } else {
                    lineChart.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Blood pressure is drawn as a weekly stacked bar chart, and the empty layout
                // appears only when the bean or its list is null.
                WatchHomeData.BloodPressureBean bloodPressureBean = itemData.getBloodPressureBean();
                BarChart barChart2 = helper.findView(R.id.pressure_chart);
                ConstraintLayout emptyLayout2 = helper.findView(R.id.pressure_empty_layout);
                if (bloodPressureBean != null && bloodPressureBean.getBloodPressures() != null) {
                    initBloodPressureChart(barChart2, bloodPressureBean.getBloodPressures());
                    emptyLayout2.setVisibility(View.GONE);
                    barChart2.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout2.setVisibility(View.VISIBLE);
                    barChart2.setVisibility(View.GONE);
                }
                break;
            case 7:
                // The stress card's binding is wrapped so that a failure while building its chart
                // is logged and does not escape convert.
                try {
                    WatchHomeData.PressureBean pressureBean = itemData.getPressureBean();
                    ConstraintLayout emptyLayout4 = helper.findView(R.id.pressure_empty_layout2);
                    BarChart barChart4 = helper.findView(R.id.pressure_chart2);
                    if (pressureBean != null && pressureBean.getPressures() != null) {
                        initPressureChart(barChart4, pressureBean.getPressures());
                        emptyLayout4.setVisibility(View.GONE);
                        barChart4.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout4.setVisibility(View.VISIBLE);
                        barChart4.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.eTag("WatchDataView", e.toString());
                    e.printStackTrace();
                }
                break;
            case 6:
                WatchHomeData.HeartRateBean heartRateBean = itemData.getHeartRateBean();
                LineChart lineChart6 = helper.findView(R.id.heart_rate_chart);
                ConstraintLayout emptyLayout6 = helper.findView(R.id.empty_data_layout);
                if (heartRateBean != null && heartRateBean.getHeartRates() != null) {
                    List<WatchHomeHeartRate> pressures = heartRateBean.getHeartRates();
                    if (pressures.size() > 0) {
                        // Uses the same range scan as blood oxygen, but starts from a min of 300
                        // and pads by 20, so rates of 60..90 give an axis of 40..110.
                        int minData = 300;
                        int maxData = 0;
                        for (WatchHomeHeartRate heart : pressures) {
                            int data = heart.getRate();
                            if (data > maxData) {
                                maxData = data;
                            }
                            if (data < minData) {
                                minData = data;
                            }
                        }
                        lineChart6.setVisibility(View.VISIBLE);
                        emptyLayout6.setVisibility(View.GONE);
                        int distance = 20;
                        minData -= distance;
                        maxData += distance;
                        initHeartChart(lineChart6, start, end, minData, maxData, pressures);
                    }
                } else {
                    lineChart6.setVisibility(View.GONE);
                    emptyLayout6.setVisibility(View.VISIBLE);
                }
                break;
            case 9:
                try {
                    WatchHomeData.MoodBean moodBean = itemData.getMoodBean();
                    ConstraintLayout emptyLayout8 = helper.findView(R.id.mood_empty_layout);
                    BarChart barChart8 = helper.findView(R.id.mood_chart);
                    if (moodBean != null && moodBean.getMoods() != null) {
                        initMoodChart(barChart8, moodBean.getMoods());
                        emptyLayout8.setVisibility(View.GONE);
                        barChart8.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout8.setVisibility(View.VISIBLE);
                        barChart8.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.eTag("WatchDataView", e.toString());
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // value
                    String sleepValue = itemData.getValue();
                    // The value is a total in minutes: 425 splits into 7 hours and 5 minutes,
                    // while totals of 180 or less show -- in both fields. A non-numeric value
                    // makes parseInt throw, which is caught here so that the sleep chart below is
                    // still drawn.
                    if (!(TextUtils.isEmpty(sleepValue))) {
                        int minute = Integer.parseInt(sleepValue);
                        int hours = minute / 60;
                        int minutesLeft = minute % 60;
                        // sleep
                        TextView hourV = helper.findView(R.id.hour_value);
                        TextView minuteV = helper.findView(R.id.minutes_value);
                        if (minute <= 180) {
                            if (hourV != null) {
                                hourV.setText("--");
                            }
                            if (minuteV != null) {
                                minuteV.setText("--");
                            }
                        } else {
                            if (hourV != null) {
                                hourV.setText(String.valueOf(hours));
                            }
                            if (minuteV != null) {
                                minuteV.setText(String.valueOf(minutesLeft));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                BarChart barChart3 = helper.findView(R.id.sleep_chart);
                ConstraintLayout emptyLayout3 = helper.findView(R.id.empty_data_sleep_layout);
                WatchHomeData.SleepAnalysisBean sleepAnalysisBean = itemData.getSleepAnalysisBean();
                if (sleepAnalysisBean != null && sleepAnalysisBean.getSleepAnalysiss() != null) {
                    initSleepChart(barChart3, sleepAnalysisBean.getSleepAnalysiss());
                    emptyLayout3.setVisibility(View.GONE);
                    barChart3.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout3.setVisibility(View.VISIBLE);
                    barChart3.setVisibility(View.GONE);
                }
                break;
            case 11:
                try {
                    WatchHomeData.BreatheBean breatheBean = itemData.getBreatheBean();
                    // The empty view is held as a plain View, since only its visibility changes.
                    View emptyLayout11 = helper.findView(R.id.breathe_empty_layout);
                    BarChart barChart11 = helper.findView(R.id.breathe_chart2);
                    if (breatheBean != null && breatheBean.getBreatheBeans() != null) {
                        initBreatheChart(barChart11, breatheBean.getBreatheBeans());
                        emptyLayout11.setVisibility(View.GONE);
                        barChart11.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout11.setVisibility(View.VISIBLE);
                        barChart11.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.eTag("WatchDataView", e.toString());
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    // Shows the last cached menstrual label at once; the forecast task below
                    // replaces it when it finishes.
                    valueTv.setText(MenstrualUtil.todayMenstrualType);

                    // The forecast is computed on a single-thread executor. onSuccess fills the
                    // week strip, then picks what the card shows for three cases: no record,
                    // calendar enabled, or neither.
                    ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<List<FemaleMenstrualCycleInfo>>() {

                        @Override
                        public List<FemaleMenstrualCycleInfo> doInBackground() throws Throwable {

                            return MenstrualUtil.get5Forecast();
                        }

                        @Override
                        public void onSuccess(List<FemaleMenstrualCycleInfo> _5Forecast) {
                            MenstrualWeekView weekView = helper.getView(R.id.menstrualweekview);
                            HorizontalScrollView horLayout = helper.getView(R.id.menstrual_layout);
                            BLTextView recordTv = helper.getView(R.id.record_tv);
                            if (weekView != null) {
                                weekView.updateData(_5Forecast);
                            }
                            // The message for today's type is computed from the forecast first,
                            // and the branches below may override it.
                            String menstrualTodayType = MenstrualUtil.getTodayTypeMsg(getContext(), _5Forecast);
                            // With no record, the card shows the record button, hides the strip
                            // and stores the no-data text in MenstrualUtil.todayMenstrualType, so
                            // the next bind shows it immediately at the top of this case.
                            if (!MenstrualCycleManager.getInstance().hasPhy()) {
                                recordTv.setVisibility(View.VISIBLE);
                                horLayout.setVisibility(View.GONE);
                                menstrualTodayType = getContext().getString(R.string.no_data);
                                MenstrualUtil.todayMenstrualType = menstrualTodayType;

                            } else if (MenstrualCycleManager.getInstance().showPhyCalendar()) {
                                recordTv.setVisibility(View.GONE);
                                horLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Otherwise the value is blanked and the record button stays
                                // visible; the cached label is left unchanged in this case.
                                recordTv.setVisibility(View.VISIBLE);
                                horLayout.setVisibility(View.GONE);
                                menstrualTodayType = "";
                            }
                            valueTv.setText(menstrualTodayType);
                        }
                    });


                } catch (Exception e) {
                    LogUtils.eTag("WatchDataView", e.toString());
                    e.printStackTrace();
                }
                break;
            case 4:
                // Steps use the weekly bar layout, with one bar per matching day.
                WatchHomeData.ActivityBean activityBean = itemData.getActivityBean();
                ConstraintLayout emptyLayout1 = helper.findView(R.id.step_empty_layout);
                BarChart barChart1 = helper.findView(R.id.step_chart);
                if (activityBean != null && activityBean.getActivitys() != null) {
                    initStepChart(barChart1, activityBean.getActivitys());
                    emptyLayout1.setVisibility(View.GONE);
                    barChart1.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout1.setVisibility(View.VISIBLE);
                    barChart1.setVisibility(View.GONE);
                }
                break;
            case 5:
                // Logs the month slots as JSON on every bind of the weight card.
                LogUtils.e("calendarMonthList", new Gson().toJson(calendarMonthList));
                WatchHomeData.WeightBean bean = itemData.getWeightBean();
                BarChart barChart9 = helper.findView(R.id.weight_chart);
                ConstraintLayout emptyLayout5 = helper.findView(R.id.weight_empty_layout);
                if (bean != null && bean.getWeightChanges() != null) {
                    initWeightChart(barChart9, bean.getWeightChanges());
                    emptyLayout5.setVisibility(View.GONE);
                    barChart9.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout5.setVisibility(View.VISIBLE);
                    barChart9.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 初始化心率图表
     */
    private void initHeartChart(LineChart lineChart, float start, float end, float minValue, float maxValue, List<WatchHomeHeartRate> pressures) {
        // The axes are set before the data: x spans the minute window and y the padded range. Only
        // readings whose time falls inside the window, bounds included, are plotted.
        this.initLineChart(lineChart, start, end, minValue, maxValue);
        List<Entry> lineEntities = new ArrayList<Entry>();
        for (WatchHomeHeartRate heart : pressures) {
            if (heart.getTime() >= start && heart.getTime() <= end) {
                lineEntities.add(new Entry(heart.getTime(), heart.getRate()));
            }
        }
        setLineChartData(lineChart, lineEntities, R.color.color_watch_heart);
    }

    private void initBloodOxChart(LineChart lineChart, float start, float end, float minValue, float maxValue, List<WatchHomeBloodOxygen> pressures) {
        // Works the same way as initHeartChart, including the window filter; only the value read
        // and the line color differ.
        this.initLineChart(lineChart, start, end, minValue, maxValue);
        List<Entry> lineEntities = new ArrayList<Entry>();
        for (WatchHomeBloodOxygen heart : pressures) {
            if (heart.getTime() >= start && heart.getTime() <= end) {
                lineEntities.add(new Entry(heart.getTime(), heart.getOxygenValue()));
            }
        }
        setLineChartData(lineChart, lineEntities, R.color.color_FFA42E);
    }

    /**
     * 步数
     */
    private void initStepChart(BarChart barChart, List<WatchHomeActivity> userInfoList) {
        // The order matters: initChart applies the shared styling, initBarChart then sets the week
        // x-axis, and setStepData supplies the entries last.
        this.initChart(barChart);
        this.initBarChart(barChart);
        this.setStepData(barChart, userInfoList);
    }


    /**
     * 体重
     */
    private void initWeightChart(BarChart barChart, List<WatchHomeWeight> userInfoList) {
        // Like initBarChart but for four month slots: the x range of -0.5..3.5 centers indexes 0
        // to 3 with half a slot of margin on each side, and granularity 1 keeps labels on whole
        // indexes.
        this.initChart(barChart);
        MonthAxisValueFormatter xAxisFormatter = new MonthAxisValueFormatter(calendarMonthList);
        XAxis xAxis2 = barChart.getXAxis();
        xAxis2.setGranularity(1f);
        xAxis2.setAxisMinimum(-0.5f);
        xAxis2.setAxisMaximum(3.5f);
        xAxis2.setValueFormatter(xAxisFormatter);
        this.setWeightData(barChart, userInfoList);
    }

    /**
     * Week x-axis shared by every daily bar chart: the range of -0.5..6.5 centers indexes 0 to 6
     * with half a slot of margin, granularity 1 keeps labels off fractional positions, and the
     * formatter is given calendarList for its labels.
     */
    private void initBarChart(BarChart barChart) {
        WeekAxisValueFormatter xAxisFormatter = new WeekAxisValueFormatter(calendarList);
        XAxis xAxis2 = barChart.getXAxis();
        xAxis2.setGranularity(1f);
        xAxis2.setAxisMinimum(-0.5f);
        xAxis2.setAxisMaximum(6.5f);
        xAxis2.setValueFormatter(xAxisFormatter);
    }

    /**
     * The nested loop checks every month slot against every record, so a record lands in the slot
     * whose yyyyMM equals the first six characters of its createTime. Records outside
     * calendarMonthList are skipped, and two records in one month give two entries at the same
     * index.
     */
    private void setWeightData(BarChart barChart, List<WatchHomeWeight> userInfoList) {
        List<BarEntry> barEntities = new ArrayList<BarEntry>();
        for (int i = 0; i < calendarMonthList.size(); i++) {
            for (WatchHomeWeight weight : userInfoList) {
                if (TimeUtils.TimeFormat(calendarMonthList.get(i), "yyyyMM").equals(weight.getCreateTime().substring(0, 6))) {
                    barEntities.add(new BarEntry(i, (float) weight.getWeight()));
                }
            }
        }
        this.setBarChartData(barChart, barEntities, R.color.color_37C4BC);
    }

    /**
     * 血压
     */
    private void initBloodPressureChart(BarChart barChart, List<WatchHomeBloodPressure> pressures) {
        this.initChart(barChart);
        this.initBarChart(barChart);
        this.setBloodPressureData(barChart, pressures);
    }

    /**
     * 血压数据
     */
    private void setBloodPressureData(BarChart barChart, List<WatchHomeBloodPressure> pressures) {
        // Days are matched by comparing each slot's yyyyMMdd string with the record's calendar
        // string; records that match no slot are left out.
        List<BarEntry> barEntities = new ArrayList<BarEntry>();
        for (int i = 0; i < calendarList.size(); i++) {
            for (WatchHomeBloodPressure pressure : pressures) {
                if (TimeUtils.TimeFormat(calendarList.get(i), "yyyyMMdd").equals(pressure.getCalendar())) {
                    // Each bar stacks the low average and the gap up to the high average, so a low
                    // of 80 and a high of 120 give segments [80, 40] whose top sits at 120; the
                    // two colors apply to the segments in that order.
                    float[] s = {(float) pressure.getLowAvg(), (float) (pressure.getHighAvg() - pressure.getLowAvg())};
                    barEntities.add(new BarEntry(i, s));

                }
            }

        }
        // Uses the array overload, which always builds a fresh data set, so the stack colors are
        // applied on every bind.
        this.setBarChartData(barChart, barEntities, new int[]{R.color.color_FF8E4A, R.color.color_FB43C1});
    }


    /**
     * 步数data
     */
    private void setStepData(BarChart barChart, List<WatchHomeActivity> dailySteps) {
        // Uses the same day matching as the other weekly charts, with the step count as a single
        // bar value.
        List<BarEntry> barEntities = new ArrayList<BarEntry>();
        for (int i = 0; i < calendarList.size(); i++) {
            for (WatchHomeActivity step : dailySteps) {
                if (TimeUtils.TimeFormat(calendarList.get(i), "yyyyMMdd").equals(step.getCreateTime())) {
                    barEntities.add(new BarEntry(i, step.getStep()));
                }
            }

        }
        this.setBarChartData(barChart, barEntities, R.color.color_51D18D);
    }

    /**
     * 初始化lineChar图表
     */
    private void initLineChart(LineChart lineChart, float startTime, float endTime, float start, float end) {
        // Here start and end are the y bounds, while startTime and endTime are the x window.
        // Granularity 60 with six forced labels gives one label per hour across 300 minutes, for
        // example 600, 660 and so on up to 900. The left axis stays disabled, but its min and max
        // still bound the plotted range.
        this.initChart(lineChart);
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(startTime, endTime);
        XAxis xAxis2 = lineChart.getXAxis();
        xAxis2.setGranularity(60f);
        xAxis2.setAxisMinimum(startTime);
        xAxis2.setAxisMaximum(endTime);
        xAxis2.setLabelCount(6, true);
        xAxis2.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(start);
        leftAxis.setAxisMaximum(end);
    }




    /**
     * 初始化chart视图
     */
    private void initChart(BarLineChartBase<?> chart) {
        // Shared styling for every chart: touch is off so the chart takes no gestures, empty
        // charts show no text, and the legend and description are hidden. The x-axis sits at the
        // bottom with its line drawn in the background color, and both y-axes are disabled.
        chart.setBackgroundColor(getContext().getColor(R.color.dialogN));
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setNoDataText("");
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(getContext().getColor(R.color.dialogN));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
    }

    /**
     * lineChart data
     */
    private void setLineChartData(LineChart lineChart, List<Entry> lineEntities, int colorId) {
        // A chart that already holds data from an earlier bind of the same view has its entries
        // swapped in place, then recomputes and redraws. colorId therefore takes effect only when
        // the data set is first created below.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            lineDataSet.setEntries(lineEntities);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            LineDataSet lineDataSet = new LineDataSet(lineEntities, "");
            // Horizontal bezier mode with intensity 0.1 smooths the line slightly; circles, values
            // and highlight lines are all off, so only the curve is drawn.
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            lineDataSet.setCubicIntensity(0.1f);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawCircles(false);//不画圆点
            lineDataSet.setLineWidth(1.8f);//设置线的宽度
            lineDataSet.setCircleRadius(4f);//设置小圆的半径
            lineDataSet.setColor(getContext().getColor(colorId));//设置折线的颜色
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setDrawVerticalHighlightIndicator(false);
            // create a data object with the data sets
            LineData lineData = new LineData(lineDataSet);
            lineData.setValueTextSize(9f);
            lineData.setDrawValues(false);
            lineChart.setData(lineData);
        }
    }

    /**
     * barChart data
     */
    private void setBarChartData(BarChart barChart, List<BarEntry> barEntities, int colorId) {

        // Same reuse rule as setLineChartData: an existing data set gets the new entries and keeps
        // its original color.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            barDataSet.setEntries(barEntities);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
            barChart.invalidate();
        } else {
            BarDataSet barDataSet = new BarDataSet(barEntities, "");
            barDataSet.setColor(getContext().getColor(colorId));
            // create a data object with the data sets
            BarData barData = new BarData(barDataSet);
            // The bar width is 0.15 of one x unit, so each day or month slot holds a thin bar with
            // space around it.
            barData.setBarWidth(0.15f);
            barData.setDrawValues(false);
            barChart.setData(barData);
        }
    }


    /**
     * Stacked variant: unlike the single-color overload, it never reuses an existing data set and
     * always replaces the chart's data. It resolves the color resource ids through the context.
     */
    private void setBarChartData(BarChart barChart, List<BarEntry> barEntities, int[] colorId) {

        BarDataSet barDataSet = new BarDataSet(barEntities, "");
        barDataSet.setColors(colorId, getContext());
        // create a data object with the data sets
        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.15f);
        barData.setDrawValues(false);
        barChart.setData(barData);
    }

    /**
     * 睡眠
     */
    private void initSleepChart(BarChart barChart, List<WatchHomeSleepAnalysis> sleepAnalysisList) {
        this.initChart(barChart);
        this.initBarChart(barChart);
        this.setSleepData(barChart, sleepAnalysisList);
    }


    private void setSleepData(BarChart barChart, List<WatchHomeSleepAnalysis> sleepAnalysisList) {
        List<BarEntry> barEntities = new ArrayList<BarEntry>();
        for (int i = 0; i < calendarList.size(); i++) {
            for (WatchHomeSleepAnalysis sleep : sleepAnalysisList) {
                if (TimeUtils.TimeFormat(calendarList.get(i), "yyyyMMdd").equals(sleep.getTime())) {
                    // Each day's bar stacks deep, light and awake durations in that order,
                    // matching the order of the three colors passed below.
                    float[] s = {sleep.getDeepTime(), sleep.getLightTime(), sleep.getAwakeTime()};
                    barEntities.add(new BarEntry(i, s));
                }
            }
        }
        this.setBarChartData(barChart, barEntities, new int[]{R.color.color_8356FC, R.color.color_F7D45C, R.color.color_F75978});
    }

    private void initPressureChart(BarChart barChart, List<WatchHomePressure> pressures) {
        this.initChart(barChart);
        this.initBarChart(barChart);
        this.setPressureData(barChart, pressures);
    }

    private void setPressureData(BarChart barChart, List<WatchHomePressure> pressures) {
        List<BarEntry> barEntities = new ArrayList<BarEntry>();
        for (int i = 0; i < calendarList.size(); i++) {
            for (WatchHomePressure pressure : pressures) {
                if (TimeUtils.TimeFormat(calendarList.get(i), "yyyyMMdd").equals(pressure.getCalendar())) {
                    // Stress values are matched by day like steps and drawn as one bar per day.
                    barEntities.add(new BarEntry(i, (float) pressure.getPressure()));
                }
            }

        }
        this.setBarChartData(barChart, barEntities, R.color.color_00CCB9_pressure_selected);
    }

    private void initMoodChart(BarChart barChart, List<WatchHomeMood> moods) {
        this.initChart(barChart);
        this.initBarChart(barChart);
        this.setMoodData(barChart, moods);
    }

    private void setMoodData(BarChart barChart, List<WatchHomeMood> moods) {
        List<BarEntry> barEntities = new ArrayList<BarEntry>();
        for (int i = 0; i < calendarList.size(); i++) {
            for (WatchHomeMood pressure : moods) {
                if (TimeUtils.TimeFormat(calendarList.get(i), "yyyyMMdd").equals(pressure.getTime())) {
                    // The stack order is negative, calm, positive, and each segment takes the
                    // color in the same position of the array below.
                    float[] s = {(float) pressure.getNegative(), (float) pressure.getCalm(), (float) pressure.getPositive()};
                    barEntities.add(new BarEntry(i, s));
                }
            }

        }
        this.setBarChartData(barChart, barEntities, new int[]{R.color.color_FED466_emotion,R.color.color_4F91F2_emotion,R.color.color_1FD3D5_emotion });
    }


    private void initBreatheChart(BarChart barChart, List<WatchHomeBreathe> breatheList) {
        this.initChart(barChart);
        this.initBarChart(barChart);
        this.setBreatheData(barChart, breatheList);
    }

    private void setBreatheData(BarChart barChart, List<WatchHomeBreathe> breatheList) {
        List<BarEntry> barEntities = new ArrayList<BarEntry>();
        for (int i = 0; i < calendarList.size(); i++) {
            for (WatchHomeBreathe breathe : breatheList) {
                if (TimeUtils.TimeFormat(calendarList.get(i), "yyyyMMdd").equals(breathe.getCalendar())) {
                    // Breathing values use the same day matching, with one single-color bar per
                    // day.
                    barEntities.add(new BarEntry(i, (float) breathe.getBreatheValue()));
                }
            }
        }
        this.setBarChartData(barChart, barEntities, R.color.color_15DE4F_breathe_selected);
    }
}
