package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quataza.protocol.api.component.fitness.MotionFrame;
import com.quataza.protocol.api.component.fitness.SciSleepFrame;
import com.quataza.protocol.api.component.fitness.SciSleepFrame.SciSleep;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.heart_rate.HeartRateActivity;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.fragment.WatchStatusFragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import server.HealthRoutes;

/**
 * QcWear watch: the health list shows the cards the server lists for the watch, in their
 * order, with today's newest heart rate, the newest SpO2 and last night's sleep the watch synced;
 * kinds without a record show no value, a kind the list does not know (the cycle, code 10) no card;
 * a card opens its screen with the card's name as title; the watch tab's home data from the server
 * holds today's heart rates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HealthCardsJobTest {

    @After
    public void close() {
        AppRun.closeAll();
        WearWatch.INSTANCE.clear();
    }

    @Test
    public void cardsShowTheNewestRecordsAndOpenTheirScreens() {
        WearWatch.INSTANCE.put("MotionFrame", Collections.singletonList(new MotionFrame(HealthRun.at(0, 0), Arrays.asList(
                new MotionFrame.Motion(10, 0, 0, 0, 58, 97), new MotionFrame.Motion(40, 0, 0, 0, 64, 95)))));
        int enter = HealthRun.at(1, 23);
        WearWatch.INSTANCE.put("SciSleepFrame", Collections.singletonList(new SciSleepFrame(Collections.singletonList(
                new SciSleep(0, enter, enter + 450 * 60, 120, 330, 0, 0, Collections.emptyList(), 450)))));
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S9, "C0:11:22:33:44:33");
        HealthRun.waitFor(() -> LitePal.count(OxygenDataBean.class) == 2 && LitePal.count(SleepDataBean.class) == 1);

        RecyclerView list = HealthRun.healthList();
        Activity health = (Activity) list.getContext();
        String bpm = health.getString(R.string.bpm), percent = health.getString(R.string.percent);
        assertEquals("Heart rate: 64" + bpm + " | Blood oxygen: 95" + percent + " | Sleep: 7" + health.getString(R.string.hour)
                + " 30" + health.getString(R.string.minutes) + " | Blood pressure:  | Stress:  | Mood:  | Weight: ",
                HealthRun.cards(list));

        list.getChildAt(0).performClick();
        HeartRateActivity rate = AppRun.next(health);
        assertEquals("Heart rate", ((TextView) rate.findViewById(R.id.title_tv)).getText().toString());

        // the watch tab gets its home data, today's heart rates, from the logs the app uploaded
        HealthRun.waitFor(() -> HealthRoutes.daysKept("C0:11:22:33:44:33", 2) == 1);
        AppCompatActivity tab = AppRun.launch(new Intent(health, AppCompatActivity.class));
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WatchStatusFragment()).commitNow();
        QCYWatchBean watch = QCYWatchManager.getInstance().getCurWatchBean();
        HealthRun.waitFor(() -> watch.getWatchHomeData() != null);
        StringBuilder rates = new StringBuilder();
        watch.getWatchHomeData().getHeartRate().getHeartRates().forEach(r -> rates.append(r.getTime()).append(':').append(r.getRate()).append(' '));
        assertEquals("10:58 40:64 ", rates.toString());
    }
}
