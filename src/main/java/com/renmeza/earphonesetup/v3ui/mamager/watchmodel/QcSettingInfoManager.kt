/*
 * Provides the watch settings list and the supported language list through a lazily created
 * singleton. getSupportSettingList returns seven WatchMoreSettingBean entries in a fixed order.
 * Each entry gets a number, a localized title from mContext, and the string names of a read method
 * and a write method; reset and unbind have no read method. getSupportLanguage copies
 * QcWearWatchManager's language list.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchMoreSettingBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchSettingInfoManager

class QcSettingInfoManager private constructor() : WatchSettingInfoManager() {
    /**
     * A new list is built on every call, so a caller can change it without affecting later calls;
     * titles are resolved from mContext at call time.
     */
    override fun getSupportSettingList(): ArrayList<WatchMoreSettingBean> {
        val settingList = ArrayList<WatchMoreSettingBean>()
        QCYWatchManager.getInstance().curWatchBean
        //防丢
        val bean1_fangdiu = WatchMoreSettingBean(
            2,
            mContext.getString(R.string.moresetting_fangdiu)
        )
        // These method names are only stored here as strings, so the compiler does not check them
        // if the methods they name are renamed.
        bean1_fangdiu.readValueMethodName = "readLostSwitch"
        bean1_fangdiu.methodName = "setLostSwitch"
        settingList.add(bean1_fangdiu)


        //抬手亮屏
        val bean2_raisebright = WatchMoreSettingBean(
            2,
            mContext.getString(R.string.watch_setting_raisbrightscreen)
        )
        bean2_raisebright.readValueMethodName = "raisbrightScreen"
        bean2_raisebright.methodName = "setRaisbrightScreen"
        settingList.add(bean2_raisebright)


        //设备语言
        val bean3_devicelanguage = WatchMoreSettingBean(
            1,
            mContext.getString(R.string.watch_setting_device_language)
        )
        bean3_devicelanguage.readValueMethodName = "readDeviceLanguage"
        bean3_devicelanguage.methodName = "setDeviceLanguage"
        settingList.add(bean3_devicelanguage)


        //单位
        val bean4_unit = WatchMoreSettingBean(
            1,
            mContext.getString(R.string.watch_setting_unit)
        )
        bean4_unit.readValueMethodName = "readUnit"
        bean4_unit.methodName = "setUnit"
        settingList.add(bean4_unit)


        //时间制式
        val bean5_timesystem = WatchMoreSettingBean(
            1,
            mContext.getString(R.string.watch_setting_timesystem)
        )
        bean5_timesystem.readValueMethodName = "readHourType"
        bean5_timesystem.methodName = "setHourType"
        settingList.add(bean5_timesystem)

        //恢复出厂设置
        val bean6_restore = WatchMoreSettingBean(
            1,
            mContext.getString(R.string.txt_reset)
        )
        // Reset has no value to read back, so only its write method name is set; unbind below
        // follows the same rule.
        bean6_restore.readValueMethodName = null
        bean6_restore.methodName = "setReset"
        settingList.add(bean6_restore)



        //解绑
        val bean7_unbind = WatchMoreSettingBean(
            3,
            mContext.getString(R.string.watch_setting_unbind)
        )
        bean7_unbind.readValueMethodName = null
        bean7_unbind.methodName = "setUnbind"
        settingList.add(bean7_unbind)
        return settingList
    }

    override fun getSupportLanguage(): ArrayList<Int> {
        val languageList = ArrayList<Int>()
        // Copying element by element keeps the returned list separate from the source list; an
        // empty source gives an empty list.
        for (language in QcWearWatchManager.instance.getSupportLanguageList()) {
            languageList.add(language)
        }
        return languageList
    }

    companion object {
        val TAG = "QcSettingInfoManager"

        @JvmStatic
        val instance: QcSettingInfoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            QcSettingInfoManager()
        }

    }
}
