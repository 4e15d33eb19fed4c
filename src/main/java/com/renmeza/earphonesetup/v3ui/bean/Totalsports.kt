package com.renmeza.earphonesetup.v3ui.bean

import com.google.gson.annotations.SerializedName

/**
 * 总运动数据
 */
data class Totalsports(
    /**
     * 运行时间
     */
    @SerializedName(value = "runTime")
    var runTime:String,

    /**
     * 次数
     */
    @SerializedName("times")
    var times:String,
    /**
     * 总距离
     */
    @SerializedName("totalDistance")
    var totalDistance:String,
    /**
     * 总运动次数
     */
    @SerializedName("totalSportsCount")
    var totalSportsCount:String,

    /**
     * 总的步数
     */
    @SerializedName("totalStepCount")
    var totalStepCount:String,
    /**
     * 总的运动卡路里
     */
    @SerializedName("totalbleSportsCalories")
    var totalbleSportsCalories:String,
    /**
     * 设置的时长目标
     */
    @SerializedName("durationTarget")
    var durationTarget:String,
    /**
     * 设置的步数目标
     */
    @SerializedName("stepTarget")
    var stepTarget:String,
    /**
     * 设置的卡路里目标
     */
    @SerializedName("kcalTarget")
    var kcalTarget:String,
    /**
     * 设置的距离目标
     */
    @SerializedName("distanceTarget")
    var distanceTarget:String,

)
