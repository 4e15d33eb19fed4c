/*
 * Turns raw OTA response bytes from an earphone into plain arrays that pair result codes with
 * text, and reads slices of a firmware file at offsets and lengths the device asks for, to build
 * outgoing update packets. All parsing and packet building goes through one lazily created
 * protocol helper. Each analysis call stores fields such as the offset, length, CRC flag and delay
 * in that helper, and the attach methods read them back, so a response must be analysed before the
 * packet that depends on it is built. attachDeviceIfCanUpdate records the file size, which
 * handleUpdateProgress later divides by, so it must run before progress is reported.
 */
package org.beldetec.android.wuqibluetooth.upgrade.mapper

import android.util.Log
import com.hys.utils.FileUtils
import com.renmeza.earphonesetup.ota.wq.sdk.OTAProtocolInquireAndAnalyze
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.CommonFuns
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ReadFromFileUtil

class UpgradeFileMapper(private var filePath: String) {

    companion object {
        /**
         * Held in the companion, so it is shared by every instance. It starts at 128 and is
         * replaced in attachFirstSendFirmwareUpdateBlockSync by the helper's value, or by 512 when
         * that value is null.
         */
        var mtuLength: Int = 128
    }

    /**
     * The helper is created on first access and then keeps every parsed field, which is how the
     * analysis and attach methods of one mapper see the same state.
     */
    val inquireAndAnalyze by lazy {
        OTAProtocolInquireAndAnalyze()
    }

    /**
     * Stays 0 until attachDeviceIfCanUpdate sets it to the file length, and serves as the divisor
     * in handleUpdateProgress.
     */
    private var orgUpdateFileSize: Long = 0
    /**
     * Set to the last requested offset by handleUpdateProgress and reset to 0 by
     * clearUpdateProgress.
     */
    private var updateFileSize: Long = 0

    /**
     * Code-to-text tables. When a code is missing from a table, the tran methods pair it with
     * "未知".
     */
    private val canUpdateMap = HashMap<Int,String>()
    private val updateResultMap = HashMap<Int,String>()
    private val statusResultMap = HashMap<Int,String>()

    init {
        canUpdateMap.apply {
            put(0, "可以更新且系统是单备份")
            put(1, "设备低电量")
            put(2, "升级固件信息错误")
            put(3, "可以更新且系统是双备份")
            put(0x10, "双耳断连，请关盖后开盖重新升级")
            put(0x11, "充电盒被关闭")
            put(0x12, "无设备或单设备放入充电盒")
            put(0x13, "单耳模式不可升级，请重新配对")
        }

        updateResultMap.apply {
            put(0, "升级完成")
            put(1, "升级数据校验出错")
            put(2, "升级失败")
            put(3, "加密key不匹配")
            put(4, "升级文件出错")
            put(5, "uboot不匹配")
        }


        statusResultMap.apply {
            put(0, "命令执行成功")
            put(1, "命令执行失败")
            put(2, "未知命令")
            put(3, "命令处理繁忙")
            put(4, "没有响应")
            put(5, "CRC校验失败")
            put(6, "所有数据CRC校验失败")
            put(7, "参数错误")
            put(8, "数据⻓度超范围")
            put(9, "设备不支持此操作")
            put(10, "批量操作，部分操作失败")
            put(11, "命令无法送达")
        }

    }

