/*
 * Callback that receives a possibly null mutable list of Elpo values.
 */
package com.renmeza.earphonesetup.v3ui.listener

import com.renmeza.earphonesetup.v3ui.mamager.gps.Elpo

interface OnElpoCallBack {
    fun onResponse(elpoList: MutableList<Elpo>?)
}
