/*
 * Immutable record of one theme within a category, holding colors, image, name, status and Long
 * timestamps, serializable with Java serialization.
 */
package com.renmeza.earphonesetup.http.res

import java.io.Serializable

/**
 * Values held in the Any-typed fields must themselves be serializable at runtime, or writing the
 * object fails.
 */
data class Categorytheme(
    val buttonColor: String,
    val categoryName: String,
    val createTime: Long,
    val def: Int,
    val defType: Int,
    val earphonModels: Any,
    val earphoneDesc: Any,
    val endTime: Any,
    val fontButton: String,
    val fontColor: String,
    val id: Int,
    val image: String,
    val models: Any,
    val name: String,
    val remark: String,
    val startTime: Any,
    val status: Int,
    val type: Int,
    val updateTime: Long
):Serializable
