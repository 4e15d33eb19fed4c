/*
 * Colours its own text by the battery percentage it shows: each setText strips "%", parses the
 * rest and picks a colour by level.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renmeza.earphonesetup.R;

public class WatchBatteryValueTextView extends AppCompatTextView {
    private int defaultTextColor=0xFFFFFFFF;

    public WatchBatteryValueTextView(Context context) {
        super(context);
    }

    public WatchBatteryValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatchBatteryValueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
        // Re-sends the current text so the colouring runs again with the new default.
        setText(getText(),BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text is set before parsing, so an unparsable value still displays; the exception is
        // caught and the colour stays unchanged.
        super.setText(text, type);
        try {
            if (text.toString().isEmpty())
                return;
            else {
               int value= Integer.parseInt(text.toString().replace("%",""));
                // "15%" parses to 15 and takes color_battery_20, while 20..49 take
                // color_battery_30.
                if (value < 20) {
                    setTextColor(getResources().getColor(R.color.color_battery_20,null));
                }else if (value < 50) {
                    setTextColor(getResources().getColor(R.color.color_battery_30,null));
                }else {
                    // Colours are signed ints, so the default 0xFFFFFFFF is -1 and falls to
                    // 0xFF5A5A5A. Only colours with a top byte below 0x80 pass, and their alpha is
                    // then forced to FF.
                    if (defaultTextColor > 0)
                        setTextColor(0xFF000000 | (0x00FFFFFF & defaultTextColor));
                    else setTextColor(0xFF5A5A5A);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
