// Stands in for the BLE base library's readable codec base (com.brinomex.baseble.data.BleReadable):
// an entity's decode() reads its fields in order from mBytes with these helpers.
package com.brinomex.baseble.data

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

open class BleReadable {
    var mBytes: ByteArray? = null
        @JvmName("putMBytes") set

    /** The order of reads that name none; entities name little-endian where their fields are. */
    @Transient protected val defaultOrder: ByteOrder = ByteOrder.BIG_ENDIAN
    protected var mPosition = 0
    private var mBitOffset = 0

    fun setMBytes(bytes: ByteArray?) {
        mBytes = bytes
    }

    /** Starts reading mBytes from the beginning; subclasses read their fields after calling it. */
    open fun decode() {
        mPosition = 0
        mBitOffset = 0
    }

    private fun take(n: Int, order: ByteOrder): ByteBuffer {
        if (mBitOffset > 0) {
            mPosition++
            mBitOffset = 0
        }
        val bytes = mBytes ?: throw IllegalStateException("no bytes to read")
        if (n < 0 || mPosition + n > bytes.size) {
            throw IndexOutOfBoundsException("read $n at $mPosition of ${bytes.size}")
        }
        val b = ByteBuffer.wrap(bytes, mPosition, n).slice().order(order)
        mPosition += n
        return b
    }

    fun readBytes(n: Int): ByteArray {
        val out = ByteArray(n)
        take(n, defaultOrder).get(out)
        return out
    }

    fun readInt8(): Int = take(1, defaultOrder).get().toInt()

    fun readUInt8(): Int = readInt8() and 0xFF

    fun readInt16(order: ByteOrder = defaultOrder): Int = take(2, order).short.toInt()

    fun readUInt16(order: ByteOrder = defaultOrder): Int = readInt16(order) and 0xFFFF

    fun readInt32(order: ByteOrder = defaultOrder): Int = take(4, order).int

    fun readUInt32(order: ByteOrder = defaultOrder): Long = readInt32(order).toLong() and 0xFFFFFFFFL

    fun readInt64(order: ByteOrder = defaultOrder): Long = take(8, order).long

    fun readFloat(order: ByteOrder = defaultOrder): Float = take(4, order).float

    /** Reads [bits] bits, high bits of the current byte first; a following whole-byte read starts at the next byte. */
    fun readIntN(bits: Int): Int {
        val bytes = mBytes ?: throw IllegalStateException("no bytes to read")
        var v = 0
        repeat(bits) {
            if (mPosition >= bytes.size) throw IndexOutOfBoundsException("read bit at $mPosition of ${bytes.size}")
            v = (v shl 1) or ((bytes[mPosition].toInt() shr (7 - mBitOffset)) and 1)
            if (++mBitOffset == 8) {
                mBitOffset = 0
                mPosition++
            }
        }
        return v
    }

    /** Reads [length] bytes as text, ending at the first zero byte. */
    fun readString(length: Int, charset: Charset = Charsets.UTF_8): String {
        val bytes = readBytes(length)
        val end = bytes.indexOf(0).let { if (it < 0) bytes.size else it }
        return String(bytes, 0, end, charset)
    }
}
