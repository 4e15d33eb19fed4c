/*
 * Lets greenDAO keep a list of FreqRecordItem in one text column by writing it as a JSON array
 * with fastjson and parsing it back when the entity is read.
 */
package com.evvirio.bluetooth.save_data.multidata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FreqRecordConvert implements PropertyConverter<List<FreqRecordItem>, String> {
    @Override
    public List<FreqRecordItem> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JSONArray.parseArray(databaseValue, FreqRecordItem.class);
    }


    @Override
    public String convertToDatabaseValue(List<FreqRecordItem> entityProperty) {
        // Both a null list and an empty list are stored as null, so an empty list comes back as
        // null rather than as an empty list.
        if (null == entityProperty || entityProperty.isEmpty()) {
            return null;
        }
        return JSONArray.toJSONString(entityProperty);
    }
}
