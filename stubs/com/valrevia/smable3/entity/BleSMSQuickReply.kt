// Stands in for the JL watch SDK entity BleSMSQuickReply (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleSMSQuickReply(
    var mId: Int = 0,
    var mPhone: String = "",
    var mContent: String = ""
) : BleReadable()
