/*
 * Shows the health cards in a two-column grid with nested scrolling turned off. updateData wraps
 * each card with its code into a SportEntity and replaces the adapter's whole list. A tap reads
 * the card back from the adapter item and maps its code through screenOf. If that gives a screen,
 * the tap starts it and passes the card's name as the "activityTitle" extra. For codes without a
 * screen the tap does nothing.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.v3ui.activity.WeightCardActivity;
import com.renmeza.earphonesetup.v3ui.activity.blood_ox.BloodOxActivity;
import com.renmeza.earphonesetup.v3ui.activity.blood_pressure.BloodPressureActivity;
import com.renmeza.earphonesetup.v3ui.activity.emotion.MoodActivity;
import com.renmeza.earphonesetup.v3ui.activity.heart_rate.HeartRateActivity;
import com.renmeza.earphonesetup.v3ui.activity.physiologicalCycle.PhysiologicalDailyActivity;
import com.renmeza.earphonesetup.v3ui.activity.pressure.PressureActivity;
import com.renmeza.earphonesetup.v3ui.activity.respiratory.BreatheActivity;
import com.renmeza.earphonesetup.v3ui.activity.sleep.SleepActivity;
import com.renmeza.earphonesetup.v3ui.activity.step_count.StepsInfoActivity;
import com.renmeza.earphonesetup.v3ui.adapter.SportEntity;
import com.renmeza.earphonesetup.v3ui.adapter.WatchDataAdapter;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The health cards of the watch home page, two a row: each card's code picks its layout (1 blood pressure, 2 blood
 * oxygen, 3 sleep, 4 activity, 5 weight, 6 heart rate, 7 stress, 9 mood, 10 cycle, 11 breathing) and the screen a
 * tap opens.
 */
public class WatchDataView extends RecyclerView {

    /**
     * This one adapter lives as long as the view and starts with an empty list. updateData only
     * swaps its contents.
     */
    private final WatchDataAdapter mAdapter = new WatchDataAdapter(new ArrayList<>());

    public WatchDataView(Context context) {
        this(context, null);
    }

    public WatchDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 2));
        setNestedScrollingEnabled(false);
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position comes from the adapter, so the card read here is the one that
            // updateData put at that position.
            WatchHomeCard card = mAdapter.getItem(position).getWatchCard();
            Class<?> screen = screenOf(card.getCode());
            // Code 8 and any code outside 1 to 11 give null, so tapping such a card starts
            // nothing.
            if (screen != null) {
                Intent intent = new Intent(getContext(), screen);
                intent.putExtra("activityTitle", card.getName());
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Keeps the order of the cards, and an empty list clears the grid. cards must not be null,
     * because the for-each over it would throw.
     */
    public void updateData(List<WatchHomeCard> cards) {
        List<SportEntity> entities = new ArrayList<>();
        for (WatchHomeCard card : cards) {
            entities.add(new SportEntity(card.getCode(), card));
        }
        mAdapter.setList(entities);
    }

    private static Class<?> screenOf(int code) {
        switch (code) {
            case 1:
                return BloodPressureActivity.class;
            case 2:
                return BloodOxActivity.class;
            case 3:
                return SleepActivity.class;
            case 4:
                return StepsInfoActivity.class;
            case 5:
                return WeightCardActivity.class;
            case 6:
                return HeartRateActivity.class;
            case 7:
                return PressureActivity.class;
            case 9:
                return MoodActivity.class;
            case 10:
                return PhysiologicalDailyActivity.class;
            case 11:
                return BreatheActivity.class;
            default:
                return null;
        }
    }
}
