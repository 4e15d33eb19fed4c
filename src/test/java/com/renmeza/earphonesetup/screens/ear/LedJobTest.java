/*
 * Runs the LED screen against a bound earphone. Switching the LED on writes record 53 with first
 * byte 1, and a screen opened afterwards shows the switch on. Each test builds the screen's intent
 * itself and closes every screen when it ends.
 */
package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.LEDEffectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** LED, item 105: the LED switched on reaches the earphone and shows on when the screen reopens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LedJobTest {
    @After
    public void close() {
        EarRun.closeAll();
    }

    /** As SingleKVItemView opens it for a panel row of type 105. */
    private static LEDEffectActivity open() {
        Intent intent = new Intent(EarRun.app(), LEDEffectActivity.class);
        intent.putExtra("title", "LED");
        // The panel row the screen is given is type 105, named LED, with an empty effects array.
        intent.putExtra("objJson", "{\"type\":105,\"name\":\"LED\",\"effects\":[]}");
        LEDEffectActivity screen = EarRun.open(LEDEffectActivity.class, intent);
        EarRun.advance(300);
        return screen;
    }

    @Test
    public void ledSwitchedOnShowsOnAgain() {
        EarRun.bound(0x4D41);
        LEDEffectActivity screen = open();
        CompoundButton led = screen.findViewById(R.id.sw_led);
        // The switch must start unchecked, or the single tap below would switch the LED off
        // instead of on.
        assertFalse(led.isChecked());
        led.performClick();
        // The write reaches the earphone only later, so the test waits for record 53 to exist
        // before reading its first byte.
        EarRun.waitFor(() -> EarRun.device().settings.containsKey(53));
        assertEquals(1, EarRun.device().settings.get(53)[0]);
        EarRun.close(screen);

        // This is a new screen instance, so a checked switch here comes from stored state and not
        // from the closed screen's widgets.
        LEDEffectActivity again = open();
        CompoundButton shown = again.findViewById(R.id.sw_led);
        EarRun.waitFor(shown::isChecked);
        assertTrue(shown.isChecked());
    }
}
