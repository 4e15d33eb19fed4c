/*
 * Serializable sport type with icons, grouping and a sort field, the only property that can be
 * reassigned.
 */
package com.renmeza.earphonesetup.http.res

import java.io.Serializable

data class SportsTypes(
    val id: Int,
    val modelId: Int,
    val icon: String,
    val code: String,
    val type: String,
    var sort: Int,
    val createTime: Long,
    val status: Int,
    //背景图片
    val backIcon: String,
    //白色图标
    val whiteIcon: String,
    val groupingId: Int,
    val name: String
):Serializable
