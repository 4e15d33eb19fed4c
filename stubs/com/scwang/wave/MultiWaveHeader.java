// Stand-in for MultiWaveHeader (com.scwang.wave.MultiWaveHeader): translucent sine waves filling the view's lower part,
// moving while started. Each line of setWaves is "offsetX,offsetY,scaleX,scaleY,velocity" (dp, dp, -, -, dp/s).
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MultiWaveHeader extends ViewGroup {
    private final List<float[]> waves = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    private long lastFrame;
    private float time;

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Every wave gets this one translucent white and no layout attributes are read, unlike the
        // library, which takes its colours, gradient, wave height and waves from XML attributes.
        paint.setColor(0x33FFFFFF);
    }

    public void setWaves(String text) {
        waves.clear();
        for (String line : text.trim().split("\\s+")) {
            String[] p = line.split(",");
            float[] w = new float[5];
            for (int i = 0; i < 5 && i < p.length; i++) w[i] = Float.parseFloat(p[i].trim());
            waves.add(w);
        }
        invalidate();
    }

    public void start() {
        running = true;
        lastFrame = 0;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        if (running) {
            long now = System.currentTimeMillis();
            if (lastFrame != 0) time += (now - lastFrame) / 1000f;
            lastFrame = now;
        }
        float base = getHeight() * 0.5f;
        for (float[] w : waves) {
            float length = Math.max(1, getWidth() * w[2]);
            float amplitude = 10 * density * w[3];
            float shift = w[0] * density + w[4] * density * time;
            path.reset();
            path.moveTo(0, getHeight());
            for (int x = 0; x <= getWidth(); x += 4) {
                path.lineTo(x, base + w[1] * density + amplitude * (float) Math.sin(2 * Math.PI * (x + shift) / length));
            }
            path.lineTo(getWidth(), getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
        if (running) postInvalidateOnAnimation();
    }
}
