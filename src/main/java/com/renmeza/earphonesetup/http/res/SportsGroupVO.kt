/*
 * Serializable holder of a nullable defSports list and a non-null usersports list.
 */
package com.renmeza.earphonesetup.http.res

import java.io.Serializable

data class SportsGroupVO(
    val defSports:List<DefSports>?,
    val usersports:List<SportsTypes>
):Serializable
