/*
 * Wraps a list of date strings that Gson maps from the "date" key.
 */
package com.renmeza.earphonesetup.v3ui.bean

import com.google.gson.annotations.SerializedName

data class HealthDateBean(
    @SerializedName("date") var date: List<String>
)
