/*
 * Models a named sports group whose SportsTypes list may be null and can be reassigned after
 * construction.
 */
package com.renmeza.earphonesetup.http.res

import java.io.Serializable

data class DefSports(val groupingId:Int,val name: String, var sportTypes: List<SportsTypes>?) : Serializable
