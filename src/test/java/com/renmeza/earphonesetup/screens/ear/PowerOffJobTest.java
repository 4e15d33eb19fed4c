/*
 * Runs the power screen against a bound earphone. Tapping the third row writes record 0x14, whose
 * first two bytes must be 30 and 0. A reopened screen must then show that row checked and the
 * first row unchecked.
 */
package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.EarphonePowerManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Power (item 20): the power-off time picked reaches the earphone and is checked again when the screen reopens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PowerOffJobTest {
    @After
    public void close() {
        EarRun.closeAll();
    }

    /** As SingleKVItemView opens it for a panel row of the power type. */
    private static EarphonePowerManagerActivity open() {
        Intent intent = new Intent(EarRun.app(), EarphonePowerManagerActivity.class);
        intent.putExtra("title", "Power");
        EarphonePowerManagerActivity screen = EarRun.open(EarphonePowerManagerActivity.class, intent);
        EarRun.advance(300);
        return screen;
    }

    /**
     * position must be among the laid-out rows, since findViewHolderForAdapterPosition returns
     * null for any other position.
     */
    private static View row(EarphonePowerManagerActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.list_view);
        EarRun.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickedTimeIsCheckedAgain() {
        EarRun.bound(0x4D41);
        EarphonePowerManagerActivity screen = open();
        // The tap goes to the row's title text, and record 0x14 is then awaited because it reaches
        // the earphone later.
        row(screen, 2).findViewById(R.id.item_titletext).performClick();
        EarRun.waitFor(() -> EarRun.device().settings.containsKey(0x14));
        // Only the first two bytes are compared, so whatever else the record holds does not affect
        // the test.
        assertArrayEquals(new byte[]{30, 0}, java.util.Arrays.copyOf(EarRun.device().settings.get(0x14), 2));
        EarRun.close(screen);

        EarphonePowerManagerActivity again = open();
        // The checked flag may appear only after the reopened screen reads the setting, so the
        // test polls before asserting.
        EarRun.waitFor(() -> row(again, 2).findViewById(R.id.checked_flagview).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(again, 2).findViewById(R.id.checked_flagview).getVisibility());
        // Only the picked row is flagged; row 0 stays unchecked.
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.checked_flagview).getVisibility());
    }
}
