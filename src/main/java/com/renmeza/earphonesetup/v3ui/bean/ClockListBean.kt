/*
 * One clock entry: time, weekday text, selection flag and weekday options.
 */
package com.renmeza.earphonesetup.v3ui.bean

class ClockListBean {
    var weekList : MutableList<ClockWeekBean> = mutableListOf()
    var time = ""//时间
    var week = ""//周几
    var isSelected = false
}
