/*
 * Builds the outgoing message for one golf hole map. The message starts with a 36-byte header of
 * map number, par, front, center and back values, image sizes and dimensions. Next come the bunker
 * and water hazard lists, each as a 4-byte count plus 4 bytes per entry. The raw hole image bytes
 * and then the green image bytes come last. The class can only encode, and mLengthToWrite must
 * match exactly what encode writes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.util.ArrayList

class BleGolfImage : BleWritable() {
    companion object {
        const val ITEM_HEADER_LENGTH = 36
    }

    var mTotalMaps = 0//全部地图的个数
    var mMapIndex = 0//地图编号
    var mPar = 4//par number
    var mFront = 0
    var mCenter = 0
    var mBack = 0
    var mHoleWidth = 0
    var mHoleHeight = 0
    var greenImageLen = 0
    var mGreenWidth = 0
    var mGreenHeight = 0
    var holeGpsDataImageLen = 0
    var mBanker = ArrayList<BleGolfImageItem>()
    var mWater = ArrayList<BleGolfImageItem>()

    var mholeImageBuffers = byteArrayOf()
    var mGreenImageBuffers = byteArrayOf()

    override val mLengthToWrite: Int get() {
        // For example, 2 bunkers, 1 water entry, a 100-byte hole image and a 50-byte green image
        // give 36 + 100 + 50 + 8 + 4 = 198 bytes.
        return ITEM_HEADER_LENGTH + mholeImageBuffers.size + mGreenImageBuffers.size + mBanker.size * 4 + mWater.size * 4
    }

    override fun encode() {
        super.encode()
        writeInt32(mTotalMaps)
        writeInt8(mMapIndex)
        writeInt8(mPar)
        writeInt16(mFront)
        writeInt16(mCenter)
        writeInt16(mBack)
        // The length sent is the real buffer size, not the greenImageLen or holeGpsDataImageLen
        // fields.
        writeInt32(mholeImageBuffers.size)
        // Height is written before width, here and for the green image.
        writeInt16(mHoleHeight)
        writeInt16(mHoleWidth)
        writeInt32(mGreenImageBuffers.size)
        writeInt16(mGreenHeight)
        writeInt16(mGreenWidth)
        writeInt32(mBanker.size)
        // Each hazard takes a 1-byte type and a 3-byte distance, which is why the length counts 4
        // bytes per entry.
        mBanker.forEach { writeInt8(it.type);writeInt24(it.distance) }
        writeInt32(mWater.size)
        mWater.forEach { writeInt8(it.type);writeInt24(it.distance) }
        // The image bytes follow all header and hazard data, so the receiver must use the sizes
        // given earlier to split them.
        writeBytes(mholeImageBuffers)
        writeBytes(mGreenImageBuffers)
    }

    override fun toString(): String {
        return "BleGolfImage(mTotalMaps=$mTotalMaps,mMapIndex=$mMapIndex, mPar=$mPar, mFront=$mFront " +
                "mCenter=$mCenter" + "mBack=$mBack" + " mholeImageBuffers.size=${mholeImageBuffers.size} " +
                "mHoleWidth=$mHoleWidth" + " mHoleHeight=$mHoleHeight" + " mGreenImageBuffers.size=${mGreenImageBuffers.size} " +
                "mGreenWidth=$mGreenWidth" + " mGreenHeight=$mGreenHeight" + " mBanker.size=${mBanker.size} " +
                "mWater.size=${mWater.size})"
    }
}
