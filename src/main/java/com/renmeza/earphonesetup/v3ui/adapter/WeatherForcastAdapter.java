/*
 * Fills each row of a weather forecast list from a WeatherBean.Weather. The row shows the weekday
 * from the forecast date, an icon drawable looked up by name, the daytime text, and the low and
 * high temperatures formatted with the current watch's temperature-unit setting.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.GetResourcesUtils;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.utils.TimeUtils;

public class WeatherForcastAdapter extends BaseQuickAdapter<WeatherBean.Weather, BaseViewHolder> {
    /**
     * Unit setting read once, in the constructor, from the current watch; it stays 0 when no watch
     * is set, and later changes need a new adapter.
     */
    private int tempValue = 0;

    public WeatherForcastAdapter() {
        super(R.layout.item_weather_forcast);
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (watchBean != null) {
            tempValue = watchBean.getCelsiusFahrenheitValue();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, WeatherBean.Weather item) {
        try {
            String dateString = item.getFxDate();
            String weekDate = TimeUtils.getWeekByDateString(dateString, "yyyy-MM-dd");
            holder.setText(R.id.date_tv, weekDate);
            String imgName;
            // The drawable is found by name at run time; for example, an iconDay of "101" resolves
            // to a drawable named weather101.
            imgName = "weather" + item.getIconDay();
            ImageView weatherIv = holder.getView(R.id.weather_iv);
            weatherIv.setImageResource(GetResourcesUtils.getDrawableId(getContext(), imgName));
            holder.setText(R.id.weather_value_tv, item.getTextDay());
            holder.setText(R.id.lowest_temp_value_tv, WatchUitls.getTempString(tempValue, item.getTempMin()));
            holder.setText(R.id.highest_temp_value_tv, WatchUitls.getTempString(tempValue, item.getTempMax()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
