// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): the result of an action.
package com.jieli.jl_bt_rcsp.interfaces.callback;

public interface OnRcspActionCallback<T> {
    void onSuccess(T result);

    void onError(int code, String message);
}
