// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): the answer to a command.
package com.jieli.jl_bt_rcsp.interfaces.callback;

import com.jieli.jl_bt_rcsp.data.model.base.BaseError;
import com.jieli.jl_bt_rcsp.data.model.base.CommandBase;

public interface CommandCallback {
    void onCommandResponse(CommandBase command);

    void onErrCode(BaseError error);
}
