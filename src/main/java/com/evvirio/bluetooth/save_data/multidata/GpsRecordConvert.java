/*
 * Converts a list of GpsRecordItem to and from one JSON array string, so greenDAO can keep the
 * whole track in a single column of the entity.
 */
package com.evvirio.bluetooth.save_data.multidata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GpsRecordConvert implements PropertyConverter<List<GpsRecordItem>, String> {

    @Override
    public List<GpsRecordItem> convertToEntityProperty(String databaseValue) {
        // Null or empty text gives null, so callers reading the entity must handle a null list
        // instead of an empty one.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JSONArray.parseArray(databaseValue, GpsRecordItem.class);
    }


    @Override
    public String convertToDatabaseValue(List<GpsRecordItem> entityProperty) {
        if (null == entityProperty || entityProperty.isEmpty()) {
            return null;
        }
        return JSONArray.toJSONString(entityProperty);
    }
}
