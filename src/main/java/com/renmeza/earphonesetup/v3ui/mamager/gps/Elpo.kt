package com.renmeza.earphonesetup.v3ui.mamager.gps

/**
 * 一份 GPS 星历文件（服务器 watchElpo/findWatchElpo 下发）：name 名称，url 下载地址，
 * filePath 下载到本地后的路径
 */
data class Elpo(
    var name: String = "",
    var url: String = "",
    var filePath: String = ""
)
