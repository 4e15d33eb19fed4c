package com.renmeza.earphonesetup.v3ui.bean

/**
 *Description  图片和索引关系
 *
 */
data class DialImageBean(
    val index: Int,
    val name: String
)
