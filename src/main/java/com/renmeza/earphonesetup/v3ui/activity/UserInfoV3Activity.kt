/*
 * Shows and edits the user's gender, height, weight and birth month inside the watch-binding flow.
 * onCreate inflates the binding, wires the click listeners, then initData reads the profile from
 * UserManager. Missing or zero values get defaults, which are saved locally and sent to the server
 * through HTTPApi callbacks that only log. The height, weight and birth pickers call back into
 * methods that rewrite the text views. Done either shows a tip dialog for unset fields or syncs
 * settings to the watch, posts a refresh event and finishes the activities registered with
 * BindActivityStack.
 */
package com.renmeza.earphonesetup.v3ui.activity

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityUserInfoV3Binding
import com.renmeza.earphonesetup.manager.UserManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.model.UserInfo
import com.renmeza.earphonesetup.utils.DialogUtilsV2
import com.renmeza.earphonesetup.utils.HTTPApi
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.BindActivityStack
import com.renmeza.earphonesetup.v3ui.utils.showView
import com.renmeza.earphonesetup.v3ui.weight.BirthDialog
import com.renmeza.earphonesetup.v3ui.weight.HeightDialog
import com.renmeza.earphonesetup.v3ui.weight.WeightDialog
import com.renmeza.utils.TimeUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.Locale

/**
 * One step of the binding flow; it registers itself with BindActivityStack so that finishing the
 * flow also closes it.
 */
class UserInfoV3Activity : BaseActivity() {

    private lateinit var mBinding: ActivityUserInfoV3Binding

    /**
     * Each picker is created again on every tap, so these fields only hold the most recently
     * opened dialog.
     */
    private lateinit var mHeightDialog: HeightDialog
    private lateinit var mWeightDialog: WeightDialog
    private lateinit var mBirthDialog: BirthDialog
    lateinit var userInfo: UserInfo
    /**
     * Mirrors the gender last applied through updateGender.
     */
    var isMan = true

