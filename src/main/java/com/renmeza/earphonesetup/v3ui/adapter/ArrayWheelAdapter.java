package com.renmeza.earphonesetup.v3ui.adapter;

import java.util.List;

/**
 * Items of a {@link com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView}, taken from a list; each item is shown
 * by its toString().
 */
public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return "";
    }
}
