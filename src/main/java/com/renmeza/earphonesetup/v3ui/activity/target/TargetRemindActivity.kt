/*
 * Shows the act_target_remind layout through the data-binding base activity with a plain
 * BaseViewModel; initData does no extra setup.
 */
package com.renmeza.earphonesetup.v3ui.activity.target

import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.base.DataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActTargetRemindBinding

class TargetRemindActivity :
        DataBindingBaseActivity<ActTargetRemindBinding, BaseViewModel>(R.layout.act_target_remind) {
    override fun initData() {

    }
}
