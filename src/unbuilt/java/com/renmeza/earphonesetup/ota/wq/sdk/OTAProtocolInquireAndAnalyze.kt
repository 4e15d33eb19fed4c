/*
 * Builds the command frames for a firmware update over an earphone link and parses the device's
 * reply to each command. Each attach method takes a fresh one-byte sequence number from
 * handleOpCodeSn and records the frame under that number in the companion maps, which all
 * instances share. When a parsed reply carries a known number, the matching entries are removed.
 * Parse results go into public fields for the caller to read, and analysis methods return
 * SUCCESS/FAIL or a raw status. Offsets reported by analysisEnterUpdateMode and
 * analysisSendFirmwareUpdateBlock decide the address used by the next
 * attachSendUpdateDataListSync, and analysisDeviceIfCanUpdate resets both of them.
 */
package com.renmeza.earphonesetup.ota.wq.sdk

import android.util.Log
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil
import com.renmeza.earphonesetup.ota.wq.sdk.utils.CommonFuns
import com.renmeza.earphonesetup.ota.wq.sdk.utils.ProtocolUtil
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap

class OTAProtocolInquireAndAnalyze {

    val TAG: String = "OTAProtocolInquireAndAnalyze"

    /**
     * Per-instance counter. It is pre-incremented, so the first frame after clear or clearOpCodeSn
     * carries 1.
     */
    private var opCodeSn: Byte = 0
    /**
     * 1 while a batched data transfer is in progress (attachSendUpdateDataListSync,
     * analysisSendFirmwareUpdateBlock) and 0 after single commands. packagingHeaderAndFooterByWuQi
     * reads it.
     */
    var sendBlockStatus: Int? = 0

    companion object {
        /**
         * Result codes returned by most analysis methods. Some return a raw device status instead,
         * so callers must check which convention a method uses.
         */
        const val SUCCESS = 300
        const val FAIL = -300
        /**
         * Sequence number -> the list of pieces actually handed to the transport, so a whole batch
         * can be looked up again while it is unacknowledged.
         */
        val sendDataWholeFramesHashMap: MutableMap<Byte, List<ByteArray>> = ConcurrentHashMap()
        /**
         * Sequence number -> the full frame sent with that number. Its keys decide whether a
         * reply's number is accepted.
         */
        val sentDataFramesHashMap: MutableMap<Byte, ByteArray> = ConcurrentHashMap()
        val opCodeSnCountHashMap: MutableMap<Byte, Long> = ConcurrentHashMap()

        /**
         * 处理接收数据，由于可能部分数据帧未发（重复丢帧），所以删除逻辑
         */
        fun handleReceiveOpCodeSn(opCodeSn: Byte) {
            // The pieces map is cleared only when the sent map knows the number. A duplicate or
            // stale reply only logs and leaves both maps unchanged.
            if (sentDataFramesHashMap.containsKey(opCodeSn)) {
                sentDataFramesHashMap.remove(opCodeSn)
                sendDataWholeFramesHashMap.remove(opCodeSn)
            } else {
                Log.e(
                    "handleReceiveOpCodeSn",
                    " 接收不正确数据 $opCodeSn  -- $sentDataFramesHashMap"
                );
            }
        }
    }

    //记录数据帧序号，返回下次使用的值
    private fun handleOpCodeSn(): Byte {
        // Callers read opCodeSn again after this call to key the maps. The increment must
        // therefore happen inside the frame construction, before the map store, so the key equals
        // the byte inside the frame.
        opCodeSn += 1
        return opCodeSn
    }

    /**
     * Resets the counter and both frame maps. Parsed fields, offsets and sendBlockStatus are left
     * as they are.
     */
    fun clear() {
        clearOpCodeSn()
        sentDataFramesHashMap.clear()
        sendDataWholeFramesHashMap.clear()
    }

    private fun handleClearCodeSn(): Byte {
        opCodeSn = 0
        return 0
    }

    fun clearOpCodeSn() {
        opCodeSn = 0
    }

    /**
     * 获取设备信息
     */
    fun attachDeviceInformation(): ByteArray {
        sendBlockStatus = 0
        val responseData = byteArrayOf()
        sentDataFramesHashMap[opCodeSn] = responseData
        Log.e(TAG, "$this" + "$opCodeSn")
        return responseData
    }

