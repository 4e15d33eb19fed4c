// Stand-in for BackgroundLibrary (com.noober.background.view.BLConstraintLayout): a plain ConstraintLayout; the app's layouts give it no
// bl_* attributes, and the code sets its backgrounds itself (e.g. from DrawableCreator).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
