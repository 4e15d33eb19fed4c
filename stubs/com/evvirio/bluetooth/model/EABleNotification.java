// Stands in for EABleNotification (com.evvirio.bluetooth.model): a notification the app pushes to the EA watch.
package com.evvirio.bluetooth.model;

public class EABleNotification {
    private NotificationType e_type;
    private String title;
    private String content;

    public EABleNotification() {
    }

    public NotificationType getE_type() {
        return e_type;
    }

    public void setE_type(NotificationType e_type) {
        this.e_type = e_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public enum NotificationType {
        incomingcall, sms, social, email, schedule, other
    }
}
