package com.github.mikephil.charting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartStandInTest {

    /** Keeps the bars drawn: rectangles in the bar colour. */
    static class RecordingCanvas extends Canvas {
        final List<RectF> bars = new ArrayList<>();

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            if (paint.getColor() == Color.RED) bars.add(new RectF(left, top, right, bottom));
        }
    }

    private BarChart chart() {
        BarChart chart = new BarChart(RuntimeEnvironment.getApplication());
        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        BarDataSet set = new BarDataSet(new ArrayList<>(Arrays.asList(new BarEntry(0, 10), new BarEntry(1, 30))), "");
        set.setColor(Color.RED);
        BarData data = new BarData(set);
        data.setBarWidth(0.5f);
        chart.setData(data);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.notifyDataSetChanged();
        chart.layout(0, 0, 210, 110);
        return chart;
    }

    @Test
    public void barsAreDrawnToScaleOfTheAxisRange() {
        BarChart chart = chart();
        assertEquals(-0.25f, chart.getXAxis().getAxisMinimum(), 1e-4);
        assertEquals(1.25f, chart.getXAxis().getAxisMaximum(), 1e-4);
        assertEquals(32f, chart.getAxisLeft().getAxisMaximum(), 1e-4);

        RecordingCanvas canvas = new RecordingCanvas();
        chart.draw(canvas);
        assertEquals(2, canvas.bars.size());
        RectF high = canvas.bars.get(1);
        // the taller bar stands three times as high as the first, both from the same base line
        assertEquals(3 * canvas.bars.get(0).height(), high.height(), 0.5);
        assertEquals(high.bottom, canvas.bars.get(0).bottom, 0.01);
        assertEquals(high.centerX(), (float) chart.getPixelForValues(1, 0, chart.getAxisLeft().getAxisDependency()).x, 0.5);
    }

    @Test
    public void tapOnABarReportsItsEntry() {
        BarChart chart = chart();
        final Entry[] selected = new Entry[1];
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                selected[0] = e;
            }

            @Override
            public void onNothingSelected() {
            }
        });
        float x = (float) chart.getPixelForValues(1, 0, chart.getAxisLeft().getAxisDependency()).x;
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 50, 0));
        assertSame(chart.getData().getDataSetByIndex(0).getEntryForIndex(1), selected[0]);
    }
}
