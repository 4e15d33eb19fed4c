/*
 * Gson-mapped sport summary with two date strings, per-mode info and totals. Month has no
 * SerializedName, so Gson matches it by its field name.
 */
package com.renmeza.earphonesetup.v3ui.bean

import com.google.gson.annotations.SerializedName

data class AllSportDataBean(
    @SerializedName("sportsModesDates")
    var sportsModesDates: String,
    @SerializedName("sportsModesDateslt")
    var sportsModesDateslt: String,
    @SerializedName("sportsModesInfos")
    var sportsModesInfos: MutableList<SportsModesInfo>,
    @SerializedName("totalexercise")
    var totalexercise: Totalexercise,
    @SerializedName("totalsports")
    var totalsports: Totalsports,
    var month: String
)
