package com.renmeza.earphonesetup.v2ui.activity

//手机列表
data class PhoneConfigItem3(
    val name: String = "",
    val mac: String = "",
    val describe: String = "",
    var status: Int = 0,
    val posStyle: Int = 0,
    var isEdit: Boolean = false,
)
