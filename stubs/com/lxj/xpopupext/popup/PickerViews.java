// Stand-in for XPopupExt: finds the views of a picker popup's layout by their resource names.
package com.lxj.xpopupext.popup;

import android.view.View;

final class PickerViews {
    private PickerViews() {
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id == 0 ? null : (T) root.findViewById(id);
    }
}
