/*
 * Declares music control: uploading local song files, reading and writing the local music list,
 * and reporting the app's state and now-playing info.
 */
package com.quataza.protocol.api.component.music

import com.quataza.protocol.api.component.watchface.LocalMusicParams
import com.quataza.protocol.api.interfaces.MultiFileCallback
import com.quataza.protocol.api.interfaces.ProtocolResponse

import java.util.concurrent.Future

/**
 * LocalMusicParams comes from the watchface package.
 */
interface MusicComponent {
    /**
     * The Future lets a caller wait for or cancel the upload; progress and result go to callBack.
     */
    fun uploadLocalMusic(fileName: String, callBack: MultiFileCallback): Future<*>
    @Throws(InterruptedException::class)
    fun getLocalMusic(): ProtocolResponse<List<LocalMusic>>

    /**
     * Unlike most setters, this one returns a typed Int payload.
     */
    @Throws(InterruptedException::class)
    fun setLocalMusic(musicList: List<LocalMusic>): ProtocolResponse<Int>

    /**
     * 设置音乐app状态，app应该在前后台之间切换时，发送该命令
     * state：状态
     */
    @Throws(InterruptedException::class)
    fun setMusicAppStatus(state: Int)


    /**
     * An Int enable flag, as in the other components.
     */
    @Throws(InterruptedException::class)
    fun setMusicEnableStatus(enable: Int): ProtocolResponse<*>

    /**
     * Passes track info as a MusicInfo.
     */
    fun setMusicAppPlayInfo(info: MusicInfo): ProtocolResponse<*>
    /**
     * Fetches the device's LocalMusicParams.
     */
    @Throws(InterruptedException::class)
    fun getLocalMusicParams(): ProtocolResponse<LocalMusicParams>
}
