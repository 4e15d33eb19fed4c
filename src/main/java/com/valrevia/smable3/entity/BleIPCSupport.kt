/*
 * Decodes a 17-byte capability record from the BleReadable stream, reading fields strictly in
 * sequence. Flags stay raw integers, and the 64-bit little-endian video mask becomes
 * VideoResolution entries via fromMask.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleIPCSupport(
    var mSupportP2P: Int = 0,  //1
    var mSupportOrientation: Int = 0,  //1
    var mSupportedVideoResolution: List<VideoResolution> = emptyList(),  //8bytes
    var mSupportVideoCalls: Int = 0,  //1
    var mSupportWeChatCall: Int = 0,  //1
    var mSupportLiveVideo: Int = 0,  //1
    var mSupportedAIImageResolution: List<AIImageResolution> = emptyList(),  //1
    var mSupportAlipay: Int = 0,  //1
) : BleReadable() {

    override fun decode() {
        super.decode()
        // Reads are positional, so this order must match the byte layout, and reordering shifts
        // every later field.
        mSupportP2P = readUInt8()
        mSupportOrientation = readUInt8()
        mSupportedVideoResolution = VideoResolution.fromMask(readInt64(ByteOrder.LITTLE_ENDIAN)) //8 bytes
        // The value is discarded but must still be read so the following flags land on their
        // offsets.
        readUInt16(ByteOrder.LITTLE_ENDIAN)  // 2 bytes, skipped
        mSupportVideoCalls = readUInt8()
        mSupportWeChatCall = readUInt8()
        mSupportLiveVideo = readUInt8()
        mSupportedAIImageResolution = AIImageResolution.fromMask(readUInt8())
        mSupportAlipay = readUInt8()
    }

    companion object {
        /**
         * Equals the bytes decode consumes: seven single-byte fields, the 8-byte mask and 2
         * skipped bytes.
         */
        const val ITEM_LENGTH = 17
    }

    enum class VideoResolution(val value: Int, val label: String) {
        VR_100WP25(0, "720P/25 FPS"),
        VR_100WP30(1, "720P/30 FPS"),
        VR_200WP20(2, "1080P/20 FPS"),
        VR_200WP30(3, "1080P/30 FPS"),
        VR_500WP20(4, "2K/20 FPS"),
        VR_500WP30(5, "2K/30 FPS"),
        VR_800WP20(6, "4K/20 FPS"),
        VR_800WP30(7, "4K/30 FPS"),
        VR_1300WP20(8, "4K/20 FPS"),
        VR_1300WP30(9, "4K/30 FPS"),
        VR_400WP30(10, "2K/30 FPS"),
        ;

        companion object {
            // Looks up by value, falls back to VR_100WP25
            fun of(value: Int) = entries.firstOrNull { it.value == value } ?: VR_100WP25

            //位掩码，
            //所以对应关系是 值 ：位数 = 0：0, 1：1, 2：2, 3：3, 4：4, 5：5, 6：6, 7：7,
            fun fromMask(mask: Long): List<VideoResolution> {
                return entries.mapNotNull {
                    // Bit n selects the entry whose value is n. For example, mask 5 (binary 101)
                    // yields VR_100WP25 and VR_200WP20, and bits above 10 match nothing.
                    if ((mask shr it.value) and 0x01L != 0L) it else null
                }
            }
        }
    }

}
