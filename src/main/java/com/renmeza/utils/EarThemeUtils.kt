/*
 * Picks theme image URLs for an earphone model and converts category themes into UseTheme objects.
 * Both getImgUrlUseDefault overloads return "" for a null theme and otherwise call getImgUrl with
 * useDefault set to true.
 */
package com.renmeza.utils

import com.renmeza.earphonesetup.http.res.Categorytheme
import com.renmeza.earphonesetup.http.res.UseTheme
import java.util.Locale

object EarThemeUtils {
    @JvmStatic
    fun getImgUrlUseDefault(data: UseTheme?, requestEarphoenName: String?): String {
        if (null != data) {
            return getImgUrl(data.image, data.defType, true, requestEarphoenName)
        }
        return ""
    }

    @JvmStatic
    fun getImgUrlUseDefault(theme: Categorytheme?, requestEarphoenName: String?): String {
        if (null != theme) {
            return getImgUrl(theme.image, theme.defType, true, requestEarphoenName)
        }
        return ""
    }

    /**
     * With defType 1, the image is a comma-separated list. The result is the first entry
     * containing the name with "QCY" removed, trimmed and suffixed ".gif", compared in lowercase.
     * For example, "a/x1.gif,b/t2.gif" with name "QCY T2" looks for "t2.gif" and returns
     * "b/t2.gif". If nothing matches, useDefault returns the first entry, otherwise "". Any other
     * defType returns the whole string unchanged. A null or empty image, or any exception, gives
     * "".
     */
    @JvmStatic
    fun getImgUrl(image: String?, defType: Int, useDefault: Boolean, requestEarphoenName: String?): String {
        try {
            var urlResult = ""
            if (image != null && image.isNotEmpty()) {
                when (defType) {
                    1 -> {
                        // Trailing empty entries are dropped, so "a,b," yields two URLs. Inner
                        // empty entries stay and can only be chosen as the default.
                        val split = image.split(",").dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        for (url in split) {
                            if (!requestEarphoenName.isNullOrEmpty()) {
                                // The "QCY" removal is case-sensitive, and trim drops every
                                // character up to the space.
                                val result = requestEarphoenName.replace("QCY", "").trim { it <= ' ' } + ".gif"
                                if (result.isNotEmpty() && url.lowercase(Locale.getDefault())
                                        .contains(result.lowercase(Locale.getDefault()))
                                ) {
                                    urlResult = url
                                    break
                                }
                            }
                        }
                        try {
                            // useDefault为真，找不到指定的图片则取第一张
                            if (useDefault && urlResult.isEmpty() && split.size > 0) {
                                urlResult = split[0]
                            }
                        } catch (_: Exception) {
                        }
                    }

                    else -> urlResult = image
                }
            }
            return urlResult
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Builds a UseTheme by copying the category's fields in constructor order. Four positions are
     * not copied and are filled with the literals 0, 0, false and 0L. A null category gives null.
     */
    @JvmStatic
    fun getUseTheme(allCategorytheme: Categorytheme?): UseTheme? {
        if (null != allCategorytheme) {
            return UseTheme(
                allCategorytheme.buttonColor,
                allCategorytheme.createTime,
                allCategorytheme.defType,
                allCategorytheme.type,
                allCategorytheme.fontButton,
                allCategorytheme.fontColor,
                0,
                allCategorytheme.image,
                allCategorytheme.earphonModels,
                allCategorytheme.remark,
                allCategorytheme.status,
                allCategorytheme.id,
                allCategorytheme.name,
                0,
                allCategorytheme.updateTime,
                false,
                0L
            )
        }
        return null
    }
}
