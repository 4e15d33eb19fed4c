/*
 * Holds one track's metadata and its file, cover and mp3 URLs.
 */
package com.renmeza.earphonesetup.http.res

import java.util.UUID

data class MusicInfoFileVO(
    var id: Int,
    var total: Int,
    var name: String?,
    var artist: String?,
    var album: String?,
    var modeID: Int,
    var fileUrl: String?,
    var cover: String?,
    var mp3Url: String?,
) {
    /**
     * Random per instance; declared in the body, so left out of equals, hashCode and copy.
     */
    val uuid = UUID.randomUUID()



}
