/*
 * Shows the earphone theme list. initData sets up a vertical RecyclerView with ThemeListV2Adapter,
 * decides which earphone name to use for images, and asks ThemeListV2VM to fetch the list. Results
 * arrive through categorythemesDataEvent, which fills the adapter, keeps a copy in
 * mCategorythemesList and shows the theme in use. An EventBus list-update message runs the same
 * fetch again. Tapping the popup view opens ThemeSelectedActivity with the theme in use, but only
 * once a result has arrived.
 */
package com.renmeza.earphonesetup.v3ui.activity.earphone

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityThemeListV2Binding
import com.renmeza.earphonesetup.http.res.CategorythemesBean
import com.renmeza.earphonesetup.http.res.CategorythemesData
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager
import com.renmeza.earphonesetup.model.Devicebind
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.adapter.ThemeListV2Adapter
import com.renmeza.utils.EarThemeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThemeListV2Activity : CYDataBindingBaseActivity<ActivityThemeListV2Binding, ThemeListV2VM>(R.layout.activity_theme_list_v2) {
    companion object {
        @JvmStatic
        val TAG = "Theme"

        val REQUEST_CODE_THEMELIST = 1000
    }

    private var mResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun initData() {
        mBinding.titleLayout.titleTv.text = resources.getString(R.string.custom_popwindow)
        mThemeListV2Adapter = ThemeListV2Adapter()
        mBinding.recyclerView.adapter = mThemeListV2Adapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The deviceName extra wins; when it is null or empty, the current earphone's name is used
        // below.
        requestEarphoenName = intent.getStringExtra("deviceName")

        // With no current device, a Devicebind built from the first earphone JSON is used instead,
        // the same fallback the view model applies.
        curShowEarphone = EarphoneListManager.getInstance().curDevice
        if (curShowEarphone == null)  {
            curShowEarphone = Devicebind()
            curShowEarphone!!.setInfoFromJson(true, ControlpanelJSONManager.getInstance().getFirtEarphoneJson())
        }
        if (requestEarphoenName == null || requestEarphoenName?.length == 0) {
            requestEarphoenName = curShowEarphone?.name
        }

        mViewModel.getThemeListV2()
    }

    override fun initListener() {
        //返回监听
        mBinding.titleLayout.backImg.setOnClickListener {
            finish()
        }
        mBinding.viewPopupTv.setOnClickListener {
            // Does nothing until the first list result has set categorythemesData.
            categorythemesData?.let {
                var intent = Intent(this, ThemeSelectedActivity::class.java)
                intent.putExtra("useTheme", categorythemesData!!.use)
                startActivity(intent)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        observe(mViewModel.categorythemesDataEvent) {
            it?.let {
                categorythemesData = it
                mThemeListV2Adapter.setEarphoneName(requestEarphoenName)
                mThemeListV2Adapter.setList(it.themes)
                // Cleared first so that a repeated fetch replaces the list instead of appending to
                // it.
                mCategorythemesList.clear()
                mCategorythemesList.addAll(it.themes)

                // The in-use header is only updated when the result has a use entry, so otherwise
                // it keeps its previous content.
                it.use?.let {
                    mBinding.themeUseName.text = it.themeName
                    val imgUrlUseDefault = EarThemeUtils.getImgUrlUseDefault(it, requestEarphoenName)
                    // An empty URL from EarThemeUtils falls back to the default theme image
                    // bundled in assets.
                    if (imgUrlUseDefault.isEmpty()) {
                        mBinding.themeUseImg.setImageURI("asset:///image/bg_default_theme.png")
                    } else {
                        mBinding.themeUseImg.setImageURI(imgUrlUseDefault)
                    }
                }
            }
        }
    }
    private var requestEarphoenName: String? = null
    private var curShowEarphone: Devicebind? = null
    private var categorythemesData: CategorythemesData? = null
    private lateinit var mThemeListV2Adapter: ThemeListV2Adapter
    private val mCategorythemesList: MutableList<CategorythemesBean> = arrayListOf()

    /**
     * Delivered on the main thread; only EVENT_UPDATE_EAR_THEMELIST is handled, and any other code
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageReceive(message: EventBusMessage) {
        when (message.code) {
            // reload the theme list
            EventBusMessage.EVENT_UPDATE_EAR_THEMELIST -> {
                mViewModel.getThemeListV2()
            }
        }
    }
}
