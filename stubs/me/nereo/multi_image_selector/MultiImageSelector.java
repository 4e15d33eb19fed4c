// Stand-in for MultiImageSelector (me.nereo.multi_image_selector.MultiImageSelector): starts MultiImageSelectorActivity,
// which returns the chosen images' file paths under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";
    private final Intent options = new Intent();

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /**
     * Ignored in this stub, unlike MultiImageSelector, where it shows or hides the grid's camera
     * entry.
     */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        options.putExtra("max_select_count", count);
        return this;
    }

    public MultiImageSelector multi() {
        options.putExtra("select_count_mode", 1);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(options).setClass(activity, MultiImageSelectorActivity.class), requestCode);
    }
}
