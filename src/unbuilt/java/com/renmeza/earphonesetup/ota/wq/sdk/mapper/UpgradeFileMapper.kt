/*
 * Turns raw device replies from a firmware upgrade exchange into plain result arrays, and builds
 * the outgoing frames that carry slices of one firmware file. Every parse and every frame build
 * goes through a single lazily created OTAProtocolInquireAndAnalyze, which keeps the fields it
 * last parsed (offsets, lengths, result codes, the next requested block and a delay). Later calls
 * read those stored fields, so the methods that read the file depend on a reply carrying the
 * offset and length having been parsed first. Numeric result codes are paired with text from three
 * lookup tables that are filled in at construction.
 */
package com.renmeza.earphonesetup.ota.wq.sdk.mapper

import android.util.Log
import com.hys.utils.FileUtils
import com.renmeza.earphonesetup.ota.wq.sdk.OTAProtocolInquireAndAnalyze
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.CommonFuns
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ReadFromFileUtil
import java.util.Arrays

/**
 * One instance serves one upgrade file, because every file read in the class uses the filePath
 * given here.
 */
class UpgradeFileMapper(filePath: String) {

    companion object {
        /**
         * Shared by all instances; it starts at 128 and is overwritten by
         * attachFirstSendFirmwareUpdateBlockSync with the analyzer's value, or 512 when that value
         * is null.
         */
        var mtuLength: Int = 128
    }

    private var filePath: String = ""
    /**
     * Holds the last block offset seen by handleUpdateProgress and is reset to zero by
     * clearUpdateProgress.
     */
    private var updateFileSize = 0L
    /**
     * Total byte length of the file, set in attachDeviceIfCanUpdate; handleUpdateProgress divides
     * by it, so it must be set first for a meaningful percentage.
     */
    private var orgUpdateFileSize = 0L

    /**
     * Maps each code the can-update reply may carry to its text; codes 0x00 and 0x03 both allow
     * the update and differ only in single versus dual backup.
     */
    private val canUpdateMap: MutableMap<Int, String> = HashMap()

    private val updateResultMap: MutableMap<Int, String> = HashMap()

    private val statusResultMap: MutableMap<Int, String> = HashMap()

    /**
     * Fills the three tables; a code missing from a table gets the fixed label 未知 in the tran
     * methods instead of its text.
     */
    init {
        this.filePath = filePath
        canUpdateMap[0x00] = "可以更新且系统是单备份"
        canUpdateMap[0x01] = "设备低电量"
        canUpdateMap[0x02] = "升级固件信息错误"
        canUpdateMap[0x03] = "可以更新且系统是双备份"
        canUpdateMap[0x10] = "双耳断连，请关盖后开盖重新升级"
        canUpdateMap[0x11] = "充电盒被关闭"
        canUpdateMap[0x12] = "无设备或单设备放入充电盒"
        canUpdateMap[0x13] = "单耳模式不可升级，请重新配对"

        updateResultMap[0x00] = "升级完成"
        updateResultMap[0x01] = "升级数据校验出错"
        updateResultMap[0x02] = "升级失败"
        updateResultMap[0x03] = "加密key不匹配"
        updateResultMap[0x04] = "升级文件出错"
        updateResultMap[0x05] = "uboot不匹配"

        statusResultMap[0x00] = "命令执行成功"
        statusResultMap[0x01] = "命令执行失败"
        statusResultMap[0x02] = "未知命令"
        statusResultMap[0x03] = "命令处理繁忙"
        statusResultMap[0x04] = "没有响应"
        statusResultMap[0x05] = "CRC校验失败"
        statusResultMap[0x06] = "所有数据CRC校验失败"
        statusResultMap[0x07] = "参数错误"
        statusResultMap[0x08] = "数据⻓度超范围"
        statusResultMap[0x09] = "设备不支持此操作"
        statusResultMap[0x0a] = "批量操作，部分操作失败"
        statusResultMap[0x0b] = "命令无法送达"
    }


    /**
     * Created on first access and reused for every later call, so its stored fields carry state
     * from one response to the next until cancel clears them.
     */
    val inquireAndAnalyze: OTAProtocolInquireAndAnalyze by lazy { OTAProtocolInquireAndAnalyze() }


