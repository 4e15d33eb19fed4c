/*
 * Builds the whole screen in code inside initParam: a ViewPager with two preview views of the
 * theme from the intent, and a "use" button below it. initListener then connects that button to
 * the view model. Both previews draw the theme on the current earphone. If no earphone is current,
 * they draw it on one built from the first earphone JSON. The use request reports back through a
 * callback that may run off the main thread, so its UI changes are posted with runOnUiThread.
 * initListener needs useButton to have been created in initParam, because the property is
 * lateinit.
 */
package com.renmeza.earphonesetup.v3ui.activity.earphone

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityThemeSelectedBinding
import com.renmeza.earphonesetup.http.res.UseTheme
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager
import com.renmeza.earphonesetup.model.Devicebind
import com.renmeza.earphonesetup.utils.HTTPApi
import com.renmeza.earphonesetup.v3ui.view.ViewThemeItem1View
import com.renmeza.earphonesetup.v3ui.view.ViewThemeItem2View
import com.renmeza.manager.ToastManager
import okhttp3.Call
import org.json.JSONObject

/**
 * The chosen earphone theme (skin) of the pop-up window: its two previews on the current earphone, and a button that
 * makes it the theme in use on the server; the theme list is then fetched again, which stores it for the pop-up.
 */
class ThemeSelectedActivity :
    CYDataBindingBaseActivity<ActivityThemeSelectedBinding, ThemeListV2VM>(R.layout.activity_theme_selected) {

    private var useTheme: UseTheme? = null
    private lateinit var useButton: Button

    override fun initParam() {
        // Null when the extra is missing; the previews and the use request then receive null.
        useTheme = intent.getSerializableExtra("useTheme") as UseTheme?
        var earphone = EarphoneListManager.getInstance().curDevice
        // Without a current earphone, the previews get an earphone filled from the control panel's
        // first earphone JSON, so they still have a device to draw on.
        if (earphone == null) {
            earphone = Devicebind()
            earphone.setInfoFromJson(true, ControlpanelJSONManager.getInstance().getFirtEarphoneJson())
        }
        val pages = listOf(ViewThemeItem1View(this, earphone, useTheme), ViewThemeItem2View(this, earphone, useTheme))
        val pager = ViewPager(this)
        // The two pages are created once and reused: instantiateItem adds the same view back and
        // destroyItem removes it. isViewFromObject compares by identity because each page view is
        // its own key object.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: android.view.View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pages[position])
                return pages[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as android.view.View)
            }
        }
        useButton = Button(this)
        useButton.setText(R.string.use)
        val root = mBinding.root as LinearLayout
        // Height 0 with weight 1 lets the pager take all the height the button leaves over.
        root.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(useButton, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun initListener() {
        useButton.setOnClickListener {
            // Disabled while the request runs so extra taps send nothing. Only a failure enables
            // it again, so after success it stays disabled and shows the in-use text.
            useButton.isEnabled = false
            mViewModel.useTheme(useTheme, object : HTTPApi.JsonCallback {
                override fun onFailure(call: Call?, error: Int, errorMsg: String?) {
                    runOnUiThread {
                        useButton.isEnabled = true
                        ToastManager.show(this@ThemeSelectedActivity, errorMsg)
                    }
                }

                override fun onResponse(call: Call?, jsonObject: JSONObject?) {
                    // Only the text change is posted to the UI thread; getThemeListV2 is called
                    // directly on the callback's thread.
                    runOnUiThread { useButton.setText(R.string.theme_useing) }
                    mViewModel.getThemeListV2()
                }
            })
        }
    }
}
