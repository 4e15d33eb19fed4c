package com.obdalia.mydrawer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout with a panel (its first child) that is pulled down from the top edge over the rest, like a drawer. open()
 * and close() move it with an animation; a drag moves it with the finger (slowed by the move multiple) and lets it
 * settle open or closed. Subclasses and listeners hear how far it is open (0 closed to 1 open) and when it has
 * opened or closed.
 */
public abstract class BaseDragLayout extends FrameLayout {

    /** Edges the panel can come from; the panel of this layout comes from the top. */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int TOP = 4;

    private float moveMultiple = 1f;
    private float offset;
    private boolean open;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;
    private OnDragViewStatusListener statusListener;
    private OnDragViewOffsetListener offsetListener;
    private boolean slideable = true;
    private RecyclerView recyclerView;

    public BaseDragLayout(Context context) {
        super(context);
    }

    public BaseDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The panel closed, or opened (isClose false). */
    public abstract void onViewStatus(boolean isClose);

    /** The panel moved; percent is how far it is open. */
    public abstract void onViewOffset(float percent);

    /** Called once the layout's children are inflated. */
    public abstract void initView();

    public void setMoveMultiple(float moveMultiple) {
        this.moveMultiple = Math.max(1f, moveMultiple);
    }

    public void setOnDragViewStatusListener(OnDragViewStatusListener listener) {
        this.statusListener = listener;
    }

    public void setOnDragViewOffsetListener(OnDragViewOffsetListener listener) {
        this.offsetListener = listener;
    }

    /** Keeps height free above the panel (top true) or below it, e.g. for the title and status bars. */
    public void setMarginHeight(boolean top, int height) {
        View panel = panel();
        if (panel != null && panel.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) panel.getLayoutParams();
            if (top) {
                params.topMargin = height;
            } else {
                params.bottomMargin = height;
            }
            panel.setLayoutParams(params);
        }
    }

    /** The list inside the panel: while it can still scroll the way of the drag, the drag scrolls it instead of moving the panel. */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Whether a drag moves the panel; open() and close() work either way. */
    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    public boolean isOpen() {
        return open;
    }

    public void open(int direction) {
        animateTo(1f);
    }

    public void close(int direction) {
        animateTo(0f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(offset);
    }

    private View panel() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void applyOffset(float value) {
        offset = Math.max(0f, Math.min(1f, value));
        View panel = panel();
        if (panel != null) {
            panel.setTranslationY(-(1f - offset) * panel.getBottom());
        }
        onViewOffset(offset);
        if (offsetListener != null) {
            offsetListener.onDragViewOffset(offset);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> applyOffset((float) a.getAnimatedValue()));
        animator.start();
        boolean nowOpen = target >= 1f;
        if (nowOpen != open) {
            open = nowOpen;
            onViewStatus(!open);
            if (statusListener != null) {
                statusListener.onDragViewStatus(open);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && open && slideable) {
            float dy = ev.getY() - lastY;
            if (recyclerView != null && recyclerView.canScrollVertically(dy > 0 ? -1 : 1)) {
                return false;
            }
            dragging = Math.abs(dy) > 24;
            return dragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (panel == null || panel.getHeight() == 0 || !slideable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                applyOffset(offset + (ev.getY() - lastY) / moveMultiple / panel.getHeight());
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    animateTo(offset > 0.5f ? 1f : 0f);
                }
                dragging = false;
                return true;
            default:
                return dragging;
        }
    }

    public interface OnDragViewStatusListener {
        void onDragViewStatus(boolean isOpen);
    }

    public interface OnDragViewOffsetListener {
        void onDragViewOffset(float offset);
    }
}