    /**
     * Only when analysis returns 300, returns a fixed-position array: version info, battery, three
     * flags that default to false when null, then vid and pid defaulting to empty strings. Any
     * other code gives null.
     */
    fun tranDeviceInformationResponse(deviceInformationResponse: ByteArray): Array<Any>? {
        return if (inquireAndAnalyze.analysisDeviceInformation(deviceInformationResponse) == 300) arrayOf<Any>(
            inquireAndAnalyze.versionInfos,
            inquireAndAnalyze.multiBattery,
            inquireAndAnalyze.isTwsConnect ?: false,
            inquireAndAnalyze.isLeft ?: false,
            inquireAndAnalyze.isDual ?: false,
            inquireAndAnalyze.vid ?: "",
            inquireAndAnalyze.pid ?: ""
        )
        else null
    }

    /**
     * Decodes the stored offset as an unsigned 4-byte value and the length as an unsigned 2-byte
     * value, both read from index 0 with the same false flag used everywhere in this class.
     */
    fun tranDeviceUpdateFileInfoOffsetResponse(updateFileInfoOffsetResponse: ByteArray): Array<Any>? {
        return if (inquireAndAnalyze.analysisDeviceUpdateFileInfoOffset(
                updateFileInfoOffsetResponse
            ) == 300
        ) arrayOf<Any>(
            ByteUtil.unLongFrom4Bytes(inquireAndAnalyze.offset, 0, false),
            ByteUtil.unIntFrom2Bytes(inquireAndAnalyze.length, 0, false)
        ) else null
    }

    /**
     * Reads length bytes at offset from the file and wraps them in the can-update query; the !!
     * throws if the read yields null.
     */
    fun attachDeviceIfCanUpdate(): ByteArray {
        val data = ReadFromFileUtil.readFileByIndexByte(
            filePath,
            ByteUtil.unLongFrom4Bytes(inquireAndAnalyze.offset, 0, false),
            ByteUtil.unIntFrom2Bytes(inquireAndAnalyze.length, 0, false)
        )
        orgUpdateFileSize = FileUtils.getFileLength(filePath)
        return inquireAndAnalyze.attachDeviceIfCanUpdate(data!!)
    }

    /**
     * Returns [code, text]. For example, code 0x03 gives [3, its table text], while code 0x20 is
     * not in the table and gives [32, 未知]. The !! throws if analysis succeeded but left
     * canUpdateResult null.
     */
    fun tranDeviceIfCanUpdateResponse(ifCanUpdateResponse: ByteArray): Array<Any>? {
        return if (inquireAndAnalyze.analysisDeviceIfCanUpdate(ifCanUpdateResponse) == 300) (canUpdateMap[inquireAndAnalyze.canUpdateResult!!.toInt()]
            ?.let {
                arrayOf<Any>(
                    inquireAndAnalyze.canUpdateResult!!.toInt(),
                    it
                )
            }
            ?: arrayOf<Any>(
                inquireAndAnalyze.canUpdateResult!!.toInt(),
                "未知"
            )) else null
    }

    /**
     * The first offset and length are returned as raw byte arrays, not decoded here, and needCrc32
     * falls back to 0x00.
     */
    fun tranDeviceEnterUpdateModeResponse(enterUpdateModeResponse: ByteArray): Array<Any>? {
        return if (inquireAndAnalyze.analysisEnterUpdateMode(enterUpdateModeResponse) == 300) arrayOf<Any>(
            inquireAndAnalyze.enterModeResult!!.toInt(),
            inquireAndAnalyze.firstOffsetAddress,
            inquireAndAnalyze.firstDataLength,
            inquireAndAnalyze.needCrc32 ?: 0x00
        ) else null
    }

    /**
     * Keeps only the low 8 bits of each Int, so 255 becomes -1 and 256 becomes 0.
     */
    fun byteArrayOfInts(vararg ints: Int): ByteArray {
        return ByteArray(ints.size) { pos -> ints[pos].toByte() }
    }


    /**
     * Follows the same [code, text] pattern as tranDeviceIfCanUpdateResponse, but looks the code
     * up in statusResultMap.
     */
    fun tranSendFirmwareUpdateBlockResponse(sendFirmwareUpdateBlockResponse: ByteArray): Array<Any>? {
        return if (inquireAndAnalyze.analysisSendFirmwareUpdateBlock(
                sendFirmwareUpdateBlockResponse
            ) == 300
        ) (statusResultMap[inquireAndAnalyze.statusResult!!.toInt()]?.let {
            arrayOf<Any>(
                inquireAndAnalyze.statusResult!!.toInt(),
                it
            )
        }
            ?: arrayOf<Any>(
                inquireAndAnalyze.statusResult!!.toInt(),
                "未知"
            )) else null
    }

