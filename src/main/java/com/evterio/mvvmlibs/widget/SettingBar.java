/*
 * Builds a row in code from two TextViews, one pinned to the start edge and one to the end, both
 * vertically centred. Their text is read from the SettingBar styleable attributes at construction.
 * The setters can change it later and return this, so calls chain as
 * setLeftText(a).setRightText(b).
 */
package com.evterio.mvvmlibs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evterio.mvvmlibs.R;

/**
 * A settings row: a label at the start and a value at the end (app:bar_leftText,
 * app:bar_rightText). The whole row is clickable.
 */
public class SettingBar extends FrameLayout {
    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftView = new TextView(context);
        mRightView = new TextView(context);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        // With the one-argument constructor, attrs is null, and each attribute missing from the
        // XML leaves its text empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        mLeftView.setText(array.getText(R.styleable.SettingBar_bar_leftText));
        mRightView.setText(array.getText(R.styleable.SettingBar_bar_rightText));
        // The TypedArray is released once both texts are read and must not be used after this.
        array.recycle();
        setClickable(true);
    }

    public CharSequence getLeftText() {
        return mLeftView.getText();
    }

    public SettingBar setLeftText(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }

    public SettingBar setRightText(CharSequence text) {
        mRightView.setText(text);
        return this;
    }
}
