/*
 * Models one falling picture: a Builder fixes the pattern's settings, copyIn turns the pattern
 * into a live copy, and FallingView calls drawAndMove on each copy once per frame. reset picks a
 * random size, speed, wind and start column, and runs again whenever a copy leaves the view, so
 * each pass down may look different. Position and motion live in the per-copy fields, while the
 * pattern's settings are only read.
 */
package com.renmeza.earphonesetup.v3ui.weight.fallingview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One falling picture (a bubble, a blood cell) of a {@link FallingView}: it drops by its speed each frame, drifts
 * sideways with the wind and starts again at the top once it has left the view. Built once as a pattern; the view
 * makes its copies.
 */
public class FallObject {

    private static final Random RANDOM = new Random();

    private final Drawable drawable;
    private final int baseSpeed;
    private final boolean randomSpeed;
    private final int baseWidth;
    private final int baseHeight;
    private final boolean randomSize;
    private final int windLevel;
    private final boolean randomWind;
    private final boolean windChange;

    private float x;
    private float y;
    private float speed;
    private float drift;
    private int width;
    private int height;

    private FallObject(Builder builder) {
        drawable = builder.drawable;
        baseSpeed = builder.speed;
        randomSpeed = builder.randomSpeed;
        baseWidth = builder.width;
        baseHeight = builder.height;
        randomSize = builder.randomSize;
        windLevel = builder.windLevel;
        randomWind = builder.randomWind;
        windChange = builder.windChange;
    }

    /** A copy of this pattern placed at random in a view of the given size. */
    FallObject copyIn(int viewWidth, int viewHeight) {
        FallObject copy = new Builder(drawable).setSpeed(baseSpeed, randomSpeed).setSize(baseWidth, baseHeight, randomSize)
                .setWind(windLevel, randomWind, windChange).build();
        copy.reset(viewWidth, viewHeight);
        // Each copy starts somewhere within the height instead of just above the top, so the first
        // frame shows the copies spread over the view rather than arriving together. Math.max
        // keeps nextInt's bound at 1 or more while the height is 0.
        copy.y = RANDOM.nextInt(Math.max(1, viewHeight));
        return copy;
    }

    private void reset(int viewWidth, int viewHeight) {
        // Random size scales both sides by 0.5 to 1.0, so 50x50 becomes anything from 25x25 up to
        // 50x50.
        float scale = randomSize ? 0.5f + RANDOM.nextFloat() * 0.5f : 1f;
        width = (int) (baseWidth * scale);
        height = (int) (baseHeight * scale);
        // Random speed is 0.5 to 1.5 times the base, so a base of 10 gives 5 to 15 px per frame.
        speed = randomSpeed ? baseSpeed * (0.5f + RANDOM.nextFloat()) : baseSpeed;
        // Sideways pixels per frame: a windLevel of 30 gives 1, or, with random wind, a value from
        // -1 up to just under 1.
        drift = windLevel / 30f * (randomWind ? RANDOM.nextFloat() * 2 - 1 : 1);
        x = RANDOM.nextInt(Math.max(1, viewWidth));
        // Starts fully above the top edge so that it slides in.
        y = -height;
    }

    /** Moves one frame and draws. */
    void drawAndMove(Canvas canvas, int viewWidth, int viewHeight) {
        y += speed;
        x += drift;
        // About one frame in 60 flips the drift direction; at FallingView's 16 ms frames that is
        // roughly once a second.
        if (windChange && RANDOM.nextInt(60) == 0) {
            drift = -drift;
        }
        // Once it is below the bottom or past either side, a new pass starts from the top.
        if (y > viewHeight || x < -width || x > viewWidth) {
            reset(viewWidth, viewHeight);
        }
        drawable.setBounds((int) x, (int) y, (int) x + width, (int) y + height);
        drawable.draw(canvas);
    }

    public static final class Builder {
        private final Drawable drawable;
        private int speed = 10;
        private boolean randomSpeed;
        private int width = 50;
        private int height = 50;
        private boolean randomSize;
        private int windLevel;
        private boolean randomWind;
        private boolean windChange;

        public Builder(Drawable drawable) {
            this.drawable = drawable;
        }

        public Builder setSpeed(int speed, boolean randomSpeed) {
            this.speed = speed;
            this.randomSpeed = randomSpeed;
            return this;
        }

        public Builder setSize(int width, int height, boolean randomSize) {
            this.width = width;
            this.height = height;
            this.randomSize = randomSize;
            return this;
        }

        public Builder setWind(int windLevel, boolean randomWind, boolean windChange) {
            this.windLevel = windLevel;
            this.randomWind = randomWind;
            this.windChange = windChange;
            return this;
        }

        public FallObject build() {
            return new FallObject(this);
        }
    }
}
