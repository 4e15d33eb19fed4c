/*
 * Declares the settings and device-control calls made to the watch: device and battery info,
 * factory reset, feature switches, units, time format, language, camera, clocks, find-phone and
 * find-watch, reject messages, raw instruction pass-through and beta log download. Request-reply
 * calls return a ProtocolResponse typed by the parsed payload. activateElectronicCard,
 * sendPermissionResultList and sendInstruction return nothing, and downloadBetaLogFiles returns a
 * Future that reports through MultiFileCallback. Many switches take an Int enable flag rather than
 * a Boolean.
 */
package com.quataza.protocol.api.component.setting

import com.quataza.protocol.api.data.Constants
import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.quataza.protocol.api.interfaces.ProtocolResponse
import org.json.JSONObject
import java.util.concurrent.Future

/**
 * Seven members are marked Deprecated, and the Language-based getLanguage and setLanguage sit
 * beside the deprecated LanguageE setter.
 */
interface SettingComponent {

    /**
     * 获取手表设备信息
     */
    fun getDeviceInfo(): ProtocolResponse<DeviceInfo>

    /**
     * 重置出厂
     * startStatus
     * 0:表示没有开始初始化重置
     * 1:表示开始初始化重置
     * 2:正在初始化重置
     * 3:初始化完成
     * 0xFF表示重置异常
     */
    fun resetFactory(): ProtocolResponse<Int>

    /**
     * 发送用户手机信息
     */
    @Throws(InterruptedException::class)
    fun setHandSetInfo(
        info: HandSetInfo
    ): ProtocolResponse<*>

    /**
     * 设置功能开关状态
     */
    @Deprecated("Deprecated")
    @Throws(InterruptedException::class)
    fun setSettingEnableState(
        map: Map<Constants, Int>
    ): ProtocolResponse<*>

    /**
     * 获取功能开关状态
     */
    @Throws(InterruptedException::class)
    fun getSettingEnableState(list: List<Constants>): ProtocolResponse<JSONObject?>

    /**
     * 读取电量信息
     * 电量状态
     *
     * 0：手表不在充电
     *
     * 1：手表在充电
     *
     * 2：未知状态
     */
    fun getBatteryInfo(): ProtocolResponse<Battery>

    /**
     * 公英制数据发送和回读
     */
    fun setLengthUnit(unit: LengthUnit): ProtocolResponse<*>

    /**
     * 设置时间显示格式
     */
    fun setTimeDisplay(display: TimeDisplay): ProtocolResponse<*>

    /**
     * 设置手表屏幕自动亮屏
     */
    fun setScreenAutoLight(enable: Int): ProtocolResponse<*>

    /**
     * 设置用户选择的语言
     */
    @Deprecated("Deprecated")
    @Throws(InterruptedException::class)
    fun setLanguageE(language: LanguageE): ProtocolResponse<*>

    /**
     * 获取语言列表
     */
    fun getLanguageList(): ProtocolResponse<List<Language>>

    /**
     * The payload is nullable, so a successful reply may still carry no current language; the list
     * of languages is read separately with getLanguageList.
     */
    fun getLanguage(): ProtocolResponse<Language?>

    /**
     * Takes the same Language type that getLanguageList and getLanguage return, so a listed entry
     * can be passed straight back.
     */
    fun setLanguage(language: Language): ProtocolResponse<*>

    /**
     * 发送蓝牙开启关闭信息
     */
    @Throws(InterruptedException::class)
    fun setBluetoothEnableState(
        enable: Int
    ): ProtocolResponse<*>

    /**
     * 发送相机指令
     */
    @Throws(InterruptedException::class)
    fun setCameraStatus(state: Int): ProtocolResponse<*>

    /**
     * 获取拍照指令的状态
     */
    fun setCameraRequest(enable: Int): ProtocolResponse<Int>

    /**
     * 相机显示设置
     */
    @Throws(InterruptedException::class)
    fun setCameraDisplay(enable: Int): ProtocolResponse<*>

    /**
     * 设置电子名片指令
     */
    @Deprecated("Deprecated")
    @Throws(InterruptedException::class)
    fun setElectronicCardStatus(state: Int): ProtocolResponse<*>

    /**
     * 激活电子名片
     */
    @Deprecated("Deprecated")
    @Throws(InterruptedException::class)
    fun activateElectronicCard(
        time: TimeClock
    )

    /**
     * 查找我的手机，手表会震动
     */
    fun setFindMyPhone(enable: Int): ProtocolResponse<*>

    /**
     * Uses the TimeClock type that the deprecated activateElectronicCard also takes, and the reply
     * carries no typed payload.
     */
    fun setTimeClock(time: TimeClock): ProtocolResponse<*>

    /**
     * The whole list goes in one call, and getWorldClock reads back the same List<WorldClock>
     * shape.
     */
    @Throws(InterruptedException::class)
    fun setWorldClock(list: List<WorldClock>): ProtocolResponse<*>

    /**
     * The list type is non-null here, unlike the nullable payloads of getLanguage and
     * querySupportCommand.
     */
    @Throws(InterruptedException::class)
    fun getWorldClock(): ProtocolResponse<List<WorldClock>>


    @Deprecated("Deprecated")
    fun getSettingMtu(): ProtocolResponse<Int>

    /**
     * Takes a list of Int service identifiers and answers with a list of Int values rather than a
     * structured type.
     */
    @Deprecated("Deprecated")
    fun querySupportService(serviceList: List<Int>): ProtocolResponse<List<Int>>

    /**
     * Takes the same list input as querySupportService, but the payload is a nullable
     * SupportCommand.
     */
    @Deprecated("Deprecated")
    @Throws(InterruptedException::class)
    fun querySupportCommand(serviceList: List<Int>): ProtocolResponse<SupportCommand?>

    /**
     * 发送拒接短信和来电的消息
     */
    @Throws(InterruptedException::class)
    fun setRejectMessageList(list: List<RejectConfig>): ProtocolResponse<*>

    /**
     * 获取拒接未接电话消息
     */
    @Throws(InterruptedException::class)
    fun getRejectMessageList(): ProtocolResponse<List<RejectConfig>>

    /**
     * 查找手表
     */
    fun setFindWearCmd(enable: Int): ProtocolResponse<*>

    /**
     * 查找手表的状态
     */
    @Throws(InterruptedException::class)
    fun getFindWearState(): ProtocolResponse<Int>

    /**
     * android 手机权限发送
     */
    fun sendPermissionResultList(permission: AppPermission)

    /**
     * 设置断连提醒
     */
    fun setDisconnectRemind(enable: Int): ProtocolResponse<*>

    /**
     * 发送app上报的指令
     */
    @Throws(InterruptedException::class)
    fun sendInstruction(bytes: ByteArray)

    /**
     * 发送app上报的指令并带有返回值
     */
    @Throws(InterruptedException::class)
    fun sendAndWaitInstruction(bytes: ByteArray): ByteArray?

    /**
     * 下载测试日志文件
     */
    fun downloadBetaLogFiles(callBack: MultiFileCallback): Future<*>

}
