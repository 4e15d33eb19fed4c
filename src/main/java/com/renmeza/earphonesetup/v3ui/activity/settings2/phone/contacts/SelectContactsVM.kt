/*
 * Backs the contact picker. It reads the device's contacts on a single background thread and hands
 * them to the screen through contactsListEvent. It then uploads a chosen selection either as
 * ordinary contacts or as emergency contacts. Both upload paths map each selected item to a
 * UserContactsDTO and run the request through the shared scheduler helper. On a true result they
 * post a BusEvent of type 257 and close the screen, and UserContactsVM reacts to that type by
 * fetching the server list again.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts

import android.annotation.SuppressLint
import android.app.Application
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.http.req.UserContactsDTO
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.ContactSortBean
import com.renmeza.earphonesetup.v3ui.activity.settings2.tools.ContactUtils
import com.renmeza.utils.RxThreadHelper

class SelectContactsVM(app: Application) : BaseViewModel(app) {

    /**
     * Fires once per getLocalContactsList call with the list the background task returned, which
     * may be null because onSuccess takes a nullable result.
     */
    val contactsListEvent = SingleLiveEvent<List<ContactSortBean>>()

    /**
     * 获取本地联系人列表
     */
    @SuppressLint("CheckResult")
    fun getLocalContactsList() {

        // Runs on one shared background thread, so repeated calls queue up rather than query the
        // contacts in parallel.
        ThreadUtils.executeBySingle(object : ThreadUtils.Task<List<ContactSortBean>>() {
            override fun doInBackground(): List<ContactSortBean> {
                // Uses the application context rather than a screen, since the query runs outside
                // the view lifecycle.
                return ContactUtils.getAllContacts(getApplication<Application>().applicationContext)
            }

            override fun onSuccess(result: List<ContactSortBean>?) {
                contactsListEvent.postValue(result)
            }

            override fun onCancel() {
            }

            override fun onFail(t: Throwable?) {
            }

        })

    }

    /**
     * 添加用户联系人
     */
    fun addUserContacts(mSelectList: List<ContactSortBean>) {

        // The phone number fills both of the first two DTO fields. An empty selection still sends
        // an empty list to the server.
        val contactsList = mutableListOf<UserContactsDTO>()
        mSelectList.forEach { item ->
            contactsList.add(UserContactsDTO(item.phone, item.phone, item.name))
        }

        addSubscribe(WatchAPI.getContactsService().addUserContacts(contactsList)
            .compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object : CommonObserver<Boolean, BaseViewModel>(this, false) {
                override fun onResult(result: Boolean) {
                    Logs.d("addUserContacts onResult $result")
                    // A false result neither posts the event nor closes the screen, so the user
                    // stays on the picker with no message.
                    if (result) {
                        //通知手表添加联系人
                        RxBus.getDefault().post(BusEvent(257, mSelectList))
                        finish()
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    super.onFailed(code, msg)
                    // After the base observer's handling, the server message is shown as a toast
                    // and the picker stays open.
                    ToastUtils.showShort(msg)
                }

            }))

    }

    /**
     * 添加紧急联系人联系人
     */
    fun addEmergentContacts(mSelectList: List<ContactSortBean>) {

        // Builds the same DTO mapping as addUserContacts, with the phone number used twice and the
        // name last.
        val contactsList = mutableListOf<UserContactsDTO>()
        mSelectList.forEach { item ->
            contactsList.add(UserContactsDTO(item.phone, item.phone, item.name))
        }

        addSubscribe(WatchAPI.getContactsService().addEmergencyContacts(contactsList)
            .compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object : CommonObserver<Boolean, BaseViewModel>(this, false) {
                override fun onResult(result: Boolean) {
                    Logs.d("addEmergentContacts onResult $result")
                    if (result) {
                        //通知手表添加联系人
                        RxBus.getDefault().post(BusEvent(257, null))
                        finish()
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    super.onFailed(code, msg)
                    ToastUtils.showShort(msg)
                }

            }))

    }

}
