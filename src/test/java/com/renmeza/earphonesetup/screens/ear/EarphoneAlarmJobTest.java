package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.alarm.EarphoneAddEditAlarmActivity;
import com.renmeza.earphonesetup.v2ui.activity.alarm.EarphoneAlarmActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Two alarms added on the earphone's alarm screen and the first deleted leave the other
 * one on the earphone, and listed alone when the screen reopens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EarphoneAlarmJobTest {
    @After
    public void close() {
        EarRun.closeAll();
    }

    /** Turns a wheel to the given item and lets it go. */
    private static void turn(WheelView wheel, int item) {
        wheel.setCurrentItem(item);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void add(EarphoneAlarmActivity list, int hour, int minute, int listed) throws InterruptedException {
        list.getTitleBar().getRightView().performClick();
        EarphoneAddEditAlarmActivity add = EarRun.next(list);
        turn(add.findViewById(R.id.wv_hour), hour);
        turn(add.findViewById(R.id.wv_minute), minute);
        // The save button drops a tap within 500 ms (wall clock) of the last one, as a person's are not.
        Thread.sleep(600);
        add.findViewById(R.id.tv_save).performClick();
        EarRun.advance(500);
        RecyclerView rows = list.findViewById(R.id.rv_schedule);
        assertTrue(EarRun.waitFor(() -> rows.getAdapter().getItemCount() == listed));
    }

    @Test
    public void addedAlarmsLessTheDeletedOneAreListedAgain() throws InterruptedException {
        EarRun.bound(0x4D41);
        EarphoneAlarmActivity list = EarRun.open(EarphoneAlarmActivity.class);
        add(list, 6, 45, 1);
        add(list, 21, 5, 2);
        RecyclerView rows = list.findViewById(R.id.rv_schedule);
        EarRun.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_button).performClick();
        EarRun.idle();
        EarRun.close(list);

        // Alarm 1, on, 21:05, once, as the earphone's alarm list holds it.
        assertArrayEquals(new byte[]{1, 1, 1, 21, 5, 0, 5}, EarRun.device().settings.get(0x3F));
        EarphoneAlarmActivity again = EarRun.open(EarphoneAlarmActivity.class);
        RecyclerView listed = again.findViewById(R.id.rv_schedule);
        EarRun.waitFor(() -> listed.getAdapter().getItemCount() > 0);
        assertEquals(1, listed.getAdapter().getItemCount());
        EarRun.layOut(listed);
        assertEquals("21:05", ((TextView) listed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_type))
                .getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.no_record_tv).getVisibility());
    }
}
