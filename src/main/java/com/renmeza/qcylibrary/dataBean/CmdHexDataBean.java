package com.renmeza.qcylibrary.dataBean;

import com.renmeza.qcylibrary.utils.ByteUtils;

/**
 * A reply kept as its hex string (the name), for commands without a bean of their own.
 */
public class CmdHexDataBean extends DataBean {
    private int cmdid;
    private String name;

    public CmdHexDataBean(int cmdid, byte[] data) {
        super(data);
        this.cmdid = cmdid;
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        name = ByteUtils.byte2Hex(data);
        return data != null;
    }

    public int getCmdid() {
        return cmdid;
    }

    public String getName() {
        return name;
    }
}
