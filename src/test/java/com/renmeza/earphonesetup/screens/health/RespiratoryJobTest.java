package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.respiratory.BreatheActivity;
import com.renmeza.earphonesetup.v3ui.activity.respiratory.BreatheDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.respiratory.BreatheMonthlyFragment;
import com.renmeza.earphonesetup.v3ui.activity.respiratory.RespiratoryWeeklyFragment;
import com.renmeza.earphonesetup.v3ui.adapter.SportEntity;
import com.renmeza.earphonesetup.v3ui.fragment.WatchInfoFragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.view.WatchDataView;
import com.yc.pedometer.info.BreatheInfo;
import com.yc.pedometer.sdk.UtePedWatch;
import com.yc.pedometer.utils.GetFunctionList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.HealthRoutes;

/**
 * UTE watch with breathing rate: three days of breathing rates held by the watch are
 * synced and uploaded; the breathing card of the watch tab opens the breathing pages (the steps
 * card is listed beside it); the daily page draws today's rates with their average and range, the
 * weekly and monthly pages each day's lowest-to-highest bar and the period's figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RespiratoryJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void syncedBreathingRatesAreShownByDayWeekAndMonth() {
        GetFunctionList.setFunctions(5, 16384); // the watch measures the breathing rate
        int[][] rates = {{2, 480, 15}, {2, 510, 17}, {1, 540, 12}, {1, 600, 20}, {0, 10, 14}, {0, 40, 18}};
        List<BreatheInfo> held = new ArrayList<>();
        for (int[] r : rates) { // days back, minute of the day, breaths a minute
            held.add(new Gson().fromJson("{calendar:'" + HealthRun.yyyyMMdd(HealthRun.day(r[0])) + "',time:" + r[1]
                    + ",breatheValue:" + r[2] + "}", BreatheInfo.class));
        }
        UtePedWatch.put(BreatheInfo.class, held);
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S1, "D0:11:22:33:44:40");
        HealthRun.waitFor(() -> HealthRoutes.daysKept("D0:11:22:33:44:40", 11) == 3);
        assertEquals(3, HealthRoutes.daysKept("D0:11:22:33:44:40", 11));

        // the watch tab lists the server's cards; the breathing card opens the breathing pages
        AppCompatActivity tab = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class));
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WatchInfoFragment()).commitNow();
        List<String> cards = new ArrayList<>();
        WatchDataView[] view = new WatchDataView[1];
        AppRun.waitFor(() -> {
            RecyclerView list = tab.findViewById(R.id.watch_card_recylerview); // laid out as the tab shows it
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            view[0] = list.findViewById(R.id.watch_data_view);
            cards.clear();
            for (int i = 0; view[0] != null && i < view[0].getAdapter().getItemCount(); i++) {
                cards.add(((SportEntity) ((BaseQuickAdapter<?, ?>) view[0].getAdapter()).getItem(i)).getWatchCard().getName());
            }
            return cards.contains("Breathing rate");
        });
        assertTrue(cards.toString(), cards.contains("Activity")); // the steps card beside it
        view[0].findViewHolderForAdapterPosition(cards.indexOf("Breathing rate")).itemView.performClick();
        FragmentActivity screen = AppRun.next(tab);
        assertEquals(BreatheActivity.class, screen.getClass());
        BreatheDailyFragment daily = HealthRun.page(screen, 0, BreatheDailyFragment.class);
        assertEquals("10:14 40:18", HealthRun.points(daily));
        assertEquals("18", HealthRun.text(daily, R.id.data_tv));
        assertEquals("16", HealthRun.text(daily, R.id.pressure_avg_tv));
        assertEquals("14~18", HealthRun.text(daily, R.id.pressure_minmax_tv));

        Map<Integer, String> days = Map.of(2, "15/2", 1, "12/8", 0, "14/4"); // lowest, then up to the highest
        RespiratoryWeeklyFragment weekly = HealthRun.page(screen, 1, RespiratoryWeeklyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::weekIndex), HealthRun.points(weekly));
        BreatheMonthlyFragment monthly = HealthRun.page(screen, 2, BreatheMonthlyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::monthIndex), HealthRun.points(monthly));
        if (HealthRun.monthIndex(2) >= 0) {
            assertEquals("16", HealthRun.text(monthly, R.id.pressure_avg_tv));
            assertEquals("12~20", HealthRun.text(monthly, R.id.pressure_minmax_tv));
        }
    }
}
