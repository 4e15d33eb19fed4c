/*
 * Decodes a list of device language entries, made of one count byte and then fixed 4-byte items
 * that each BleDeviceLanguagesItem decodes, and decides whether a server version string is newer
 * than a stored item's version.
 */
package com.valrevia.smable3.entity

import android.text.TextUtils

import com.brinomex.baseble.data.BleReadable

data class BleDeviceLanguages2(
    var mSize: Int = 0,
    var mList: List<BleDeviceLanguagesItem> = emptyList()
) : BleReadable() {
    override fun decode() {
        super.decode()

        try {
            mSize = readInt8()
            // The item count comes from the buffer length, not mSize: a 9-byte buffer gives
            // (9-1)/4 = 2 items, and any leftover bytes are ignored.
            val itemSize = (mBytes!!.size - 1) / BleDeviceLanguagesItem.ITEM_LENGTH
            mList = ArrayList<BleDeviceLanguagesItem>().apply {
                repeat(itemSize) {
                    BleDeviceLanguagesItem::class.java.newInstance().apply {
                        mBytes = this@BleDeviceLanguages2.readBytes(BleDeviceLanguagesItem.ITEM_LENGTH)
                        decode()
                        add(this)
                    }
                }
            }
        } catch (e: Exception) {
            // A decode failure is only logged, and fields set before the failure keep their
            // values.
            e.printStackTrace()
        }
    }

    override fun toString(): String {
        return "BleDeviceLanguages2(mSize=$mSize, mList=$mList)"
    }

    /**
     * Returns true only when both versions have at least two dot parts, their second-to-last parts
     * match as text, and the server's last part is numerically larger. Local 3.5 against server
     * 3.7 gives true, against 4.7 gives false, and a non-numeric last part gives false.
     */
    fun isUpgrade(serverVersion: String, index: Int = 0): Boolean {
        if (mList.size <= index) return false
        val localVersion = mList[index].mVersion.split(".")
        if (localVersion.size < 2) return false
        val localCustomVersion = localVersion[localVersion.size - 1]
        val localStandardVersion = localVersion[localVersion.size - 2]

        val serverVersion = serverVersion.split(".")
        if (serverVersion.size < 2) return false
        val serverCustomVersion = serverVersion[serverVersion.size - 1]
        val serverStandardVersion = serverVersion[serverVersion.size - 2]

        if (!TextUtils.equals(localStandardVersion, serverStandardVersion)) return false

        try { // Guard against format errors
            if (serverCustomVersion.toInt() > localCustomVersion.toInt()) return true
        } catch (e: Exception) {

        }

        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleDeviceLanguages2) return false

        if (mSize != other.mSize) return false
        if (mList != other.mList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mSize.hashCode()
        result = 31 * result + mList.hashCode()
        return result
    }
}
