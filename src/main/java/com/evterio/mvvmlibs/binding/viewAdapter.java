/*
 * Static view helpers. One adds an input filter that drops typed spaces and newlines to an
 * EditText. The other wraps a click listener so taps closer than 300 ms apart are ignored, timed
 * by one static field shared by every wrapped view.
 */
package com.evterio.mvvmlibs.binding;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class viewAdapter {
    /**
     * Time in milliseconds of the last tap on any view wired through onClick. It is written on
     * every tap, whether the tap fires or not.
     */
    private static long lastClickTime;

    // 防抖动(防止点击速度过快)
    public static final int MIN_CLICK_DELAY_TIME = 300;

    /**
     * 过滤EditText空格
     *
     * @param filter true: 需要过滤
     */
    public static void filterEditText(EditText editText, boolean filter) {
        if (editText != null && filter) {
            InputFilter inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Returning "" discards the inserted text and returning null keeps it, so only
                    // input that is exactly a space or a newline is dropped.
                    if (source.equals(" ") || source.toString().contentEquals("\n"))
                        return "";
                    return null;
                }
            };
            // Copies the current filters and appends the new one, because setFilters replaces the
            // whole array.
            InputFilter[] filters = editText.getFilters();
            List<InputFilter> newFilters = new ArrayList<>();
            if (filters != null) newFilters.addAll(Arrays.asList(filters));
            newFilters.add(inputFilter);
            InputFilter[] result = new InputFilter[newFilters.size()];
            for (int i = 0; i < newFilters.size(); i++) {
                result[i] = newFilters.get(i);
            }
            editText.setFilters(result);
        }
    }

    /**
     * 防抖动点击事件监听
     */
    public static void onClick(View v, View.OnClickListener listener) {
        v.setOnClickListener(view -> {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Example: taps at 1000 and 1250 ms are 250 ms apart, not over 300, so the second is
            // ignored.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
            // This runs for ignored taps too, so taps that keep coming under 300 ms apart stay
            // suppressed until a longer gap.
            lastClickTime = currentTime;
        });
    }
}
