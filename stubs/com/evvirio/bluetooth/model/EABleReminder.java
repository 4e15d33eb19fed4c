// Stands in for EABleReminder (com.evvirio.bluetooth.model): the EA watch's alarms and reminders, or one edit of them.
package com.evvirio.bluetooth.model;

import java.util.List;

public class EABleReminder {
    private ReminderOps e_ops;
    private int id;
    private List<EABleReminderItem> s_index;

    public EABleReminder() {
    }

    public ReminderOps getE_ops() {
        return e_ops;
    }

    public void setE_ops(ReminderOps e_ops) {
        this.e_ops = e_ops;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<EABleReminderItem> getS_index() {
        return s_index;
    }

    public void setS_index(List<EABleReminderItem> s_index) {
        this.s_index = s_index;
    }


    public enum ReminderOps {
        add, edit, del
    }

    public enum ReminderType {
        alarm, sleep, sport, drink, medicine, meeting, user
    }

    public static class EABleReminderItem {
        private int id;
        private ReminderType e_type;
        private com.evvirio.bluetooth.enumeration.CommonAction e_action;
        private int sw;
        private int year;
        private int month;
        private int day;
        private int hour;
        private int minute;
        private int week_cycle_bit;
        private int sleep_duration;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public ReminderType getE_type() {
            return e_type;
        }

        public void setE_type(ReminderType e_type) {
            this.e_type = e_type;
        }

        public com.evvirio.bluetooth.enumeration.CommonAction getE_action() {
            return e_action;
        }

        public void setE_action(com.evvirio.bluetooth.enumeration.CommonAction e_action) {
            this.e_action = e_action;
        }

        public int getSw() {
            return sw;
        }

        public void setSw(int sw) {
            this.sw = sw;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getWeek_cycle_bit() {
            return week_cycle_bit;
        }

        public void setWeek_cycle_bit(int week_cycle_bit) {
            this.week_cycle_bit = week_cycle_bit;
        }

        public int getSleep_duration() {
            return sleep_duration;
        }

        public void setSleep_duration(int sleep_duration) {
            this.sleep_duration = sleep_duration;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
