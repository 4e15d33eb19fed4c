// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): an EQ mode and its gains.
package com.jieli.jl_bt_rcsp.data.model.device;

import java.util.Arrays;

public class EqInfo {
    private final byte mode;
    private final byte[] value;

    public EqInfo(byte mode, byte[] value) {
        this.mode = mode;
        this.value = value;
    }

    public byte getMode() {
        return mode;
    }

    public byte[] getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "EqInfo{mode=" + mode + ", value=" + Arrays.toString(value) + "}";
    }
}
