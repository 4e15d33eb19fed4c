/*
 * Holds the user's contact list as stored on the server and keeps the watch in step with it.
 * findUserContacts fetches the list, emits it through userContactsListEvent and then pushes it to
 * the watch manager. A successful delete and every RxBus event of type 257 both end by calling
 * findUserContacts again. Every change therefore flows through the same fetch, publish and sync
 * path.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts

import android.app.Application
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.http.res.ContactsVO
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.utils.RxThreadHelper
import com.yc.pedometer.info.ContactsInfo
import io.reactivex.android.schedulers.AndroidSchedulers

class UserContactsVM(app: Application) : BaseViewModel(app) {

    val userContactsListEvent = SingleLiveEvent<List<ContactsVO>>()

    /**
     * Receives every BusEvent and handles it on the main thread. Only type 257, which
     * SelectContactsVM posts after a successful upload, triggers a reload; all other types are
     * ignored.
     */
    override fun registerRxBus() {

        //注册RxBus
        addSubscribe(
            RxBus.getDefault()
                .toObservable<BusEvent<*>>(BusEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.type) {
                        257 -> {
                            Logs.d("ADDED_CONTACTS")
                            //已添加联系人信息
                            findUserContacts()
                        }

                        else -> {}
                    }
                }
        )

    }

    /**
     * 查询用户联系人
     */
    fun findUserContacts() {

        addSubscribe(WatchAPI.getContactsService().findUserContacts()
            .compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object : CommonObserver<List<ContactsVO>, BaseViewModel>(this, false) {
                // The screen is updated before the watch sync starts. An empty result still
                // reaches the observer, which switches to the empty state.
                override fun onResult(result: List<ContactsVO>) {
                    Logs.d("findUserContacts onResult ${result.size}")
                    //获取到用户联系人
                    userContactsListEvent.postValue(result)

                    //上传联系人用于同步到蓝牙
                    sendContactsStart(result)
                }

                // On failure neither the screen nor the watch is changed; only the message is
                // shown.
                override fun onFailed(code: Int, msg: String?) {
                    super.onFailed(code, msg)
                    ToastUtils.showShort(msg)
                }

            }))

    }

    /**
     * 删除用户联系人
     */
    fun deleteUserContacts(id: Int) {

        addSubscribe(WatchAPI.getContactsService().deleteUserContacts(id)
            .compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object : CommonObserver<Boolean, BaseViewModel>(this, false) {
                override fun onResult(result: Boolean) {
                    Logs.d("deleteUserContacts onResult $result")
                    // A successful delete triggers a full reload, which also sends the whole
                    // remaining list to the watch again.
                    if (result) {
                        findUserContacts()
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    super.onFailed(code, msg)
                    ToastUtils.showShort(msg)
                }

            }))

    }

    /**
     * 发送联系人数据给到手表，同步联系人
     */
    private fun sendContactsStart(result: List<ContactsVO>?){

        val contactInfoList = mutableListOf<ContactsInfo>()
        // A null or empty list clears every contact on the watch instead of sending nothing, so
        // deleting the last contact also removes it there.
        if (result.isNullOrEmpty()) {
            //如果是空的，需要清除蓝牙内联系人数据
            QCYWatchManager.getInstance().deleteAllContact()
        } else {
            result.forEach {
                // Each server contact becomes one ContactsInfo made from its name and phone. For
                // example, three server rows give three entries in a single sendContactsStart
                // call.
                contactInfoList.add(ContactsInfo(it.name, it.phone))
            }
            QCYWatchManager.getInstance().sendContactsStart(contactInfoList)
        }
    }

}