    /* 准备升级 */
    fun tranDeviceInformationResponse(response: ByteArray): Array<Any?>? {
        // On status 300 the result is a seven-element array in a fixed order. Null flags become
        // false and a null vid or pid becomes an empty string, so callers can cast by position.
        val status = inquireAndAnalyze.analysisDeviceInformation(response)
        return if (status == 300) {
            arrayOf(
                inquireAndAnalyze.getVersionInfos(), /* 固件版本信息 */
                inquireAndAnalyze.multiBattery,      /* 获取设备电量 */
                inquireAndAnalyze.isTwsConnect ?: false, /* 获取是否tws连接 */
                inquireAndAnalyze.isLeft ?: false, /* 当前左附耳 */
                inquireAndAnalyze.isDual ?: false,/* 是否支持双备份 */
                inquireAndAnalyze.getVid() ?: "",
                inquireAndAnalyze.getPid() ?: ""
            )
        } else null
    }
    /* 升级文件数据偏移地址 */
    fun tranDeviceUpdateFileInfoOffsetResponse(response: ByteArray): Array<Any?>? {
        // Decodes the 4-byte offset as a Long and the 2-byte length as an Int, passing the same
        // false flag that every other decode in this class uses.
        return if (inquireAndAnalyze.analysisDeviceUpdateFileInfoOffset(response) == 300)
            arrayOf(
                ByteUtil.unLongFrom4Bytes(inquireAndAnalyze.getOffset(), 0, false),
                ByteUtil.unIntFrom2Bytes(inquireAndAnalyze.getLength(), 0, false)
            )
        else null
    }
    /* 读取升级文件指令 并 获取升级原始文件大小 */
    fun attachDeviceIfCanUpdate(): ByteArray? {
        /* 读取升级文件 */
        val content = ReadFromFileUtil.readFileByIndexByte(
            filePath,
            ByteUtil.unLongFrom4Bytes(inquireAndAnalyze.getOffset(), 0, false),
            ByteUtil.unIntFrom2Bytes(inquireAndAnalyze.getLength(), 0, false)
        )
        // Reads the whole file length after reading the requested slice. This value is the total
        // used for progress percentages.
        orgUpdateFileSize = FileUtils.getFileLength(filePath)
        return inquireAndAnalyze.attachDeviceIfCanUpdate(content)
    }

    fun tranDeviceIfCanUpdateResponse(response: ByteArray): Array<Any?>? {
        val status = inquireAndAnalyze.analysisDeviceIfCanUpdate(response)
        return if (status == 300) {
            // For example, a result of 0x14 is not in the table, so the method returns [20, "未知"].
            // The !! throws if the helper has no result stored.
            canUpdateMap[inquireAndAnalyze.getCanUpdateResult()!!.toInt()]?.let {
                arrayOf(
                    inquireAndAnalyze.getCanUpdateResult()!!.toInt(),
                    it
                )
            } ?: arrayOf(
                inquireAndAnalyze.getCanUpdateResult()!!.toInt(),
                "未知"
            )
        } else null
    }

    /* 进入升级模式 */
    fun tranDeviceEnterUpdateModeResponse(response: ByteArray): Array<Any?>? {
        // The fourth element becomes byte 0 when the helper has no CRC flag.
        return if (inquireAndAnalyze.analysisEnterUpdateMode(response) == 300) {
            arrayOf(
                inquireAndAnalyze.getEnterModeResult()!!.toInt(),
                inquireAndAnalyze.getFirstOffsetAddress(),
                inquireAndAnalyze.getFirstDataLength(),
                inquireAndAnalyze.getNeedCrc32() ?: 0.toByte()
            )
        } else null
    }

    /**
     * Each int keeps only its low 8 bits, so 0x1FF becomes -1.
     */
    fun byteArrayOfInts(vararg ints: Int): ByteArray = ByteArray(ints.size) { pos -> ints[pos].toByte() };
    fun tranSendFirmwareUpdateBlockResponse(response: ByteArray): Array<Any?>? {
        val status = inquireAndAnalyze.analysisSendFirmwareUpdateBlock(response)
        return if (status == 300) {
            statusResultMap[inquireAndAnalyze.getStatusResult()!!.toInt()]?.let {
                arrayOf(
                    inquireAndAnalyze.getStatusResult()!!.toInt(),
                    it
                )
            } ?: arrayOf(
                inquireAndAnalyze.getStatusResult()!!.toInt(),
                "未知"
            )
        } else null
    }