    /**
     * 查询升级文件偏移信息
     * 0xC0E1
     */
    fun attachDeviceUpdateFileInfoOffset(): ByteArray {
        sendBlockStatus = 0
        // Layout shared by the fixed commands: 0xC0, command byte, two-byte length 0x0001 that
        // covers only the sequence byte, then the sequence byte. For example, right after
        // clearOpCodeSn this yields C0 E1 00 01 01, stored under key 1.
        val response = byteArrayOf(
            0xc0.toByte(), 0xe1.toByte(), 0x00.toByte(),
            0x01.toByte(), handleOpCodeSn()
        )
        sentDataFramesHashMap[opCodeSn] = response
        Log.e(TAG, "$this" + "$opCodeSn")
        return response
    }

    /**
     * 拼装是否可升级命令（OTA开始升级前）
     */
    fun attachDeviceIfCanUpdate(updateFileFlagInfo: ByteArray): ByteArray {
        sendBlockStatus = 0
        // The two-byte length field is the stored `length` plus one. That value comes from
        // analysisDeviceUpdateFileInfoOffset, so that parse should run before this call.
        val response = ByteUtil.concatAll(
            byteArrayOf(),
            ByteUtil.unIntToByteArray(ByteUtil.unIntFrom2Bytes(length, 0, false) + 1, false),
            byteArrayOf(handleOpCodeSn()),
            updateFileFlagInfo
        )
        sentDataFramesHashMap[opCodeSn] = response
        Log.e(TAG, "$this" + "$opCodeSn")
        return response
    }

    /**
     * 进入升级模式
     * 0xC0E3
     */
    fun attachEnterUpdateMode(): ByteArray {
        sendBlockStatus = 0
        val response = byteArrayOf(
            0xc0.toByte(), 0xe3.toByte(), 0x00.toByte(),
            0x01.toByte(), handleOpCodeSn()
        )
        sentDataFramesHashMap[opCodeSn] = response
        Log.e(TAG, "$this" + "$opCodeSn")
        return response
    }

    /**
     * 退出升级模式
     * 0xC0E4
     */
    fun attachExitUpdateMode(): ByteArray {
        sendBlockStatus = 0
        val response = byteArrayOf(
            0xc0.toByte(), 0xe4.toByte(), 0x00.toByte(),
            0x01.toByte(), handleOpCodeSn()
        )
        sentDataFramesHashMap[opCodeSn] = response
        Log.e(TAG, "$this" + "$opCodeSn")
        return response
    }

    /**
     * 单包数据收发
     */
    fun attachSendFirmwareUpdateBlock(lengthByteArray: ByteArray, updateData: ByteArray): ByteArray {
        sendBlockStatus = 0
        // The caller supplies the length bytes. attachSendFirmwareUpdateBlockList passes data size
        // + 1 so the count includes the sequence byte.
        val response =
            ByteUtil.concatAll(byteArrayOf(), lengthByteArray, byteArrayOf(handleOpCodeSn()), updateData)
        sentDataFramesHashMap[opCodeSn] = response
        Log.e(TAG, "$this" + "$opCodeSn")
        return response
    }

    //拼成合适的mtu值包
    var mtuLength: Int? = null
    /**
     * Offset last confirmed by analysisSendFirmwareUpdateBlock. While it is null, the next batch
     * starts at firstOffsetAddress.
     */
    var sendFirmwareUpdateBlockOffsetAddress: ByteArray? = null

