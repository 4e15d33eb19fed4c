package com.renmeza.earphonesetup.v3ui.bean

import com.google.gson.annotations.SerializedName

/**
 * 表盘下载选项
 */
data class DialDownloadBean(
    @SerializedName("createtime")
    var createtime: String,
    @SerializedName("dpi")
    var dpi: String,
    @SerializedName("file")
    var file: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("note")
    var note: String,
    @SerializedName("type")
    var type: String
)
