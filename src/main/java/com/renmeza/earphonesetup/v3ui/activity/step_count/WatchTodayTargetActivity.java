/*
 * Builds the rows in code under a title bar added to the binding's root. onCreate adds one
 * clickable row per target type, and onResume fills them from the current watch bean. A tap runs
 * chooseTarget and then setTarget. The watch bean from QCYWatchManager is the shared state:
 * setTarget writes the new value into it, saves it, sends the command and redraws the rows from
 * it. The server upload comes last and only logs its outcome, so a failed upload does not undo the
 * saved value or the command already sent to the watch.
 */
package com.renmeza.earphonesetup.v3ui.activity.step_count;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingTodayTargetBinding;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.manager.ToastManager;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Daily targets of the current watch: steps, calories (kcal) and distance (km). A row opens a list of values; the
 * chosen one is saved with the watch, sent to it (target types 4 steps, 3 calories, 5 distance, with the target's
 * reminder switch) and reported to the server.
 */
public class WatchTodayTargetActivity extends BaseTitleActivity {

    /**
     * These codes pick the row, the value range in choices and the target type of the command.
     * choices and setTarget treat any other value as distance.
     */
    static final int TYPE_STEPS = 4;
    static final int TYPE_CALORIES = 3;
    static final int TYPE_DISTANCE = 5;

    private TextView stepsRow;
    private TextView caloriesRow;
    private TextView distanceRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWatchsettingTodayTargetBinding binding = ActivityWatchsettingTodayTargetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayout root = (LinearLayout) binding.getRoot();
        // The 48dp title bar is converted to pixels with the screen density. It is added before
        // the rows, so it sits above them.
        root.addView(LayoutInflater.from(this).inflate(R.layout.layout_title, root, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (48 * getResources().getDisplayMetrics().density)));
        initTitleLayout(R.string.goal_setting);
        stepsRow = addRow(root, TYPE_STEPS);
        caloriesRow = addRow(root, TYPE_CALORIES);
        distanceRow = addRow(root, TYPE_DISTANCE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume so values changed elsewhere show up. When no watch is current,
        // the rows keep their previous text, which is empty at first.
        showTargets();
    }

    private TextView addRow(LinearLayout root, int type) {
        TextView row = new TextView(this);
        // 16dp in pixels, e.g. 48 px at density 3.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> chooseTarget(type));
        root.addView(row);
        return row;
    }

    private void showTargets() {
        QCYWatchBean watch = QCYWatchManager.getInstance().getCurWatchBean();
        if (watch == null) {
            return;
        }
        stepsRow.setText(getString(R.string.steps) + ": " + watch.getStepTask());
        caloriesRow.setText(getString(R.string.calories) + ": " + watch.getCalTask() + getString(R.string.step_kcal_unit));
        // The distance target is cast to int for display, which drops any fraction.
        distanceRow.setText(getString(R.string.distance) + ": " + (int) watch.getDistanceTarget() + getString(R.string.distance_unit));
    }

    /** The values offered for a target: steps 1000..30000, calories 100..2000, distance 1..42 km. */
    static int[] choices(int type) {
        int from = type == TYPE_STEPS ? 1000 : type == TYPE_CALORIES ? 100 : 1;
        int to = type == TYPE_STEPS ? 30000 : type == TYPE_CALORIES ? 2000 : 42;
        int step = type == TYPE_STEPS ? 1000 : type == TYPE_CALORIES ? 100 : 1;
        // Counts both ends: steps (30000-1000)/1000+1 = 30 values, calories (2000-100)/100+1 = 20,
        // distance (42-1)/1+1 = 42.
        int[] values = new int[(to - from) / step + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = from + i * step;
        }
        return values;
    }

    private void chooseTarget(int type) {
        QCYWatchBean watch = QCYWatchManager.getInstance().getCurWatchBean();
        // A value can be chosen only while the current watch is connected over BLE; otherwise a
        // toast explains why and no dialog opens.
        if (watch == null || !watch.isBleConnected()) {
            ToastManager.show(this, R.string.function_needs_connected_watch);
            return;
        }
        int[] values = choices(type);
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = String.valueOf(values[i]);
        }
        // which is the index of the tapped label, so values[which] is the number shown, e.g. index
        // 4 of the steps list is 5000.
        new AlertDialog.Builder(this)
                .setTitle(R.string.goal)
                .setItems(labels, (dialog, which) -> setTarget(watch, type, values[which]))
                .show();
    }

    void setTarget(QCYWatchBean watch, int type, int value) {
        String field;
        boolean open;
        if (type == TYPE_STEPS) {
            watch.setStepTask(value);
            field = "stepTask";
            // The target's reminder switch is read from the bean and sent as 1 when on, 0 when
            // off; choosing a value does not change the switch.
            open = watch.getStepTaskSwitch();
        } else if (type == TYPE_CALORIES) {
            watch.setCalTask(value);
            field = "calTask";
            open = watch.getCalTaskSwitch();
        } else {
            watch.setDistanceTarget(value);
            field = "distanceTarget";
            open = watch.getDistanceTargetSwitch();
        }
        // Saved locally before the command is sent and the rows are redrawn, so the bean keeps the
        // new value even if the upload below fails.
        watch.save();
        QCYWatchManager.getInstance().sendTodayTargetCommand(type, value, open ? 1 : 0);
        showTargets();
        // Uploads the watch with just the one field name that changed.
        WatchHttpAPI.updateWatchInfo(watch, new String[]{field}, new WatchHttpAPI.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorcode, String msg) {
                // Both callbacks only write to the log; neither touches the UI.
                LogUtils.e("手表目标设置失败。");
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                LogUtils.e("手表目标设置成功。");
            }
        });
    }
}
