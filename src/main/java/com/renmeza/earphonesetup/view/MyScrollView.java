/*
 * Adds no behaviour of its own: both constructors hand straight to ScrollView, so it scrolls and
 * measures exactly as ScrollView does.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scrolling page of the EQ/noise tab.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
