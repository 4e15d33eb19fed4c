/*
 * Converts a list of PaceRecordItem to and from a JSON array string for one greenDAO column, using
 * the item's getters and setters for the fields.
 */
package com.evvirio.bluetooth.save_data.multidata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PaceRecordConvert implements PropertyConverter<List<PaceRecordItem>, String> {

    @Override
    public List<PaceRecordItem> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // Parses the whole array at once; for text holding two items this gives a two-element list
        // in the stored order.
        return JSONArray.parseArray(databaseValue, PaceRecordItem.class);
    }


    @Override
    public String convertToDatabaseValue(List<PaceRecordItem> entityProperty) {
        if (null == entityProperty || entityProperty.isEmpty()) {
            return null;
        }
        return JSONArray.toJSONString(entityProperty);
    }
}