    /**
     * 发批发同步的数据
     */
    fun attachSendUpdateDataListSync(update: ByteArray): List<ByteArray> {
        var sameByteArray = ByteUtil.concatAll(update)

        // The checksum is computed over the update payload alone, not over the header, offset or
        // tail.
        var crc = CommonFuns.ffGetCrc32ByteArray(sameByteArray, false)

        // Marks batch mode before the frame is built, so packagingHeaderAndFooterByWuQi can skip
        // wrapping for dual devices.
        sendBlockStatus = 1

        // Chooses where this batch lands. It uses the device's last reported offset, or the offset
        // from analysisEnterUpdateMode for the first batch or after a failed block reset the field
        // to null.
        val spliceAddress: ByteArray = if (sendFirmwareUpdateBlockOffsetAddress == null) {
            firstOffsetAddress
        } else {
            sendFirmwareUpdateBlockOffsetAddress!!
        }
        val response = ByteUtil.concatAll(
            byteArrayOf(),
            byteArrayOf(
                0xc0.toByte(),
                0xe5.toByte(),
            ),//包类型、命令 2B

            ByteUtil.shortToByteArray(
                (update.size + 5 + spliceAddress.size).toShort(),
                false
            ),
            byteArrayOf(
                handleOpCodeSn()
            ),//命令长度 2B，包序号 1B
            spliceAddress,//结构：偏移地址、OTA数据
            update,
            crc,
            byteArrayOf(
                0x33.toByte()
            ) //尾巴
        )
        val sendUpdateDataList: MutableList<ByteArray> = mutableListOf()

        // Frames over 550 bytes are cut into consecutive 550-byte pieces, the last holding the
        // remainder. A 1200-byte frame becomes 550, 550 and 100. Frames of 550 or fewer stay
        // whole.
        if (response.size > 550) {
            Log.e(TAG, "" + response.size + " = " + ProtocolUtil.byteFormatString(update))
            var i = 0
            while (i < response.size) {
                val responseCut = ByteUtil.copyByte(
                    response, i,
                    (if ((response.size - i) > 550) 550
                    else (response.size - i))
                )
                sendUpdateDataList.add(responseCut)
                i += 550
            }
        } else {
            sendUpdateDataList.add(response)
        }

        // The whole frame and its pieces share one sequence number, so one reply with that number
        // releases both.
        sentDataFramesHashMap[opCodeSn] = response
        sendDataWholeFramesHashMap[opCodeSn] = sendUpdateDataList

        Log.e(TAG, "$this" + "$opCodeSn")
        return sendUpdateDataList
    }

    /**
     * 发送的byteArrayList转换为List<ByteArray>
     */
    fun attachSendFirmwareUpdateBlockList(updateDataLists: List<ByteArray>): List<ByteArray> {
        val responseList: MutableList<ByteArray> = mutableListOf()
        for (updateDatas in updateDataLists) {
            // Each item's length is its size + 1 to include the sequence byte added by
            // attachSendFirmwareUpdateBlock.
            val lengthByteArray = ByteUtil.unIntToByteArray(updateDatas.size + 1, false)
            // Each call consumes its own sequence number. With the counter at 4, three items get
            // 5, 6 and 7.
            responseList.add(attachSendFirmwareUpdateBlock(lengthByteArray, updateDatas))
        }
        // The list is stored only under the last number (7 in that example). Earlier numbers have
        // only their single frame in sentDataFramesHashMap.
        sendDataWholeFramesHashMap[opCodeSn] = responseList
        return responseList
    }

    /**
     * 刷新固件状态
     * 0xC0E6
     */
    fun attachDeviceRefreshFirmwareStatus(): ByteArray {
        sendBlockStatus = 0
        val response = byteArrayOf(
            0xc0.toByte(), 0xe6.toByte(), 0x00.toByte(),
            0x01.toByte(), handleOpCodeSn()
        )
        sentDataFramesHashMap[opCodeSn] = response
        Log.e(TAG, "$this" + "$opCodeSn")
        return response
    }

    /**
     * 同步固件状态
     * 0xC0E8
     */
    fun attachDeviceSyncFirmwareStatus(): ByteArray {
        sendBlockStatus = 0
        val response = byteArrayOf(
            0xc0.toByte(), 0xe8.toByte(), 0x00.toByte(),
            0x01.toByte(), handleOpCodeSn()
        )
        sentDataFramesHashMap[opCodeSn] = response
        Log.e(TAG, "$this" + "$opCodeSn")
        return response
    }

    /**
     * 通知设备进入升级模式
     * 0xC0E7
     */
    fun attachNotifyUpdateMode(): ByteArray {
        // Unlike the other commands, this one leaves sendBlockStatus unchanged, so a batch state
        // stays in effect for packaging.
        val response = byteArrayOf(
            0xc0.toByte(),
            0xe7.toByte(),
            0x00.toByte(),
            0x01.toByte(),
            handleOpCodeSn()
        )
        sentDataFramesHashMap[opCodeSn] = response
        Log.e(TAG, "$this" + "$opCodeSn")
        return response
    }

