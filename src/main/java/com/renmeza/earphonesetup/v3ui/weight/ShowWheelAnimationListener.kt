/*
 * The counterpart of HideWheelAnimationListener, attached in ClockSettingDialog.showWheel. It
 * shows the wheels and the repeat row as the slide begins. When the slide ends, it hides the day
 * list, returns the dialog to wheel mode and restores the cancel label.
 */
package com.renmeza.earphonesetup.v3ui.weight

import android.view.View
import android.view.animation.Animation
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentClockSettingBinding

class ShowWheelAnimationListener(private val binding: FragmentClockSettingBinding, private val dialog: ClockSettingDialog) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        binding.repeatTotalLayout.visibility = View.VISIBLE
        binding.wheelLayout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Wheel mode takes effect only after the slide ends, so a save tap during it still
        // rebuilds the repeat text.
        dialog.nowType = 0
        binding.recyclerView.visibility = View.INVISIBLE
        binding.cancelTv.text = dialog.getString(R.string.dialog_cancel)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Do Nothing
    }
}
