// Stands in for the JL watch SDK entity BleNotificationSettings2 (com.valrevia.smable3.entity): which kinds of
// notification ("tel", "sms", app names) the watch shows, sent as their names separated by commas.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleNotificationSettings2 : BleWritable() {
    val mEnabled = linkedSetOf<String>()

    fun enable(name: String) {
        mEnabled.add(name)
    }

    fun disable(name: String) {
        mEnabled.remove(name)
    }

    fun isEnabled(name: String) = name in mEnabled

    private val text get() = mEnabled.joinToString(",").toByteArray()

    override val mLengthToWrite: Int
        get() = text.size

    override fun encode() {
        super.encode()
        writeBytes(text)
    }
}
