// Stand-in for MarqueeView (com.sunfusheng.marqueeview.MarqueeView): shows the items one line at a time, flipping to
// the next every few seconds (an item's text is its marqueeMessage(), else its toString()); a tap reports the shown one.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView<T> extends ViewFlipper {
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items change without animation in this stub; the library by default slides each new line
        // in from the bottom and the old one out at the top.
        setFlipInterval(3000);
    }

    public void startWithList(List<T> messages) {
        stopFlipping();
        removeAllViews();
        if (messages == null) return;
        for (int i = 0; i < messages.size(); i++) {
            T item = messages.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(item instanceof IMarqueeItem ? ((IMarqueeItem) item).marqueeMessage() : String.valueOf(item));
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            final int position = i;
            tv.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(position, (TextView) v);
            });
            addView(tv);
        }
        if (messages.size() > 1) startFlipping();
    }

    public int getPosition() {
        return getDisplayedChild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
