/*
 * Immutable name and flag pair that PhoneFunSelectAdapter shows as one row.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.bean

data class PhoneFunSelectBean(
    val name: String,
    val flag: String
)
