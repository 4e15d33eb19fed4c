/*
 * Weekday option. idSelected is outside the constructor, so equals and hashCode ignore it.
 */
package com.renmeza.earphonesetup.v3ui.bean

data class ClockWeekBean(
    val week: String
){
    var idSelected : Boolean = false
}
