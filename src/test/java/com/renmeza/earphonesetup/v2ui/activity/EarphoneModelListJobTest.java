/*
 * Opens the earphone model list screen and checks its search filter and the pick of an item. The
 * search box filters the adapter synchronously on each text change, so counts are read right after
 * setText, and the full count is captured once the catalogue has loaded. Picking an item needs a
 * laid-out list; the picked model then becomes EarphoneListManager's current device and the screen
 * finishes.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The earphone model list shows the catalogue, the search narrows it by name, and picking a model makes it
 * the current earphone and closes the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EarphoneModelListJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void searchNarrowsAndPickingMakesTheModelCurrent() {
        AppRun.agreed();
        V2EarphoneListActivity screen = AppRun.launch(
                new Intent(RuntimeEnvironment.getApplication(), V2EarphoneListActivity.class));
        RecyclerView list = screen.findViewById(R.id.earphonelist_recylerview);
        // The catalogue loads asynchronously, and its size is the baseline that clearing the
        // search must restore.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0));
        int all = list.getAdapter().getItemCount();

        EditText search = screen.findViewById(R.id.search_edit);
        search.setText("no such model");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("");
        assertEquals(all, list.getAdapter().getItemCount());

        // An explicit measure and layout at 1080 by 1920 binds view holders, so position 0 has one
        // to click; findViewHolderForAdapterPosition returns null for a position without a
        // laid-out holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Devicebind current = EarphoneListManager.getInstance().getCurDevice();
        assertNotNull(current);
        // A non-zero vendor id shows the pick carried the model's data into the current device.
        assertTrue(current.getVendorIdInt() != 0);
        assertTrue(screen.isFinishing());
    }
}
