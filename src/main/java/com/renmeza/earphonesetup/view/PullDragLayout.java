/*
 * Drag layout whose only visible reaction to dragging is fading a cover image in step with the
 * drag offset.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renmeza.earphonesetup.R;
import com.obdalia.mydrawer.BaseDragLayout;

public class PullDragLayout extends BaseDragLayout {
    public ImageView iv_cover;

    public PullDragLayout(Context context) {
        super(context);
    }

    public PullDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PullDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewStatus(boolean isClose) {

    }


    @Override
    public void onViewOffset(float percent) {
        if (iv_cover != null) {
            // Opacity is 30% of the offset; percent 0.5 gives 0.15 and 1 gives 0.3.
            iv_cover.setAlpha(0.3f * percent);
        }
    }

    @Override
    public void initView() {
        // The cover may be absent, which is why onViewOffset checks it for null.
        iv_cover = (ImageView) findViewById(R.id.iv_cover);
    }

}
