/*
 * Base for app-bar screens that passes the shared view_title_bar layout to AppBarBaseActivity as
 * its title bar and locks every such screen to portrait before the base onCreate runs.
 */
package com.renmeza.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.base.AppBarBaseActivity
import com.renmeza.earphonesetup.R

abstract class CYAppBarBaseActivity<V : ViewDataBinding, VM : BaseViewModel>(layoutId: Int, varViewModelId: Int? = null) :
    AppBarBaseActivity<V, VM, ViewDataBinding>(layoutId, varViewModelId, R.layout.view_title_bar) {


    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }
}
