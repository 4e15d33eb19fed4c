/*
 * Describes which watch settings and languages this third-party watch model offers, as one shared
 * singleton reached through instance. getSupportSettingList builds a fresh list on each call.
 * Every entry pairs a numeric type and a localized label with the name of a read method and the
 * name of a write method. getSupportLanguage copies the language codes reported by
 * UTEWatchManager, and ute2QCYLanguage converts a single code into the QCY numbering.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchMoreSettingBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchSettingInfoManager

/**
 * 第三方手表使用UTEWatchManager
 */
class UTEWatchSettingInfoManager private constructor() : WatchSettingInfoManager() {



    companion object {

        val TAG = "JLSettingInfoManager"

        /**
         * Created on first access; the synchronized lazy keeps it to one instance even if several
         * threads read it at the same moment.
         */
        @JvmStatic
        val instance: UTEWatchSettingInfoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UTEWatchSettingInfoManager() }

    }

    override fun getSupportSettingList(): ArrayList<WatchMoreSettingBean> {

        val settingList = ArrayList<WatchMoreSettingBean>()

        //todo 如果添加新的第三方手表，可以根据ute的示例，不要的功能注释即可

        QCYWatchManager.getInstance().curWatchBean.run {
                settingList.add(WatchMoreSettingBean(2,mContext.getString(R.string.watch_setting_raisbrightscreen)).apply {
                    readValueMethodName = "raisbrightScreen"
                    methodName = "setRaisbrightScreen"
                })
        }

        settingList.add(WatchMoreSettingBean(1,mContext.getString(R.string.watch_setting_disturb)).apply {
            readValueMethodName = "readDisturb"
            methodName = "setDisturb"
        })

        settingList.add(WatchMoreSettingBean(1,mContext.getString(R.string.watch_setting_screen_time)).apply {
            readValueMethodName = "readScreenTime"
            methodName = "setScreenTime"
        })

        settingList.add(WatchMoreSettingBean(1,mContext.getString(R.string.watch_setting_device_language)).apply {
            readValueMethodName = "readDeviceLanguage"
            methodName = "setDeviceLanguage"
        })

        settingList.add(WatchMoreSettingBean(1,mContext.getString(R.string.watch_setting_unit)).apply {
            readValueMethodName = "readUnit"
            methodName = "setUnit"
        })

        settingList.add(WatchMoreSettingBean(1,mContext.getString(R.string.watch_setting_timesystem)).apply {
            readValueMethodName = "readHourType"
            methodName = "setHourType"
        })

        // Only these last two entries have a null read method name, so each offers just a write
        // method to call.
        settingList.add(WatchMoreSettingBean(1,mContext.getString(R.string.txt_reset)).apply {
            readValueMethodName = null
            methodName = "setReset"
        })

        settingList.add(WatchMoreSettingBean(3,mContext.getString(R.string.watch_setting_unbind)).apply {
            readValueMethodName = null
            methodName = "setUnbind"
        })




        return settingList
    }

    /**
     * Returns a new list that callers may change freely. A null list from UTEWatchManager yields
     * an empty result, and negative codes are dropped, e.g. [1, -1, 74] gives [1, 74].
     */
    override fun getSupportLanguage(): ArrayList<Int> {
        val languageList = UTEWatchManager.getInstance().supportLanguageList
        val qcyLanguageList = ArrayList<Int>()
        languageList?.forEach {
            val resultLanguage = it
            if (resultLanguage >= 0) {
                qcyLanguageList.add(resultLanguage)
            }
        }
        return qcyLanguageList
    }


    /**
     * Maps each of the 25 listed codes to itself and anything else to -1, e.g. 74 stays 74 while
     * 11 gives -1; this is the same set of QCY codes that JLWatchUtils converts to and from.
     */
    fun ute2QCYLanguage(languageType:Int):Int{
        // 支持的语言编码与QCY一致，其余返回-1
        when (languageType) {
            1 -> return 1
            2 -> return 2
            3 -> return 3
            4 -> return 4
            5 -> return 5
            6 -> return 6
            7 -> return 7
            8 -> return 8
            9 -> return 9
            10 -> return 10
            13 -> return 13
            14 -> return 14
            15 -> return 15
            16 -> return 16
            19 -> return 19
            21 -> return 21
            22 -> return 22
            23 -> return 23
            24 -> return 24
            40 -> return 40
            41 -> return 41
            64 -> return 64
            74 -> return 74
            90 -> return 90
            99 -> return 99
            else -> return -1
        }
    }






}
