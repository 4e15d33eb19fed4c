/*
 * Builds a tip row by inflating the view_alarm_tip layout into this LinearLayout and turning a
 * click anywhere on the view into a call to a caller-supplied Runnable. Every constructor goes
 * through initView, so the binding and the click listener always exist; the two code-only
 * constructors then fill the text, and optionally the icon, from their arguments and store the
 * Runnable.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.databinding.ViewAlarmTipBinding;

public class AlarmTipView extends LinearLayout {

    private ViewAlarmTipBinding mBinding;
    private Context mContext;

    /**
     * Stays null for the XML-style constructors, in which case the listener set in initView does
     * nothing on click.
     */
    private Runnable clickRunnable;


    public AlarmTipView(Context context) {
        super(context);
        initView(context);
    }

    public AlarmTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AlarmTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AlarmTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public AlarmTipView(Context context, int iconId, String text, Runnable runnable) {
        super(context);
        initView(context);
        mBinding.iconImgview.setImageResource(iconId);
        mBinding.tipTextview.setText(text);
        clickRunnable = runnable;
    }

    /**
     * Leaves the icon as the inflated layout defines it.
     */
    public AlarmTipView(Context context, String text, Runnable runnable) {
        super(context);
        initView(context);
        mBinding.tipTextview.setText(text);
        clickRunnable = runnable;
    }

    private void initView(Context context) {
        mContext = context;
        // With this as parent and attachToParent true, the inflated children are added directly
        // under this view; the binding must exist before the constructors touch its views.
        mBinding = ViewAlarmTipBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );

        setOnClickListener(v -> {
            if (clickRunnable != null) {
                clickRunnable.run();
            }
        });
    }



}
