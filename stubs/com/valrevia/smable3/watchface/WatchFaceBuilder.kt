// Stands in for the JL watch SDK's custom watch face packer (com.valrevia.smable3.watchface Element and
// WatchFaceBuilder): packs the elements (id, size, position, images) into one file for the watch.
package com.valrevia.smable3.watchface

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class Element(
    val id: Int,
    val w: Int,
    val h: Int,
    val position: Int,
    val trans: Int = 0,
    val x: Int,
    val y: Int,
    val bgW: Int = 0,
    val bgH: Int = 0,
    val imageBuffers: Array<ByteArray>
)

object WatchFaceBuilder {
    private const val ELEMENT_HEADER = 20

    /** Count byte, image format byte, then per element a little-endian header and its images' sizes and bytes. */
    fun build(elements: Array<Element>, imageFormat: Int): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(elements.size)
        out.write(imageFormat)
        for (e in elements) {
            val header = ByteBuffer.allocate(ELEMENT_HEADER + 4 * e.imageBuffers.size).order(ByteOrder.LITTLE_ENDIAN)
            header.put(e.id.toByte()).put(e.position.toByte()).put(e.trans.toByte()).put(e.imageBuffers.size.toByte())
            header.putShort(e.w.toShort()).putShort(e.h.toShort()).putShort(e.x.toShort()).putShort(e.y.toShort())
            header.putShort(e.bgW.toShort()).putShort(e.bgH.toShort()).putInt(0)
            e.imageBuffers.forEach { header.putInt(it.size) }
            out.write(header.array())
            e.imageBuffers.forEach { out.write(it) }
        }
        return out.toByteArray()
    }
}
