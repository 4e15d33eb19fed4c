/*
 * Gets the chosen wheel item's index, which callers use to index their lists.
 */
package com.renmeza.earphonesetup.v3ui.view.wheel_view;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
