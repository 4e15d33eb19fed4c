/*
 * Links a tone slot (toneid, langid) to the WavInfo whose id equals wavid.
 */
package com.renmeza.earphonesetup.utils

data class ToneInfo(
    val toneid: Int,        // 铃声id
    val wavid: Int,         // 使用的波形ID
    val langid: Int = 0,    // 语言索引
)
