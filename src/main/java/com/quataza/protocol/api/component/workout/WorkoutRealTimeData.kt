/*
 * Carries one snapshot of live workout figures as plain integers for setWorkoutRealTimeData.
 * Several property names differ from their JSON keys: duration is workoutDuration, heartRate is
 * realTimeHeartRate, step is steps and cadence is stepCadence.
 */
package com.quataza.protocol.api.component.workout

import com.google.gson.annotations.SerializedName
import com.quataza.utils.JsonUtil

/**
 * 运动实时数据
 */
data class WorkoutRealTimeData(
    @SerializedName("workoutDuration")
    var duration: Int,
    @SerializedName("distance")
    var distance: Int,
    @SerializedName("calorie")
    var calorie: Int,
    @SerializedName("pace")
    var pace: Int,
    @SerializedName("speed")
    var speed: Int,
    @SerializedName("avgSpeed")
    var avgSpeed: Int,
    @SerializedName("realTimeHeartRate")
    var heartRate: Int,
    @SerializedName("steps")
    var step: Int,
    @SerializedName("aerobicEffect")
    var aerobicEffect: Int,
    @SerializedName("anaerobicEffect")
    var anaerobicEffect: Int,
    @SerializedName("stepCadence")
    var cadence: Int,
    @SerializedName("timeInfo")
    var timeInfo: Int
) {
    /**
     * Renders the JSON form through JsonUtil in place of the default data-class text.
     */
    override fun toString(): String {
        return JsonUtil.toJson(this)
    }
}
