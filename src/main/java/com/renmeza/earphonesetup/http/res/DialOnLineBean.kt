/*
 * Pairs a total count with a read-only list of DialOnLineVO watch-face entries, and can be
 * Java-serialized.
 */
package com.renmeza.earphonesetup.http.res

import java.io.Serializable

data class DialOnLineBean(
    val total: Int, val dialOnLineList: List<DialOnLineVO>
) : Serializable
