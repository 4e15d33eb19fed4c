/*
 * Holds one sports-session record mapped by Gson: device, firmware and app version details,
 * account and user ids, step, distance and calorie totals, and a nested list of SportData entries.
 */
package com.renmeza.earphonesetup.v3ui.bean

import com.google.gson.annotations.SerializedName

data class SportsModesInfo(
    @SerializedName("account")
    var account: String,
    @SerializedName("appVersion")
    var appVersion: String,
    @SerializedName("bluetoothVer")
    var bluetoothVer: Int,
    @SerializedName("calories")
    var calories: Double,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("deviceName")
    var deviceName: String,
    @SerializedName("deviceType")
    var deviceType: String,
    @SerializedName("distance")
    var distance: Double,
    @SerializedName("firmwareVersion")
    var firmwareVersion: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("mac")
    var mac: String,
    @SerializedName("modelId")
    var modelId: Int,
    @SerializedName("sportData")
    var sportData: List<SportData>,
    @SerializedName("step")
    var step: Int,
    @SerializedName("type")
    var type: Int,
    @SerializedName("userId")
    var userId: Int,
    @SerializedName("varsionInfo")
    var varsionInfo: String,
    @SerializedName("watchName")
    var watchName: String
)
