/*
 * Combines an inflated seek bar and text label into one ANC level control, keeping the label in
 * step with the bar and forwarding seek events to a caller's listener. setMax and setProgress
 * offset their arguments by a minimum level. The internal listener clamps any progress at or below
 * that minimum back up to it. updateUI sets a raw bar position and label together, for values that
 * come from outside rather than from a drag.
 */
package com.renmeza.earphonesetup.v2ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeza.earphonesetup.R;

public class AncLevelView extends ConstraintLayout {
    private int minAnc;
    private SeekBar ancLevelSeek;
    private TextView ancValueTv;
    /**
     * True between the start and stop of a user drag on the bar.
     */
    private boolean isTouch;
    private Context mContext;
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

    public AncLevelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AncLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Applies the same visibility to both children as well as to this layout.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ancLevelSeek.setVisibility(visibility);
        ancValueTv.setVisibility(visibility);
    }

    public AncLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_anc_level, this);
        ancValueTv = findViewById(R.id.anc_value_tv);
        ancLevelSeek = findViewById(R.id.anc_seekbar);

        // Installed once at inflation; callers supply their listener through
        // setOnSeekBarChangeListener, and this wrapper forwards to it.
        ancLevelSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A position at or below the minimum is moved to the minimum, and both the label
                // and the forwarded event use that clamped value.
                if (progress <= minAnc){
                    progress = minAnc;
                    ancLevelSeek.setProgress(progress);
                }
                String valueStr = String.format(context.getString(R.string.anc_level), progress);
                ancValueTv.setText(valueStr);
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouch = true;
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouch = false;
                if (mOnSeekBarChangeListener != null) {
                    mOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * The value becomes the raw bar position with no minimum offset, unlike setProgress.
     */
    public void updateUI(int ancValue) {
        ancLevelSeek.setProgress(ancValue);
        String valueStr = String.format(mContext.getString(R.string.anc_level), ancValue);
        ancValueTv.setText(valueStr);
    }

    public SeekBar getSeekBar() {
        return ancLevelSeek;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        this.mOnSeekBarChangeListener = l;
    }

    public void setMin(int min) {
        minAnc = min;
    }
    /**
     * Reads minAnc at call time, so setMin must come first; a minimum of 2 and max 8 give a bar
     * maximum of 10.
     */
    public void setMax(int max) {
        if (ancLevelSeek != null){
            ancLevelSeek.setMax(minAnc + max);
        }
    }

    public void setProgress(int level) {
        if (ancLevelSeek != null){
            ancLevelSeek.setProgress(minAnc + level);
        }
    }
}