    /**
     * Returns a one-element array with the sync code and no text lookup.
     */
    fun tranDeviceSyncFirmwareStatusResponse(deviceSyncFirmwareStatusResponse: ByteArray): Array<Any>? {
        return if (inquireAndAnalyze.analysisDeviceSyncResponse(deviceSyncFirmwareStatusResponse) == 300) arrayOf<Any>(
            inquireAndAnalyze.syncResult!!.toInt()
        )
        else null
    }

    /**
     * Pairs the update result with text from updateResultMap, falling back to 未知 for codes missing
     * from the table.
     */
    fun tranDeviceRefreshFirmwareStatusResponse(deviceRefreshFirmwareStatusResponse: ByteArray): Array<Any>? {
        return if (inquireAndAnalyze.analysisDeviceRefreshFirmwareStatus(
                deviceRefreshFirmwareStatusResponse
            ) == 300
        ) (updateResultMap[inquireAndAnalyze.updateResult!!.toInt()]?.let {
            arrayOf<Any>(
                inquireAndAnalyze.updateResult!!.toInt(),
                it
            )
        }
            ?: arrayOf<Any>(
                inquireAndAnalyze.updateResult!!.toInt(),
                "未知"
            )) else null
    }

    /**
     * Returns a one-element array with the reset code, or null when analysis does not return 300.
     */
    fun tranDeviceSetDeviceRebootResponse(deviceSetDeviceRebootResponse: ByteArray): Array<Any>? {
        return if (inquireAndAnalyze.analysisSetDeviceReboot(deviceSetDeviceRebootResponse) == 300) arrayOf<Any>(
            inquireAndAnalyze.resetResult!!.toInt()
        ) else null
    }


    /**
     * 读取文件数据
     */
    private fun attachCurrentUpdateData(
        offsetAddress: ByteArray,
        firstDataLength: ByteArray,
        needCrc32: Byte?,
        needSplitData: Boolean = false //是否需要拆分命令下的子指令
    ): ByteArray {
        // Decodes offset and length the same way as the other file readers, and the result of the
        // read is forced non-null.
        val firstOffsetAddress_ = ByteUtil.unLongFrom4Bytes(offsetAddress, 0, false)
        val firstDataLength_ = ByteUtil.unIntFrom2Bytes(firstDataLength, 0, false)

        return ReadFromFileUtil.readFileByIndexByte(
            filePath,
            firstOffsetAddress_,
            firstDataLength_
        )!!
    }

    fun attachSendFirmwareUpdateBlockSync(
        needSplitData: Boolean = false //是否需要拆分命令下的子指令
    ): Pair<List<ByteArray>, Long> {
        // The delay is decoded from 2 bytes and returned beside the payload, so the caller can
        // wait between sends.
        val sendFirmwareUpdateBlockDelayTime =
            ByteUtil.unIntFrom2Bytes(inquireAndAnalyze.sendFirmwareUpdateBlockDelayTime, 0, false)
        // Only when both the 4-byte offset and the 2-byte length are all zero is nothing read and
        // an empty list returned; handleUpdateProgress treats that same pair as 100 percent.
        if (!Arrays.equals(
                inquireAndAnalyze.sendFirmwareUpdateBlockOffsetAddress,
                byteArrayOfInts(0, 0, 0, 0)
            ) || !Arrays.equals(
                inquireAndAnalyze.sendFirmwareUpdateBlockDataLength,
                byteArrayOfInts(0, 0)
            )
        ) {
            //分批下发
            val data = attachCurrentUpdateData(
                inquireAndAnalyze.sendFirmwareUpdateBlockOffsetAddress,
                inquireAndAnalyze.sendFirmwareUpdateBlockDataLength,
                inquireAndAnalyze.needCrc32,
                needSplitData
            )
            // The analyzer turns the requested file slice into the list of frames that is
            // returned.
            val dataList = inquireAndAnalyze.attachSendUpdateDataListSync(
                data
            )
            return dataList to sendFirmwareUpdateBlockDelayTime.toLong()
        } else {
            return emptyList<ByteArray>() to sendFirmwareUpdateBlockDelayTime.toLong()
        }
    }

    /**
     * For a 200-byte slice with a 4-byte CRC32 appended, data.size is 204 and the length field
     * carries 205.
     */
    fun attachFirstSendFirmwareUpdateBlock(): ByteArray {
        var data = attachCurrentUpdateData(
            inquireAndAnalyze.firstOffsetAddress,
            inquireAndAnalyze.firstDataLength,
            inquireAndAnalyze.needCrc32
        )
        // The CRC32 is computed over the slice alone, before it is appended.
        val firstCrc32: ByteArray? = CommonFuns.ffGetCrc32ByteArray(ByteUtil.concatAll(data), false)

        data = ByteUtil.concatAll(data, firstCrc32)
        val data1 = inquireAndAnalyze.attachSendFirmwareUpdateBlock(
            ByteUtil.unIntToByteArray(data.size + 1, false),
            data
        )
        return data1
    }

