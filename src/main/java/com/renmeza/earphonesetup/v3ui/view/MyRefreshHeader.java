/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates a layout holding a loading image
 * and a text line, then plays the image's frame animation. The animation restarts when the state
 * changes to PullDownToRefresh. onFinish stops it on its first frame. An optional refresh_txt
 * attribute replaces the layout's text, and the remaining callbacks are left empty.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MyRefreshHeader extends LinearLayout implements RefreshHeader {

    private final AnimationDrawable animationDrawableLeft;
    private final ImageView mLoadingImage;

    public MyRefreshHeader(Context context) {
        this(context, null);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout to this LinearLayout, so the
        // lookups below search its children.
        View view = inflater.inflate(R.layout.view_refresh_header, this);

        TextView tvRefreshContent = view.findViewById(R.id.tv_refresh_content);
        mLoadingImage = view.findViewById(R.id.loading_image);

        // The loading image's background must be an AnimationDrawable; otherwise the cast or the
        // first start call fails.
        animationDrawableLeft = (AnimationDrawable) mLoadingImage.getBackground();

        startPlayGif();

        // The layout's own text stays unless refresh_txt holds a non-empty value.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRefreshHeader);
            String txt = a.getString(R.styleable.MyRefreshHeader_refresh_txt);
            if (!TextUtils.isEmpty(txt))
                tvRefreshContent.setText(txt);
            a.recycle();
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only PullDownToRefresh restarts the animation; every other state leaves it as it is.
        switch (newState) {
            case PullDownToRefresh:
                startPlayGif();
                break;
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the pulled content.
        return SpinnerStyle.Translate;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        stopGif();
        return 500;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetY) {
    }

    private void startPlayGif() {
        mLoadingImage.setVisibility(VISIBLE);
        animationDrawableLeft.start();
    }

    private void stopGif() {
        animationDrawableLeft.stop();
        animationDrawableLeft.selectDrawable(0);
    }

    @Override
    public View getView() {
        return this;
    }
}
