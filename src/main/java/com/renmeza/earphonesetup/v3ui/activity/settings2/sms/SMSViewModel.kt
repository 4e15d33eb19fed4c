/*
 * Loads quick replies from LitePal and hands them to screens through quickReplyEvent. When the
 * table is empty it seeds default replies from resources. It also converts replies into the watch
 * library's CustomizeSMSInfo list for syncing.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.sms

import android.app.Application
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.QuickReplyBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.yc.pedometer.info.CustomizeSMSInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import org.litepal.LitePal

class SMSViewModel(app:Application) : BaseViewModel(app) {
    val quickReplyEvent :SingleLiveEvent<List<QuickReplyBean>> = SingleLiveEvent()

    override fun registerRxBus() {
        super.registerRxBus()
        val subscribe = RxBus.getDefault().toObservable(BusEvent::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 256 is posted after a quick reply is saved
                when (it.type) {
                    // Both event types reload every stored row. An empty table posts nothing, so
                    // observers keep their previous list.
                    153, 256 -> {
                        val quickList: List<QuickReplyBean> = LitePal.findAll(QuickReplyBean::class.java)
                        if (quickList.isEmpty()) return@subscribe
                        quickReplyEvent.postValue(quickList)
                    }
                }
            }
        addSubscribe(subscribe)
    }

    fun getQuickReplyList() {
        val quickList = LitePal.findAll(QuickReplyBean::class.java)
        if (quickList.isNotEmpty()) {
            quickReplyEvent.postValue(quickList)
        } else {
            // On first use, each string in R.array.quick_reply is saved as a new record with the
            // flag true. The saved beans are then posted in array order.
            val quickList = mutableListOf<QuickReplyBean>()
            val reply = getApplication<Application>().resources.getStringArray(R.array.quick_reply)
            for (content in reply) {
                val quickReply = QuickReplyBean(content, true)
                quickReply.save()
                quickList.add(quickReply)
            }
            quickReplyEvent.postValue(quickList)
        }
    }

    fun syncCustomizeSMS(quickList:List<QuickReplyBean>){
        val list = mutableListOf<CustomizeSMSInfo>()
        // Only the reply text is carried over, in list order. An empty list gives an empty sync
        // list.
        for (reply in quickList) {
            val customizeSMSInfo = CustomizeSMSInfo(reply.replyContent)
            list.add(customizeSMSInfo)
        }
        QCYWatchManager.getInstance().syncCustomizeSMS(list)
    }
}
