/*
 * Pairs a category name with its serializable list of Categorytheme entries.
 */
package com.renmeza.earphonesetup.http.res

import java.io.Serializable

data class CategorythemesBean(
    val categoryName: String,
    val categorythemes: List<Categorytheme>
):Serializable
