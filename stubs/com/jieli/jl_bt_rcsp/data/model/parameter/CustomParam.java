// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): the payload of a custom command.
package com.jieli.jl_bt_rcsp.data.model.parameter;

public class CustomParam {
    private final byte[] data;

    public CustomParam(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