    /**
     * 重启设备
     * 0xC003
     */
    fun attachSetDeviceReboot(reset: ByteArray = byteArrayOf(0x00.toByte())): ByteArray {
        sendBlockStatus = 0
        // Frame C0 03 00 02 sn reset. The length 0x0002 matches the sequence byte plus the default
        // one-byte reset argument.
        var response = ByteUtil.concatAll(
            byteArrayOf(0xC0.toByte()),
            byteArrayOf(0x03.toByte(), 0x00.toByte()),
            byteArrayOf(0x02.toByte(), handleOpCodeSn()),
            reset
        )
        sentDataFramesHashMap[opCodeSn] = response
        Log.e(TAG, "$this" + "$opCodeSn")
        return response
    }

    /**
     * 切换设备
     * 0xC0E7
     */
    fun attachChangeDevice(): ByteArray {
        sendBlockStatus = 0
        // Produces the same bytes as attachNotifyUpdateMode, including command 0xE7, and differs
        // only in resetting sendBlockStatus.
        val response = ByteUtil.concatAll(
            byteArrayOf(
                0xc0.toByte(),
                0xe7.toByte(),
                0x00.toByte(),
                0x01.toByte(),
                handleOpCodeSn()
            )
        )
        sentDataFramesHashMap[opCodeSn] = response
        Log.e(TAG, "$this" + "$opCodeSn")
        return response
    }

    /**
     * 处理接收数据，由于可能部分数据帧未发（重复丢帧），所以删除逻辑
     */
    private fun handleReciveOpCodeSn(opCodeSn: Byte) {
        // Instance-level counterpart of handleReceiveOpCodeSn, called by analysisExitUpdateMode.
        // It works on the same shared maps.
        if (sentDataFramesHashMap.containsKey(opCodeSn)) {
            sentDataFramesHashMap.remove(opCodeSn)
            sendDataWholeFramesHashMap.remove(opCodeSn)
        } else {
            Log.e(TAG, " handleReciveOpCodeSn $opCodeSn  -- $sentDataFramesHashMap")
            Log.e(TAG, "接收不正确数据 ")
        }
    }

    /**
     * 解析设备信息
     * @param response  响应数据包
     * @return
     * 300   成功
     * -300 失败
     */
    var pid: String? = null
    /**
     * Filled by analysisDeviceInformationType. A field keeps its old value when a reply lacks its
     * TLV or carries a size the parser does not handle.
     */
    var vid: String? = null
    var isDual: Boolean? = null
    var isLeft: Boolean? = null
    var multiBattery: Array<Int?> = arrayOf(null, null)
    var isTwsConnect: Boolean? = null
    /**
     * Read cursor into the device-information content, shared by analysisDeviceInformation and
     * splitLengthAndData. Each parse restarts it at 0.
     */
    private var index = 0
    var versionInfos: Array<String?> = arrayOf(null, null)
    fun analysisDeviceInformation(response: ByteArray): Int {
        //开始依次解析
        //总内容长度
        if (response.size < 4) {
            return FAIL
        }
        // Bytes 2-3 give the content length, and the content starts at byte 4. It must hold at
        // least the status and sequence bytes and fit inside the response.
        val length2 = ByteUtil.unIntFrom2Bytes(response.copyOfRange(2, 4), 0, false)
        if (length2 < 2 || length2 > response.size - 4) {
            return FAIL
        }
        val content = response.copyOfRange(4, 4 + length2)

        //状态不为0则失败
        this.index = 0
        if (content.copyOfRange(this.index, this.index + 1)[0] != 0x00.toByte()) {
            return FAIL
        }
        this.index = this.index + 1

        //解析包序号
        val snSN = content.copyOfRange(this.index, this.index + 1)[0]
        // The sequence number is released even when a later TLV turns out malformed and the method
        // returns FAIL.
        handleReceiveOpCodeSn(snSN)
        this.index = this.index + 1

        //循环依次处理每个Tlv
        while (this.index < length2) {
            //TLV 第一个字节是L,后面是T和V
            val tlv = splitLengthAndData(content)
            // An empty result (truncated data) or a type byte with no value stops parsing. This
            // guarantees subData is non-empty inside analysisDeviceInformationType.
            if (tlv.size <= 1) {
                return FAIL
            }
            analysisDeviceInformationType(tlv)
        }
        return SUCCESS
    }

