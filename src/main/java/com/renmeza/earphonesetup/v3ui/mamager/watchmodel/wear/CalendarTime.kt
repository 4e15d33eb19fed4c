/*
 * Plain holder of one moment: the calendar starts at the time of construction, the six numbers
 * start at 0, and nothing here keeps them in step.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear

import java.util.Calendar

/**
 * 某一时刻的日历与拆开的年月日时分秒（month 为 1-12）
 */
class CalendarTime {
    var calendar: Calendar = Calendar.getInstance()
    var year = 0
    var month = 0
    var day = 0
    var hour = 0
    var minute = 0
    var second = 0
}
