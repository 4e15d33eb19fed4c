/*
 * Shows the user's saved contacts and lets the user add or delete them. On start it asks
 * UserContactsVM for the server list. Each emitted list either resets the screen to an empty,
 * non-editing state or creates or refreshes the adapter, and then copies the rows into
 * contactList. Tapping add requests READ_CONTACTS and, once granted, opens SelectContactsActivity
 * with that copy. In edit mode, tapping a row's select icon deletes that contact, after which the
 * view model reloads and this observer redraws.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.gyf.immersionbar.ImmersionBar
import com.evterio.mvvmlibs.base.DataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActUserContactBinding
import com.renmeza.earphonesetup.http.res.ContactsVO
import com.renmeza.earphonesetup.v3ui.activity.settings2.adapter.ContactsAdapter

/**
 * @des  用户联系人
 */
class UserContactsActivity :
    DataBindingBaseActivity<ActUserContactBinding, UserContactsVM>(R.layout.act_user_contact),
    View.OnClickListener {

    var contactsAdapter: ContactsAdapter? = null

    /**
     * Holds a copy of the last emitted list. It is what gets passed to the picker, so it is
     * refreshed on every non-empty emission and cleared on an empty one.
     */
    private var contactList: MutableList<ContactsVO> = mutableListOf()

    override fun initData() {
        // Puts this activity into binding variable 1 of the layout before the first request is
        // made.
        mBinding.setVariable(1, this)
        //获取用户联系人信息
        mViewModel.findUserContacts()
    }

    /**
     * 初始化 StatusBar
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .statusBarColor(com.evterio.mvvmlibs.R.color.white)
            .init()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_img -> finish()
            R.id.tv_add -> {
                requestPermission()
            }
            R.id.tv_edit -> {
                contactsAdapter?.apply {
                    // The label shows the action of the next tap: it reads "complete" while
                    // editing and "edit" otherwise.
                    if (!isEdit) {
                        setAdapterEdit(true)
                        mBinding.tvEdit.text = getString(R.string.complete)
                    } else {
                        setAdapterEdit(false)
                        mBinding.tvEdit.text = getString(R.string.txt_edit)
                    }
                }
            }

        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        //设置联系人列表
        setContactsList()

    }

    /**
     * 设置联系人列表
     */
    private fun setContactsList() {
        //设置联系人列表
        observe(mViewModel.userContactsListEvent) { contactsList ->
            if (contactsList.isNullOrEmpty()) {
                //无联系人
                contactList.clear()
                // If the first result is empty, no adapter exists yet, so nothing is created and
                // the list keeps no adapter until a non-empty list arrives.
                contactsAdapter?.apply {
                    //设置为非编辑模式
                    setAdapterEdit(false)
                    setList(null)
                }
                mBinding.tvEdit.text = getString(R.string.txt_edit)
            } else {
                if (contactsAdapter == null) {
                    // Only the first non-empty list creates the adapter and registers its delete
                    // handler. Later lists only replace the data.
                    contactsAdapter = ContactsAdapter(contactsList as MutableList<ContactsVO>)
                    mBinding.recyclerContacts.adapter = contactsAdapter
                    contactsAdapter?.addChildClickViewIds(R.id.image_select)
                    contactsAdapter?.setOnItemChildClickListener { adapter, view, position ->
                        contactsAdapter?.apply {
                            // Taps are ignored unless edit mode is on. The row is read from the
                            // adapter's current data at the tapped position.
                            if (this.isEdit) {
                                val userContact = adapter.data[position] as ContactsVO
                                //发起删除联系人
                                mViewModel.deleteUserContacts(userContact.id.toInt())
                            }
                        }
                    }
                } else {
                    contactsAdapter?.setList(contactsList as MutableList<ContactsVO>)
                }
                // Updated after the adapter so that contactList matches what is on screen.
                contactList.clear()
                contactList.addAll(contactsList)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestPermission() {
        PermissionUtils.permission(
            "android.permission.READ_CONTACTS",
        ).callback(object : PermissionUtils.SimpleCallback {
            // The picker receives the copied list under "data" and type 1. A denied permission
            // leaves the screen unchanged.
            override fun onGranted() {
                val bundle = Bundle()
                bundle.putParcelableArrayList("data", contactList as ArrayList<out ContactsVO>)
                bundle.putInt("type", 1)
                startActivity(SelectContactsActivity::class.java, bundle)
            }

            override fun onDenied() {

            }

        }).request()
    }
}
