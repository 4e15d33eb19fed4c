package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renmeza.earphonesetup.R;

/**
 * Earphone battery text ("80%"): coloured by its value, low values in the battery warning colours, the rest in the
 * default text colour.
 */
public class BatteryValueTextView extends AppCompatTextView {
    private int defaultTextColor = 0xFF000000;

    public BatteryValueTextView(Context context) {
        super(context);
    }

    public BatteryValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatteryValueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colour (alpha ignored) used above the low-battery values; re-colours the current text. */
    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = 0xFF000000 | defaultTextColor;
        setText(getText(), BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (text == null) {
            return;
        }
        int value;
        try {
            value = Integer.parseInt(text.toString().replace("%", "").trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (value < 20) {
            setTextColor(getResources().getColor(R.color.color_battery_20, null));
        } else if (value < 30) {
            setTextColor(getResources().getColor(R.color.color_battery_30, null));
        } else {
            setTextColor(defaultTextColor);
        }
    }
}
