// Stand-in for uCrop's crop screen: without showing a crop frame, it cuts the largest centred part of the source with
// the aspect ratio, scales it down to the maximum size and writes it as JPEG to the destination.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try (InputStream src = getContentResolver().openInputStream((Uri) in.getParcelableExtra(UCrop.EXTRA_INPUT))) {
            Bitmap image = BitmapFactory.decodeStream(src);
            float ax = in.getFloatExtra("aspectX", image.getWidth()), ay = in.getFloatExtra("aspectY", image.getHeight());
            int w = (int) Math.min(image.getWidth(), image.getHeight() * ax / ay);
            int h = (int) Math.min(image.getHeight(), w * ay / ax);
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
            float scale = Math.min(1f, Math.min(in.getIntExtra("maxWidth", w) / (float) w, in.getIntExtra("maxHeight", h) / (float) h));
            if (scale < 1f) cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
            try (OutputStream os = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, in.getIntExtra("quality", 90), os);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