    /**
     * Builds the same CRC-suffixed frame as attachFirstSendFirmwareUpdateBlock, but at the block
     * address the device requested. When that address and length are both all zero, it returns a
     * null payload with the delay.
     */
    fun attachSendFirmwareUpdateBlock(): Pair<ByteArray?, Long> {
        val sendFirmwareUpdateBlockDelayTime =
            ByteUtil.unIntFrom2Bytes(inquireAndAnalyze.sendFirmwareUpdateBlockDelayTime, 0, false)
        if (!Arrays.equals(
                inquireAndAnalyze.sendFirmwareUpdateBlockOffsetAddress,
                byteArrayOfInts(0, 0, 0, 0)
            ) || !Arrays.equals(
                inquireAndAnalyze.sendFirmwareUpdateBlockDataLength,
                byteArrayOfInts(0, 0)
            )
        ) {
            var data = attachCurrentUpdateData(
                inquireAndAnalyze.sendFirmwareUpdateBlockOffsetAddress,
                inquireAndAnalyze.sendFirmwareUpdateBlockDataLength,
                inquireAndAnalyze.needCrc32
            )
            val firstCrc32: ByteArray? = CommonFuns.ffGetCrc32ByteArray(ByteUtil.concatAll(data), false)
            data = ByteUtil.concatAll(data, firstCrc32)
            val data1 = inquireAndAnalyze.attachSendFirmwareUpdateBlock(
                ByteUtil.unIntToByteArray(data.size + 1, false),
                data
            )
            return data1 to sendFirmwareUpdateBlockDelayTime.toLong()
        } else return null to sendFirmwareUpdateBlockDelayTime.toLong()
    }


    /**
     * Updates the shared mtuLength before building frames, and unlike
     * attachFirstSendFirmwareUpdateBlock it appends no CRC here.
     */
    fun attachFirstSendFirmwareUpdateBlockSync(
        needSplitData: Boolean = false //是否需要拆分命令下的子指令
    ): List<ByteArray> {
        mtuLength = inquireAndAnalyze.mtuLength ?: 512
        return attachCurrentUpdateData(
            inquireAndAnalyze.firstOffsetAddress,
            inquireAndAnalyze.firstDataLength,
            inquireAndAnalyze.needCrc32,
            needSplitData
        ).let { data ->
            val dataList = inquireAndAnalyze.attachSendUpdateDataListSync(data)
            dataList
        }
    }

    /**
     * Progress is the requested block offset divided by the total file length, times 100,
     * truncated to an integer. For example, offset 51200 in a 204800-byte file gives 25, and an
     * all-zero offset and length gives 100.
     */
    fun handleUpdateProgress(): Int {
        val sendFirmwareUpdateBlockDataLength =
            ByteUtil.unIntFrom2Bytes(inquireAndAnalyze.sendFirmwareUpdateBlockDataLength, 0, false)
        val sendFirmwareUpdateBlockOffsetAddress =
            ByteUtil.unLongFrom4Bytes(inquireAndAnalyze.sendFirmwareUpdateBlockOffsetAddress, 0, false)
        updateFileSize = sendFirmwareUpdateBlockOffsetAddress
        return if (sendFirmwareUpdateBlockOffsetAddress == 0L && sendFirmwareUpdateBlockDataLength == 0) {
            100
        } else {
            ((sendFirmwareUpdateBlockOffsetAddress.toFloat() / orgUpdateFileSize.toFloat()) * 100).toInt()
        }
    }

    fun clearUpdateProgress() {
        updateFileSize = 0
    }

    /**
     * Returns true only for code 300; any other code is logged under the tag WQOTA and the method
     * returns false.
     */
    fun tranDeviceChangeDeviceResponse(deviceChangeDeviceResponse: ByteArray): Boolean {
        val code = inquireAndAnalyze.analysisDeviceChangeDeviceResponse(deviceChangeDeviceResponse)
        if (code == 300) {
            return true
        }
        Log.e("WQOTA", "设备主附耳切换结果 错误码$code")
        return false
    }

    /**
     * Resets the local progress first, then clears the analyzer's stored state.
     */
    fun cancel() {
        clearUpdateProgress()
        inquireAndAnalyze.clear()
    }

    /**
     * Calls only clearOpCodeSn, leaving the other parsed fields in place, unlike cancel.
     */
    fun resetAffiliate() {
        inquireAndAnalyze.clearOpCodeSn()
    }
}
