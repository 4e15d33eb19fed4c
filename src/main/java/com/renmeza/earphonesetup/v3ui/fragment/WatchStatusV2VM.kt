/*
 * Gathers what the watch home screen shows for the current watch: local reads through
 * QCYWatchManager, the card list from WatchCardManager and the home page log from WatchHttpAPI.
 * Both server replies end by posting mUsedWatchList on watchHomeDataListEvent, so the observer
 * gets the same list object either time. The reload path skips each request when curWatchBean is
 * null, and enableRefresh then posts false.
 */
package com.renmeza.earphonesetup.v3ui.fragment

import android.app.Application
import android.util.Log
import com.google.gson.Gson
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeData
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchCardManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.renmeza.utils.thread.ThreadPoolUtil
import okhttp3.Call
import org.json.JSONObject
import java.io.IOException

class WatchStatusV2VM(app: Application): BaseViewModel(app) {
    private var mUsedWatchList = mutableListOf<WatchHomeCard>()
    /**
     * Kept in step with mUsedWatchList, it holds the code of each card added there so that a
     * repeated code is skipped. Both lists are cleared together on each card reload.
     */
    private var mWatchCodeList = mutableListOf<Int>()
    /**
     * Returns the live list itself, so callers see later clears and sorts.
     */
    val usedWatchList: MutableList<WatchHomeCard> get() {
        return mUsedWatchList
    }
    val watchCodeList: MutableList<Int> get() {
        return mWatchCodeList
    }


    val watchHomeDataListEvent = SingleLiveEvent<List<WatchHomeCard>>()
    val finishRefreshEvent = SingleLiveEvent<Boolean>()
    val enableRefreshEvent = SingleLiveEvent<Boolean>()
    fun queryStepRateDuration() {
        QCYWatchManager.getInstance().getStepDataToday2WatchBean();
        QCYWatchManager.getInstance().getRateDataToday2WatchBean();
    }


    /**
     * The local reads run only when there is a current watch. Both server requests are always
     * issued, and each checks for the watch itself.
     */
    fun updateRecylerViewData() {
        var watchBean = QCYWatchManager.getInstance().curWatchBean
        watchBean?.let {
            queryStepRateDuration()
            QCYWatchManager.getInstance().sleepDataLocalNewest
            QCYWatchManager.getInstance().oxygenDataLocalNewest
            QCYWatchManager.getInstance().bloodPresureDataLocalNewest

            QCYWatchManager.getInstance().readBattery()
        }

        updateWatchCardFromServer()
        updateWatchDataFromServer()
    }

    private fun updateWatchCardFromServer() {
        val watchBean = QCYWatchManager.getInstance().curWatchBean
        watchBean?.let {
            var modelId = it.modelId
            // If the callback gives a null list, the shown cards and codes stay as they were.
            WatchCardManager.getInstance().getWatchCardFromServer(modelId) { watchCardBeanList: MutableList<WatchHomeCard>? ->
                watchCardBeanList?.let { cardList ->
                    mUsedWatchList.clear()
                    mWatchCodeList.clear()
                    // Every card writes its name here, including disabled and repeated ones. With
                    // cards (code 3, status 1), (code 5, status 0) and (code 3, status 1), only
                    // the first code-3 card is shown, but funsMap[3] ends with the later card's
                    // name.
                    var funsMap = QCYWatchManager.getInstance().funsMap
                    for (i in cardList.indices) {
                        var card = cardList[i]
                        var code = card.code
                        Log.e("WatchCardManager", "----updateWatchCardFromServer:$card")
                        // Only enabled cards are shown, each code once
                        if (card.status==1 && !mWatchCodeList.contains(code)) {
                            mUsedWatchList.add(card);
                            mWatchCodeList.add(code);
                        }
                        funsMap[code] = card.name
                    }
                    // The sort is ascending by sortPage, so sortPage 1 comes before sortPage 2.
                    mUsedWatchList.sortWith { obj1: WatchHomeCard, obj2: WatchHomeCard ->
                        obj1.sortPage.compareTo(obj2.sortPage)
                    }
                    watchHomeDataListEvent.postValue(mUsedWatchList)
                }
            }
        }
    }

    private fun updateWatchDataFromServer() {
        val watchBean = QCYWatchManager.getInstance().curWatchBean
        watchBean?.let {
            WatchHttpAPI.getWatchHomePageUserLog(it.mac, it.modelId, object : WatchHttpAPI.JsonCallback {
                override fun onFailure(call: Call, error: Int, errorMsg: String) {
                    // The failure callback may run off the main thread, so the toast is posted
                    // through the main thread handler.
                    ThreadPoolUtil.MainThreadHandler.getInstance().post { WatchUitls.toastServerOnFailure("getWatchHomePageUserLog", errorMsg) }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, jsonObject: JSONObject) {
                    try {

                        val dataJson = jsonObject.optString("data")
                        Log.e("WatchBaseFragment", "getWatchHomePageUserLog:$dataJson")
                        // A parse error is caught below and logged, which leaves watchHomeData
                        // unchanged and posts nothing.
                        val homeData = Gson().fromJson(dataJson, WatchHomeData::class.java)

                        // The data is stored on the watch bean captured when the request was made.
                        // The unchanged card list is then reposted so that observers redraw with
                        // it.
                        it.watchHomeData = homeData
                        watchHomeDataListEvent.postValue(mUsedWatchList)
                    } catch (e: Exception) {
                        Log.e("HTTP_API", "getWatchHomePageUserLog--Exception:$e")
                        e.printStackTrace()
                    }
                }
            });
        }
    }

    fun onResumeEvent() {
        updateUI();
        // The uploads run even when there is no current watch, and each receives 600000.
        QCYWatchManager.getInstance().uploadRateData(10 * 60 * 1000);
        QCYWatchManager.getInstance().uploadOxygenData(10 * 60 * 1000);
    }

    fun updateUI() {
        Log.e("SportManager", "WatchStatusV2VM-----updateUI")
        updateRecylerViewData()
    }

    fun enableRefresh() {
        val watchBean = QCYWatchManager.getInstance().curWatchBean
        watchBean?.let {
            it.isBleConnected
            // This posts the current BLE connection state, or false when there is no current
            // watch.
            enableRefreshEvent.postValue(it.isBleConnected)
        } ?: enableRefreshEvent.postValue(false)

    }
}
