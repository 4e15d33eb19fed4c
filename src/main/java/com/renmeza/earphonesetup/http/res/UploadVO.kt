/*
 * Pairs an uploaded file's name with its URL.
 */
package com.renmeza.earphonesetup.http.res

data class UploadVO(
    val fileName: String,
    val url: String
)
