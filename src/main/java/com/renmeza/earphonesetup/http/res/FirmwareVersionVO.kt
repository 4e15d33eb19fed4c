/*
 * Immutable data holder for one firmware version record, with ids, version strings, a download URL
 * and integer status codes.
 */
package com.renmeza.earphonesetup.http.res

/**
 * Nullable fields of this same type let one record nest others, forming a tree that stops wherever
 * they are null.
 */
data class FirmwareVersionVO(
    val firmwareId: Int,
    val modelId: Int,
    val flagId: Int,
    val currentVersion: String,
    val versionName: String,
    val firmwareUrl: String,
    val versionInfo: String,
    val state: Int,
    val type: Int,
    val upgradeType: Int,
    val ptime: String,
    val remarks: String,
    val deleted: Int,
    val R: List<FirmwareVersionVO>?,
    val AP: FirmwareVersionVO?,
    val T: FirmwareVersionVO?,
    val H: FirmwareVersionVO?,
    val G: FirmwareVersionVO?
)
