// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts.Chart): a view that draws its data, highlights the
// touched entry, reports it to the listeners and draws the marker there.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Highlight[] mIndicesToHighlight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Share of the data drawn, 0..1, run up by animateX/animateY. */
    protected float mPhaseX = 1f, mPhaseY = 1f;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private IMarker marker;
    private List<IMarker> markerList;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes what depends on the data (axis ranges) after entries changed. */
    public abstract void notifyDataSetChanged();

    protected abstract void drawData(Canvas canvas);

    /** The pixel position of an entry of a data set, where highlight and marker are drawn. */
    protected abstract float[] getMarkerPosition(Entry e, Highlight h);

    /** The highlight for a touch at this pixel position, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        drawData(canvas);
        drawMarkers(canvas);
        if (description.isEnabled() && description.getText() != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(description.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 5, getHeight() - 5, mPaint);
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            IMarker m = markerList != null && h.getDataSetIndex() < markerList.size() ? markerList.get(h.getDataSetIndex()) : marker;
            Entry e = mData.getEntryForHighlight(h);
            if (m == null || e == null) continue;
            float[] pos = getMarkerPosition(e, h);
            m.refreshContent(e, h);
            m.draw(canvas, pos[0], pos[1]);
        }
    }

    public void highlightValue(Highlight h) {
        highlightValue(h, false);
    }

    /** Highlights the entry (null clears the highlight); the listener hears of it when callListener is set. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
        mIndicesToHighlight = e == null ? null : new Highlight[]{h};
        if (callListener && selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        highlightValue(dataSetIndex < 0 ? null : new Highlight(x, Float.NaN, dataSetIndex), callListener);
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Highlights several entries at once; the listener hears of the first when callListener is set. */
    public void highlightValues(Highlight[] highs, boolean callListener) {
        highlightValues(highs);
        if (callListener && selectionListener != null && mIndicesToHighlight != null) {
            Entry e = mData == null ? null : mData.getEntryForHighlight(highs[0]);
            if (e != null) selectionListener.onValueSelected(e, highs[0]);
        }
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (gestureListener != null) gestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move also highlights here, and a touch that finds nothing, or the entry
                // already highlighted, keeps the highlight; MPAndroidChart clears it on such a
                // tap.
                if (highlightPerTap) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h != null) highlightValue(h, true);
                }
                // onChartSingleTapped fires on every release, even after a drag, whereas
                // MPAndroidChart reports it only for a tap.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (gestureListener != null) {
                        gestureListener.onChartSingleTapped(event);
                        gestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, false);
    }

    private void animate(int durationMillis, boolean x) {
        // The animator keeps ValueAnimator's default accelerate-decelerate interpolator, while
        // MPAndroidChart's animateX and animateY run linearly by default.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            if (x) mPhaseX = (float) a.getAnimatedValue();
            else mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The legend is kept but never drawn in this stub; MPAndroidChart draws it and lays out room
     * for it.
     */
    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTap;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /**
     * Stored as given and never read here; MPAndroidChart clamps it to 0..0.999 and uses it to
     * slow a drag after release.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
        if (marker instanceof MarkerView) ((MarkerView) marker).setChartView(this);
    }

    /** One marker per data set index; data sets past the list use the single marker. */
    public void setMarkerList(List<IMarker> markers) {
        markerList = markers;
        for (IMarker m : markers) {
            if (m instanceof MarkerView) ((MarkerView) m).setChartView(this);
        }
    }

    protected MPPointF getCenter() {
        return new MPPointF(getWidth() / 2f, getHeight() / 2f);
    }
}
