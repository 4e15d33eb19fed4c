/*
 * Immutable item record with a name, index, mp3Url, description and three image strings, all
 * defaulting to empty or zero.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class SpaceItemBean(
    val name: String = "",
    val index: Int = 0,
    val mp3Url: String = "",
    val previewImg: String = "",
    val describe: String = "",
    val img: String = "",
    val imgcheck: String = ""
)