    private fun analysisDeviceInformationType(data: ByteArray) {
        // Unknown types fall through the when and are ignored, so new TLVs from the device do not
        // break parsing.
        val type = data.copyOfRange(0, 1)[0]
        val subData = data.copyOfRange(1, data.size)
        when (type) {
            0x00.toByte() -> {
                //版本信息，第二个版本号可能没有
                if (data.size == 3) {
                    versionInfos[0] = ByteUtil.unIntFrom2Bytes(data.copyOfRange(1, 3), 0, false).toString()
                } else if (data.size == 5) {
                    versionInfos[0] = ByteUtil.unIntFrom2Bytes(data.copyOfRange(1, 3), 0, false).toString()
                    versionInfos[1] = ByteUtil.unIntFrom2Bytes(data.copyOfRange(3, 5), 0, false).toString()
                }
            }
            0x01.toByte() -> {
                //VID PID
                if (subData.size >= 4) {
                    vid = ByteUtil.bytesToHexString(subData.copyOfRange(0, 2), false)
                    pid = ByteUtil.bytesToHexString(subData.copyOfRange(2, 4), false)
                }
            }
            0x02.toByte() -> {
                //多电池电量
                if (subData.size >= 2) {
                    multiBattery[0] = subData[0].toInt()
                    multiBattery[1] = subData[1].toInt()
                }
                println("multiBattery ${Arrays.toString(multiBattery)}")
            }
            0x03.toByte() -> {
                //TWS状态
                isTwsConnect = subData[0] == 0x01.toByte()
                println("$isTwsConnect")
            }
            0x04.toByte() -> {
                //是否左耳
                isLeft = (subData[0] == 0x01.toByte())
                println("isLeft $isLeft")
            }
            0x05.toByte() -> {
                //是否双耳
                isDual = (subData[0] == 0x01.toByte())
                println("isDual $isDual")
            }
        }
    }

    /**
     * 根据索引拿到正确数据：长度1byte，数据n个byte
     */
    private fun splitLengthAndData(data: ByteArray): ByteArray {
        // Out-of-range cursors and lengths move the cursor to the end. The caller's loop then
        // terminates instead of re-reading the same bytes.
        if (this.index < 0 || this.index >= data.size) {
            this.index = data.size
            return byteArrayOf()
        }
        // Masking reads the length as 0-255, so a byte such as 0x90 means 144 rather than a
        // negative count.
        val lengthByte = data[this.index].toInt() and 0xFF
        this.index = this.index + 1
        if (lengthByte > data.size - this.index) {
            this.index = data.size
            return byteArrayOf()
        }
        val datas = data.copyOfRange(this.index, this.index + lengthByte)
        this.index += lengthByte
        return datas
    }

    /**
     * 解析升级文件偏移信息
     * @param response 4B偏移地址、2B数据长度
     * @return -300 失败，300 成功
     */
    var length: ByteArray = byteArrayOf(0x00.toByte(), 0x00.toByte())
    /**
     * Filled in place by analysisDeviceUpdateFileInfoOffset, so any reference to these arrays sees
     * the new bytes.
     */
    var offset: ByteArray = byteArrayOf(
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte(),
        0x00.toByte()
    )

    fun analysisDeviceUpdateFileInfoOffset(response: ByteArray): Int {
        if (response.size != 12
            || !Arrays.equals(response.copyOfRange(0, 4), byteArrayOf())
        ) {
            return -300
        }

        // Expected reply: 12 bytes, sequence at 5, a 4-byte offset at 6-9 and a 2-byte length at
        // 10-11.
        val getSSn = response.copyOfRange(5, 6)[0]
        handleReceiveOpCodeSn(getSSn)
        System.arraycopy(response, 6, this.offset, 0, 4)
        System.arraycopy(response, 10, this.length, 0, 2)
        return 300
    }

