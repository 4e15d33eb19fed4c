/*
 * A ConstraintLayout whose background becomes a blurred, darkened copy of an image. setImageURI
 * fetches a decoded bitmap through the Fresco pipeline and passes it to setBitmap. setBitmap hands
 * the bitmap to a new Blur with the value 25. In Blur's callback, the result is drawn at half
 * alpha over black and set as the background. A failed fetch leaves the current background
 * unchanged.
 */
package com.renmeza.earphonesetup.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rance.library.Blur;

public class BlurConstraintLayout extends ConstraintLayout {

    private Context mContext;
    private Blur blur;

    public BlurConstraintLayout(Context context) {
        super(context);
        initView(context);
    }

    public BlurConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BlurConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Placeholder instance; setBitmap replaces it on every call.
        blur = new Blur();
    }

    /**
     * Each call starts an independent fetch with no cancellation. If fetches overlap, the
     * background is set by whichever blur finishes last.
     */
    public void setImageURI(String url) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, mContext);


        // CallerThreadExecutor runs the subscriber on whatever thread delivers the result, so
        // setBitmap can run off the main thread.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                setBitmap(bitmap);
            }

            @Override
            protected void onFailureImpl(DataSource dataSource) {

            }
        }, CallerThreadExecutor.getInstance());
    }

    public void setBitmap(Bitmap bitmap) {
        blur = new Blur();
        // The lambda receives the blurred bitmap and produces the background from it.
        blur.setParams(bitmap1 -> {
            Paint paint = new Paint();
            // 127 of 255 is about half opacity. Over black, a channel value of 200 ends up near
            // 100, which darkens the image.
            paint.setAlpha(127);

            // A fresh ARGB_8888 canvas the size of the blurred bitmap, filled black first so the
            // half-alpha draw darkens it.
            Bitmap bitmapcopy = Bitmap.createBitmap(bitmap1.getWidth(),bitmap1.getHeight(),Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(bitmapcopy);
            canvas1.drawColor(Color.BLACK);
            canvas1.drawBitmap(bitmap1, 0, 0, paint);

            setBackground(new BitmapDrawable(mContext.getResources(), bitmapcopy));
        }, getContext(), bitmap, 25);
        blur.execute();
    }

}
