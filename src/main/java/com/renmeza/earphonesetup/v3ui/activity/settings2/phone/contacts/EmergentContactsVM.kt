/*
 * Loads, saves and deletes the user's emergency contacts through the contacts web service, and
 * pushes the first contact to the watch. Each request is thread-switched by RxThreadHelper,
 * reported through a CommonObserver and handed to addSubscribe. A successful save posts bus event
 * 257, which this view model's own bus subscription answers by reloading. A successful delete
 * reloads directly. Each reload publishes the list to emergencyContactsListEvent and, unless told
 * not to, syncs the watch.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts

import android.app.Application
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.http.req.UserContactsDTO
import com.renmeza.earphonesetup.http.res.ContactsVO
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.utils.RxThreadHelper
import com.yc.pedometer.info.SosCallInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class EmergentContactsVM(app: Application) : BaseViewModel(app) {


    /**
     * Carries each list fetched from the server; it is set with postValue from the request
     * callback.
     */
    val emergencyContactsListEvent = SingleLiveEvent<List<ContactsVO>>()

    override fun registerRxBus() {
        super.registerRxBus()
        // Listens to every BusEvent on the default bus and delivers it on the main thread, so the
        // reloads and toasts below run there.
        val observable: io.reactivex.Observable<BusEvent<*>> = RxBus.getDefault().toObservable(BusEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
        val disposable: Disposable = observable.subscribe { busEvent: BusEvent<*> ->
            when (busEvent.type) {
                // 紧急联系人已更新
                257 -> {
                    // Reloads with sync on, so a save made by updateEmergentContacts ends with the
                    // watch receiving the new first contact.
                    findEmergencyContacts()
                }
                // 同步状态
                8194 -> {
                    // Assumes a type 8194 event carries an Int status; other or null data makes
                    // this cast throw.
                    val status = busEvent.data as Int
                    // A status of 2 shows the syncing toast; any other value, e.g. 0 or 1, shows
                    // the success toast.
                    if (status == 2) {
                        ToastUtils.showShort(getApplication<Application>().getString(R.string.txt_syncing))
                    } else {
                        ToastUtils.showShort(getApplication<Application>().getString(R.string.txt_sync_success))
                    }
                }
            }
        }
        // The bus subscription is handed to addSubscribe, as every request in this class is.
        addSubscribe(disposable)
    }

    /**
     * 查询紧急联系人
     * isSync:是否同步到手表，默认同步
     */
    fun findEmergencyContacts(isSync: Boolean = true) {
        // The fetched list replaces what observers hold; nothing is merged with earlier results.
        val disposable = WatchAPI.getContactsService().findEmergencyContacts()
            .compose(RxThreadHelper.rxSchedulerHelper())  //切换线程
            .subscribeWith(object : CommonObserver<List<ContactsVO>, BaseViewModel>(this, false) {
                override fun onResult(result: List<ContactsVO>) {
                    Logs.d("findEmergencyContact onResult " + result.size)
                    // Published before any watch sync; passing isSync = false only refreshes the
                    // list.
                    emergencyContactsListEvent.postValue(result)
                    if(isSync){
                        syncSosCallContacts(result)
                    }
                }
                override fun onFailed(code: Int, msg: String?) {
                    // Runs the base failure handling first, then toasts the server message, which
                    // may be null.
                    super.onFailed(code, msg)
                    ToastUtils.showShort(msg)
                }
            })
        addSubscribe(disposable)
    }

    /**
     * 新增/全量更新紧急联系人
     */
    fun updateEmergentContacts(ContactsVOList: List<ContactsVO>) {
        // Copies only identifier, phone and name from each contact; other ContactsVO fields such
        // as isSelected are not sent.
        val emergencyContactsDTOList: MutableList<UserContactsDTO> = ArrayList<UserContactsDTO>()
        for (contactsVO in ContactsVOList) {
            emergencyContactsDTOList.add(
                UserContactsDTO(
                    contactsVO.identifier,
                    contactsVO.phone,
                    contactsVO.name
                )
            )
        }
        // Sends the whole list in one request, so the server receives a full replacement rather
        // than single additions.
        val disposable = WatchAPI.getContactsService().addEmergencyContacts(emergencyContactsDTOList)
            .compose(RxThreadHelper.rxSchedulerHelper())  //切换线程
            .subscribeWith(object : CommonObserver<Boolean, BaseViewModel>(this, false) {
                override fun onResult(result: Boolean) {
                    Logs.d("addEmergentContacts onResult " + result)
                    // Only a true result triggers the reload, sent as bus event 257 so that every
                    // subscriber to that event refreshes; a false result is only logged.
                    if (result) {
                        RxBus.getDefault().post(BusEvent(257, null))
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    super.onFailed(code, msg)
                    ToastUtils.showShort(msg)
                }
            })
        addSubscribe(disposable)
    }

    /**
     * 删除紧急联系人
     */
    fun deleteEmergentContacts(id: Int) {

        // Deletes by server id; on success the reload also re-syncs the watch with the new first
        // entry.
        val disposable = WatchAPI.getContactsService().deleteEmergencyContacts(id)
            .compose(RxThreadHelper.rxSchedulerHelper())  //切换线程
            .subscribeWith(object : CommonObserver<Boolean, BaseViewModel>(this, false) {
                override fun onResult(result: Boolean) {
                    Logs.d("deleteEmergentContacts onResult " + result)
                    if (result) {
                        findEmergencyContacts()
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    super.onFailed(code, msg)
                    ToastUtils.showShort(msg)
                }
            })
        addSubscribe(disposable)
    }

    /**
     * 同步紧急联系人到手表
     */
    private fun syncSosCallContacts(result: List<ContactsVO>) {
        // An empty list sends null to the watch manager, not an empty list.
        if (result.isEmpty()) {
            QCYWatchManager.getInstance().syncSosCallContacts(null)
            return
        }
        val sosCallInfos: MutableList<SosCallInfo> = ArrayList<SosCallInfo>()
        //只同步第一个联系人
        sosCallInfos.add(SosCallInfo(result.get(0).name, result.get(0).phone))
        QCYWatchManager.getInstance().syncSosCallContacts(sosCallInfos)
    }
}
