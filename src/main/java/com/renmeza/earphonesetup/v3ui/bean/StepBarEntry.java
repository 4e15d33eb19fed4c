package com.renmeza.earphonesetup.v3ui.bean;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;

/**
 * A BarEntry whose equality is decided by x position alone.
 */
public class StepBarEntry extends BarEntry {
    /**
     * Constructor.
     *
     * @param x the index on the x-axis
     * @param y the value on the y-axis
     */
    public StepBarEntry(float x, float y) {
        super(x, y);
    }

    /**
     * Constructor.
     *
     * @param x    the index on the x-axis
     * @param y    the value on the y-axis
     * @param data Spot for additional data this Entry represents.
     */
    public StepBarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    /**
     * Constructor.
     *
     * @param x    the index on the x-axis
     * @param y    the value on the y-axis
     * @param icon icon image
     */
    public StepBarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }

    /**
     * Constructor.
     *
     * @param x    the index on the x-axis
     * @param y    the value on the y-axis
     * @param icon icon image
     * @param data Spot for additional data this Entry represents.
     */
    public StepBarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, icon, data);
    }

    /**
     * Constructor
     *
     * @param x    the index on the x-axis
     * @param vals the stacked values
     */
    public StepBarEntry(float x, float[] vals) {
        super(x, vals);
    }

    /**
     * Constructor
     *
     * @param x    the index on the x-axis
     * @param vals the stacked values
     * @param data Spot for additional data this Entry represents.
     */
    public StepBarEntry(float x, float[] vals, Object data) {
        super(x, vals, data);
    }

    /**
     * Constructor
     *
     * @param x    the index on the x-axis
     * @param vals the stacked values
     * @param icon icon image
     */
    public StepBarEntry(float x, float[] vals, Drawable icon) {
        super(x, vals, icon);
    }

    /**
     * Constructor
     *
     * @param x    the index on the x-axis
     * @param vals the stacked values
     * @param icon icon image
     * @param data Spot for additional data this Entry represents.
     */
    public StepBarEntry(float x, float[] vals, Drawable icon, Object data) {
        super(x, vals, icon, data);
    }

    // 核心代码 equals方法，判断Entry相等
    @Override
    public boolean equals(Object o) {
        // A null argument is never equal.
        if (o == null) {
            return false;
        }
        // Entries at the same x count as equal whatever their y values. The cast assumes o is a
        // StepBarEntry.
        if (this.getX() == ((StepBarEntry)o).getX()) {
            return true;
        }
        else {
            // Entries at different x positions fall back to BarEntry's own comparison.
            return super.equals(o);
        }
    }
}
