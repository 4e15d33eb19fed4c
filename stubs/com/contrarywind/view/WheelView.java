// Stand-in for WheelView (com.contrarywind.view.WheelView): a vertical picker wheel. The adapter's items are drawn
// around the selected one in the middle row; dragging moves the selection item by item (round the end when cyclic)
// and the listener hears the index where the drag stops.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;
    private final int itemsVisible = 7;
    private int textColorOut = 0xFFa8a8a8;
    private int textColorCenter = 0xFF2a2a2a;
    private final int dividerColor = 0xFFd5d5d5;
    private DividerType dividerType = DividerType.FILL;
    private boolean alphaGradient;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /** The item index at a distance of steps from the current one; -1 past the ends when not cyclic. */
    private int indexAt(int steps) {
        int n = adapter == null ? 0 : adapter.getItemsCount();
        if (n == 0) return -1;
        int i = currentItem + steps;
        if (cyclic) return ((i % n) + n) % n;
        return i < 0 || i >= n ? -1 : i;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        float h = itemHeight();
        float center = getHeight() / 2f;
        paint.setColor(dividerColor);
        // WRAP and CIRCLE both draw two lines inset by a fifth of the width in this stub. The
        // library instead draws a circle for CIRCLE and fits WRAP lines to the text width.
        float left = dividerType == DividerType.FILL ? 0 : getWidth() * 0.2f;
        canvas.drawLine(left, center - h / 2, getWidth() - left, center - h / 2, paint);
        canvas.drawLine(left, center + h / 2, getWidth() - left, center + h / 2, paint);
        int half = itemsVisible / 2 + 1;
        for (int s = -half; s <= half; s++) {
            int i = indexAt(s);
            if (i < 0) continue;
            float y = center + s * h + offset;
            boolean middle = Math.abs(y - center) < h / 2;
            paint.setColor(middle ? textColorCenter : textColorOut);
            if (alphaGradient && !middle) paint.setAlpha((int) (255 * Math.max(0.2f, 1 - Math.abs(y - center) / center)));
            Object item = adapter.getItem(i);
            canvas.drawText(item == null ? "" : item.toString(), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                int steps = -Math.round(offset / itemHeight());
                if (steps != 0 && indexAt(steps) >= 0) {
                    currentItem = indexAt(steps);
                    downY += -steps * itemHeight();
                    offset = event.getY() - downY;
                }
                invalidate();
                return true;
            // This stub has no fling or settle animation: the wheel stops where the finger lifts,
            // and the listener is called at once, on cancel as well. The library flings, scrolls
            // to the nearest item and only then notifies.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null) listener.onItemSelected(currentItem);
                return true;
            default:
                return true;
        }
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.min(currentItem, Math.max(0, adapter.getItemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    public void setAlphaGradient(boolean enabled) {
        alphaGradient = enabled;
    }
}
