package com.renmeza.earphonesetup.v3ui.activity.schedule.entity;

import com.evvirio.bluetooth.enumeration.CommonAction;
import com.evvirio.bluetooth.model.EABleReminder;

import java.io.Serializable;

/**
 * A watch reminder or alarm handed to the edit screen: a copy, made through JSON, of the watch's reminder item, so
 * the field names are the item's.
 */
public class ReminderEntity implements Serializable {
    private int id;
    private int sw;
    private int hour;
    private int minute;
    private String content;
    private EABleReminder.ReminderType e_type;
    private CommonAction e_action;
    private int week_cycle_bit;
    private int sleep_duration;

    public int getId() {
        return id;
    }

    public int getSw() {
        return sw;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getContent() {
        return content;
    }

    public EABleReminder.ReminderType getE_type() {
        return e_type;
    }

    public CommonAction getE_action() {
        return e_action;
    }

    public int getWeek_cycle_bit() {
        return week_cycle_bit;
    }

    public int getSleep_duration() {
        return sleep_duration;
    }
}
