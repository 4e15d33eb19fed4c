/*
 * Holds the watch's local-music limits, namely the maximum song count, the accepted format codes
 * and the per-song size cap, under Gson field names, and prints itself as JSON.
 */
package com.quataza.protocol.api.component.watchface

import com.google.gson.annotations.SerializedName
import com.quataza.utils.JsonUtil

/**
 * 本地音乐参数
 */
data class LocalMusicParams(

    // 最大音乐的个数
    @SerializedName("maxCount")
    var maxCount: Int,

    // 支持的音乐类型
    @SerializedName("musicTypes")
    var musicTypes: Array<Int>,

    // 每首歌曲的最大大小
    @SerializedName("maxSize")
    var maxSize: Int,
) {

    companion object {
        const val MUSIC_TYPE_MP3 = 0x01
        const val MUSIC_TYPE_OPUS = 0x02
    }

    override fun toString(): String {
        return JsonUtil.toJson(this)
    }
}
