// Stands in for the EA watch SDK's QueryWatchInfoType (com.evvirio.bluetooth.enumeration).
package com.evvirio.bluetooth.enumeration;

public enum QueryWatchInfoType {
    watch_info, user_info, battery_info, daily_goal, combination, black_screen_time, heart_rate_limit, sit_check, page, reminder
}
