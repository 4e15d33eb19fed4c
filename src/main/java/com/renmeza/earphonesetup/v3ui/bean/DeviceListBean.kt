/*
 * Device list row: type, name, image, a state flag and two MAC strings, all mutable.
 */
package com.renmeza.earphonesetup.v3ui.bean

class DeviceListBean {
    var deviceType:Int = 0
    var deviceName:String? = ""
    var deviceImage:String? = ""
    var deviceState = false
    var classMac = ""
    var otherMac = ""
}
