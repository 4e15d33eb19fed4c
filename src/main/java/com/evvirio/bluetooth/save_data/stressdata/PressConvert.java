/*
 * Serialises a list of StressRecordItem into a JSON array string for a greenDAO String column, and
 * parses that string back into a list with fastjson. A null or empty value on either side comes
 * back as null.
 */
package com.evvirio.bluetooth.save_data.stressdata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 泛型中第一个参数是自定义数据类型（这里是List<StressRecordItem>类型），第二个参数是数据库可识别的基础类型数据（这里String类型）
 */
public class PressConvert implements PropertyConverter<List<StressRecordItem>,String> {
    /**
     * 将自定义数据类型转为数据库可识别的基础类型数据
     * 我们这里将自定义数据类型（这里是List<StressRecordItem>类型） 转为String类型
     * @param stressRecordItems
     * @return
     */
    @Override
    public String convertToDatabaseValue(List<StressRecordItem> stressRecordItems) {
        // An empty list is stored as null, so after a round trip the entity sees null, not an
        // empty list.
        if (stressRecordItems == null || stressRecordItems.isEmpty()) {
            return null;
        }
        return JSONArray.toJSONString(stressRecordItems);
    }



    /**
     * 将数据库可识别的基础类型数据转为自定义数据类型
     * 我们是将String类型转为自定义数据类型（这里是List<StressRecordItem>类型）
     * @param stressRecordItemsString
     * @return
     */
    @Override
    public List<StressRecordItem> convertToEntityProperty(String stressRecordItemsString) {
        // Covers both a null column and an empty string.
        if (TextUtils.isEmpty(stressRecordItemsString)) {
            return null;
        }
        // Each JSON object becomes one StressRecordItem, and the list keeps the array's order.
        return JSONArray.parseArray(stressRecordItemsString, StressRecordItem.class);
    }
}
