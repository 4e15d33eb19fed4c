package com.renmeza.earphonesetup.http.res

import java.io.Serializable

/**
 * fileSize and resolution are kept as text, so callers must parse them before comparing or
 * computing with them.
 */
data class DialOnLineVO(
    val id: Int,
    val preview: String,//表盘预览
    val chip: String,//表盘所使用的芯片
    val name: String,//表盘名称
    val modelId: String,//手表型号id
    val modelName: String,//手表型号名称
    val url: String,//表盘文件下载链接
    val resolution: String,//表盘分辨率
    val language: String,//表盘语言
    val type: Int,//表盘类型
    val fileSize: String,//表盘文件大小
    val status: Int,
    val level: Int,//权重
    val sortPage: Int,//排序权重
    val downloads: Int,//下载次数
    val createTime: Long,//创建时间
    val desc: String,//表盘简介
    val styleName: String,//样式名称
    val styleType: Int,
    val used:Int
): Serializable
