package com.renmeza.earphonesetup.screens.health;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The health screens as a signed-in user opens them with a watch bound: records the watch holds
 * reach the store and the server on connecting; a screen's daily, weekly and monthly pages, and
 * what their charts hold.
 */
final class HealthRun {
    private HealthRun() {
    }

    /** A new account signed in through the sign-in screens, Bluetooth on, and the watch bound. */
    static void signedInWithWatch(int modelId, String mac) {
        AppRun.signedIn("health" + modelId + "@example.com", "secret123");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac(mac);
        watch.setModelId(modelId);
        QCYWatchManager.getInstance().bindWatch(watch);
        AppRun.idle();
    }

    /** Waits until the condition holds, the app's timers running on (the UTE link connects after its delays). */
    static boolean waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            AppRun.advance(1);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Unix seconds of that hour, that many days back. */
    static int at(int daysBack, int hour) {
        Calendar c = day(daysBack);
        c.set(Calendar.HOUR_OF_DAY, hour);
        return (int) (c.getTimeInMillis() / 1000);
    }

    static Calendar day(int daysBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static String yyyyMMdd(Calendar c) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    /** The screen as the health list starts it (HealthV2Activity.startFunActivity). */
    static FragmentActivity open(Class<? extends FragmentActivity> screen) {
        return AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("activityTitle", "health"));
    }

    /** The page of that tab (0 daily, 1 weekly, 2 monthly), once its chart holds the server's answer. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(FragmentActivity screen, int tab, Class<F> type) {
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(tab).select();
        Fragment[] found = new Fragment[1];
        AppRun.waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && !entries(f).isEmpty()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        AppRun.advance(1); // the page's delayed highlight of the newest point
        if (found[0] == null) {
            throw new AssertionError("no chart data on " + type.getSimpleName());
        }
        return (F) found[0];
    }

    /** The entries of the page's chart (its first data set). */
    static List<Entry> entries(Fragment page) {
        BarLineChartBase<?> chart = page.requireView().findViewById(R.id.chart);
        List<Entry> out = new ArrayList<>();
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
                out.add(chart.getData().getDataSetByIndex(0).getEntryForIndex(i));
            }
        }
        return out;
    }

    /** Each entry as "x:y" or, for stacked bars, "x:y1/y2", whole numbers. */
    static String points(Fragment page) {
        StringBuilder out = new StringBuilder();
        for (Entry e : entries(page)) {
            out.append(out.length() == 0 ? "" : " ").append((int) e.getX()).append(':');
            float[] stack = e instanceof com.github.mikephil.charting.data.BarEntry
                    ? ((com.github.mikephil.charting.data.BarEntry) e).getYVals() : null;
            if (stack == null) {
                out.append(Math.round(e.getY()));
            } else {
                for (int i = 0; i < stack.length; i++) {
                    out.append(i == 0 ? "" : "/").append(Math.round(stack[i]));
                }
            }
        }
        return out.toString();
    }

    /** "x:value" of the days (days back -> value) that fall on a page, by x; index gives a day's x or -1. */
    static String onPage(java.util.Map<Integer, String> days, java.util.function.IntUnaryOperator index) {
        java.util.TreeMap<Integer, String> shown = new java.util.TreeMap<>();
        days.forEach((back, v) -> {
            int x = index.applyAsInt(back);
            if (x >= 0) {
                shown.put(x, x + ":" + v);
            }
        });
        return String.join(" ", shown.values());
    }

    /** The results of the page's summary list (SummaryAdapter rows), space-separated. */
    static String summary(Fragment page, int listId) {
        androidx.recyclerview.widget.RecyclerView list = page.requireView().findViewById(listId);
        StringBuilder out = new StringBuilder();
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.append(out.length() == 0 ? "" : " ").append(((com.renmeza.earphonesetup.v3ui.bean.SummaryBean) row).getResult());
        }
        return out.toString();
    }

    /** Taps the day that many days back in a daily page's strip of the last 14 days. */
    static void tapDay(Fragment page, int daysBack) {
        androidx.recyclerview.widget.RecyclerView strip = page.requireView().findViewById(R.id.calender_recycler);
        strip.scrollToPosition(13 - daysBack);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(13 - daysBack).itemView.performClick();
        AppRun.idle();
    }

    /** The health list's cards as the list holds them: "name: value". */
    static String cards(androidx.recyclerview.widget.RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            com.renmeza.earphonesetup.v3ui.bean.HealthDataBean card = (com.renmeza.earphonesetup.v3ui.bean.HealthDataBean) o;
            out.append(out.length() == 0 ? "" : " | ").append(card.getName()).append(": ").append(card.getValue());
        }
        return out.toString();
    }

    /** The health list (HealthV2Activity) as the user opens it, once its cards are in. */
    static androidx.recyclerview.widget.RecyclerView healthList() {
        android.app.Activity health = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(),
                com.renmeza.earphonesetup.v3ui.activity.HealthV2Activity.class));
        androidx.recyclerview.widget.RecyclerView list = health.findViewById(R.id.recycler_view);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    static String text(Fragment page, int id) {
        View v = page.requireView().findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** x positions on a weekly page (index in the week of TimeUtils.get8Week) of the days given back. */
    static int weekIndex(int daysBack) {
        List<List<Calendar>> weeks = com.renmeza.utils.TimeUtils.get8Week();
        List<Calendar> week = weeks.get(weeks.size() - 1);
        String d = yyyyMMdd(day(daysBack));
        for (int i = 0; i < week.size(); i++) {
            if (yyyyMMdd(week.get(i)).equals(d)) {
                return i;
            }
        }
        return -1;
    }

    /** x position on a monthly page (day of month - 1) of the day given back, -1 when in another month. */
    static int monthIndex(int daysBack) {
        Calendar d = day(daysBack);
        return d.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) ? d.get(Calendar.DAY_OF_MONTH) - 1 : -1;
    }
}
