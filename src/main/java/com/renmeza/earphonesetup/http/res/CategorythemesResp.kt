/*
 * Holds a response: status code, message, success flag, time text and a CategorythemesData
 * payload.
 */
package com.renmeza.earphonesetup.http.res

data class CategorythemesResp(
    val code: Int,
    val `data`: CategorythemesData,
    val msg: String,
    val success: Boolean,
    val time: String
)
