package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.alarm.EarphoneAddEditAlarmActivity;
import com.renmeza.earphonesetup.v2ui.activity.alarm.EarphoneAlarmActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 26: an alarm added on the earphone's alarm screen reaches the earphone and is listed when the screen reopens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EarphoneAlarmJobTest {
    @After
    public void close() {
        EarRun.closeAll();
    }

    @Test
    public void addedAlarmIsListedAgain() {
        EarRun.bound(0x4D41);
        EarphoneAlarmActivity list = EarRun.open(EarphoneAlarmActivity.class);
        list.getTitleBar().getRightView().performClick();
        EarphoneAddEditAlarmActivity add = EarRun.next(list);
        add.findViewById(R.id.tv_save).performClick();
        EarRun.advance(500);
        EarRun.close(list);

        EarphoneAlarmActivity again = EarRun.open(EarphoneAlarmActivity.class);
        RecyclerView rows = again.findViewById(R.id.rv_schedule);
        EarRun.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, again.findViewById(R.id.no_record_tv).getVisibility());
    }
}
