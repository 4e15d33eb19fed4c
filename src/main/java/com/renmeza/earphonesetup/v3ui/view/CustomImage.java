/*
 * An image view that starts loading the given link with Glide as soon as it is constructed.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class CustomImage extends AppCompatImageView {
    public CustomImage(@NonNull Context context, String link) {
        super(context);
        initView(context, link);

    }

    public CustomImage(@NonNull Context context, @Nullable AttributeSet attrs, String link) {
        super(context, attrs);
        initView(context, link);
    }

    public CustomImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, String link) {
        super(context, attrs, defStyleAttr);
        initView(context, link);
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle; since each constructor
     * needs the extra link argument, none matches the signatures used for XML inflation.
     */
    private void initView(Context context, String link) {
        Glide.with(context).load(link).into(this);
    }
}
