/*
 * JL vibration levels: off is 0, then weak, normal and strong at 1, 5 and 10.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.jlwatch

object JLVibrate {
    const val OFF = 0
    const val WEAK = 1
    const val NORMAL = 5
    const val STRONG = 10
}
