// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): reads the device's settings.
package com.jieli.jl_bt_rcsp.data.model.command;

import com.jieli.jl_bt_rcsp.data.model.base.CommandBase;
import com.jieli.jl_bt_rcsp.data.model.response.ADVInfoResponse;

public class GetADVInfoCmd extends CommandBase {
    private final ADVInfoResponse response;

    public GetADVInfoCmd(ADVInfoResponse response) {
        super(0xD0, "GetADVInfoCmd");
        this.response = response;
    }

    public ADVInfoResponse getResponse() {
        return response;
    }
}
