// Stand-in for Android-Image-Cropper's crop screen: without showing a crop frame, it cuts the largest centred part of
// the image with the requested aspect ratio, scales it to the requested size (exactly when RESIZE_EXACT), writes it to
// the cache as PNG and returns it.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try (InputStream src = getContentResolver().openInputStream((Uri) in.getParcelableExtra(CropImage.EXTRA_SOURCE))) {
            Bitmap image = BitmapFactory.decodeStream(src);
            int ax = in.getIntExtra("aspectX", image.getWidth()), ay = in.getIntExtra("aspectY", image.getHeight());
            int w = Math.min(image.getWidth(), image.getHeight() * ax / Math.max(1, ay));
            int h = Math.min(image.getHeight(), w * ay / Math.max(1, ax));
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
            int rw = in.getIntExtra("width", 0), rh = in.getIntExtra("height", 0);
            if (rw > 0 && rh > 0 && (in.getBooleanExtra("exact", false) || cropped.getWidth() > rw || cropped.getHeight() > rh)) {
                cropped = Bitmap.createScaledBitmap(cropped, rw, rh, true);
            }
            File out = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".png");
            try (OutputStream os = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(out))));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
