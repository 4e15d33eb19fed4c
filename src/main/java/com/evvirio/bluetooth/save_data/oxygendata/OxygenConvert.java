/*
 * Lets greenDAO store the day's list of Spo2RecordItem samples as one JSON array string and
 * rebuild the list with fastjson when the row is loaded.
 */
package com.evvirio.bluetooth.save_data.oxygendata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class OxygenConvert implements PropertyConverter<List<Spo2RecordItem>, String> {
    @Override
    public List<Spo2RecordItem> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JSONArray.parseArray(databaseValue, Spo2RecordItem.class);
    }


    @Override
    public String convertToDatabaseValue(List<Spo2RecordItem> entityProperty) {
        // Both null and empty lists are written as null, so an empty sample list is restored as
        // null, not as an empty list.
        if (null == entityProperty || entityProperty.isEmpty()) {
            return null;
        }
        return JSONArray.toJSONString(entityProperty);
    }
}
