// Stand-in for XPopupExt (com.lxj.xpopupext.listener.CommonPickerListener).
package com.lxj.xpopupext.listener;

public interface CommonPickerListener {
    void onItemSelected(int index, String data);
}
