/*
 * Weather screen for the current watch, showing current conditions, today's high and low, and a
 * forecast list. Data comes from a WeatherBean intent extra when one is present; otherwise it is
 * requested with a loading spinner that is hidden after 10 seconds at most. Later
 * EVENT_UPDATE_WEATHER messages replace the data, and updateWeatherUI redraws everything using the
 * watch's Celsius/Fahrenheit setting. A long press on the temperature toggles a line showing
 * coordinates and enables isLog. Once isLog is on, a long press on the city copies the weather as
 * JSON to the clipboard and displays it pretty-printed.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWeatherBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.v3ui.adapter.WeatherForcastAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.GetResourcesUtils;
import com.renmeza.earphonesetup.v3ui.utils.NetUtil;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.ClipboardHelper;
import com.renmeza.utils.LoggerUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends BaseActivity {
    private ActivityWeatherBinding mBinding;
    /**
     * Forecast list adapter, created in initView and filled on every updateWeatherUI call.
     */
    private WeatherForcastAdapter mAdapter;
    /**
     * The most recent weather data, replaced by the request callback or by EVENT_UPDATE_WEATHER.
     */
    private WeatherBean mWeatherBean;
    /**
     * Temperature unit read from the watch bean on each redraw and passed to
     * WatchUitls.getTempString.
     */
    private int tempUnitValue = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWeatherBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView must run before initData, because updateWeatherUI calls mAdapter.setList.
        initView();
        initData();
        initListener();
        // Without a network it only shows a toast and records error info 0 with the manager;
        // loading is not stopped.
        checkNetWork();
    }

    private void initView() {
        mBinding.weatherForecastRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WeatherForcastAdapter();
        //设置RecyclerView 之间间隔
        int topMargin = DimenUtil.dp2px(this, 6);
        int bottonMargin = DimenUtil.dp2px(this, 6);
        int leftMargin = DimenUtil.dp2px(this, 6);
        int rightMargin = DimenUtil.dp2px(this, 6);
        BaseDecoration decoration = new BaseDecoration(topMargin, bottonMargin, leftMargin, rightMargin);
        mBinding.weatherForecastRv.addItemDecoration(decoration);
        mBinding.weatherForecastRv.setAdapter(mAdapter);
    }

    private void initData() {
        // Returns null when the caller passes no weather, which leads to the request branch below.
        mWeatherBean = (WeatherBean) getIntent().getSerializableExtra("WeatherBean");
        if (mWeatherBean != null) {
            updateWeatherUI();
            //请求获取天气
            QCYWatchManager.getInstance().getWeatherFromLocalation(false, true, 1, null);
            try {
                // Logs the bean as JSON. Any exception is swallowed so that logging cannot break
                // the screen.
                Gson gson = new Gson();
                String json = gson.toJson(mWeatherBean);
                LoggerUtil.json("天气", json);
            } catch (Exception e) {
            }

        } else {
            try {
                showLoadingProgressView();
                // On success the callback stores the new bean, hides the spinner and redraws; an
                // error only hides the spinner.
                getWeatherTipPermission(new QCYWatchManager.GetWeatherDataCallback() {
                    @Override
                    public void onWeatherReceive(WeatherBean weatherBean) {
                        mWeatherBean = weatherBean;
                        hideLoadingProgressView();
                        updateWeatherUI();
                    }

                    @Override
                    public void onError(String error) {
                        hideLoadingProgressView();
                    }
                });
                //10秒之后结束loading
                ThreadUtils.runOnUiThreadDelayed(() -> hideLoadingProgressView(), 10 * 1000);
            } catch (Exception e) {
                Logs.i("getWeatherAndCheckPermission, Exception:" + e.getMessage());
            }
        }
    }

    private void updateWeatherUI() {
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        // Nothing is drawn unless both weather data and a watch bean exist, since the temperature
        // unit comes from the watch.
        if (mWeatherBean != null && watchBean != null) {
            tempUnitValue = watchBean.getCelsiusFahrenheitValue();
            WeatherBean weatherBeanList = mWeatherBean;
            List<WeatherBean.Weather> weather = weatherBeanList.getWeather();
            if (weather != null) {
                //是否支持今天的天气预报
                boolean supportTodayWeatherForecast = QCYWatchManager.getInstance().isSupportTodayWeatherForecast();
                // A copy, so that removing today's entry does not change mWeatherBean's list,
                // which is still used below for today's high and low.
                List<WeatherBean.Weather> weatherForecastList = new ArrayList<>(weather);
                // Example: with 7 days of data and no support for today's forecast, the list shows
                // 6 rows starting from tomorrow. An empty list is left as it is.
                if (!supportTodayWeatherForecast && !weatherForecastList.isEmpty()) {
                    weatherForecastList.remove(0);
                }

                mAdapter.setList(weatherForecastList);
            }
            WeatherBean.NowWeather nowWeather = weatherBeanList.getNowWeather();
            // Returning here leaves the forecast list updated but the header unchanged.
            if (nowWeather == null) return;
            mBinding.localTv.setText(nowWeather.getCityName());
            String tempString = WatchUitls.getTempString(tempUnitValue, nowWeather.getTemp());
            mBinding.todayTempTv.setText(tempString);
            try {
                // The drawable name is "weather" plus the icon code, e.g. icon 100 becomes
                // "weather100". A failed lookup is caught so the rest of the header is still
                // filled.
                String weatherIcon = "weather" + nowWeather.getIcon();
                mBinding.weatherIv.setImageResource(GetResourcesUtils.getDrawableId(this, weatherIcon));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBinding.todayweatherTv.setText(nowWeather.getText());
            //今天的天气
            if (weather != null && weather.size() > 0) {
                // Index 0 is taken to be today, the same entry the forecast list drops when
                // today's forecast is unsupported.
                WeatherBean.Weather todayWeather = weather.get(0);
                String maxTempString = WatchUitls.getTempString(tempUnitValue, todayWeather.getTempMax());
                mBinding.maxTempValueTv.setText(maxTempString);
                String minTempString = WatchUitls.getTempString(tempUnitValue, todayWeather.getTempMin());
                mBinding.minTempValueTv.setText(minTempString);
            }
        }
    }

    private void initListener() {
        mBinding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeatherActivity.this.finish();
            }
        });

        // Each long press flips between showing the coordinates with isLog set and hiding them
        // with isLog cleared. It works only once weather data exists.
        mBinding.todayTempTv.setOnLongClickListener(v -> {
            try {
                if (mWeatherBean != null) {
                    if (mBinding.todayTestTv.getVisibility() != View.VISIBLE) {
                        mBinding.todayTestTv.setVisibility(View.VISIBLE);
                        isLog = true;
                        mBinding.todayTestTv.setText(mWeatherBean.getLatitude() + ", " + mWeatherBean.getLongitude());
                    } else {
                        mBinding.todayTestTv.setVisibility(View.GONE);
                        isLog = false;
                    }

                }
            } catch (Exception e) {
            }
            // Returns false, so the long press is not consumed.
            return false;
        });

        mBinding.localTv.setOnLongClickListener(v -> {
            try {
                // Works only after the temperature long press has turned isLog on.
                if (isLog) {
                    Gson gson = new Gson();
                    String json = gson.toJson(mWeatherBean);
                    ClipboardHelper clipboardHelper = new ClipboardHelper(this);
                    clipboardHelper.copyToClipboard("weather", json);
                    String textFromClipboard = clipboardHelper.getTextFromClipboard();
                    // Parsing the JSON back into a generic Object and re-serialising it with
                    // pretty printing produces indented text for display.
                    Gson gsonBuilder = new GsonBuilder().setPrettyPrinting().create();
                    Object fromJson = gsonBuilder.fromJson(json, Object.class);

                    String jsonString = gsonBuilder.toJson(fromJson);
                    mBinding.weatherTestTv.setText(jsonString);
                }
            } catch (Exception e) {
            }
            return false;
        });
    }

    @Override
    protected void onMessageReceive(EventBusMessage message) {
        if (message.getCode() == EventBusMessage.EVENT_UPDATE_WEATHER) {
            Object obj = message.getObj();
            // The instanceof check ignores messages whose payload is not a WeatherBean.
            if (obj instanceof WeatherBean) {
                WeatherBean weatherBean = (WeatherBean) obj;
                mWeatherBean = weatherBean;
                hideLoadingProgressView();
                updateWeatherUI();
                Logs.i("天气", "EVENT_UPDATE_WEATHER,Thread:" + Thread.currentThread().getName());
            }
        }
    }

    public void checkNetWork() {
        if (!NetUtil.isNetworkAvailable(this)) {
            ToastManager.showWhiteToastBottom(this, getResources().getString(R.string.please_check_network_settings));
            QCYWatchManager.getInstance().setWeatherErrorInfo(0);
        }
    }

    /**
     * Debug flag toggled by the temperature long press and read by the city long press.
     */
    private boolean isLog = false;
}
