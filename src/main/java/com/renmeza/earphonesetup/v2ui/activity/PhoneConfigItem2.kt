package com.renmeza.earphonesetup.v2ui.activity

//手机系统
data class PhoneConfigItem2(
    val name: String = "",
    val describe: String = "",
    val showEdit: Boolean = false,
    var isEdit: Boolean = false,
)
