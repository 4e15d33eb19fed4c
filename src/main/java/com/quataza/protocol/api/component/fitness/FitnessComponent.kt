package com.quataza.protocol.api.component.fitness

import com.quataza.protocol.api.interfaces.ProtocolResponse

/**
 * Frame data comes in two steps: ask for a frame index over a start and end range in seconds, then
 * fetch frames by index. Int seconds cap timestamps at 2147483647.
 */
interface FitnessComponent {
    /**
     * 设置运动目标
     * @param [goal] 运动目标
     * @return [ProtocolResponse<*>]
     */
    fun setMotionGoal(goal: MotionGoal): ProtocolResponse<*>


    /**
     * 获取运动概括数据(SportStatistic)
     * 然后你需要请求 getMotionFrameIndex 来取得运动帧
     * @return ProtocolResponse<MotionSummary>，
     * @see [ProtocolResponse]
     * @see [MotionSummary]
     */
    fun getMotionSummaryData(): ProtocolResponse<MotionSummary>

    /**
     * 根据指定时间段获取运动帧索引
     * @param startSecond 起始时间，时间戳（秒）
     * @param endSecond 结束时间，时间戳（秒）
     * @return ProtocolResponse<Integer> 运动帧索引
     *
     * we need to know the range of motion data frame that corresponds to the given time period
     *
     */
    fun getMotionFrameIndex(startSecond: Int, endSecond: Int): ProtocolResponse<Int>

    /**
     * 根据索引获取运动帧数据
     * @param index 运动帧索引
     * @return ProtocolResponse<MotionFrame>，
     * @see [ProtocolResponse]
     * @see [MotionFrame]
     */
     fun getMotionFrame(index: Int): ProtocolResponse<MotionFrame>

    /**
     * 睡眠数据处理
     * @param startSecond 开始时间，时间戳
     * @param endSecond 结束时间，时间戳
     */
    fun getSciSleepFrameIndex(startSecond: Int, endSecond: Int): ProtocolResponse<Int>

    /**
     * Takes an index from getSciSleepFrameIndex.
     */
    fun getSciSleepFrame(index: Int): ProtocolResponse<SciSleepFrame>

    // 设定是否启用连续血氧检测
    fun setContinuousBloodOxygen(enable: Int): ProtocolResponse<*>

    /**
     * 运动心率配置
     * @param paceZone 心率区间
     */
    @Throws(InterruptedException::class)
    fun setPaceZoneConfig(paceZone: PaceZoneConfig): ProtocolResponse<*>

    /**
     * 启用实时压力测量
     * @param enable 1-启用;0-不启用;
     */
    @Throws(InterruptedException::class)
    fun setRealtimeStress(enable: Int): ProtocolResponse<Int>

    /**
     * Returns the daily average and limit heart rates together in one DailyHeartRate.
     */
    @Throws(InterruptedException::class)
    fun getAverageAndLimitHeartRate(): ProtocolResponse<DailyHeartRate>

    @Throws(InterruptedException::class)
    fun setBloodOxygenRemind(remind: RemindConfig): ProtocolResponse<*>

    fun setUserPhysicalInfo(info: UserPhysicalInfo): ProtocolResponse<*>


    /**
     * Returns nothing, so the caller gets no reply to confirm the state was applied.
     */
    @Deprecated("Deprecated")
    fun setPhoneState(state: Int)


    /**
     * 获取状态帧索引
     */
    @Throws(InterruptedException::class)
    fun getStateFrameIndex(startSecond: Int, endSecond: Int): ProtocolResponse<Int>

    /**
     * Takes an index from getStateFrameIndex; this pair replaces the deprecated status-frame pair.
     */
    @Throws(InterruptedException::class)
    fun getStateFrame(index: Int): ProtocolResponse<StateFrame>

    /**
     * 状态帧，已废弃
     */
    @Deprecated("Deprecated")
    @Throws(InterruptedException::class)
    fun getStatusFrameIndex(startSecond: Int, endSecond: Int): ProtocolResponse<Int>

    /**
     * Kept for existing callers; new code uses getStateFrameIndex and getStateFrame.
     */
    @Deprecated("Deprecated")
    @Throws(InterruptedException::class)
    fun getStatusFrame(index: Int): ProtocolResponse<StatusFrame>

    /**
     * 设置活动提醒
     */
    fun setActivityRemind(enable: Int): ProtocolResponse<*>
}
