/*
 * Same shape as SleepAnalyzeBean: title, reference text, integer status.
 */
package com.renmeza.earphonesetup.v3ui.bean

data class SleepAnalyzeBeanV2(val title: String,val reference: String,val status: Int)
