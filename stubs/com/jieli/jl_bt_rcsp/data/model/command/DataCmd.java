// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): raw data the device sends.
package com.jieli.jl_bt_rcsp.data.model.command;

import com.jieli.jl_bt_rcsp.data.model.base.CommandBase;

public class DataCmd extends CommandBase {
    public final byte[] data;

    public DataCmd(byte[] data) {
        super(0x01, "DataCmd");
        this.data = data;
    }
}
