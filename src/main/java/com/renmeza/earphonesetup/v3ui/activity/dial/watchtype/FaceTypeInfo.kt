/*
 * Holds mutable watch face settings with defaults. A new instance describes a round 454 by 454
 * screen shown as a 280 by 280 preview, with an empty control list and a digital time point.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype

import android.graphics.Point

class FaceTypeInfo {
    var isPointer: Boolean = false
    var space: Int = 0
    var isRound: Boolean = true
    var screenReservedBoundary: Int = 0
    var screenWidth: Float = 454.0f
    var screenHeight: Float = 454.0f
    var screenPreviewWidth: Float = 280.0f
    var screenPreviewHeight: Float = 280.0f
    var borderSize: Float = 0f
    var roundCornerRadius: Float = 0f
    var controlValueInterval: Int = 1
    var controlValueRange: Int = 10
    var fileFormat: String = "png"
    var ignoreBlack: Int = 1
    var imageFormat: Int = 1
    var X_CENTER: Int = 2
    var Y_CENTER: Int = 16
    /**
     * Starts empty; entries are added through the list itself, since the var holds a mutable
     * ArrayList.
     */
    var controls: ArrayList<ControlInfo> = ArrayList()
    var digitalTime: Point = Point()
}
