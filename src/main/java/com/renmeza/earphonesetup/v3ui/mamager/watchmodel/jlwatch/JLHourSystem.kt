/*
 * Hour-format codes: 0 selects the 24-hour clock, 1 the 12-hour clock.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.jlwatch

object JLHourSystem {
    const val HOUR_24 = 0
    const val HOUR_12 = 1
}
