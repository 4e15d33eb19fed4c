/*
 * Hosts a single Fragment chosen at runtime. On first creation, the Fragment's class name and
 * arguments come from the intent extras named in the companion object. After a recreation, the
 * Fragment saved under fragmentTag is restored instead. A weak reference to the current Fragment
 * lets onSaveInstanceState store it again, and the back key does nothing.
 */
package com.evterio.mvvmlibs.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evterio.mvvmlibs.R
import com.evterio.mvvmlibs.databinding.ActivityContainerBinding
import java.lang.ref.WeakReference

open class ContainerActivity: NoVMBaseActivity<ActivityContainerBinding>() {

    private var mFragment: WeakReference<Fragment>? = null
    private val fragmentTag = "content_fragment_tag"


    override fun initData() {}

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(inflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_container)
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        var fragment: Fragment? = null
        // Reusing the restored instance avoids building a second copy on recreation.
        if (savedInstanceState != null) {
            fragment= fragmentManager.getFragment(savedInstanceState, fragmentTag)
        }
        if (fragment == null) {
            fragment = initFromIntent(intent)
        }
        fragmentTransaction.replace(R.id.content, fragment!!)
        // Allows the commit even after state has been saved, in which case the change can be lost
        // on restore.
        fragmentTransaction.commitAllowingStateLoss()
        mFragment = WeakReference(fragment)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Throws if the Fragment was garbage-collected or initData never ran, since both !! need a
        // live instance.
        supportFragmentManager.putFragment(outState, fragmentTag, mFragment!!.get()!!)
    }

    // 屏蔽返回键
    override fun onBackPressed() {
    }

    /**
     * 解析Intent获取Fragment
     *
     * @param intent 调用者传递过来的intent
     * @return 返回新的Fragment
     */
    private fun initFromIntent(intent: Intent?): Fragment {
        if (intent == null) {
            throw RuntimeException("you must provide a page info to display")
        }
        try {
            val fragmentName = intent.getStringExtra(fragmentValue)
            if (fragmentName == null || "" == fragmentName) {
                throw IllegalArgumentException("can not find page fragmentName")
            }
            // Reflection needs a public no-argument constructor. A class that is not a Fragment
            // fails the cast with ClassCastException, which is not caught.
            val fragmentClass = Class.forName(fragmentName)
            val fragment = fragmentClass.newInstance() as Fragment
            val args = intent.getBundleExtra(bundleValue)
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // Reached only after one of the caught reflection errors was printed.
        throw RuntimeException("fragment initialization failed!")
    }

    companion object{
        /**
         * Extra keys that callers must use: a class name accepted by Class.forName under fragment,
         * and the arguments Bundle under bundle.
         */
        const val fragmentValue = "fragment"
        const val bundleValue = "bundle"
    }

}
