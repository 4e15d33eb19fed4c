/*
 * QCY vibration codes run from weak 0 to strong 2, with off as 3, unlike JLVibrate where off is 0.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.jlwatch

object QCYVibrate {
    const val WEAK = 0
    const val NORMAL = 1
    const val STRONG = 2
    const val OFF = 3
}
