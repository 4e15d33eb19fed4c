// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): a command exchanged with the device.
package com.jieli.jl_bt_ota.model.base;

public class CommandBase {
    private final int id;
    private final String name;
    private final int opCodeSn;
    private int status;

    public CommandBase(int id, String name, int opCodeSn, int status) {
        this.id = id;
        this.name = name;
        this.opCodeSn = opCodeSn;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
