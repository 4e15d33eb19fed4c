package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.EffectDetailActivity;
import com.renmeza.earphonesetup.v2ui.activity.EffectListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import server.StandinServer;

/**
 * Sound-effect market: the market lists the server's effects; an effect opened, liked and
 * used on its detail screen reaches the earphone's EQ, and the market opened again names it as the
 * effect in use and counts the like, which its detail shows again (the EQ page shows its market entry only in Chinese, so the market is opened as
 * that entry opens it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SoundMarketJobTest {
    private static final UUID EQ = UUID.fromString("0000000B-0000-1000-8000-00805f9b34fb");

    @After
    public void close() {
        EarRun.closeAll();
    }

    private static RecyclerView list(EffectListActivity market) {
        RecyclerView list = market.findViewById(R.id.recycler_view);
        EarRun.waitFor(() -> list.getAdapter().getItemCount() > 0);
        EarRun.layOut(list);
        return list;
    }

    @Test
    public void usedEffectReachesTheEarphoneAndIsInUseAgain() {
        EarRun.bound(0x4D41);
        EffectListActivity market = EarRun.open(EffectListActivity.class);
        RecyclerView list = list(market);
        assertEquals(3, list.getAdapter().getItemCount());
        View deepBass = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Deep bass", ((TextView) deepBass.findViewById(R.id.eq_name)).getText().toString());
        deepBass.performClick();
        EffectDetailActivity detail = EarRun.next(market);
        assertNotNull(detail);
        detail.findViewById(R.id.like_layout).performClick();
        // the like, kept by the server, is counted in the market's list
        assertTrue(EarRun.waitAdvancing(() -> likes(list(market), 2).equals("56" + market.getString(R.string.like_people))));
        detail.findViewById(R.id.using_btn).performClick();
        assertTrue(EarRun.waitFor(() -> EarRun.device().characters.containsKey(EQ)));
        assertArrayEquals(new byte[]{(byte) 0xFF, 6, 5, 4, 2, 0, 0, 0, 0, 0, 0},
                EarRun.device().characters.get(EQ));
        EarRun.close(detail);
        EarRun.close(market);

        EffectListActivity again = EarRun.open(EffectListActivity.class);
        list(again);
        TextView inUse = again.findViewById(R.id.using_eq);
        assertTrue(EarRun.waitFor(() -> "Deep bass".contentEquals(inUse.getText())));
        assertEquals(View.VISIBLE, again.findViewById(R.id.using_layout).getVisibility());
        list(again).findViewHolderForAdapterPosition(2).itemView.performClick();
        EffectDetailActivity reopened = EarRun.next(again);
        assertEquals(R.mipmap.like, shadowOf(((ImageView) reopened.findViewById(R.id.like_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sortChangedWhileTheListLoadsListsEachEffectOnce() {
        EarRun.bound(0x4D41);
        StandinServer server = StandinServer.start();
        EffectListActivity market;
        // The server answers only after the sort is changed, so the first page is still on its way then.
        synchronized (server) {
            market = EarRun.open(EffectListActivity.class);
            market.findViewById(R.id.hottest).performClick();
        }
        RecyclerView list = list(market);
        // the first page's late answer is not added to the list of the new sort
        assertFalse(EarRun.waitFor(() -> list.getAdapter().getItemCount() > 3, 2000));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static String likes(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.like_number)).getText().toString();
    }
}
