/*
 * Holds a named, typed health entry with a mutable display value and color.
 */
package com.renmeza.earphonesetup.v3ui.bean

import android.graphics.Color

data class HealthDataBean(
    var name: String,
    var type: Int,
){
    var value: String = ""
    var color = Color.WHITE
}
