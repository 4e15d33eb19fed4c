// Stands in for the EA watch SDK's column converter HeartConvert (com.evvirio.bluetooth.save_data.heartdata): keeps a HeartData
// list in one text column as a JSON array string.
package com.evvirio.bluetooth.save_data.heartdata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class HeartConvert implements PropertyConverter<List<HeartData>, String> {
    @Override
    public List<HeartData> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JSONArray.parseArray(databaseValue, HeartData.class);
    }

    @Override
    public String convertToDatabaseValue(List<HeartData> entityProperty) {
        if (entityProperty == null || entityProperty.isEmpty()) {
            return null;
        }
        return JSONArray.toJSONString(entityProperty);
    }
}
