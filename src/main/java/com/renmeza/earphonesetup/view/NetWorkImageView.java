package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * ImageView that loads its picture (or an animated GIF) from a URL, a file path or a resource with Glide.
 */
public class NetWorkImageView extends AppCompatImageView {

    public NetWorkImageView(Context context) {
        super(context);
    }

    public NetWorkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetWorkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {
        Glide.with(this).load(url).into(this);
    }

    /** Picture with corners of the given radius (px) and, unless strokeColor is empty, a border of that colour. */
    public void setImageUrl(String url, int radius, String strokeColor) {
        Glide.with(this).load(url).transform(new RoundedCorners(Math.max(1, radius))).into(this);
        if (TextUtils.isEmpty(strokeColor)) {
            setForeground(null);
            return;
        }
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(radius);
        border.setStroke(SizeUtils.dp2px(2), Color.parseColor(strokeColor));
        setForeground(border);
    }

    public void setGIFImageUrl(int gifRes) {
        Glide.with(this).asGif().load(gifRes).into(this);
    }
}
