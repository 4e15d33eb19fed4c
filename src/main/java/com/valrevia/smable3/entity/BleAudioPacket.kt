/*
 * Holds one incoming audio packet and keeps only its payload bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import com.brinomex.baseble.data.mHexString

data class BleAudioPacket(
    var mData: ByteArray = byteArrayOf(),
) : BleReadable() {

    companion object {
        const val ITEM_LENGTH = 40
    }

    override fun decode() {
        super.decode()
        readInt8() //序号
        readInt8() //当前包数据长度
        // After two header bytes are skipped, a third byte gives how many payload bytes are copied
        // into mData.
        mData = readBytes(readInt8())
    }

    override fun toString(): String {
        return "BleAudioPacket(mData=${mData.mHexString})"
    }


}
