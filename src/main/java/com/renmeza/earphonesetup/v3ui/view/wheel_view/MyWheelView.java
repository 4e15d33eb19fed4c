/*
 * The wheel keeps its position as a base index, mInitPosition, plus a pixel offset, mTotalScrollY.
 * The selected item is mInitPosition + round(mTotalScrollY / item height), wrapped on a cyclic
 * wheel and clamped on a non-cyclic one. Drags add to the offset. On release, settle() animates
 * the offset to a whole number of items, and onSettled() then moves it into the base index, resets
 * the offset to 0 and calls the listener. Setters that change the item height call requestLayout,
 * because the measured height depends on it.
 */
package com.renmeza.earphonesetup.v3ui.view.wheel_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;

import java.util.Timer;

/**
 * Vertical picker wheel: the items of an {@link ArrayWheelAdapter} scroll past a selection row in the middle, which is
 * marked as the {@link DividerType} says. A drag moves the items, a fling runs {@link InertiaTimerTask}, and the wheel
 * then settles on the nearest item and reports its index to the {@link OnItemSelectedListener}.
 */
public class MyWheelView extends View {

    /**
     * FILL draws two grey lines, BG a full-width band, LEFTROUNDBG and RIGHTROUNDBG a band rounded
     * at one end, and OVAL a band rounded at both ends.
     */
    public enum DividerType {FILL, BG, LEFTROUNDBG, RIGHTROUNDBG, OVAL}

    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SETTLE = 2000;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    /**
     * This handler is tied to the main looper rather than to the view's attach state. It exists
     * from construction on, and MSG_INVALIDATE and MSG_SETTLE sent from another thread are handled
     * on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                settle();
            }
        }
    };

    private ArrayWheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private DividerType mDividerType = DividerType.FILL;
    /**
     * Timer of the running fling, or null when no fling runs. Each fling gets a fresh Timer,
     * because a cancelled Timer cannot schedule again.
     */
    private Timer mTimer;
    /**
     * Kept so that a new touch or a new settle can cancel the running animation.
     */
    private ValueAnimator mSettleAnimator;

