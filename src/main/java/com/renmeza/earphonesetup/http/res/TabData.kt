/*
 * Describes a tab by its title and start and end view-type integers.
 */
package com.renmeza.earphonesetup.http.res

data class TabData(
    val title:String,
    val startViewType:Int,
    val endViewType:Int
)
