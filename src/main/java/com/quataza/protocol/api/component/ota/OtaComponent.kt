/*
 * Declares the over-the-air upgrade exchanges with the watch: announcing a new version, entering
 * upgrade mode, sending the package, judging the check result, and setting night-time and download
 * preferences. Most calls return a ProtocolResponse, and several declare InterruptedException, so
 * the calling thread may be interrupted while it waits. Only upgrade returns a Future, and it
 * reports through FileCallback.
 */
package com.quataza.protocol.api.component.ota

import com.quataza.protocol.api.interfaces.FileCallback
import com.quataza.protocol.api.interfaces.ProtocolResponse
import org.json.JSONException
import java.io.File
import java.io.IOException
import java.util.concurrent.Future

interface OtaComponent {

    /**
     * 检测到新版本时调用
     */
    fun notifyNewVersion(config: VersionConfig): ProtocolResponse<*>

    /**
     * 准备升级（进入ota模式）
     */
    @Throws(InterruptedException::class)
    fun prepareUpgrade(config: UpgradeConfig): ProtocolResponse<*>

    /**
     * 取消升级
     */
    fun cancelUpgrade(): ProtocolResponse<*>

    /**
     * 发送升级数据
     */
    fun upgrade(file: File, callBack: FileCallback): Future<*>

    /**
     * Reading the file and parsing JSON can fail with the declared exceptions, and a null result
     * means no header was produced.
     */
    @Throws(IOException::class, JSONException::class)
    fun getPackageHeader(file: File): PackageHeader?

    /**
     * 校验数据后调用此方法判断数据校验结果
     */
    @Throws(InterruptedException::class)
    fun checkUpgradeResponse(error: VersionErrorEnum)

    /**
     * 设置自动在夜间升级
     */
    @Throws(InterruptedException::class)
    fun setAutoUpgradeAtNight(enable: Int): ProtocolResponse<*>

    /**
     * Returns nothing, unlike setAutoUpgradeAtNight.
     */
    @Throws(InterruptedException::class)
    fun setDownLoadStatus(status: DownLoadStatus)

    /**
     * 设置升级下载网络
     */
    @Throws(InterruptedException::class)
    fun setDownloadNetwork(network: DownloadNetwork)

    /**
     * 设置os升级下载网络状态
     */
    @Throws(InterruptedException::class)
    fun setDownloadConfirmResponse(networkStatus: AppUpgradeStatusEnum)

}
