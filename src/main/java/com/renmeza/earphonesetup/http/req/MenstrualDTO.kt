/*
 * Holds one menstrual period's start and end times as immutable strings, and can be
 * Java-serialized.
 */
package com.renmeza.earphonesetup.http.req

import java.io.Serializable

data class MenstrualDTO(
    val menstrualStartTime: String, val menstrualEndTime: String
):Serializable
