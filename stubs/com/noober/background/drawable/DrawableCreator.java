// Stand-in for BackgroundLibrary (com.noober.background.drawable.DrawableCreator): builds a rounded, filled
// GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds a rectangle GradientDrawable and applies corner radii and fill color only when they were
 * set; the radii are reordered into the clockwise x,y pairs that setCornerRadii takes.
 */
public class DrawableCreator {
    public static class Builder {
        private float[] radii;
        private Integer solidColor;

        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        /** Corner radii in pixels: top left, top right, bottom left, bottom right. */
        public Builder setCornersRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (radii != null) drawable.setCornerRadii(radii);
            if (solidColor != null) drawable.setColor(solidColor);
            return drawable;
        }
    }
}
