/*
 * A ConstraintLayout row for AIANC that either shows an on/off switch or a read-only status block,
 * depending on its JSON config, and mirrors the current earphone's state. setContentJson must run
 * first, because it stores the actionList and sceneList arrays that refreshView later searches for
 * names. refreshView takes the current device from EarphoneListManager and its status from
 * QCYConnectManager, then sets the texts, icons and switch. A user tap on the switch goes the
 * other way: it sends the new enable flag to the device and asks it for fresh data.
 */
package com.renmeza.earphonesetup.v2ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ViewItemAiancBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.manager.ToastManager
import com.renmeza.utils.gone
import com.renmeza.utils.visible
import org.json.JSONArray
import org.json.JSONObject

class AIAncItemView : ConstraintLayout {
    /**
     * Inflated in initView by every constructor, so it exists before setContentJson or refreshView
     * can be called.
     */
    lateinit var binding: ViewItemAiancBinding
    /**
     * Both arrays are set by setContentJson and stay null until it runs, or when the config lacks
     * them; refreshView looks names up only when they are present.
     */
    private var sceneList: JSONArray? = null
    private var actionList: JSONArray? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        binding = ViewItemAiancBinding.inflate(LayoutInflater.from(context), this, true)
        // The isPressed check lets only user taps through, so refreshView or the revert below
        // setting isChecked does not send commands to the earphone.
        binding.swAianc.setOnCheckedChangeListener { view, isChecked ->
            if (!view.isPressed) return@setOnCheckedChangeListener
            val bean = EarphoneListManager.getInstance().curDevice
            if (null != bean) {
                // Without a TWS connection the tap is undone by restoring the switch, a toast is
                // shown, and nothing is sent.
                if (!bean.isTWSConnect) {
                    binding.swAianc.isChecked = !isChecked
                    ToastManager.show(context, R.string.anc_fail_notws)
                    return@setOnCheckedChangeListener
                }
                // Sends the new state to the device by its BLE MAC, then requests data for command
                // 0x54 from the same device.
                QCYConnectManager.getInstance(context)
                    .setAIANCEnable(bean.bleMac, isChecked)
                QCYConnectManager.getInstance(context).requestCMDData(bean.bleMac, 0x54)
            }
        }
    }

    /**
     * Sets the title from "name" and picks the mode: with no actionList the switch is shown and
     * the value text and info block are hidden; with an actionList it is the reverse.
     */
    fun setContentJson(content: JSONObject) {
        binding.aiancTitle.setText(content.optString("name"))
        actionList = content.optJSONArray("actionList")
        sceneList = content.optJSONArray("sceneList")
        if (null == actionList) {
            binding.swAianc.visible()
            binding.aiancValue.gone()
            binding.aiancInfoLayout.gone()
        } else {
            binding.swAianc.gone()
            binding.aiancValue.visible()
            binding.aiancInfoLayout.visible()
        }
    }

    /**
     * Returns isDisableANCModel of curAIAncBean for the current device, or false when the device,
     * status or bean is missing; isDisableANCView computes the same value.
     */
    fun isAIANCEnable(): Boolean {
        val bean = EarphoneListManager.getInstance().getCurDevice()
        if (null != bean) {
            val earbin = QCYConnectManager.getInstance(context).getEarphoneStatus(bean.bleMac)
            if (null != earbin) {
                return earbin.curAIAncBean?.isDisableANCModel ?: false
            }
        }
        return false
    }

    fun isDisableANCView(): Boolean {
        val bean = EarphoneListManager.getInstance().getCurDevice()
        if (null != bean) {
            val earbin = QCYConnectManager.getInstance(context).getEarphoneStatus(bean.bleMac)
            if (null != earbin) {
                return earbin.curAIAncBean?.isDisableANCModel ?: false
            }
        }
        return false
    }

    /**
     * Does nothing without a current device; with a device but no curAIAncBean, it only sets the
     * value text to peidai_close and leaves the switch unchanged.
     */
    fun refreshView() {
        val bean = EarphoneListManager.getInstance().getCurDevice()
        if (null != bean) {
            val earbin = QCYConnectManager.getInstance(context).getEarphoneStatus(bean.bleMac)
            val aiAncBean = earbin?.curAIAncBean
            if (null != aiAncBean) {
                // Status 4 counts as off: the switch is unchecked and the info block hidden. Any
                // other status counts as on.
                if (aiAncBean.status == 4) {
                    binding.aiancValue.setText(context.getString(R.string.peidai_close))
                    binding.swAianc.isChecked = false
                    binding.aiancInfoLayout.gone()
                } else {
                    binding.aiancValue.setText(context.getString(R.string.paidai_open))
                    binding.swAianc.isChecked = true
                    if (null == actionList) {
                        binding.aiancInfoLayout.gone()
                    } else {
                        binding.aiancInfoLayout.visible()
                    }
                    // Texts are cleared first, so a status or scene with no matching cmd shows
                    // blank; if several entries match, the last one wins.
                    binding.aiancInfoText.setText("")
                    binding.aisceneInfoText.setText("")
                    if (null != actionList) {
                        // Example: status 2 with actionList [{cmd:1,name:A},{cmd:2,name:B}] shows
                        // B.
                        for (i in 0 until actionList!!.length()) {
                            if (actionList!!.optJSONObject(i).optInt("cmd") == aiAncBean.status) {
                                binding.aiancInfoText.setText(
                                    actionList!!.optJSONObject(i).optString("name")
                                )
                            }
                        }
                    }
                    if (null != sceneList) {
                        for (i in 0 until sceneList!!.length()) {
                            if (sceneList!!.optJSONObject(i).optInt("cmd") == aiAncBean.noiseScene) {
                                binding.aisceneInfoText.setText(
                                    sceneList!!.optJSONObject(i).optString("name")
                                )
                            }
                        }
                    }
                    // Status 0 is passed to setConnecting and also hides the scene icon and text.
                    binding.aiancInfoFlag.setConnecting(aiAncBean.status == 0)
                    if (aiAncBean.status == 0) {
                        binding.aisceneInfoFlag.gone()
                        binding.aisceneInfoText.gone()
                    } else {
                        binding.aisceneInfoFlag.visible()
                        binding.aisceneInfoText.visible()
                    }
                    // Status 0 clears the icon with resource 0, and 1 to 3 map to act1 to act3;
                    // any other value keeps the previous image.
                    when (aiAncBean.status) {
                        0 -> {
                            binding.aiancInfoFlag.setImageResource(0)
                        }

                        1 -> {
                            binding.aiancInfoFlag.setImageResource(R.drawable.icon_aianc_act1)
                        }

                        2 -> {
                            binding.aiancInfoFlag.setImageResource(R.drawable.icon_aianc_act2)
                        }

                        3 -> {
                            binding.aiancInfoFlag.setImageResource(R.drawable.icon_aianc_act3)
                        }
                    }
                    // noiseScene 0, 1 and 2 select noise1, noise2 and noise3, and any other value
                    // falls back to noise1.
                    when (aiAncBean.noiseScene) {
                        0 -> {
                            binding.aisceneInfoFlag.setImageResource(R.drawable.ic_aianc_noise1_unselect)
                        }

                        1 -> {
                            binding.aisceneInfoFlag.setImageResource(R.drawable.ic_aianc_noise2_unselect)
                        }

                        2 -> {
                            binding.aisceneInfoFlag.setImageResource(R.drawable.ic_aianc_noise3_unselect)
                        }

                        else -> {
                            binding.aisceneInfoFlag.setImageResource(R.drawable.ic_aianc_noise1_unselect)
                        }
                    }
                }
            } else {
                binding.aiancValue.setText(context.getString(R.string.peidai_close))
            }
        }
    }
}
