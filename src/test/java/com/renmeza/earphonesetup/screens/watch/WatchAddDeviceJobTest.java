/*
 * Drives the add-device hub in a Robolectric run along two paths to binding. First it waits for
 * the hub's watch list to load, advertises an S7 watch at a fixed address and clicks the single
 * heard row, expecting the binding screen next with the S7 model id held by BindWatchManager. Then
 * it opens the product catalogue from the same hub, picks the watches tab and the fourth grid
 * entry, and expects the turn-on screen with the S9 model id. BindWatchManager's singleton carries
 * the chosen model from each click to the check right after it.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.bind.AllProductsActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.BindingActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.ScanAllDeviceActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.TurnOnWatchActivity;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The add-device hub lists a watch it hears and offers to bind it; its product catalogue
 * shows the server's watches under their own tab, and picking one leads on to binding that model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchAddDeviceJobTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void close() {
        WatchRun.closeAll();
    }

    /**
     * The cast assumes the row's product_title view is a TextView; any other view type throws
     * ClassCastException.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) WatchRun.row(list, position).findViewById(R.id.product_title)).getText().toString();
    }

    @Test
    public void hubListsAHeardWatchAndTheCatalogueLeadsToBindingAModel() {
        WatchRun.agreed();
        ScanAllDeviceActivity hub = WatchRun.launch(ScanAllDeviceActivity.class);
        // The advert is sent only once allWatchs is non-null; asserting waitFor's result makes a
        // timeout fail here rather than at the row count.
        assertTrue(WatchRun.waitFor(() -> hub.allWatchs != null));
        WatchRun.advertise(BindWatchManager.MODEL_ID_S7, "C0:FF:EE:00:16:01");
        RecyclerView heard = hub.findViewById(R.id.scan_rv);
        assertTrue(WatchRun.waitFor(() -> heard.getAdapter().getItemCount() == 1));
        WatchRun.row(heard, 0).performClick();
        assertEquals(BindingActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BindWatchManager.MODEL_ID_S7, BindWatchManager.getInstance().getBindingWatchProduct().getModelId());

        hub.findViewById(R.id.all_products_layout).performClick();
        AllProductsActivity products = WatchRun.next(hub);
        RecyclerView tabs = products.findViewById(R.id.type_recylerview);
        assertTrue(WatchRun.waitFor(() -> tabs.getAdapter().getItemCount() == 2)); // earphones, watches
        WatchRun.row(tabs, 1).performClick();
        RecyclerView grid = products.findViewById(R.id.productlist_recylerview);
        assertTrue(WatchRun.waitFor(() -> grid.getAdapter().getItemCount() == 5));
        // Position 3 is the fourth of the five entries, so a reordered catalogue fails on the
        // title before the model id is checked.
        assertEquals("Watch S9", title(grid, 3));
        WatchRun.row(grid, 3).performClick();
        assertEquals(TurnOnWatchActivity.class.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BindWatchManager.MODEL_ID_S9, BindWatchManager.getInstance().getBindingWatchProduct().getModelId());
    }
}
