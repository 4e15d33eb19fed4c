/*
 * Base Activity that wraps each screen's layout in a title-bar layout before handing it to the
 * data-binding parent. initContentView inflates the app-bar layout around the content view, routes
 * the TitleBar's clicks to this Activity, calls initAppBar, and then passes the combined view on.
 * The left button finishes the screen.
 */
package com.evterio.mvvmlibs.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.R
import com.evterio.mvvmlibs.base.impl.IAppBar
import com.evterio.mvvmlibs.config.GlobalConfig

abstract class AppBarBaseActivity<V : ViewDataBinding, VM : BaseViewModel, AppBarV : ViewDataBinding>
    (@LayoutRes layoutId: Int, varViewModelId: Int? = null,
     private val appBarLayoutId: Int? = GlobalConfig.AppTitleBar.gAppBarLayoutId) :
    DataBindingBaseActivity<V, VM>(layoutId, varViewModelId), IAppBar, OnTitleBarListener{

    // 标题栏布局
    private lateinit var mAppBarBinding: AppBarV
    private lateinit var mAppBarView: TitleBar


    override fun onDestroy() {
        super.onDestroy()
        mAppBarBinding.unbind()
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }

    /**
     * 获取 AppBar 布局 TitleBar
     */
    open val titleBar: TitleBar
        get() = mAppBarView

    // 组装视图
    override fun initContentView(contentView: View){

        // A null id, whether passed in or taken from the global default, fails fast here.
        if (appBarLayoutId==null) throw RuntimeException("appBarLayoutId 不可以是 null")

        val pair = IAppBar.inflateRootLayout<AppBarV>(
            this,
            contentView,
            appBarLayoutId
        ) as Pair<AppBarV, View>
        mAppBarBinding = pair.first

        // The app-bar layout must contain a TitleBar with id title_bar, or the !! throws.
        mAppBarView = mAppBarBinding.root.findViewById<TitleBar>(R.id.title_bar)!!
        mAppBarView.setOnTitleBarListener(this)

        // 在这里抽取标题栏内容到各自的界面
        initAppBar()

        super.initContentView(pair.second)
    }

    /**
     * 初始化应用的 AppBar （ 子类实现）
     */
    open fun initAppBar() {}

}
