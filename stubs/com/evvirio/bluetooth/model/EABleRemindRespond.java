// Stands in for EABleRemindRespond (com.evvirio.bluetooth.model): the EA watch's answer to a reminder edit.
package com.evvirio.bluetooth.model;

public class EABleRemindRespond {
    private RemindRespondResult remindRespondOps;
    private int id;

    public EABleRemindRespond() {
    }

    public RemindRespondResult getRemindRespondOps() {
        return remindRespondOps;
    }

    public void setRemindRespondOps(RemindRespondResult remindRespondOps) {
        this.remindRespondOps = remindRespondOps;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public enum RemindRespondResult {
        success, mem_full, time_conflict, fail
    }
}
