/*
 * Holds one theme record with ids, name, image, colours and times, where the nullable fields may
 * be absent.
 */
package com.renmeza.earphonesetup.http.res

import java.io.Serializable

/**
 * Because the class is Serializable, any non-null value in the Any? fields must also be
 * serializable, or writing it fails.
 */
data class UseTheme(
    val buttonColor: String?,
    val createTime: Long?,
    val defType: Int,
    val deviceType: Int,
    val fontButton: String?,
    val fontColor: String?,
    val id: Int,
    val image: String,
    val models: Any?,
    val remark: String?,
    val status: Int,
    val themeId: Int,
    val themeName: String,
    val uid: Int,
    val updateTime: Any?,
    val useFestival: Any?,
    val useTime: Long
):Serializable
