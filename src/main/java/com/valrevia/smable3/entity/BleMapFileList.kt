package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleMapFileList(
    var mList: MutableList<String> = mutableListOf()
) : BleReadable() {

    override fun decode() {
        super.decode()
        // Each entry is a length byte followed by that many bytes of name; a zero length ends the list.
        var count = readUInt8()
        // A leading zero length leaves mList empty; the single unsigned length byte caps each name
        // at 255 bytes.
        if (count > 0) {
            do {
                mList.add(readString(count))
                count = readUInt8()
            } while (count > 0)
        }
    }

}
