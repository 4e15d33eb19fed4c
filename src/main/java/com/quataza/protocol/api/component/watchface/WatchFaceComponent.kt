/*
 * Declares the watch-face operations: reading face parameters and stored faces, applying,
 * uploading, deleting and ordering faces, plus image-based faces that are configured, transferred
 * by file name and read back. Reads and commands return ProtocolResponse, while file transfers
 * return a Future and report through MultiFileCallback.
 */
package com.quataza.protocol.api.component.watchface

import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.quataza.protocol.api.interfaces.ProtocolResponse
import java.util.concurrent.Future

interface WatchFaceComponent {


    /**
     * 获取表盘的参数
     */
    fun getWatchFaceParams(): ProtocolResponse<WatchFaceParams?>


    /**
     * 返回手表存储的所有表盘的信息
     */
    fun getWatchFaceInfo(): ProtocolResponse<List<WatchFace>?>

    /**
     * Faces are addressed by String id here, in deleteWatchFace and in sortWatchFace.
     */
    fun applyWatchFace(id: String): ProtocolResponse<*>

    /**
     * 上传表盘文件
     */
    fun uploadWatchFace(watchFaceFile: WatchFaceFile, callBack: MultiFileCallback): Future<*>

    fun deleteWatchFace(id: String): ProtocolResponse<*>

    @Throws(InterruptedException::class)
    fun sortWatchFace(sortList: List<String>): ProtocolResponse<*>

    fun setImageWatchFace(params: ImageWatchFace): ProtocolResponse<Int?>

    fun uploadImageWatchFace(fileName: String, callBack: MultiFileCallback): Future<*>

    fun downloadImageWatchFace(fileName: String, callBack: MultiFileCallback): Future<*>

    fun getImageWatchFace(): ProtocolResponse<ImageWatchFace?>

    fun getImageWatchFaceParams(): ProtocolResponse<ImageWatchFaceParams?>
}
