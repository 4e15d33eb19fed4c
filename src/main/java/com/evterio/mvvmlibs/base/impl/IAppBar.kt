/*
 * Wraps a page's content view under an app bar inflated from a layout. inflateRootLayout inflates
 * the bar through data binding, then createRootLayout stacks the bar's root above the content in a
 * new vertical LinearLayout.
 */
package com.evterio.mvvmlibs.base.impl

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

/**
 * AppBar设置
 */
interface IAppBar {
    companion object {
        fun <AppBarV: ViewDataBinding> inflateRootLayout(
            activity: Activity,
            contentView: View,
            @LayoutRes appBarLayoutId: Int
        ): Pair<AppBarV, LinearLayout> {
            // The bar is inflated with a null parent and without attaching, so it belongs to no
            // view until createRootLayout adds it.
            val appBarBinding: ViewDataBinding =
                DataBindingUtil.inflate(activity.layoutInflater, appBarLayoutId, null, false)
            // The cast to AppBarV is unchecked, so a wrong type argument fails only where the
            // binding is later used.
            @Suppress("UNCHECKED_CAST")
            return appBarBinding as AppBarV to createRootLayout(activity, appBarBinding, contentView)
        }

        fun createRootLayout(
            activity: Activity,
            appBarBinding: ViewBinding,
            contentView: View
        ): LinearLayout {
            val rootLayout = LinearLayout(activity)
            rootLayout.orientation = LinearLayout.VERTICAL
            rootLayout.addView(appBarBinding.root)
            contentView.apply {
                // Height 0 with weight 1 makes the content fill all height left below the bar; any
                // layout params the content had are replaced.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0,
                    1f
                )
            }
            rootLayout.addView(contentView)
            return rootLayout
        }
    }


}
