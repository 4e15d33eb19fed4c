/*
 * Shows the emergency contacts list, lets the user reorder it by dragging or delete entries in
 * edit mode, and opens a contact picker once the contacts permission is granted. initData asks the
 * view model to load the contacts. The observer of emergencyContactsListEvent then builds or
 * refreshes the adapter and copies the same entries into contactList. Finished drags and delete
 * taps in edit mode are sent back to the view model. contactList is the snapshot handed to the
 * picker, so it has to stay in step with what the adapter shows.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts

import android.Manifest
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.evterio.mvvmlibs.base.DataBindingBaseActivity
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActEmergentContactBinding
import com.renmeza.earphonesetup.http.res.ContactsVO
import com.renmeza.earphonesetup.v3ui.activity.settings2.adapter.ContactsAdapter
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.PermissionHelper

class EmergentContactsActivity :
    DataBindingBaseActivity<ActEmergentContactBinding, EmergentContactsVM>(R.layout.act_emergent_contact) {

    /**
     * Created only when the first non-empty list arrives, so every use outside that path checks
     * isInitialized first.
     */
    lateinit var contactsAdapter: ContactsAdapter
    /**
     * Mirrors the last non-empty list received and is cleared on an empty one; it is passed to the
     * picker as the data extra.
     */
    private val contactList = mutableListOf<ContactsVO>()

    override fun initData() {
        mViewModel.findEmergencyContacts(false)
        QCYWatchManager.getInstance().querySosCallContactsCount()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            .navigationBarDarkIcon(true).statusBarDarkFont(true)
            .statusBarColor(com.evterio.mvvmlibs.R.color.white).init()
    }

    override fun initListener() {
        mBinding.backImg.setOnClickListener {
            finish()
        }
        mBinding.tvAdd.setOnClickListener {
            requestPermission()
        }
        mBinding.tvEdit.setOnClickListener {
            // Edit mode and dragging exclude each other: entering edit mode turns dragging off and
            // shows complete, and leaving it turns dragging back on. Before the first non-empty
            // list arrives, a tap does nothing.
            if (::contactsAdapter.isInitialized) contactsAdapter.let { contactsAdapter ->
                if (!contactsAdapter.isEdit) {
                    contactsAdapter.draggableModule.isDragEnabled = false
                    contactsAdapter.setAdapterEdit(true)
                    mBinding.tvEdit.text = getString(R.string.complete)
                } else {
                    contactsAdapter.draggableModule.isDragEnabled = true
                    contactsAdapter.setAdapterEdit(false)
                    mBinding.tvEdit.text = getString(R.string.txt_edit)
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        setEmergencyContactsList()
    }


    private fun setEmergencyContactsList() {
        // A null or empty list detaches the adapter and resets edit mode, but the adapter object
        // is kept so that a later list reuses it through setNewInstance.
        observe(mViewModel.emergencyContactsListEvent) {
            if (!it.isNullOrEmpty()) {
                if (!::contactsAdapter.isInitialized) {
                    // The emitted list is cast to MutableList and becomes the adapter's backing
                    // data; the same value 2 is sent as the type extra when opening the picker.
                    contactsAdapter = ContactsAdapter(it as MutableList<ContactsVO>, 2)
                    contactsAdapter.draggableModule.isSwipeEnabled = false
                    contactsAdapter.draggableModule.isDragEnabled = true
                    mBinding.recyclerContacts.adapter = contactsAdapter
                    //设置拖拽监听
                    contactsAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
                        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                            Logs.e("drag start--pos:${pos}")
                            val startColor: Int = Color.rgb(245, 245, 245)
                            // -1 as an ARGB int is 0xFFFFFFFF, opaque white, so the row fades from
                            // white to light grey rgb(245, 245, 245) while it is held; the end of
                            // the drag runs the reverse.
                            dragAnimator(viewHolder as BaseViewHolder, -1, startColor)
                        }

                        override fun onItemDragMoving(
                            fromViewHolder: RecyclerView.ViewHolder?,
                            from: Int,
                            toViewHolder: RecyclerView.ViewHolder?,
                            to: Int
                        ) {
                        }

                        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                            Log.e("ManageWatchCardActivity", "drag end--pos:$pos")
                            val startColor: Int = Color.rgb(245, 245, 245)
                            dragAnimator(viewHolder as BaseViewHolder, startColor, -1)
                            // Sends the adapter data in its new order after every drag, so the
                            // stored order follows what the user sees.
                            mViewModel.updateEmergentContacts(contactsAdapter.data)
                        }
                    })
                    contactsAdapter.addChildClickViewIds(R.id.image_select)
                    // Taps on image_select delete the entry only in edit mode; outside edit mode
                    // they are ignored.
                    contactsAdapter.setOnItemChildClickListener { adapter, view, position ->
                        //删除
                        if (contactsAdapter.isEdit) {
                            mViewModel.deleteEmergentContacts((adapter.data[position] as ContactsVO).id.toInt())
                        }
                    }
                } else {
                    // The adapter is re-attached here because the empty branch sets the
                    // RecyclerView adapter to null.
                    contactsAdapter.setNewInstance(it as MutableList<ContactsVO>)
                    if (mBinding.recyclerContacts.adapter == null) {
                        mBinding.recyclerContacts.adapter = contactsAdapter
                    }
                }
                // contactList is a separate list, so clearing it later leaves the adapter's
                // backing list untouched.
                contactList.clear()
                contactList.addAll(it)
            } else {
                contactList.clear()
                if (::contactsAdapter.isInitialized) contactsAdapter.setAdapterEdit(false)
                mBinding.tvEdit.text = getString(R.string.txt_edit)
                mBinding.recyclerContacts.adapter = null
            }
        }
    }

    /**
     * Each call creates its own animator, which sets the row background on every frame while
     * moving between the two ARGB colours over 300 ms.
     */
    fun dragAnimator(viewHolder: BaseViewHolder, startColor: Int, endColor: Int) {
        //背景颜色在白色和灰色之间渐变
        val valueAnimator = ValueAnimator.ofArgb(startColor, endColor)
        valueAnimator.addUpdateListener { animation ->
            val color = animation.animatedValue as Int
            viewHolder.itemView.setBackgroundColor(color)
        }
        //启动动画
        valueAnimator.duration = 300
        valueAnimator.start()
    }

    private fun requestPermission() {
        PermissionUtils.permission(Manifest.permission.READ_CONTACTS)
            .callback { isAllGranted, granted, deniedForever, denied ->
                if (isAllGranted) {
                    val bundle = Bundle()
                    // The cast holds because mutableListOf returns an ArrayList on the JVM.
                    bundle.putParcelableArrayList("data", contactList as ArrayList<ContactsVO>)
                    bundle.putInt("type", 2)
                    startActivity(SelectContactsActivity::class.java, bundle)
                }
                // Checked separately from isAllGranted; a permanently denied permission leads to a
                // dialog that points the user to the app settings.
                if (deniedForever.isNotEmpty()) {
                    PermissionHelper.showOpenAppSettingDialog(
                        this,
                        getString(R.string.txt_permission_denied_forever_contacts)
                    )
                }
            }
            .request()
    }
}
