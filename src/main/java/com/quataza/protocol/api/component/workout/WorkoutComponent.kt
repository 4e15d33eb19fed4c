package com.quataza.protocol.api.component.workout

import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.quataza.protocol.api.interfaces.ProtocolResponse
import java.util.concurrent.Future

/**
 * 运动相关指令
 */
interface WorkoutComponent {

    /**
     * 设置运动实时数据
     * [WorkoutRealTimeData]
     */
    @Throws(InterruptedException::class)
    fun setWorkoutRealTimeData(realTimeData: WorkoutRealTimeData): ProtocolResponse<*>

    /**
     * 设置是否打开运动业务上报
     */
    fun setIsOpenWorkoutOperatorReport(enable: Int): ProtocolResponse<*>

    /**
     * 获取业务状态
     */
    fun getDeviceOperatorState(): ProtocolResponse<DeviceOperator?>

    /**
     * 响应业务控制
     */
    fun setDeviceOperator(operatorConfig: DeviceOperatorConfig): ProtocolResponse<Int?>

    /**
     * 获取运动记录概览
     */
    fun getRecordSummary(recordId: Int): ProtocolResponse<RecordSummary?>

    /**
     * 获取运动记录列表
     */
    fun getRecordList(startSecond: Int, endSecond: Int): ProtocolResponse<List<WorkoutRecord>>

    /**
     * 下载轨迹数据
     */
    fun downloadRecordGpsFile(recordId: Int, callBack: MultiFileCallback): Future<*>


    /**
     * 获取记录的详细数据
     */
    fun getRecordDetail(recordId: Int, index: Int): ProtocolResponse<RecordDetail?>

    /**
     * 获取跑步数据
     */
    @Throws(InterruptedException::class)
    fun getWorkoutRunData(recordId: Int, index: Int): ProtocolResponse<WorkoutRunData?>

    /**
     * 获取泳姿
     */
    @Throws(InterruptedException::class)
    fun getWorkoutSwimData(recordId: Int, index: Int): ProtocolResponse<WorkoutSwimData?>

    /**
     * 获取血氧数据
     */
    @Throws(InterruptedException::class)
    fun getWorkoutBloodOxygen(recordId: Int, index: Int): ProtocolResponse<WorkoutBloodOxygenData?>

    /**
     * 获取配速数据
     */
    @Throws(InterruptedException::class)
    fun getWorkoutPace(recordId: Int, index: Int): ProtocolResponse<WorkoutPace?>
}
