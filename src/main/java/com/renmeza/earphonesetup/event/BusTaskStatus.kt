/*
 * Integer task codes grouped by feature, suited to the Int type field of BusEvent; all fifteen
 * values are distinct.
 */
package com.renmeza.earphonesetup.event

object BusTaskStatus {
    // 快捷回复选择
    const val SELECT_QUICK_REPLY = 0x99
    const val ADDED_QUICK_REPLY = 0x100

    // 快捷联系人
    const val ADDED_CONTACTS = 0x101

    // 选择运动类型
    const val SELECT_USER_SPORTS = 0x104
    /**
     * The sports codes are declared out of numeric order, with SELECT_USER_SPORTS at 0x104 before
     * UPDATE_USER_SPORTS at 0x103.
     */
    const val UPDATE_USER_SPORTS = 0x103

    // SOS联系人查询
    const val QUERY_SOS_CONTACTS_COUNT = 0x2001
    const val SYNC_SOS_CONTACTS_STATUS = 0x2002
    const val SYNC_CONTACTS_STATUS = 0x2003

    const val UPDATE_SCHEDULE_ALARM = 0x2004

    const val UPDATE_MENSTRUAL_CAL = 0x4000

    /**
     * The BT3 codes form their own 0x3000 block.
     */
    const val BT3_DEVICE_STATUS = 0x3000
    const val BT3_DEVICE_MAC = 0x3001
    const val BT3_DEVICE_SWITCH = 0x3002



    // 关闭当前Activity界面
    const val UPDATE_FINISH_ACTIVITY = 0x5000
    // 更新More设置页面的 Item
    const val UPDATE_MORESETTING_ACTIVITY_ITEM = 0x5001


}
