package com.renmeza.earphonesetup.v3ui.activity.dial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityTextColorBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.adapter.TextColorAdapter;
import com.renmeza.earphonesetup.v3ui.dialogview.DialogColorPicker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Colour of the text (time, date) on a custom watch face: a set of colours, or any colour from the picker (the
 * multicolour swatch). The choice goes to the custom-face screen as event 4001: "colorId" with a colour resource,
 * or "color" with the colour itself.
 */
public class TextColorActivity extends BaseTitleActivity {

    private final List<Integer> colors = new ArrayList<>(Arrays.asList(-1, R.color.white, R.color.color_2676ED,
            R.color.color_2CBD18, R.color.color_3_selected_FFAA31, R.color.color_4_selected_EE5D31,
            R.color.color_8356FC, R.color.color_5AD5F4, R.color.color_999999));
    private int curColor = 0xffffffff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTextColorBinding binding = ActivityTextColorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayout root = (LinearLayout) binding.getRoot();
        root.addView(LayoutInflater.from(this).inflate(R.layout.layout_title, root, false),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (48 * getResources().getDisplayMetrics().density)));
        initTitleLayout("");

        RecyclerView colorList = new RecyclerView(this);
        colorList.setLayoutManager(new GridLayoutManager(this, 5));
        TextColorAdapter adapter = new TextColorAdapter(colors);
        colorList.setAdapter(adapter);
        root.addView(colorList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            adapter.setDefPosition(position);
            int color = colors.get(position);
            if (color != -1) {
                curColor = getColor(color);
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_DIAL_TEXT_COLOR_CHANGE, "colorId", color));
                return;
            }
            new XPopup.Builder(mContext).asCustom(new DialogColorPicker(mContext, curColor,
                    new DialogColorPicker.ColorPickerListener() {
                        @Override
                        public void onColorChange(int newColor) {
                        }

                        @Override
                        public void onColorConfirm(int newColor) {
                            curColor = newColor;
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_DIAL_TEXT_COLOR_CHANGE, "color", newColor));
                        }

                        @Override
                        public void onCancel() {
                        }
                    })).show();
        });
    }
}
