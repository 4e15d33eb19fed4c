package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

import java.util.Arrays

/**
 * Segmented download file format: CRC, file size, offset value, then the file content.
 * @param mCRC CRC
 * @param mFileSize file size
 * @param mOffsetValue offset value
 * @param mFileContent Subsequent file content
 */
data class BleDeviceFile2(
    var mCRC: Int = 0,
    var mFileSize: Int = 0,
    var mOffsetValue: Int = 0,
    var mFileContent: ByteArray = ByteArray(0) // Data to be downloaded
) : BleReadable() {
    /**
     * The header is 9 bytes: CRC(1), file size(4) and offset(4). Everything after it is file
     * content.
     */
    override fun decode() {
        super.decode()
        mCRC = readUInt8()
        mFileSize = readInt32()
        mOffsetValue = readInt32()
        // A frame of 9 bytes or fewer leaves mFileContent at its previous value. A null mBytes
        // throws here.
        if (mBytes!!.size > 9) mFileContent = readBytes(mBytes!!.size - 9)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleDeviceFile2) return false

        if (mCRC != other.mCRC) return false
        if (mFileSize != other.mFileSize) return false
        if (mOffsetValue != other.mOffsetValue) return false
        if (!mFileContent.contentEquals(other.mFileContent)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mCRC.hashCode()
        result = 31 * result + mFileSize.hashCode()
        result = 31 * result + mOffsetValue.hashCode()
        result = 31 * result + mFileContent.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "BleDeviceFile2(mCRC=$mCRC, mFileSize=$mFileSize, mOffsetValue=$mOffsetValue, mFileContent=${Arrays.toString(mFileContent)})"
    }
}
