/*
 * Listens to the list's slide-in animation started by ClockSettingDialog.hideWheel. It makes the
 * day list visible as the slide begins. When the slide ends, it hides the wheels and the repeat
 * row, switches the dialog to list mode and relabels cancel as back.
 */
package com.renmeza.earphonesetup.v3ui.weight

import android.view.View
import android.view.animation.Animation
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentClockSettingBinding

class HideWheelAnimationListener(private val binding: FragmentClockSettingBinding, private val dialog: ClockSettingDialog) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        // nowType is set only here, so taps on save or cancel during the slide are still handled
        // in wheel mode.
        dialog.nowType = 1
        binding.wheelLayout.visibility = View.INVISIBLE
        binding.repeatTotalLayout.visibility = View.INVISIBLE
        binding.cancelTv.text = dialog.getString(R.string.back)
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Do Nothing
    }
}
