/*
 * Declares the device's stress and heart-rate features. Stress history is read in two steps:
 * getStressFrameIndex for a time range, then getStressFrame for an index. The enable flags are
 * Ints, where 0 means off. The high and low heart-rate reminders reuse RemindConfig from the
 * fitness package, and getWarningRemind returns those configs as a list. Warning events are
 * fetched by start and end timestamps in seconds.
 */
package com.quataza.protocol.api.component.heartrate

import com.quataza.protocol.api.component.fitness.RemindConfig
import com.quataza.protocol.api.interfaces.ProtocolResponse

/**
 * Methods without a throws declaration still return a ProtocolResponse, so a caller checks the
 * result there rather than catching InterruptedException.
 */
interface HeartRateComponent {

    /**
     * 获取压力帧帧索引
     * startSecond：开始时间
     * endSecond： 结束时间
     */
    fun getStressFrameIndex(startSecond: Int, endSecond: Int): ProtocolResponse<Int>

    /**
     * 获取压力帧数据
     * index：帧索引
     */
    fun getStressFrame(index: Int): ProtocolResponse<StressFrame>

    /**
     * 自动压力检测
     * 0-关闭；
     */
    fun setAutoStress(enable: Int): ProtocolResponse<*>


    /**
     * 压力报警
     */
    @Throws(InterruptedException::class)
    fun setStressRemind(enable: Int): ProtocolResponse<*>

    /**
     * 高限心率提醒
     * @param remind
     */
    fun setHighestRemind(remind: RemindConfig): ProtocolResponse<*>

    /**
     * 低限心率提醒
     * @param remind
     */
    fun setLowestRemind(remind: RemindConfig): ProtocolResponse<*>

    /**
     * 运动心率预警
     * @param heartSportWarn
     */
    fun setHeartSportWarn(heartSportWarn: HeartSportWarn): ProtocolResponse<*>

    /**
     * Kept so that existing callers and implementations still compile; Kotlin flags every use with
     * a deprecation warning.
     */
    @Deprecated("\u5df2\u7ecf\u5408\u5e76\u523011.5")
    @Throws(InterruptedException::class)
    fun setAutoHeartRate(enable: Int): ProtocolResponse<*>

    /**
     * 获得提醒
     */
    @Throws(InterruptedException::class)
    fun getWarningRemind(): ProtocolResponse<List<RemindConfig>>

    /**
     * 启动持续心率检测
     * @param enable
     */
    fun setContinuousHeartRate(enable: Int): ProtocolResponse<*>

    /**
     * 设置心率分区参数
     * @param zone
     */
    fun setHeartRateZone(zone: HeartRateZone): ProtocolResponse<*>

    /**
     * 获得低心率预警事件
     * @param startSecond 开始时间戳（S）
     * @param endSecond 结束时间戳（S）
     */
    @Throws(InterruptedException::class)
    fun getLowestWarningEvent(
        startSecond: Int,
        endSecond: Int
    ): ProtocolResponse<List<WarningEvent>>

    /**
     * 获得超高心率预警事件
     * @param startSecond 开始时间戳（S）
     * @param endSecond 结束时间戳（S）
     */
    @Throws(InterruptedException::class)
    fun getHighestWarningEvent(
        startSecond: Int,
        endSecond: Int
    ): ProtocolResponse<List<WarningEvent>>

    /**
     * 实时心率配置
     * @param config
     */
    @Throws(InterruptedException::class)
    fun setRealtimeHeartRateConfig(config: HeartRateConfig?): ProtocolResponse<*>


    /**
     * 设置睡眠状态
     */
    @Deprecated("Deprecated")
    fun setSleepState(): ProtocolResponse<*>

}
