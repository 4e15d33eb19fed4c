package com.renmeza.earphonesetup.v2ui.activity

/**
 *
 *  @desc    : 手机固件
 *
 */
data class PhoneConfigItem1(
    val name: String = "",
    var isEnable: Boolean = false,
)
