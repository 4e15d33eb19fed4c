/*
 * Top-level theme payload: grouped themes, the current UseTheme and festival settings.
 */
package com.renmeza.earphonesetup.http.res

import java.io.Serializable

data class CategorythemesData(
    val festivalThemes: Any,
    val themes: List<CategorythemesBean>,
    val use: UseTheme,
    val useFestival: Boolean
):Serializable
