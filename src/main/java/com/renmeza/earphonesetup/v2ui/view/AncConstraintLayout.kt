/*
 * Extends EnableTouchConstraintLayout so that changing the enabled state also dims its direct
 * children: each goes to alpha 0.5 when disabled and back to 1.0 when enabled, except three listed
 * ids.
 */
package com.renmeza.earphonesetup.v2ui.view

import android.content.Context
import android.util.AttributeSet
import com.renmeza.earphonesetup.R

class AncConstraintLayout : EnableTouchConstraintLayout {
    constructor(context: Context) : super(context){

    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){

    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){

    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // children with these ids stay fully opaque regardless of the enabled state
        val neddSetValueList = intArrayOf(R.id.ancmode2_div,R.id.anc2_mode,R.id.aianc_flag)
        // Example: setEnabled(false) leaves a child with id anc2_mode at 1.0 and sets every other
        // direct child to 0.5; nested views are not visited.
        for (i in 0..childCount){
            val view = getChildAt(i)
            if (null != view){
                if (neddSetValueList.contains(view.id)){
                    view.alpha = 1.0f
                }else{
                    view.alpha = if (enabled) 1.0f else 0.5f
                }
            }
        }

    }
}
