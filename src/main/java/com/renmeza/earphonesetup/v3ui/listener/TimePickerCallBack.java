/*
 * Hands back the date and time confirmed in a picker as a Calendar.
 */
package com.renmeza.earphonesetup.v3ui.listener;

import java.util.Calendar;

public interface TimePickerCallBack {
    void onTimeConfirm(Calendar date);
}
