/*
 * Drives the tone-volume screen end to end: open builds the intent with a title and a JSON map of
 * level keys to labels, row lays out the list and returns one row's view, and the test clicks the
 * second row, checks the bytes the device received under setting 29, then reopens the screen to
 * see that row checked and the first row not.
 */
package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.ToneVolumeManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tone volume, item 103: the level picked reaches the earphone and is checked again when the screen reopens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ToneVolumeJobTest {
    @After
    public void close() {
        EarRun.closeAll();
    }

    /** As SingleKVItemView opens it for a panel row of type 103. */
    private static ToneVolumeManagerActivity open() {
        Intent intent = new Intent(EarRun.app(), ToneVolumeManagerActivity.class);
        intent.putExtra("title", "Tone volume");
        // subItems maps each level's key to its label; the test expects a click on the second row,
        // "Medium", to send that entry's key, 2, as the setting's first byte.
        intent.putExtra("subItems", "{\"1\":\"Low\",\"2\":\"Medium\",\"3\":\"High\"}");
        ToneVolumeManagerActivity screen = EarRun.open(ToneVolumeManagerActivity.class, intent);
        // Moves the clock 300 ms so the screen's startup work has run before its rows are used.
        EarRun.advance(300);
        return screen;
    }

    private static View row(ToneVolumeManagerActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.list_view);
        // The list is laid out first because findViewHolderForAdapterPosition returns null for a
        // position with no bound view holder.
        EarRun.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickedLevelIsCheckedAgain() {
        EarRun.bound(0x4D41);
        ToneVolumeManagerActivity screen = open();
        row(screen, 1).findViewById(R.id.item_titletext).performClick();
        // The wait's result is not checked; the array assertion below fails anyway if setting 29
        // never arrived.
        EarRun.waitFor(() -> EarRun.device().settings.containsKey(29));
        assertArrayEquals(new byte[]{2, 0}, EarRun.device().settings.get(29));
        EarRun.close(screen);

        ToneVolumeManagerActivity again = open();
        // The check mark appears only after the reopened screen reads the level back, so the row
        // is polled until its flag shows.
        EarRun.waitFor(() -> row(again, 1).findViewById(R.id.checked_flagview).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.checked_flagview).getVisibility());
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.checked_flagview).getVisibility());
    }
}
