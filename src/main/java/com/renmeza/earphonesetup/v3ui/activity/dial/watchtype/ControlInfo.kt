package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype

/**
 * A data control of a custom watch face (read with the face's type info): its icon file, the sample value drawn
 * under it, its kind (1 steps, 2 calories, 3 distance, 4 heart rate) and where it sits on the face.
 */
class ControlInfo {
    var icon: String = ""
    var value: String = ""
    var type: Int = 0
    var left: Float = 0f
    var top: Float = 0f
}
