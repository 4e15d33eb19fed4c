/*
 * Converts a list of SleepData records to a JSON array string with fastjson and back, so a
 * greenDAO entity can keep the whole list in one String column. The two methods mirror each other,
 * except that an empty list goes out as null.
 */
package com.evvirio.bluetooth.save_data.sleepdata;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SleepConvert  implements PropertyConverter<List<SleepData>,String> {
    /**
     * 将自定义数据类型转为数据库可识别的基础类型数据
     * 我们这里将自定义数据类型（这里是List<SleepData>类型） 转为String类型
     * @param sleepDataList
     * @return
     */
    @Override
    public String convertToDatabaseValue(List<SleepData> sleepDataList) {
        // Null and empty lists both map to a null column value, so reading the row back yields
        // null rather than an empty list.
        if (sleepDataList == null || sleepDataList.isEmpty()) {
            return null;
        }
        return JSONArray.toJSONString(sleepDataList);
    }



    /**
     * 将数据库可识别的基础类型数据转为自定义数据类型
     * 我们是将String类型转为自定义数据类型（这里是List<SleepData>类型）
     * @param sleepDataString
     * @return
     */
    @Override
    public List<SleepData> convertToEntityProperty(String sleepDataString) {
        // TextUtils.isEmpty covers both null and "", so either one gives a null list instead of a
        // parse error.
        if (TextUtils.isEmpty(sleepDataString)) {
            return null;
        }
        return JSONArray.parseArray(sleepDataString, SleepData.class);
    }
}
