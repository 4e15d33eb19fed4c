// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): a custom command carrying the earphone's own records.
package com.jieli.jl_bt_rcsp.data.model.command;

import com.jieli.jl_bt_rcsp.data.model.base.CommandBase;
import com.jieli.jl_bt_rcsp.data.model.parameter.CustomParam;
import com.jieli.jl_bt_rcsp.data.model.response.CustomResponse;

public class CustomCmd extends CommandBase {
    public static final int ID = 255;
    private final CustomParam param;
    private CustomResponse response;

    public CustomCmd(CustomParam param) {
        super(ID, "CustomCmd");
        this.param = param;
    }

    public CustomParam getParam() {
        return param;
    }

    public CustomResponse getResponse() {
        return response;
    }

    public void setResponse(CustomResponse response) {
        this.response = response;
    }
}