    /**
     * Keeps the last tip dialog so that a repeated Done tap dismisses it before a new one is
     * created.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityUserInfoV3Binding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Listeners are wired before initData fills the views; the activity is then added to the
        // stack that finishAllActivity later closes.
        initView()
        initListener()
        initData()
        BindActivityStack.getInstance().addActivity(this)
    }

    private fun initData() {
        // Any exception in this block is swallowed, so the remaining steps are skipped silently
        // and their views keep the layout's default text.
        try {
            userInfo = UserManager.getInstance().userInfo
            Log.e("HTTP_API", "userInfo" + Gson().toJson(userInfo))
            // Gender "1" means man and "2" means woman; any other value, including empty, selects
            // man and pushes that choice to the server because updateServer is true.
            if (!TextUtils.isEmpty(userInfo.gender) && (userInfo.gender.equals("1") || userInfo.gender.equals("2"))) {
                isMan = userInfo.gender.equals("1")
                updateGender(isMan, false)
            } else {
                updateGender(true, true)
            }

            // A weight that truncates to zero, such as 0.4, is treated as unset and replaced by
            // 50.0 with stored unit 1, shown as index 0, which is kilogram.
            if (userInfo.weight == null || userInfo.weight.toInt() == 0) {
                UserManager.getInstance().setUserWeight(50.0, 1)

                HTTPApi.updateUserWeight(50.0, 1, object : HTTPApi.JsonCallback {
                    override fun onFailure(call: Call, error: Int, errorMsg: String) {
                        Log.e("BindWatchManager", "updateUserWeight--onFailure--errorMsg:" + errorMsg)
                    }

                    override fun onResponse(call: Call, jsonObject: JSONObject) {
                        Log.e("BindWatchManager", "updateUserWeight--onResponse--jsonObject:" + jsonObject)
                    }
                })
                updateWeight(50.0, 0)
            } else {
                // The stored unit is one-based and updateWeight takes a zero-based index, so
                // weightUnit 2 becomes index 1 and shows pound.
                updateWeight(userInfo.weight, userInfo.weightUnit - 1)
            }

            // Only an exact zero stature counts as unset; the default is 160 with stored unit 1,
            // shown as index 0, which is centimetres.
            if (userInfo.stature == 0) {
                UserManager.getInstance().setUserHeight(160, 1)
                HTTPApi.updateUserHeight(160, 1, object : HTTPApi.JsonCallback {
                    override fun onFailure(call: Call, error: Int, errorMsg: String) {
                        Log.e("BindWatchManager", "updateUserHeight--onFailure--errorMsg:" + errorMsg)
                    }

                    override fun onResponse(call: Call, jsonObject: JSONObject) {
                        Log.e("BindWatchManager", "updateUserHeight--onResponse--jsonObject:" + jsonObject)
                    }
                })
                updateHeight(160, 0)
            } else {
                updateHeight(userInfo.stature, userInfo.statureUnit - 1)
            }

            // The birth date is stored as a yyyyMM number
            var age = userInfo.age
            // Null or anything earlier than January 1920, such as 191912, is replaced by 200001,
            // which is saved and uploaded before being displayed.
            if (age == null || age < 192001) {
                age = 200001
                UserManager.getInstance().setDateOfBirth(age)
                HTTPApi.updateDateOfBirth(age, object : HTTPApi.JsonCallback {
                    override fun onFailure(call: Call, error: Int, errorMsg: String) {
                        Log.e("BindWatchManager", "updateDateOfBirth--onFailure--errorMsg:" + errorMsg)
                    }

                    override fun onResponse(call: Call, jsonObject: JSONObject) {
                        Log.e("BindWatchManager", "updateDateOfBirth--onResponse--jsonObject:" + jsonObject)
                    }
                })
            }
            // For example, 200001 becomes "200001" and is then formatted for the label.
            val birthday = age.toString()
            val formatBirthday = formatBirthday(birthday)
            mBinding.birthValueTv.text = formatBirthday
        } catch (e: Exception) {

        }
    }

    private fun initListener() {
        mBinding.manLayout.setOnClickListener {
            updateGender(true, true)
        }
        mBinding.womanLayout.setOnClickListener {
            updateGender(false, true)
        }
        mBinding.heightLayout.setOnClickListener {
            // The height and weight callbacks only update the text views; they do not write to
            // UserManager or the server.
            mHeightDialog = HeightDialog.newInstance()
            mHeightDialog.setCallBack(object : HeightDialog.OnHeightListener {
                override fun onCallBack(baseClass: Int, unitIndex: Int) {
                    updateHeight(baseClass, unitIndex)
                }
            })
            mHeightDialog.show(supportFragmentManager, "HeightDialog")
        }
        mBinding.weightLayout.setOnClickListener {
            mWeightDialog = WeightDialog.newInstance()
            mWeightDialog.setCallBack(object : WeightDialog.OnWeightListener {
                override fun onCallBack(baseClass: Double, unitIndex: Int) {
                    updateWeight(baseClass, unitIndex)
                }
            })
            mWeightDialog.show(supportFragmentManager, "WeightDialog")
        }
        mBinding.birthLayout.setOnClickListener {
            mBirthDialog = BirthDialog.newInstance()
            mBirthDialog.setCallBack(object : BirthDialog.OnBirthListener {
                // Only the string argument is used; it is formatted and shown the same way as the
                // stored birth value.
                override fun onCallBack(baseClass: Int, unitIndex: String) {
                    val formatBirthday = formatBirthday(unitIndex)
                    mBinding.birthValueTv.text = formatBirthday
                }
            })
            mBirthDialog.show(supportFragmentManager, "BirthDialog")
        }
        mBinding.doneTv.setOnClickListener {
            nextStep()
        }
    }

    private fun formatBirthday(birthString: String): String {
        // Parses a yyyyMM string such as "200001".
        val calendarByString = TimeUtils.getCalendarByString(birthString, "yyyyMM")
        val language = Locale.getDefault().language
        // Any language code containing "zh" gets the Chinese year and month form, for example
        // 2000年01月; every other locale gets "2000-01".
        return if (language.contains("zh")) TimeUtils.TimeFormat(calendarByString, "yyyy年MM月") else TimeUtils.TimeFormat(calendarByString, "yyyy-MM")
    }

    private fun nextStep() {
        var tips = ""

        // Gender counts as unset only when neither layout is selected.
        if (!mBinding.manLayout.isSelected && !mBinding.womanLayout.isSelected) {
            tips = getResources().getString(R.string.gender) + ","
        }

        val heightStr = mBinding.heightValueTv.text.toString()
        // Height is flagged only when its text is exactly "0"; each missing item adds its label
        // and a comma, giving a tip such as "Gender,Height,".
        if (!TextUtils.isEmpty(heightStr) && heightStr == "0") {
            tips = tips + getResources().getString(R.string.height) + ","
        }

        val weightStr = mBinding.weightValueTv.text.toString()
        if (!TextUtils.isEmpty(weightStr) && weightStr == "0") {
            tips = tips + getResources().getString(R.string.weight)
        }

        // With any item missing, the tip dialog is shown; otherwise settings are synced to the
        // watch, the device fragment is told to refresh, and the whole binding stack is closed.
        if (!TextUtils.isEmpty(tips)) {
            showTipDialog(getResources().getString(R.string.not_set_yet) + " " + tips)
        } else {
            QCYWatchManager.getInstance().syncSetting2Watch(true)
            EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_REFRESH_DEVICEMAIN_FRAGMENT2, false))
            BindActivityStack.getInstance().finishAllActivity()
        }

    }

    private fun updateWeight(weight: Double, unitIndex: Int) {
        Log.e("LocatTrackUtils", "weight:" + weight + "--unitIndex:" + unitIndex)
        mBinding.weightValueTv.text = weight.toString()
        var unitStr = getResources().getString(R.string.kilogram)
        // The index is zero-based, so adding one gives the stored unit code; code 2 shows pound
        // and every other code shows kilogram.
        val weightUnit = unitIndex + 1
        if (weightUnit == 2) {
            unitStr = getResources().getString(R.string.pound)
        }
        mBinding.weightUnitTv.text = unitStr
    }

    private fun updateHeight(height: Int, unitIndex: Int) {
        Log.e("LocatTrackUtils", "height:" + height + "--unitIndex:" + unitIndex)
        mBinding.heightValueTv.text = height.toString()
        var unitStr = getResources().getString(R.string.cm)
        // The same rule as for weight: code 2 shows inch and every other code shows centimetres.
        val heightUnit = unitIndex + 1
        if (heightUnit == 2) {
            unitStr = getResources().getString(R.string.inch)
        }
        mBinding.heightUnitTv.text = unitStr
    }

    /**
     * Pass updateServer as false when the value came from the stored profile, so that it is only
     * displayed and not saved or uploaded again.
     */
    fun updateGender(man: Boolean, updateServer: Boolean) {
        isMan = man
        mBinding.manLayout.isSelected = man
        mBinding.womanLayout.isSelected = !man

        // The two check icons follow the selection, so exactly one of them is shown.
        mBinding.manSelectedIv.showView(man)
        mBinding.womanSelectedIv.showView(!man)

        if (updateServer) {
            UserManager.getInstance().setGender(man)
            HTTPApi.updateUserGender(man, object : HTTPApi.JsonCallback {
                override fun onFailure(call: Call?, error: Int, errorMsg: String?) {
                    Log.e("HTTP_API", "updateUserGender--error：" + error + "--errorMsg：" + errorMsg)
                }

                override fun onResponse(call: Call?, jsonObject: JSONObject?) {
                    Log.e("HTTP_API", "updateUserGender--onResponse：" + jsonObject)
                }
            })
        }
    }

    fun initView() {

    }

    /**
     * The title is the "not set yet" text followed by the list of missing items built in nextStep.
     */
    fun showTipDialog(tilte: String) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        dialog = DialogUtilsV2.createMessageDialog(this, tilte, getString(R.string.these_basic_data_are_not_set), getString(R.string.do_it_later), getString(R.string.dialog_cancel), object : DialogUtilsV2.CommonDialogListener {
            // Choosing "do it later" fills in default user data through BindWatchManager and
            // closes the flow the same way Done does, but without syncing settings to the watch.
            override fun onOk(): Boolean {
                BindWatchManager.getInstance().setDefaultUserData()
                EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_REFRESH_DEVICEMAIN_FRAGMENT2, false))
                BindActivityStack.getInstance().finishAllActivity()
                return true
            }

            override fun onCancel(): Boolean {
                return true
            }
        })


        dialog?.show()
    }
}
