// Stand-in for XPopupExt (com.lxj.xpopupext.popup.CommonPickerPopup): a bottom popup with one wheel (id commonWheel)
// over the given strings; confirm (id btnConfirm) hands the chosen index and text to the listener, cancel (btnCancel)
// closes.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.adapter.ArrayWheelAdapter;
import com.lxj.xpopupext.listener.CommonPickerListener;

import java.util.ArrayList;
import java.util.List;

public class CommonPickerPopup extends BottomPopupView {
    protected int textColorCenter = 0xFF2a2a2a;
    private List<String> data = new ArrayList<>();
    private int currentItem;
    private CommonPickerListener listener;
    private WheelView wheel;

    public CommonPickerPopup(Context context) {
        super(context);
    }

    public CommonPickerPopup setPickerData(List<String> data) {
        this.data = data;
        return this;
    }

    public CommonPickerPopup setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    public CommonPickerPopup setCommonPickerListener(CommonPickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        wheel = PickerViews.find(this, "commonWheel");
        if (wheel != null) {
            wheel.setTextColorCenter(textColorCenter);
            wheel.setCyclic(false);
            wheel.setAdapter(new ArrayWheelAdapter<>(data));
            wheel.setCurrentItem(currentItem);
        }
        View cancel = PickerViews.find(this, "btnCancel");
        if (cancel != null) cancel.setOnClickListener(v -> dismiss());
        View confirm = PickerViews.find(this, "btnConfirm");
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                int index = wheel == null ? currentItem : wheel.getCurrentItem();
                if (listener != null && index < data.size()) listener.onItemSelected(index, data.get(index));
                dismiss();
            });
        }
    }
}
