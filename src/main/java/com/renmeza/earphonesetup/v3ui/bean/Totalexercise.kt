/*
 * Carries overall distance, sports count and step count totals, each kept as a string rather than
 * a number.
 */
package com.renmeza.earphonesetup.v3ui.bean

import com.google.gson.annotations.SerializedName

data class Totalexercise(
    @SerializedName("totalDistance")
    var totalDistance: String,
    @SerializedName("totalSportsCount")
    var totalSportsCount: String,
    @SerializedName("totalStepCount")
    var totalStepCount: String
)
