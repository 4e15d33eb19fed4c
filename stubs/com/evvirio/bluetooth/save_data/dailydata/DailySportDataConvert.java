// Stands in for the EA watch SDK's column converter DailySportDataConvert (com.evvirio.bluetooth.save_data.dailydata): keeps a DailySportData
// list in one text column as a JSON array string.
package com.evvirio.bluetooth.save_data.dailydata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DailySportDataConvert implements PropertyConverter<List<DailySportData>, String> {
    @Override
    public List<DailySportData> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JSONArray.parseArray(databaseValue, DailySportData.class);
    }

    @Override
    public String convertToDatabaseValue(List<DailySportData> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty()) {
            return null;
        }
        return JSONArray.toJSONString(entityProperty);
    }
}
