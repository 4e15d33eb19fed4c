// Stands in for the UTE pedometer SDK's listener SosContactsListener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

public interface SosContactsListener {
    void onQuerySosContactsCount(int count);

    void onSosContactsSync(int status);
}
