// Stands in for the BLE base library's writable codec base (com.brinomex.baseble.data.BleWritable):
// an entity gives its byte length in mLengthToWrite and writes its fields in order in encode().
package com.brinomex.baseble.data

import com.brinomex.baseble.util.getStringByBytes
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

open class BleWritable : BleReadable() {
    open val mLengthToWrite: Int
        get() = 0

    @Transient private var mOut: ByteBuffer = ByteBuffer.allocate(0)

    /** Starts a new record of mLengthToWrite zero bytes; subclasses write their fields after calling it. */
    open fun encode() {
        mOut = ByteBuffer.allocate(mLengthToWrite)
    }

    /** Decodes the next [n] bytes as a nested entity of type T. */
    inline fun <reified T : BleReadable> readObject(n: Int): T {
        val t = T::class.java.newInstance()
        t.mBytes = readBytes(n)
        t.decode()
        return t
    }

    /** The encoded record. */
    fun toByteArray(): ByteArray {
        encode()
        mBytes = mOut.array()
        return mBytes!!
    }

    private fun put(n: Int, order: ByteOrder): ByteBuffer {
        if (mOut.remaining() < n) {
            throw IndexOutOfBoundsException("write $n at ${mOut.position()} of ${mOut.capacity()}")
        }
        return mOut.order(order)
    }

    fun writeBytes(bytes: ByteArray) {
        put(bytes.size, defaultOrder).put(bytes)
    }

    fun writeInt8(v: Int) {
        put(1, defaultOrder).put(v.toByte())
    }

    fun writeInt16(v: Int, order: ByteOrder = defaultOrder) {
        put(2, order).putShort(v.toShort())
    }

    fun writeInt24(v: Int, order: ByteOrder = defaultOrder) {
        val b = byteArrayOf((v shr 16).toByte(), (v shr 8).toByte(), v.toByte())
        writeBytes(if (order == ByteOrder.BIG_ENDIAN) b else b.reversedArray())
    }

    fun writeInt32(v: Int, order: ByteOrder = defaultOrder) {
        put(4, order).putInt(v)
    }

    fun writeLong(v: Long, order: ByteOrder = defaultOrder) {
        put(8, order).putLong(v)
    }

    fun writeFloat(v: Float, order: ByteOrder = defaultOrder) {
        put(4, order).putFloat(v)
    }

    fun writeString(s: String, charset: Charset = Charsets.UTF_8) {
        writeBytes(s.toByteArray(charset))
    }

    /** Writes exactly [length] bytes: the text cut to whole chars, the rest zeros. */
    fun writeStringWithFix(s: String, length: Int, charset: Charset = Charsets.UTF_8) {
        val bytes = s.getStringByBytes(length, charset).toByteArray(charset)
        writeBytes(bytes.copyOf(length))
    }

    /** Writes the text cut to whole chars within [max] bytes, without padding. */
    fun writeStringWithMax(s: String, max: Int, charset: Charset = Charsets.UTF_8) {
        writeBytes(s.getStringByBytes(max, charset).toByteArray(charset))
    }

    fun writeObject(o: BleWritable?) {
        if (o != null) writeBytes(o.toByteArray())
    }

    fun writeList(list: List<BleWritable>?) {
        list?.forEach { writeObject(it) }
    }
}
