package com.renmeza.earphonesetup.v3ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item of a list the same offsets on its four sides (px).
 */
class BaseDecoration(
    private val leftSpaceWidth: Int,
    private val top: Int,
    private val rightSpaceWidth: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(leftSpaceWidth, top, rightSpaceWidth, bottom)
    }
}
