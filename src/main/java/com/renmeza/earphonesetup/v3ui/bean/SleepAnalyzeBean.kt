/*
 * Immutable value holding a title, reference text and integer status.
 */
package com.renmeza.earphonesetup.v3ui.bean

data class SleepAnalyzeBean(val title: String,val reference: String,val status: Int)
