/*
 * Lists the phone's local contacts, lets the user tick them, and submits the ticked ones as either
 * frequent or emergency contacts. The intent supplies the contacts already saved ("data") and a
 * mode ("type"), which initParam reads before the list arrives. Saved phones pre-tick matching
 * entries. The view model's contactsListEvent delivers the local list. It is turned into
 * ContactSortBean rows with a first-letter tag, sorted and shown through ContactsSortAdapter. Taps
 * toggle a row's selection; commit gathers the selected rows, checks the watch limit in mode 1,
 * and passes them to the view model.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts

import android.view.View
import android.widget.AdapterView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.evterio.mvvmlibs.base.DataBindingBaseActivity
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActSelectContactsBinding
import com.renmeza.earphonesetup.http.res.ContactsVO
import com.renmeza.earphonesetup.v3ui.activity.settings2.adapter.ContactsSortAdapter
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.ContactSortBean
import com.renmeza.earphonesetup.v3ui.activity.settings2.tools.PinyinComparator
import com.renmeza.earphonesetup.v3ui.activity.settings2.tools.PinyinUtils
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import java.util.Locale

class SelectContactsActivity : DataBindingBaseActivity<ActSelectContactsBinding, SelectContactsVM>(R.layout.act_select_contacts) {

    /**
     * Contacts already saved; local contacts are matched against them by phone string only.
     */
    private var contactBeanList: MutableList<ContactsVO>? = null
    private lateinit var sortAdapter: ContactsSortAdapter
    // 1:常用联系人，其他:紧急联系人
    private var mType: Int? = 1

    override fun initParam() {
        contactBeanList = intent.getParcelableArrayListExtra<ContactsVO>("data") as MutableList<ContactsVO>
        // The mode falls back to 1, frequent contacts, when no "type" extra is given.
        mType = intent.getIntExtra("type", 1)
        Logs.d("contactBeanList " + contactBeanList?.size)
    }

    override fun initData() {
        // Starts the local contacts load; the result arrives through contactsListEvent, which
        // setContactsList observes.
        mViewModel.getLocalContactsList()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).navigationBarColor(com.evterio.mvvmlibs.R.color.white).navigationBarDarkIcon(true)
            .statusBarDarkFont(true).statusBarColor(com.evterio.mvvmlibs.R.color.white).init()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        setContactsList()
    }

    override fun initListener() {
        mBinding.backImg.setOnClickListener {
            finish()
        }
        mBinding.tvCommit.setOnClickListener {
            //获取选择状态，并存入集合中
            val selectedList: MutableList<ContactSortBean> = ArrayList()
            // Walks every adapter row, not just visible ones, because the selection state is
            // stored on each bean.
            for (i in 0 until sortAdapter.count) {
                val contactSortBean = sortAdapter.getItem(i) as ContactSortBean
                if (contactSortBean.isSelected) {
                    selectedList.add(contactSortBean)
                }
            }
            Logs.d("setOnClickListener " + selectedList.size)
            if (mType == 1) {
                // The limit comes from the current watch; e.g. with a maximum of 10 and 12
                // selected, a toast is shown and nothing is submitted.
                val sosNum = QCYWatchManager.getInstance().getCurWatchBean().contactsMaxNum
                if (selectedList.size > sosNum) {
                    ToastUtils.showLong(getString(R.string.txt_top_contacts_tips, sosNum))
                    return@setOnClickListener
                }
                mViewModel.addUserContacts(selectedList)
            } else {
                // Emergency mode submits the selection without any count check here.
                mViewModel.addEmergentContacts(selectedList)
            }
        }
        // Toggles the tapped bean and redraws the list; the commit button becomes visible after
        // any tap, even one that clears the last selection.
        mBinding.lvContacts.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val sortBean = sortAdapter.getItem(position) as ContactSortBean
            //修改是否被选状态
            sortBean.isSelected = !sortBean.isSelected
            //通知ListView数据集已被改变
            sortAdapter.notifyDataSetChanged()
            mBinding.tvCommit.visibility = View.VISIBLE
        }
    }


    private fun setContactsList() {
        observe(mViewModel.contactsListEvent) {
            //保存items的数据
            val mNames: MutableList<ContactSortBean> = ArrayList()
            // A null or empty list creates no rows and no adapter.
            if (!it.isNullOrEmpty()) {
                val tags: MutableList<String> = ArrayList()
                for (contactsVO in it) {
                    //判断是否已添加联系人
                    if (!contactBeanList.isNullOrEmpty()) {
                        for (bean in contactBeanList!!) {
                            if (bean.phone == contactsVO.phone) {
                                //对应的选中状态
                                contactsVO.isSelected = (true)
                            }
                        }
                    }
                    val sourceBean = ContactSortBean()
                    sourceBean.name = contactsVO.name
                    sourceBean.phone = contactsVO.phone
                    sourceBean.isSelected = contactsVO.isSelected
                    //汉字转换成拼音
                    val pinyin: String = PinyinUtils.ccs2Pinyin(contactsVO.name)!!
                    //取首字母
                    var tag: String = pinyin.substring(0, 1).uppercase(Locale.ROOT)
                    //正则表达式，判断首字母是否是英文字母
                    if (tag.matches("[A-Z]".toRegex())) {
                        sourceBean.sortLetters = (tag.uppercase(Locale.ROOT))
                        if (!tags.contains(tag)) {
                            tags.add(tag)
                        }
                    } else {
                        sourceBean.sortLetters = ("#")
                    }
                    mNames.add(sourceBean)
                }
                //集合排序
                tags.sort()
                //对要展示的数据进行排序
                mNames.sortWith(PinyinComparator())
                // Only the first non-empty list creates and attaches the adapter; later emissions
                // leave the existing adapter and its list in place.
                if (!::sortAdapter.isInitialized) {
                    sortAdapter = ContactsSortAdapter(this, mNames)
                    //设置数据适配器
                    mBinding.lvContacts.setAdapter(sortAdapter)
                }
            }
        }
    }
}
