/*
 * Holds the figures of one sport session as a data class that Gson maps to and from JSON and that
 * can be written with Java serialization.
 */
package com.renmeza.earphonesetup.v3ui.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each JSON key named in SerializedName matches its property name, so renaming a Kotlin property
 * does not change the JSON format.
 */
data class SportData(
  @SerializedName("bleAllRate") var bleAllRate: String,
  @SerializedName("bleAveragePace") var bleAveragePace: Int,
  @SerializedName("bleAverageRate") var bleAverageRate: Int,
  @SerializedName("bleMaxRate") var bleMaxRate: Int,
  @SerializedName("bleMinRate") var bleMinRate: Int,
  @SerializedName("bleRateReal") var bleRateReal: Int,
  @SerializedName("bleSportsCalories") var bleSportsCalories: Int,
  @SerializedName("bleSportsCount") var bleSportsCount: Int,
  @SerializedName("bleSportsDistance") var bleSportsDistance: Double,
  @SerializedName("bleStepCount") var bleStepCount: Int,
  @SerializedName("bleTimeInterval") var bleTimeInterval: Int,
  @SerializedName("calendar") var calendar: String,
  @SerializedName("currentSportsModes") var currentSportsModes: Int,
  @SerializedName("endDateTime") var endDateTime: Long,
  @SerializedName("sportsModesRateCount") var sportsModesRateCount: Int,
  @SerializedName("startDateTime") var startDateTime: Long,
  @SerializedName("time") var time: Int,
  @SerializedName("icon") var icon: String,//icon id
  @SerializedName("currentSportsModeName") var currentSportsModeName: String,//运动模式名称
  @SerializedName("heartRateZoneTime") var heartRateZoneTime: List<Int>//心率区间的时长
) : Serializable {
  /**
   * This property is declared in the body, so data class equals, hashCode, toString and copy
   * ignore it, while Gson still maps it by field name; it starts at 0.
   */
  var avgSpeed: Int = 0//平均速度
  /**
   * Like avgSpeed, id and file sit outside the constructor, so they play no part in equality or
   * copy and stay null until assigned.
   */
  var id: String? = null
  var file: String? = null
}
