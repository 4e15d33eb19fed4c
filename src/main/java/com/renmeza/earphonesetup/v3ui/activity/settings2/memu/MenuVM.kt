/*
 * Holds the watch's shown and not-yet-shown primary menu entries, fills them from the watch, moves
 * entries between them and writes the shown order back. getUsedMemuList_2 asks QCYWatchManager for
 * the menu page and rebuilds both lists in its callback. addUsed and removeUsed move one entry
 * between the lists, and setMenuPage sends the shown list's types. Both lists are mutated in
 * place, and the same instances are posted through the two events.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.memu

import android.app.Application
import android.util.Log
import com.evvirio.bluetooth.callback.MenuCallback
import com.evvirio.bluetooth.model.EABleMenuPage
import com.google.gson.Gson
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.MenuInfo
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager

class MenuVM(private val context: Application) : BaseViewModel(context) {
     /**
      * Cleared and refilled in place, never reassigned, by the methods here, and its order is the
      * order setMenuPage sends.
      */
     var usedMemuList = mutableListOf<MenuInfo>()
     var unusedMemuList = mutableListOf<MenuInfo>()

    /**
     * These events carry usedMemuList and unusedMemuList themselves, not copies.
     */
    val usedMemuListEvent = SingleLiveEvent<List<MenuInfo>>()
    val unusedMemuListEvent = SingleLiveEvent<List<MenuInfo>>()

    fun getUsedMemuList_2() {
        QCYWatchManager.getInstance().getMainMenu(object : MenuCallback{
            // A failed request only logs its code, and both lists keep their previous contents.
            override fun mutualFail(code: Int) {
                Log.e("测试", "mutualFail:$code")
            }

            override fun menuInfo(bean: EABleMenuPage?) {
                // Logging is wrapped so that a serialization error cannot stop the lists being
                // built.
                try { Log.e("测试", "menuInfo:" + Gson().toJson(bean)) }catch (e:Exception){}

                bean?.run {
                    val nowList = typeList
                    val hasList = allSupportList
                    if (nowList != null && nowList.isNotEmpty()) {
                        for (i in nowList.indices) {
                            val tb: EABleMenuPage.MenuType = nowList[i]
                            Log.i("测试", "正在显示的菜单:$tb")
                        }
                    }
                    if (hasList != null && hasList.isNotEmpty()) {
                        for (i in hasList.indices) {
                            val tb: EABleMenuPage.MenuType = hasList[i]
                            Log.i("测试", "所有支持的菜单:$tb")
                        }
                    }

                    // 当前显示菜单的标题，用于从支持列表中排除
                    val nowMenuTitle: MutableList<String> = java.util.ArrayList()

                    // If the watch reports no shown entries, usedMemuList is left as it was and
                    // not posted, and nowMenuTitle stays empty, so every supported entry goes to
                    // the unused list.
                    if (nowList != null && nowList.isNotEmpty()) {
                        Log.i("测试", "有显示数据")
                        usedMemuList.clear()
                        for (i in nowList.indices) {
                            val tb: EABleMenuPage.MenuType = nowList[i]

                            val info =MenuInfo()
                            info.type = 1
                            // order is the index in the watch's shown list, and type is always 1
                            // here.
                            info.order = i
                            info.menuType = tb
                            info.menuTitle  = getMenuTitle(tb)
                            nowMenuTitle.add(info.menuTitle)
                            usedMemuList.add(info)

                        }
                        // postValue may be called from any thread and delivers the value on the
                        // main thread.
                        usedMemuListEvent.postValue( usedMemuList)
                    }
                    if (hasList != null && hasList.isNotEmpty()) {
                        unusedMemuList.clear()
                        for (i in hasList.indices) {
                            val tb: EABleMenuPage.MenuType = hasList[i]

                            val info =MenuInfo()
                            info.type = 1
                            info.order = i
                            info.menuType = tb
                            info.menuTitle  = getMenuTitle(tb)
                            // Exclusion compares titles, not menu types, so all types that
                            // getMenuTitle leaves untitled share the empty string and count as
                            // one. Example: shown [heart_rate, music] and supported [heart_rate,
                            // pressure, music, sleep] give unused [pressure with order 1, sleep
                            // with order 3], so order keeps the index from the supported list.
                            if (!nowMenuTitle.contains(info.menuTitle)) {
                                unusedMemuList.add(info)
                            }
                        }
                        unusedMemuListEvent.postValue( unusedMemuList)
                    }
                }
            }
        })
    }

    /**
     * Maps seven menu types to localized strings, and any other type returns an empty string.
     */
    fun getMenuTitle(menuType: EABleMenuPage.MenuType): String {
        var menuTitle = ""
        if (menuType == EABleMenuPage.MenuType.page_heart_rate) {
            menuTitle = context.getString(R.string.heart_rate)
        } else if (menuType == EABleMenuPage.MenuType.page_pressure) {
            menuTitle = context.getString(R.string.pressure)
        } else if (menuType == EABleMenuPage.MenuType.page_weather) {
            menuTitle = context.getString(R.string.watch_setting_weather)
        } else if (menuType == EABleMenuPage.MenuType.page_music) {
            menuTitle = context.getString(R.string.music)
        } else if (menuType == EABleMenuPage.MenuType.page_breath) {
            menuTitle = context.getString(R.string.breathe)
        } else if (menuType == EABleMenuPage.MenuType.page_sleep) {
            menuTitle = context.getString(R.string.sleep)
        } else if (menuType == EABleMenuPage.MenuType.page_menstrual_cycle) {
            menuTitle = context.getString(R.string.menstrualCycle)
        }
        return menuTitle
    }

    //设置首页菜单
    fun setMenuPage(){
        // Builds the request from the current order of usedMemuList, so entries added with addUsed
        // come last.
        val bean = EABleMenuPage()
        val watchMenuTypeList: MutableList<EABleMenuPage.MenuType> = java.util.ArrayList()
        for ( item_bean in usedMemuList){
            val tb = item_bean.menuType
            watchMenuTypeList.add(tb)
        }
        // An empty shown list is sent as a single page_null entry instead of an empty typeList.
        if (watchMenuTypeList.isEmpty()) {
            watchMenuTypeList.add(EABleMenuPage.MenuType.page_null)
        }
        bean.typeList = watchMenuTypeList
        QCYWatchManager.getInstance().setMenuPage(bean)
    }


    fun addUsed(index: Int) {
        // A position at or past the end of the list is ignored.
        if (unusedMemuList.size> index) {
            val info: MenuInfo = unusedMemuList.get(index)
            // remove(info) drops the first element equal to info, and the entry is appended to
            // usedMemuList, so it becomes the last page that setMenuPage sends.
            unusedMemuList.remove(info)
            usedMemuList.add(info)
            // 更新数据
            usedMemuListEvent.postValue( usedMemuList)
            // Both lists are posted because both changed.
            unusedMemuListEvent.postValue( unusedMemuList)
        }
    }

    fun removeUsed(index: Int) {
        // Mirror of addUsed: the entry moves to the end of unusedMemuList, and its order field is
        // left unchanged.
        if (usedMemuList.size> index) {
            val info: MenuInfo = usedMemuList.get(index)
            usedMemuList.remove(info)
            unusedMemuList.add(info)
            // 更新数据
            usedMemuListEvent.postValue( usedMemuList)
            unusedMemuListEvent.postValue( unusedMemuList)
        }
    }
}
