/*
 * Wraps one list of day strings, exposed as is, so it may be null and edits by a caller change the
 * bean.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 某月中有运动/活动记录的日期（yyyyMMdd）
 */
public class SportsAndActivityDate {
    private java.util.List<String> data;


    public java.util.List<String> getData() {
        return data;
    }

    public void setData(java.util.List<String> data) {
        this.data = data;
    }
}
