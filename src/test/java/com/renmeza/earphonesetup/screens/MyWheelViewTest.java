/*
 * Drives MyWheelView directly to check how it derives the current item from scroll offset and list
 * length. A cyclic wheel wraps the index around the item count. A plain wheel clamps it to the
 * last item, both when a shorter adapter replaces a longer one and when an index past the end is
 * requested.
 */
package com.renmeza.earphonesetup.screens;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The item in the selection row of the picker wheel, as the dialogs set and read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyWheelViewTest {

    /**
     * Labels run "0" to count-1, so each item's text equals its index.
     */
    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cyclicWheelWrapsPastTheLastItem() {
        MyWheelView wheel = new MyWheelView(context);
        wheel.setCyclic(true);
        wheel.setAdapter(new ArrayWheelAdapter<>(numbers(24)));
        wheel.setCurrentItem(23);
        // Trace: the wheel starts at item 23 of 24, and scrolling two item heights gives 23 + 2 =
        // 25, which the test expects to wrap to 25 mod 24 = 1.
        wheel.setTotalScrollY(2 * wheel.getItemHeight());
        assertEquals(1, wheel.getCurrentItem());
    }

    @Test
    public void plainWheelKeepsTheItemWithinTheList() {
        MyWheelView wheel = new MyWheelView(context);
        wheel.setCyclic(false);
        wheel.setAdapter(new ArrayWheelAdapter<>(numbers(31)));
        wheel.setCurrentItem(30);
        // A month with fewer days: the day wheel gets a shorter list.
        wheel.setAdapter(new ArrayWheelAdapter<>(numbers(30)));
        // Item 30 does not exist in a 30-item list (0 to 29), so the wheel is expected to fall
        // back to the last item, 29.
        assertEquals(29, wheel.getCurrentItem());
        // Because the wheel is not cyclic, an index far past the end clamps to 29 instead of
        // wrapping.
        wheel.setCurrentItem(70);
        assertEquals(29, wheel.getCurrentItem());
    }
}