    /* 同步状态 */
    fun tranDeviceSyncFirmwareStatusResponse(response: ByteArray): Array<Any?>? {
        // Returns a one-element array holding the sync result, or null on any status other than
        // 300.
        return if (inquireAndAnalyze.analysisDeviceSyncResponse(response) == 300)
            arrayOf(inquireAndAnalyze.getSyncResult()!!.toInt()) else null
    }

    /* 设备升级结果 */
    fun tranDeviceRefreshFirmwareStatusResponse(response: ByteArray): Array<Any?>? {
        val status = inquireAndAnalyze.analysisDeviceRefreshFirmwareStatus(response)
        return if (status == 300) {
            updateResultMap[inquireAndAnalyze.getUpdateResult()!!.toInt()]?.let {
                arrayOf(
                    inquireAndAnalyze.getUpdateResult()!!.toInt(),
                    it
                )
            } ?: arrayOf(
                inquireAndAnalyze.getUpdateResult()!!.toInt(),
                "未知"
            )
        } else null
    }

    /* 设置设备重启 */
    fun tranDeviceSetDeviceRebootResponse(response: ByteArray): Array<Any?>? {
        return if (inquireAndAnalyze.analysisSetDeviceReboot(response) == 300) arrayOf(
            inquireAndAnalyze.getResetResult()!!.toInt()
        ) else null
    }

    /* 按偏移地址和长度读取升级文件数据 */
    private fun attachCurrentUpdateData(
        offsetAddress: ByteArray,
        firstDataLength: ByteArray,
        needCrc32: Byte?,
        needSplitData: Boolean = false
    ): ByteArray {
        // Only the offset and length decide what is read. The CRC flag and split flag are not
        // consulted here.
        val mOffsetAddress = ByteUtil.unLongFrom4Bytes(offsetAddress, 0, false)
        val mFirstDataLength = ByteUtil.unIntFrom2Bytes(firstDataLength, 0, false)
        val content = ReadFromFileUtil.readFileByIndexByte(filePath, mOffsetAddress, mFirstDataLength)
        return content
    }


    fun attachSendFirmwareUpdateBlockSync(needSplitData: Boolean = false): Pair<List<ByteArray>, Long> {
        val mSendFirmwareUpdateBlockDelayTime =
            ByteUtil.unIntFrom2Bytes(inquireAndAnalyze.getSendFirmwareUpdateBlockDelayTime(), 0, false)
        // When the requested offset is all zero and the length is all zero, the method reads no
        // file data and returns an empty list with the delay. handleUpdateProgress reports 100 for
        // the same pair.
        return if (inquireAndAnalyze.getSendFirmwareUpdateBlockOffsetAddress()
                .contentEquals(byteArrayOf(0, 0, 0, 0)) &&
            inquireAndAnalyze.getSendFirmwareUpdateBlockDataLength().contentEquals(byteArrayOf(0, 0))
        ) emptyList<ByteArray>() to mSendFirmwareUpdateBlockDelayTime.toLong()
        else inquireAndAnalyze.attachSendUpdateDataListSync(
            attachCurrentUpdateData(
                inquireAndAnalyze.getSendFirmwareUpdateBlockOffsetAddress(),
                inquireAndAnalyze.getSendFirmwareUpdateBlockDataLength(),
                inquireAndAnalyze.getNeedCrc32(),
                needSplitData
            )
        ) to mSendFirmwareUpdateBlockDelayTime.toLong()
    }

    fun attachFirstSendFirmwareUpdateBlock(): ByteArray {
        val concatArray = attachCurrentUpdateData(
            inquireAndAnalyze.getFirstOffsetAddress(),
            inquireAndAnalyze.getFirstDataLength(),
            inquireAndAnalyze.getNeedCrc32()
        ).let {
            // Appends the CRC32 of the data, as computed by CommonFuns, after the data itself.
            ByteUtil.concatAll(it, *arrayOf(CommonFuns.ffGetCrc32ByteArray(ByteUtil.concatAll(it), false)))
        }
        // The length field is the size of the data plus CRC plus one. For example, a 260-byte
        // concatArray gives 261.
        return inquireAndAnalyze.attachSendFirmwareUpdateBlock(
            ByteUtil.unIntToByteArray(concatArray.size.plus(1), false), concatArray
        )
    }

