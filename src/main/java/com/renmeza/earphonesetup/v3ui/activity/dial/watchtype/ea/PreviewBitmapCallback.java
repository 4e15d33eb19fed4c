/*
 * Single-method callback that hands a Bitmap to its implementer.
 */
package com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.ea;

import android.graphics.Bitmap;

public interface PreviewBitmapCallback {
    void getPreview(Bitmap bitmap);
}
