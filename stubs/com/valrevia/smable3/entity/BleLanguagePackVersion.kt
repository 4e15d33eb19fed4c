// Stands in for the JL watch SDK entity BleLanguagePackVersion (com.valrevia.smable3.entity): the language pack's
// version the watch reports.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleLanguagePackVersion(var mVersion: String = "", var mLanguageCode: Int = 0) : BleReadable()
