/*
 * Pairs a float xValue with a string xValueString; both are immutable.
 */
package com.renmeza.earphonesetup.v3ui.bean

data class MonthDateBean(
    val xValue: Float,
    val xValueString: String
)
