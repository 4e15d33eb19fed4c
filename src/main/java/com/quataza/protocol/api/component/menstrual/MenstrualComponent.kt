/*
 * Syncs menstrual tracking between the app and the device: the notify-ability config, the cycle
 * data, and the time the app last changed that data.
 */
package com.quataza.protocol.api.component.menstrual

import com.quataza.protocol.api.interfaces.ProtocolResponse

/**
 * The config and the cycle data each have a setter and a getter that use the same type.
 */
interface MenstrualComponent {

    /**
     * 设置经期记录能力
     */
    fun setMenstrualNotifyAbility(config: MenstrualConfig): ProtocolResponse<*>

    @Throws(InterruptedException::class)
    fun getMenstrualNotifyAbility(): ProtocolResponse<MenstrualConfig>

    /**
     * Returns Unit rather than a response, so a caller sees no result.
     */
    @Throws(InterruptedException::class)
    fun setAppMenstrualModifyTime(timestamp: Int)

    /**
     * Carries no payload and only asks the device to refresh its menstrual data.
     */
    fun notifyDeviceUpdateMenstrualData(): ProtocolResponse<*>

    /**
     * 获取硬件侧记录经期数据
     * @return [ProtocolResponse<MenstrualCycleData>],
     */
    @Throws(InterruptedException::class)
    fun getMenstrualCycleData(): ProtocolResponse<MenstrualCycleData>

    /**
     * Sends the same MenstrualCycleData type that getMenstrualCycleData returns.
     */
    @Throws(InterruptedException::class)
    fun setMenstrualCycleData(data: MenstrualCycleData): ProtocolResponse<*>

}
