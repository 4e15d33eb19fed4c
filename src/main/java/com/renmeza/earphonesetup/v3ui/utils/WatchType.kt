/*
 * Integer watch-type codes; each differs only in its top hex digit.
 */
package com.renmeza.earphonesetup.v3ui.utils

object WatchType {
    const val UTE = 0x8000
    const val UTE_ACTIONS = 0xB000
    const val EA = 0x9000
    const val JL = 0xA000
    const val QC = 0xC000
}