    private boolean mLoop = true;
    private int mInitPosition;
    /**
     * Pixel offset from mInitPosition. Positive values move toward later items.
     */
    private float mTotalScrollY;
    private float mLineSpacingMultiplier = 2f;
    private int mVisibleCount = 5;
    private int mSelectedBgColor = 0xFFF1F3F5;
    private int mMarginStart;
    private int mMarginEnd;
    private float mLastY;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mBgPaint.setStrokeWidth(2);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                mTimer = new Timer();
                // Runs the task at once and then every 5 ms on the Timer's own thread, not on the
                // UI thread.
                mTimer.schedule(new InertiaTimerTask(MyWheelView.this, velocityY), 0, 5);
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        int count = getItemsCount();
        int current = getCurrentItem();
        // getCurrentItem already sees the new adapter. Say setCurrentItem(7) was called before any
        // adapter. With 5 items a cyclic wheel turns 7 into 2 and a non-cyclic one clamps it to 4.
        // With no items the position becomes 0.
        mInitPosition = count == 0 ? 0 : Math.min(Math.max(current, 0), count - 1);
        mTotalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        mLoop = cyclic;
    }

    public boolean isLoop() {
        return mLoop;
    }

    public void setCurrentItem(int item) {
        cancelFuture();
        int count = getItemsCount();
        // With no adapter yet, the index is kept without an upper bound (only negatives become 0),
        // so setAdapter can resolve it later. Unlike settling, this calls no listener.
        mInitPosition = count == 0 ? Math.max(item, 0) : Math.min(Math.max(item, 0), count - 1);
        mTotalScrollY = 0;
        invalidate();
    }

    /** Index of the item in the selection row. */
    public int getCurrentItem() {
        int count = getItemsCount();
        // Example: base 3, offset 70 px and items of 30 px give 3 + round(2.33) = 5.
        int index = mInitPosition + Math.round(mTotalScrollY / getItemHeight());
        if (count == 0) {
            return index;
        }
        if (mLoop) {
            // The double modulo keeps negative indexes in range. With 5 items, -1 gives ((-1 % 5)
            // + 5) % 5 = 4.
            return ((index % count) + count) % count;
        }
        return Math.min(Math.max(index, 0), count - 1);
    }

    public void setTextSize(float sizeSp) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** Gap between the lines: each unit adds a quarter of the text height to an item. */
    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = Math.max(0f, multiplier);
        requestLayout();
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        mVisibleCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setDividerType(DividerType type) {
        mDividerType = type;
        invalidate();
    }

    public void setSelectedBgColor(int color) {
        mSelectedBgColor = color;
        invalidate();
    }

    public void setSelectedBgMarginStart(int margin) {
        mMarginStart = margin;
        invalidate();
    }

    public void setSelectedBgMarginEnd(int margin) {
        mMarginEnd = margin;
        invalidate();
    }

    public float getTotalScrollY() {
        return mTotalScrollY;
    }

    /**
     * Sets the offset without clamping it or redrawing. A redraw needs invalidate() or an
     * MSG_INVALIDATE message.
     */
    public void setTotalScrollY(float totalScrollY) {
        mTotalScrollY = totalScrollY;
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public float getItemHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Example: ascent -15 and descent 5 give a text height of 20, and multiplier 2 makes the
        // item 20 × 1.5 = 30 px. The floor of 1 keeps every division by the item height away from
        // zero.
        return Math.max(1f, textHeight * (1f + mLineSpacingMultiplier / 4f));
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /** Stops a running fling. */
    public void cancelFuture() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits mVisibleCount items, for example 5 × 30 = 150 px, within the parent's
        // limits.
        int height = (int) (getItemHeight() * mVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        // A detected fling ends the event here, so the UP that ends the fling skips settle().
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or settle animation, so the finger picks up the
                // offset where it currently is.
                cancelFuture();
                if (mSettleAnimator != null) {
                    mSettleAnimator.cancel();
                }
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up adds to the offset. A move from y 300 to y 280 adds 20 px
                // and shows later items.
                mTotalScrollY += mLastY - event.getY();
                mLastY = event.getY();
                clampScroll();
                invalidate();
                break;
            default:
                // UP, CANCEL and every other action snap the wheel to the nearest item.
                settle();
                break;
        }
        return true;
    }

    private void clampScroll() {
        if (mLoop) {
            return;
        }
        float itemHeight = getItemHeight();
        // These bounds keep the selection between the first and the last item. With base 2, 5
        // items and 30 px per item, the offset may run from -60 to 60 px.
        float top = -mInitPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - mInitPosition) * itemHeight;
        mTotalScrollY = Math.min(Math.max(mTotalScrollY, top), bottom);
    }

    /** Moves to the nearest item, then reports it. */
    private void settle() {
        cancelFuture();
        clampScroll();
        float itemHeight = getItemHeight();
        // Rounds to whole items. An offset of 40 px with 30 px items gives a target of 30 px, one
        // item on.
        float target = Math.round(mTotalScrollY / itemHeight) * itemHeight;
        if (mSettleAnimator != null) {
            mSettleAnimator.cancel();
        }
        mSettleAnimator = ValueAnimator.ofFloat(mTotalScrollY, target);
        mSettleAnimator.setDuration(150);
        mSettleAnimator.addUpdateListener(animation -> {
            mTotalScrollY = (float) animation.getAnimatedValue();
            invalidate();
            // The update at fraction 1 is the last one, so the item is reported once, after the
            // wheel has stopped.
            if (animation.getAnimatedFraction() >= 1f) {
                onSettled();
            }
        });
        mSettleAnimator.start();
    }

    private void onSettled() {
        int item = getCurrentItem();
        // Moving the offset into the base index means clampScroll and drawing work from the chosen
        // item again with an offset of 0.
        mInitPosition = item;
        mTotalScrollY = 0;
        invalidate();
        if (mListener != null) {
            mListener.onItemSelected(item);
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // The selection mark is drawn first, and even when there are no items, so the text lies on
        // top of it.
        drawSelection(canvas, width, centerY - itemHeight / 2f, centerY + itemHeight / 2f);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float offset = mTotalScrollY / itemHeight;
        // Draws half the visible count plus one extra row on each side, so rows that are only
        // partly scrolled in still show. With 5 visible and an offset of 0.4, i runs from -3 to 4.
        int first = (int) Math.floor(offset) - mVisibleCount / 2 - 1;
        int last = (int) Math.ceil(offset) + mVisibleCount / 2 + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = first; i <= last; i++) {
            int index = mInitPosition + i;
            if (mLoop) {
                // On a non-cyclic wheel, rows past either end stay blank.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // distance is measured in items from the centre row. A row less than half an item away
            // counts as selected and is drawn in black.
            float distance = i - offset;
            float y = centerY + distance * itemHeight;
            boolean selected = Math.abs(distance) < 0.5f;
            mTextPaint.setColor(selected ? Color.BLACK : 0xFFAFAFAF);
            // Subtracting half of ascent + descent centres the glyphs vertically on y.
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), width / 2f,
                    y - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    private void drawSelection(Canvas canvas, int width, float top, float bottom) {
        mBgPaint.setColor(mSelectedBgColor);
        float radius = (bottom - top) / 2f;
        switch (mDividerType) {
            case FILL:
                // FILL ignores mSelectedBgColor and draws two 2 px grey lines along the edges of
                // the band.
                mBgPaint.setColor(0xFFDDDDDD);
                canvas.drawLine(0, top, width, top, mBgPaint);
                canvas.drawLine(0, bottom, width, bottom, mBgPaint);
                break;
            case BG:
                canvas.drawRect(0, top, width, bottom, mBgPaint);
                break;
            case LEFTROUNDBG:
                // A margin applies only on a rounded side: the start margin here, the end margin
                // for RIGHTROUNDBG, and both for OVAL.
                canvas.drawPath(roundRect(mMarginStart, top, width, bottom, radius, true, false), mBgPaint);
                break;
            case RIGHTROUNDBG:
                canvas.drawPath(roundRect(0, top, width - mMarginEnd, bottom, radius, false, true), mBgPaint);
                break;
            case OVAL:
                canvas.drawRoundRect(new RectF(mMarginStart, top, width - mMarginEnd, bottom), radius, radius, mBgPaint);
                break;
        }
    }

    private static Path roundRect(float left, float top, float right, float bottom, float r, boolean roundLeft,
                                  boolean roundRight) {
        float[] radii = new float[8];
        if (roundLeft) {
            // Path radii come as x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. So 0, 1, 6 and 7 are the left corners, and 2 to 5 the right ones.
            radii[0] = radii[1] = radii[6] = radii[7] = r;
        }
        if (roundRight) {
            radii[2] = radii[3] = radii[4] = radii[5] = r;
        }
        Path path = new Path();
        path.addRoundRect(new RectF(left, top, right, bottom), radii, Path.Direction.CW);
        return path;
    }
}
