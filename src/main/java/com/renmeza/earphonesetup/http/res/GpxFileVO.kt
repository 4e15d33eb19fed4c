/*
 * Immutable record linking a MAC string and file path to Long start and end times.
 */
package com.renmeza.earphonesetup.http.res

data class GpxFileVO(
    val mac: String,
    val path: String,
    val startDateTime: Long,
    val endDateTime: Long
)
