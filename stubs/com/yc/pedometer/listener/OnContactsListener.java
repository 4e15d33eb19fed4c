// Stands in for the UTE pedometer SDK's listener OnContactsListener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

import com.yc.pedometer.info.ContactsInfo;

import java.util.List;

public interface OnContactsListener {
    void onContactSelectListener(List<ContactsInfo> list);

    void onContactsStatusListener(int maxContacts, int maxCallContacts);
}
