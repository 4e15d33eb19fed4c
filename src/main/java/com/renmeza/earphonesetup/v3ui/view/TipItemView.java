/*
 * A dismissible tip banner built with view binding. It shows an HTML-formatted title and an
 * optional action link. Each of its three tappable parts, the close icon, the action text and the
 * title, is forwarded to an OnChildClick listener along with this view. Title and action text only
 * appear once their setters are called, because the fields are still null when initView runs
 * during construction.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.databinding.ViewChangecolorTipBinding;

public class TipItemView extends ConstraintLayout {
    /**
     * Every callback receives the whole TipItemView rather than the child that was tapped, so one
     * listener can tell which banner fired.
     */
    public interface OnChildClick {
        void onCloseClickAction(View view);

        void onGotoAction(View view);

        void onTitleClickAction(View view);
    }

    /**
     * This may stay null; taps are then ignored.
     */
    private OnChildClick clickListener;

    public OnChildClick getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnChildClick clickListener) {
        this.clickListener = clickListener;
    }

    private Context mContext;
    private ViewChangecolorTipBinding mBinding;

    private String titleString;
    private String tipString;

    public TipItemView(Context context) {
        super(context);
        initView(context);
    }

    public TipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TipItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    public TipItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public String getTitleString() {
        return titleString;
    }

    /**
     * A null title leaves the previous text in place. Non-null text is parsed by Html.fromHtml, so
     * markup tags style the text instead of showing literally.
     */
    public void setTitleString(String titleString) {
        this.titleString = titleString;
        if (titleString != null) {
            mBinding.infoTextview.setText(Html.fromHtml(titleString));
        }
    }

    public String getTipString() {
        return tipString;
    }

    /**
     * A null or empty tip hides the action text with GONE, which also removes its space from the
     * layout.
     */
    public void setTipString(String tipString) {
        this.tipString = tipString;
        if (TextUtils.isEmpty(tipString)){
            mBinding.actionTextview.setVisibility(GONE);
        }else {
            mBinding.actionTextview.setText(tipString);
            mBinding.actionTextview.setVisibility(VISIBLE);
        }
    }

    /**
     * Every constructor calls this. With attachToRoot set to true, the inflated children become
     * children of this view.
     */
    protected void initView(Context context) {
        mContext = context;
        mBinding = ViewChangecolorTipBinding.inflate(LayoutInflater.from(context),
                this, true);
        // Both fields are still null at this point in construction, so this leaves the title empty
        // and hides the action text until the setters run.
        if (titleString != null) {
            mBinding.infoTextview.setText(Html.fromHtml(titleString));
        }

        if (TextUtils.isEmpty(tipString)){
            mBinding.actionTextview.setVisibility(GONE);
        }else {
            mBinding.actionTextview.setText(tipString);
            mBinding.actionTextview.setVisibility(VISIBLE);
        }

        // The listener field is read at tap time, so a listener set after construction still
        // receives these events.
        mBinding.closeImageview.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.onCloseClickAction(TipItemView.this);
            }
        });

        mBinding.actionTextview.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.onGotoAction(TipItemView.this);
            }
        });

        mBinding.infoTextview.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.onTitleClickAction(TipItemView.this);
            }
        });
    }

}
