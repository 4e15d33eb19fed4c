/*
 * Base activity that inflates a ViewBinding, creates a ViewModel and turns the ViewModel's
 * UI-event LiveData into navigation, finishing and a loading dialog. onCreate runs its hooks in a
 * fixed order, and subclasses override them to add behaviour. A subclass must supply initBinding
 * and createViewModel. Loading requests are counted, so overlapping show and dismiss events keep
 * one dialog open until the last dismiss.
 */
package com.evterio.mvvmlibs.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.R
import com.evterio.mvvmlibs.base.impl.ILoadDialog
import com.evterio.mvvmlibs.base.impl.IView
import com.evterio.mvvmlibs.tools.Logs
import com.evterio.mvvmlibs.widget.CustomLoadingDialog
import kotlin.LazyThreadSafetyMode

/**
 * @Description: 基类Activity
 */
abstract class ViewBindingBaseActivity<V : ViewBinding, VM : BaseViewModel> : AppCompatActivity(),
    IView<V, VM>, ILoadDialog {
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: V
        protected set

    /**
     * Number of loading requests still open: incremented on each show event and decremented on
     * dismiss, never below zero.
     */
    private var mDialogTotal = 0
    lateinit var mViewModel: VM
        protected set

    /**
     * The order is required: the binding must exist before initContentView, and mViewModel must be
     * set before initUIChangeLiveData reads its mUI events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logs.e("UIName", javaClass.simpleName)
        //状态栏
        initStatusBar()
        //使用DataBinding ViewBinding
        mBinding = initBinding(layoutInflater, null)
        initContentView(mBinding.root)
        //初始化ViewModel
        initViewModel()
        //初始化页面参数
        initParam()
        //初始化监听事件
        initListener()
        //注册ViewModel与View的契约UI回调事件
        initUIChangeLiveData()
        //私有的ViewModel与View的契约事件回调逻辑
        initViewObservable()
        //页面数据初始化方法
        initData()
        // Both initData overloads run, the no-argument one first.
        initData(savedInstanceState)
    }

    /**
     * @description: 子类初始化状态栏
     */
    open fun initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true).statusBarColor(R.color.white).init() //所有子类都将继承这些相同的属性
    }

    /**
     * @param contentView the content view
     * @description: 子类初始化ContentView
     */
    open fun initContentView(contentView: View) {
        setContentView(contentView)
    }

    /**
     * @description 初始化ViewModel
     */
    override fun initViewModel() {
        // The cast throws ClassCastException if the ViewModel is not a LifecycleObserver. Once
        // added, the ViewModel receives this activity's lifecycle callbacks until onDestroy
        // removes it.
        mViewModel = createViewModel(this)
        //关联ViewModel
        lifecycle.addObserver(mViewModel as LifecycleObserver)
        //Rx中心注册
        mViewModel!!.registerRxBus()
    }

    /**
     * @Description: 注册ViewModel与View的契约UI回调事件
     */
    override fun initUIChangeLiveData() {
        //跳入新页面
        observe(mViewModel!!.mUI.initStartActivityEvent(), {
            // The payload is a map keyed by ParameterField, and a missing CLASS entry fails at
            // clz!!.
            val clz = it!![BaseViewModel.ParameterField.CLASS] as Class<*>?
            val bundle = it!![BaseViewModel.ParameterField.BUNDLE] as Bundle?
            startActivity(clz!!, bundle)
        })
        //跳入新页面
        observe(mViewModel!!.mUI.initStartActivityFinishEvent(), {
            val clz = it!![BaseViewModel.ParameterField.CLASS] as Class<*>?
            val bundle = it!![BaseViewModel.ParameterField.BUNDLE] as Bundle?
            startActivityFinish(clz!!, bundle)
        })
        //跳入ContainerActivity
        observe(mViewModel!!.mUI.initStartContainerActivityEvent(), {
            // Unlike the handlers above, these casts are non-null, so a missing bundle entry fails
            // here rather than being skipped.
            val canonicalName =
                    it!![BaseViewModel.ParameterField.CANONICAL_NAME] as String
            val bundle = it!![BaseViewModel.ParameterField.BUNDLE] as Bundle
            startContainerActivity(canonicalName, bundle)
        })
        //关闭界面
        observe(mViewModel!!.mUI.initFinishEvent(), {
            finish()
        })
        //加载对话框显示
        if (isNeedLoadingDialog()) {
            observe(mViewModel!!.mUI.getLoadingDialogEvent(), {
                // Showing is delayed by 200 ms and skipped if the count fell back to zero
                // meanwhile. For example, a show followed by a dismiss 100 ms later moves the
                // count 1→0, so no dialog appears.
                mDialogTotal++
                val mainHandler: Handler = ThreadUtils.getMainHandler()
                mainHandler.postDelayed({
                    if (mDialogTotal > 0)
                        showLoadingDialog(mLoadingDialog, it)
                }, 200)
            })

            observe(mViewModel!!.mUI.getDismissDialogEvent(), {
                // A dismiss without a matching show leaves the count at zero instead of going
                // negative.
                if (mDialogTotal > 0)
                    mDialogTotal--
                if (mDialogTotal == 0)
                    dismissLoadingDialog(mLoadingDialog)
            })
        }
    }

    /**
     * Created on first show or dismiss; NONE mode relies on every access coming from main-thread
     * observers or the main handler.
     */
    private val mLoadingDialog: CustomLoadingDialog by lazy(LazyThreadSafetyMode.NONE) {
        CustomLoadingDialog(context = this, loadingDialogLayout())
    }


    override fun onDestroy() {
        super.onDestroy()
        // Guards against onDestroy running when onCreate failed before initViewModel assigned the
        // ViewModel.
        if (this::mViewModel.isInitialized) {
            mViewModel!!.removeRxBus()
            lifecycle.removeObserver(mViewModel as LifecycleObserver)
        }
    }

    /**
     * 在当前页面生命周期内观察 [liveData]，数据变化时回调 [onChanged]
     */
    fun <T> observe(liveData: LiveData<T>, onChanged: (T) -> Unit) {
        // Bound to this activity's lifecycle, so the observer is removed automatically on destroy.
        liveData.observe(this) { onChanged(it) }
    }

    open fun startActivity(clz: Class<*>) {
        startActivity(Intent(this, clz))
    }

    open fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, clz)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    open fun startActivityFinish(clz: Class<*>) {
        startActivity(Intent(this, clz))
        finish()
    }

    open fun startActivityFinish(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, clz)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    /**
     * Assigning flags replaces any flags on the intent rather than adding to them.
     */
    open fun startActivityFinish(clz: Class<*>, bundle: Bundle?, flag: Int) {
        val intent = Intent(this, clz)
        intent.flags = flag
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    open fun startContainerActivity(canonicalName: String) {
        startContainerActivity(canonicalName, null)
    }

    open fun startContainerActivity(canonicalName: String, bundle: Bundle?) {
        // The fragment name goes under the "fragment" extra, and the bundle is added under
        // "bundle" only when non-null.
        val intent = Intent(this, ContainerActivity::class.java)
        intent.putExtra(
                "fragment",
                canonicalName
        )
        if (bundle != null) intent.putExtra(
                "bundle",
                bundle
        )
        startActivity(intent)
    }

    /**
     * Called from onCreate with a null container.
     */
    abstract override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): V
}
