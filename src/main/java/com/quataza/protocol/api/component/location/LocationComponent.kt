/*
 * Declares the GPS ephemeris and position parameters on the device. An ephemeris file goes up
 * through uploadEphemeris, which reports progress and result to the callback and returns a Future.
 * uploadEphemerisSuccess then tells the device that the upload has finished.
 */
package com.quataza.protocol.api.component.location

import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.quataza.protocol.api.interfaces.ProtocolResponse

import java.util.concurrent.Future

/**
 * setEphemerisRequiredResult returns nothing, unlike the other setters here.
 */
interface LocationComponent {

    /**
     * 设置星历的必要性状态
     */
    fun setEphemerisRequiredResult(state: EphemerisRequest)

    // 获取当前星历参数
    @Throws(InterruptedException::class)
    fun getEphemerisParams(): ProtocolResponse<EphemerisParams>

    // 设置星历状态
    @Throws(InterruptedException::class)
    fun setEphemerisStatus(state: Int): ProtocolResponse<*>

    /**
     * Returns one GpsParam, while setGpsParams takes a list of Gps.
     */
    @Throws(InterruptedException::class)
    fun getGpsParams(): ProtocolResponse<GpsParam>

    // 通知星历上传成功
    fun uploadEphemerisSuccess(): ProtocolResponse<*>

    /**
     * Can block, as its throws declaration shows.
     */
    @Throws(InterruptedException::class)
    fun setGpsParams(gpsList: List<Gps>): ProtocolResponse<*>

    // 上传星历文件，进度和结果通过callBack回调
    fun uploadEphemeris(ephemerisName: String, callBack: MultiFileCallback): Future<*>

}