    /**
     * 解析是否可升级
     * @param response
     * Response、OpCodeSn、 1B: StatusCode
     * @return 300 成功，-300 失败；状态码保存在 canUpdateResult
     */
    var canUpdateResult: Byte? = null
    /**
     * Expected reply: 7 bytes, sequence at 5 and status at 6. The status is stored, not
     * interpreted, so the caller decides what it means.
     */
    fun analysisDeviceIfCanUpdate(response: ByteArray): Int {
        if (response.size != 7
            || !Arrays.equals(response.copyOfRange(0, 4), byteArrayOf())
        ) {
            return -300
        }

        val getSSn = response.copyOfRange(5, 6)[0]
        handleReceiveOpCodeSn(getSSn)

        val getOffsetStatusCode = byteArrayOf(0x00.toByte())
        System.arraycopy(response, 6, getOffsetStatusCode, 0, 1)
        this.canUpdateResult = getOffsetStatusCode[0]

        //初始化偏移地址
        firstOffsetAddress = byteArrayOf(
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte()
        )
        //初始化偏移地址
        sendFirmwareUpdateBlockOffsetAddress = null

        return SUCCESS
    }

    /**
     * 解析进入升级模式响应
     *
     * Response、OpCodeSn、 1B: StatusCode、4B偏移地址、2B数据长度、1B是否需要CRC32（可能没有）
     * @param response
     * @return 300 成功，-300 失败（状态码为1时失败）
     */
    var enterModeResult: Byte? = null
    /**
     * Starting offset for the first batch, copied in place from the enter-mode reply.
     */
    var firstOffsetAddress: ByteArray =
        byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())
    val firstDataLength: ByteArray = byteArrayOf(0x00.toByte(), 0x00.toByte())
    var needCrc32: Byte? = null
    fun analysisEnterUpdateMode(response: ByteArray): Int {
        if (response.size < 13 || !Arrays.equals(response.copyOfRange(0, 3), byteArrayOf())) {
            Log.e("", "设备是否进入了升级模式响应命令校验不合格")
            return FAIL
        }

        // Reply layout: sequence at 5, status at 6, offset at 7-10, data length at 11-12 and an
        // optional CRC flag at 13.
        val getSSn = response.copyOfRange(5, 6)[0]
        handleReceiveOpCodeSn(getSSn)

        val getStatusCode = byteArrayOf(0x00.toByte())
        System.arraycopy(response, 6, getStatusCode, 0, 1)

        // Only status 1 counts as failure. Any other status is kept in enterModeResult and the
        // offsets are read.
        if (getStatusCode[0] == 0x01.toByte()) {
            this.enterModeResult = null
            return FAIL
        }

        this.enterModeResult = getStatusCode[0]

        // 是否需要使用CRC32校验，可能缺该字段
        System.arraycopy(response, 7, firstOffsetAddress, 0, 4)
        System.arraycopy(response, 11, firstDataLength, 0, 2)
        // A 13-byte reply sets needCrc32 to null, so callers must treat null as "not reported".
        needCrc32 =
            if (response.size >= 14) byteArrayOf(0x00.toByte()).also { System.arraycopy(response, 13, it, 0, 1) }[0] else null
        return SUCCESS
    }

    /**
     * 0xC0E4
     * @param response 1B: StatusCode
     * @return 状态码，校验失败返回 -1
     */
    fun analysisExitUpdateMode(response: ByteArray): Int {
        // The mismatch value here is -1, not -300. Status 0 comes back as 0 rather than SUCCESS.
        if (response.size != 7
            || !Arrays.equals(response.copyOfRange(0, 4), byteArrayOf())
        ) {
            return -1
        }

        val getSSn = response.copyOfRange(5, 6)[0]
        handleReciveOpCodeSn(getSSn)

        val getStatusCode = byteArrayOf(0x00.toByte())
        System.arraycopy(response, 6, getStatusCode, 0, 1)
        return getStatusCode[0].toInt()
    }

    /**
     * 单包数据收发
     * @param response 1B: Status、1B: 包序号、1B: 结果、4B偏移地址、2B数据长度、2B延时
     * @return  300 成功  / -300 失败
     */
    var sendFirmwareUpdateBlockDelayTime: ByteArray? = null
    var sendFirmwareUpdateBlockDataLength: ByteArray? = null
    var sendFirmwareUpdateBlockResult: Byte? = null
    var statusResult: Byte? = null
    fun analysisSendFirmwareUpdateBlock(response: ByteArray): Int {
        // Set before any check, so even a rejected reply keeps the instance in batch mode.
        sendBlockStatus = 1
        if (response.size <= 4
            || !Arrays.equals(response.copyOfRange(0, 2), byteArrayOf())
        ) {
            return -300
        }

        val getCommandStatus = byteArrayOf(0x00.toByte())
        System.arraycopy(response, 4, getCommandStatus, 0, 1)
        // Byte 4 is the command status. The packet-level fields are read only when it is 0.
        statusResult = getCommandStatus[0]

        if (statusResult != null && statusResult?.toInt() == 0x00) {
            if (response.size < 7) {
                return -300
            }
            val getSSn = response.copyOfRange(5, 6)[0]

            val getSPacketStatus = byteArrayOf(0x00.toByte())
            System.arraycopy(response, 6, getSPacketStatus, 0, 1)
            sendFirmwareUpdateBlockResult = getSPacketStatus[0]

            // Success requires packet result 0 and at least 15 bytes: offset at 7-10, data length
            // at 11-12 and delay at 13-14. Arrays are allocated once, then overwritten in place.
            if (sendFirmwareUpdateBlockResult != null && sendFirmwareUpdateBlockResult?.toInt() == 0x00
                && response.size >= 15
            ) {
                if (sendFirmwareUpdateBlockOffsetAddress == null) {
                    sendFirmwareUpdateBlockOffsetAddress =
                        byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())
                }
                if (sendFirmwareUpdateBlockDataLength == null) {
                    sendFirmwareUpdateBlockDataLength = byteArrayOf(0x00.toByte(), 0x00.toByte())
                }
                if (sendFirmwareUpdateBlockDelayTime == null) {
                    sendFirmwareUpdateBlockDelayTime = byteArrayOf(0x00.toByte(), 0x00.toByte())
                }

                System.arraycopy(response, 7, sendFirmwareUpdateBlockOffsetAddress, 0, 4)
                System.arraycopy(response, 11, sendFirmwareUpdateBlockDataLength, 0, 2)
                System.arraycopy(response, 13, sendFirmwareUpdateBlockDelayTime, 0, 2)

                // The sequence number is released only on this path. After a rejected block, its
                // frames stay in both maps.
                handleReceiveOpCodeSn(getSSn)
                return SUCCESS
            } else {
                // Clearing the offset makes the next attachSendUpdateDataListSync fall back to
                // firstOffsetAddress.
                sendFirmwareUpdateBlockOffsetAddress = null
                sendFirmwareUpdateBlockDelayTime = null
                sendFirmwareUpdateBlockDataLength = null
                return -300
            }
        }
        return SUCCESS
    }

    /**
     * 刷新固件状态；0xC0E6
     * @param response
     * @return 300 成功，-300 失败；状态保存在 updateResult
     */

    var updateResult: Byte? = null
    fun analysisDeviceRefreshFirmwareStatus(response: ByteArray): Int {
        // Ends batch mode, so later frames are wrapped again by packagingHeaderAndFooterByWuQi.
        sendBlockStatus = 0
        if (response.size != 7
            || !Arrays.equals(response.copyOfRange(0, 4), byteArrayOf())
        ) {
            return -300
        }

        val getSSn = response.copyOfRange(5, 6)[0]
        handleReceiveOpCodeSn(getSSn)

        val getSTaskNumber = byteArrayOf(0x00.toByte())
        System.arraycopy(response, 6, getSTaskNumber, 0, 1)
        this.updateResult = getSTaskNumber[0]
        return SUCCESS
    }

    /**
     * 同步结果；0xC0E8
     * @param response
     * @return 同步结果为0时返回300，否则返回-300
     */
    var syncResult: Byte? = null
    fun analysisDeviceSyncResponse(response: ByteArray): Int {
        if (response.size != 7
            || !Arrays.equals(response.copyOfRange(0, 4), byteArrayOf())
        ) {
            return -300
        }

        val getSSn = response.copyOfRange(5, 6)[0]
        handleReceiveOpCodeSn(getSSn)

        // The sequence number was already released above, so a non-zero sync result fails without
        // leaving frames in the maps.
        this.syncResult = response[6]


        if (this.syncResult?.toInt() != 0x00) {
            return -300
        }
        return SUCCESS
    }

    /**
     * 通知设备进入升级模式； 0xC0E7
     * @param response
     * @return 结果字节，校验失败返回-300
     */
    fun analysisNotifyUpdateMode(response: ByteArray): Int {
        // Here the result byte at index 4 comes before the sequence byte at index 5. It is
        // returned raw, so 0 means 0, not SUCCESS.
        if (response.size != 6
            || !Arrays.equals(response.copyOfRange(0, 4), byteArrayOf())
        ) {
            return -300
        }

        val getSSn = response.copyOfRange(5, 6)[0]
        handleReceiveOpCodeSn(getSSn)

        val resultByte = byteArrayOf(0x00.toByte())
        System.arraycopy(response, 4, resultByte, 0, 1)
        return resultByte[0].toInt()
    }

    /**
     * 设备重启
     * @param response
     * @return 300 成功，-300 失败；结果保存在 resetResult
     */
    var resetResult: Byte? = null
    fun analysisSetDeviceReboot(response: ByteArray): Int {
        if (response.size != 6
            || !Arrays.equals(response.copyOfRange(0, 4), byteArrayOf())
        ) {
            return -300
        }

        val getSSn = response.copyOfRange(5, 6)[0]
        handleReceiveOpCodeSn(getSSn)

        // Same 6-byte layout as the notify reply: status at 4, sequence at 5.
        val getSStatus = byteArrayOf(0x00.toByte())
        System.arraycopy(response, 4, getSStatus, 0, 1)
        this.resetResult = getSStatus[0]

        return SUCCESS
    }

    /**
     * 切换设备响应
     * @param response
     * @return 状态为0时返回300，否则返回状态值；校验失败返回-300
     */
    fun analysisDeviceChangeDeviceResponse(response: ByteArray): Int {
        if (response.size != 7
            || !Arrays.equals(response.copyOfRange(0, 4), byteArrayOf())
        ) {
            return -300
        }

        val getSSn = response.copyOfRange(5, 6)[0]
        handleReceiveOpCodeSn(getSSn)

        val getSStatus = byteArrayOf(0x00.toByte())
        System.arraycopy(response, 6, getSStatus, 0, 1)
        val status = getSStatus[0].toInt()

        // Callers get three kinds of value: 300, -300 for a bad reply, or the raw non-zero status.
        // The status byte is sign-extended, so 0xFF comes back as -1.
        return if (status == 0) SUCCESS else status
    }

    fun packagingHeaderAndFooterByXiaoMi(data: ByteArray): ByteArray {
        return ByteUtil.concatAll(byteArrayOf(), data, byteArrayOf())
    }

    fun packagingHeaderAndFooterByWuQi(data: ByteArray): ByteArray {
        // 双耳且处于批量发送状态时不再加包头包尾
        if (sendBlockStatus != 1 || isDual != true) {
            return ByteUtil.concatAll(
                byteArrayOf(),
                data,
                byteArrayOf()
            )
        }
        return data
    }

    fun deblockingHeaderAndFooterByWuQi(response: ByteArray): ByteArray {
        if (response.size >= 4
            && Arrays.equals(response.copyOfRange(0, 3), byteArrayOf())
            && Arrays.equals(response.copyOfRange(response.size - 1, response.size), byteArrayOf())
        ) {
            return response.copyOfRange(3, response.size - 1)
        }
        // The four zero bytes fail the size check of every analysis method here. Device
        // information reads a content length of 0 and the others need different sizes, so a bad
        // frame is reported as a failure rather than thrown.
        return byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())
    }

    fun deblockingHeaderAndFooterByXiaoMi(response: ByteArray): ByteArray {
        if (response.size >= 4
            && Arrays.equals(response.copyOfRange(0, 3), byteArrayOf())
            && Arrays.equals(response.copyOfRange(response.size - 1, response.size), byteArrayOf())
        ) {
            return response.copyOfRange(3, response.size - 1)
        }
        return byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())
    }
}
