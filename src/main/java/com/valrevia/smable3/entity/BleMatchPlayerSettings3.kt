/*
 * Encodes player settings as three setting bytes, a player-count byte, then each player object in
 * list order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMatchPlayerSettings3(
    var mMatchSetType: Int = 0xFF,
    var mType: Int = 0x08,
    var mTeamType: Int = 0x00,
    var mPlayerList: MutableList<BleMatchPlayer> = mutableListOf()
) : BleWritable() {

    /**
     * Four header bytes plus 28 per player; for example, three players give 88.
     */
    override val mLengthToWrite: Int
        get() = 4 + mPlayerList.size * 28

    override fun encode() {
        super.encode()
        writeInt8(mMatchSetType)
        writeInt8(mType)
        writeInt8(mTeamType)
        writeInt8(mPlayerList.size)
        mPlayerList.forEach {
            writeObject(it)
        }
    }
}
