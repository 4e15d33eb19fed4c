/*
 * Checks that BatteryValueTextView picks its text colour from the percentage each time setText is
 * called.
 */
package com.renmeza.earphonesetup.screens;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.BatteryValueTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An earbud's battery text takes the warning colours when low and the default colour otherwise. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BatteryValueTextViewTest {

    @Test
    public void lowBatteryShowsInTheWarningColour() {
        Context context = RuntimeEnvironment.getApplication();
        BatteryValueTextView text = new BatteryValueTextView(context);
        // The value is given without an alpha byte.
        text.setDefaultTextColor(0x123456);
        // 15% gets color_battery_20 and 25% gets color_battery_30; 80% is above both bands and
        // falls back to the default.
        text.setText("15%");
        assertEquals(context.getColor(R.color.color_battery_20), text.getCurrentTextColor());
        text.setText("25%");
        assertEquals(context.getColor(R.color.color_battery_30), text.getCurrentTextColor());
        text.setText("80%");
        // The default comes back with full alpha, 0xFF123456, so it is reported as opaque.
        assertEquals(0xFF123456, text.getCurrentTextColor());
    }
}
