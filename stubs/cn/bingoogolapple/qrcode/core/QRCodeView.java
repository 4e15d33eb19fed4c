// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.QRCodeView): the camera preview (android.hardware.Camera) in
// a SurfaceView; while spotting, preview frames are decoded one at a time (by the subclass) on a worker thread and the
// first text found goes to the delegate; dark frames are reported too.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SurfaceView surface;
    private Camera camera;
    private Delegate delegate;
    private boolean surfaceReady;
    private boolean spotting;
    private boolean showRect;
    private Boolean dark;

    /**
     * attrs reach only FrameLayout: BGAQRCode's QRCodeView reads its scan box's size and colours
     * from them, while this stub ignores them and always draws a fixed white square.
     */
    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** The text of a code in a preview frame (NV21), or null. */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
            return;
        }
        if (surfaceReady) startPreview();
    }

    /**
     * No display orientation or focus mode is set here, unlike BGAQRCode, which sets both for its
     * camera preview.
     */
    private void startPreview() {
        try {
            camera.setPreviewDisplay(surface.getHolder());
            camera.startPreview();
            if (spotting) camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        spotting = false;
        if (camera == null) return;
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * This only arms decoding. BGAQRCode's startSpot also opens the camera, but here startCamera
     * must be called as well.
     */
    public void startSpot() {
        spotting = true;
        if (camera != null && surfaceReady) camera.setOneShotPreviewCallback(this);
    }

    public void startSpotAndShowRect() {
        showRect = true;
        invalidate();
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!spotting || camera == null) return;
        Camera.Size size = cam.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        new Thread(() -> {
            long sum = 0;
            for (int i = 0; i < w * h; i += 16) sum += data[i] & 0xFF;
            boolean isDark = sum / Math.max(1, w * h / 16) < 60;
            String result = processData(data, w, h);
            main.post(() -> {
                if (delegate == null || !spotting) return;
                if (dark == null || dark != isDark) {
                    dark = isDark;
                    delegate.onCameraAmbientBrightnessChanged(isDark);
                }
                if (result != null) {
                    spotting = false;
                    delegate.onScanQRCodeSuccess(result);
                } else if (camera != null) {
                    camera.setOneShotPreviewCallback(this);
                }
            });
        }, "QRCodeView").start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showRect) return;
        float side = Math.min(getWidth(), getHeight()) * 0.65f;
        canvas.drawRect((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2, framePaint);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) camera.stopPreview();
    }
}
