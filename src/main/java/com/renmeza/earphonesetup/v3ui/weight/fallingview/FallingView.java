/*
 * Animates falling pictures: addFallObject queues a pattern with a count, and placePatterns turns
 * the queue into copies once the view has a size. A self-reposting frame runnable invalidates the
 * view every 16 ms while running, so onDraw moves and draws each copy. startView and stopView
 * switch both the loop and the visibility, and detaching from the window ends the loop.
 */
package com.renmeza.earphonesetup.v3ui.weight.fallingview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures falling down while a measurement runs: objects are added from a {@link FallObject} pattern and move
 * each frame between startView() and stopView().
 */
public class FallingView extends View {

    private static final long FRAME_MS = 16;

    private final List<FallObject> fallObjects = new ArrayList<>();
    /**
     * Parallel lists of patterns waiting for a size: counts.get(i) copies are made of
     * patterns.get(i).
     */
    private final List<FallObject> patterns = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (running) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public FallingView(Context context) {
        super(context);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds num objects of the pattern; they are placed once the view has its size. */
    public void addFallObject(FallObject fallObject, int num) {
        if (fallObject == null) {
            return;
        }
        patterns.add(fallObject);
        counts.add(num);
        placePatterns();
    }

    public int getFallObjectCount() {
        // Counts the placed copies plus those still queued.
        int count = fallObjects.size();
        for (int n : counts) {
            count += n;
        }
        return count;
    }

    private void placePatterns() {
        // Copies are placed at random within the view's size, so none can be made before layout;
        // onSizeChanged calls this again.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        for (int i = 0; i < patterns.size(); i++) {
            for (int n = 0; n < counts.get(i); n++) {
                fallObjects.add(patterns.get(i).copyIn(getWidth(), getHeight()));
            }
        }
        // Clearing the queue keeps later size changes from adding the same copies again.
        patterns.clear();
        counts.clear();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placePatterns();
    }

    public void startView() {
        setVisibility(VISIBLE);
        // The guard keeps a second call from posting a second loop, which would double the frame
        // rate.
        if (!running) {
            running = true;
            post(frame);
        }
    }

    public void stopView() {
        running = false;
        removeCallbacks(frame);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After stopView nothing is drawn and no copy moves.
        if (!running) {
            return;
        }
        for (FallObject object : fallObjects) {
            object.drawAndMove(canvas, getWidth(), getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        removeCallbacks(frame);
    }
}
