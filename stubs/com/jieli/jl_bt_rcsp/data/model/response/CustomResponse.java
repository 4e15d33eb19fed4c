// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): the answer to a custom command.
package com.jieli.jl_bt_rcsp.data.model.response;

public class CustomResponse {
    private final byte[] data;

    public CustomResponse(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