    fun attachSendFirmwareUpdateBlock(): Pair<ByteArray?, Long> {
        val mSendFirmwareUpdateBlockDelayTime =
            ByteUtil.unIntFrom2Bytes(inquireAndAnalyze.getSendFirmwareUpdateBlockDelayTime(), 0, false)
        // Uses the same zero offset and length test as the sync variant, but returns a null packet
        // instead of an empty list.
        return if (inquireAndAnalyze.getSendFirmwareUpdateBlockOffsetAddress().contentEquals(byteArrayOf(0, 0, 0, 0)) &&
            inquireAndAnalyze.getSendFirmwareUpdateBlockDataLength().contentEquals(byteArrayOf(0, 0))
        ) null to mSendFirmwareUpdateBlockDelayTime.toLong()
        else attachCurrentUpdateData(
            inquireAndAnalyze.getSendFirmwareUpdateBlockOffsetAddress(),
            inquireAndAnalyze.getSendFirmwareUpdateBlockDataLength(),
            inquireAndAnalyze.getNeedCrc32()
        ).let {
            // Builds the block the same way as attachFirstSendFirmwareUpdateBlock, but from the
            // offset and length of the latest block request.
            ByteUtil.concatAll(
                it, *arrayOf(CommonFuns.ffGetCrc32ByteArray(ByteUtil.concatAll(it), false))
            )
        }.let {
            inquireAndAnalyze.attachSendFirmwareUpdateBlock(
                ByteUtil.unIntToByteArray(it.size.plus(1), false),
                it
            )
        } to mSendFirmwareUpdateBlockDelayTime.toLong()
    }

    fun attachFirstSendFirmwareUpdateBlockSync(needSplitData: Boolean = false): List<ByteArray> {
        // mtuLength must be updated before the data is split into a list by the helper.
        mtuLength = inquireAndAnalyze.getMtuLength() ?: 512
        return inquireAndAnalyze.attachSendUpdateDataListSync(
            attachCurrentUpdateData(
                inquireAndAnalyze.getFirstOffsetAddress(),
                inquireAndAnalyze.getFirstDataLength(),
                inquireAndAnalyze.getNeedCrc32(),
                needSplitData
            )
        )
    }

    /**
     * The progress percentage is offset divided by file size. For example, an offset of 50000 in a
     * 200000-byte file gives 25. A zero offset together with a zero length returns 100.
     */
    fun handleUpdateProgress(): Int {
        val length =
            ByteUtil.unIntFrom2Bytes(inquireAndAnalyze.getSendFirmwareUpdateBlockDataLength(), 0, false)

        val offset =
            ByteUtil.unLongFrom4Bytes(inquireAndAnalyze.getSendFirmwareUpdateBlockOffsetAddress(), 0, false)

        updateFileSize = offset
        return if (offset == 0L && length == 0) 100 else
            (offset.toFloat() / orgUpdateFileSize * 100).toInt()

    }

    fun clearUpdateProgress() {
        updateFileSize = 0
    }

    /**
     * Any status other than 300 is logged under the WQOTA tag with its code, and the method
     * returns false.
     */
    fun tranDeviceChangeDeviceResponse(response: ByteArray): Boolean {
        val appendStatus = inquireAndAnalyze.analysisDeviceChangeDeviceResponse(response)
        if (appendStatus == 300)
            return true
        else Log.e("WQOTA", "设备主附耳切换结果 错误码$appendStatus")
        return false
    }

    /**
     * Resets local progress and then clears the helper's parsed state, so the next session starts
     * fresh.
     */
    fun cancel() {
        clearUpdateProgress()
        inquireAndAnalyze.clear()
    }

    /**
     * Clears only the helper's opcode sequence state and leaves the other parsed fields in place.
     */
    fun resetAffiliate() {
        inquireAndAnalyze.clearOpCodeSn()
    }

}
