/*
 * Abstract fragment base that inflates a ViewBinding, gets a ViewModel owned by either this
 * fragment or its activity, and turns the ViewModel's UI events into navigation, finishing and a
 * loading dialog. onCreateView builds mBinding, and onViewCreated then creates the ViewModel and
 * runs initParam and initListener. It then either runs lazyInit at once or, when isLazyLoad is
 * set, leaves it for the first onResume. lazyInit registers the event observers, then the subclass
 * observers, then initData. onDestroyView releases the binding and clears isLoaded so a recreated
 * view loads again, and onDestroy detaches the ViewModel.
 */
package com.evterio.mvvmlibs.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ThreadUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.base.impl.ILoadDialog
import com.evterio.mvvmlibs.base.impl.IView
import com.evterio.mvvmlibs.tools.Logs
import com.evterio.mvvmlibs.tools.Utils
import com.evterio.mvvmlibs.widget.CustomLoadingDialog

abstract class ViewBindingBaseFragment<V : ViewBinding, VM : BaseViewModel>(
    private val isLazyLoad: Boolean = false,
    private val sharedVM: Boolean = false
) : Fragment(), IView<V, VM>, ILoadDialog {

    protected lateinit var mViewModel: VM

    protected lateinit var mBinding: V

    /**
     * Built on first show, since it needs an attached activity; it is touched only from
     * main-thread callbacks.
     */
    private val mLoadingDialog: CustomLoadingDialog by lazy(LazyThreadSafetyMode.NONE) {
        CustomLoadingDialog(requireActivity(), loadingDialogLayout())
    }
    /**
     * Count of loading requests still open: two show events and then one dismiss leave 1, so the
     * dialog stays up.
     */
    private var mDialogTotal = 0

    private var isLoaded = false

    override fun initViewModel() {
        // sharedVM passes the activity as the owner instead of this fragment.
        mViewModel = if (sharedVM) {
            createViewModel(requireActivity())
        } else {
            createViewModel(this)
        }
        //释放引用 注册RxBus
        lifecycle.addObserver(mViewModel)
        mViewModel.registerRxBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = initBinding(inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initParam()
        initListener()

        if(!isLazyLoad) {
            lazyInit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs at most once per view, and is skipped while the fragment is hidden.
        if (isLazyLoad && !isLoaded && !isHidden) {
            lazyInit()
            isLoaded = true
        }
    }

    private fun lazyInit() {
        //view与数据绑定
        initUIChangeLiveData()
        initViewObservable()
        //页面数据初始化方法
        initData()
    }

    //注册ViewModel的UI事件观察
    override fun initUIChangeLiveData() {
        observe(mViewModel.mUI.initStartActivityEvent()) {
            // The cast is non-null, so an event map without a class throws, while a missing bundle
            // is allowed.
            val clz = it?.get(BaseViewModel.ParameterField.CLASS) as Class<*>
            val bundle = it[BaseViewModel.ParameterField.BUNDLE] as Bundle?
            startActivity(clz, bundle)
        }
        observe(mViewModel.mUI.initStartActivityFinishEvent()) {
            val clz = it?.get(BaseViewModel.ParameterField.CLASS) as Class<*>
            val bundle = it[BaseViewModel.ParameterField.BUNDLE] as Bundle?
            startActivityFinish(clz, bundle)
        }
        observe(mViewModel.mUI.initStartContainerActivityEvent()) {
            // Unlike the two events above, the bundle here is cast as non-null, so an event
            // without one throws ClassCastException.
            val canonicalName = it!![BaseViewModel.ParameterField.CANONICAL_NAME] as String
            val bundle = it[BaseViewModel.ParameterField.BUNDLE] as Bundle
            startContainerActivity(canonicalName, bundle)
        }
        observe(mViewModel.mUI.initFinishEvent()) {
            requireActivity().finish()
        }

        if (isNeedLoadingDialog()) {
            observe(mViewModel.mUI.getLoadingDialogEvent()) {
                mDialogTotal++
                ThreadUtils.getMainHandler().postDelayed({
                    if (mDialogTotal > 0) {
                        showLoadingDialog(mLoadingDialog, it)
                    }
                }, 200)
            }
            observe(mViewModel.mUI.getDismissDialogEvent()) {
                if (mDialogTotal > 0) {
                    mDialogTotal--
                }
                // Dismiss also runs when the count was already 0, for example on an unmatched
                // dismiss event.
                if(mDialogTotal == 0) {
                    dismissLoadingDialog(mLoadingDialog)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The string must match the property name of mBinding.
        Utils.releaseBinding(javaClass, ViewBindingBaseFragment::class.java, this, "mBinding")
        Logs.d("onDestroyView")

        isLoaded = false
    }

    override fun onDestroy() {
        super.onDestroy()

        // onDestroy can run when onViewCreated never did, and then mViewModel was never assigned.
        if (::mViewModel.isInitialized) {
            //移除RxBus
            mViewModel.removeRxBus()
            //ViewModel与View解绑
            lifecycle.removeObserver(mViewModel)
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they end at onDestroyView, and re-running
     * lazyInit on a new view does not stack duplicates.
     */
    fun <T> observe(liveData: LiveData<T>, onChanged: (t: T) -> Unit) {
        liveData.observe(viewLifecycleOwner) {
            onChanged.invoke(it)
        }
    }

    open fun startActivity(clz: Class<*>) {
        startActivity(Intent(requireContext(), clz))
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    open fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent(requireContext(), clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    open fun startActivityFinish(clz: Class<*>) {
        startActivity(Intent(requireContext(), clz))
        requireActivity().finish()
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    open fun startActivityFinish(clz: Class<*>, bundle: Bundle?) {
        val intent = Intent(requireContext(), clz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    open fun startActivityFinish(clz: Class<*>, bundle: Bundle?, flag: Int) {
        val intent = Intent(requireContext(), clz)
        // Assigning flags replaces any flags already on the intent rather than adding to them.
        intent.flags = flag
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * 跳转容器页面
     *
     * @param canonicalName 规范名 : Fragment.class.getCanonicalName()
     */
    open fun startContainerActivity(canonicalName: String) {
        startContainerActivity(canonicalName, null)
    }

    /**
     * 跳转容器页面
     *
     * @param canonicalName 规范名 : Fragment.class.getCanonicalName()
     * @param bundle        跳转所携带的信息
     */
    open fun startContainerActivity(canonicalName: String, bundle: Bundle?) {
        val intent = Intent(requireContext(), ContainerActivity::class.java)
        // The fragment's name and the bundle travel as extras under the keys "fragment" and
        // "bundle", so the container side must read those same keys.
        intent.putExtra("fragment", canonicalName)
        if (bundle != null) {
            intent.putExtra("bundle", bundle)
        }
        startActivity(intent)
    }
}
