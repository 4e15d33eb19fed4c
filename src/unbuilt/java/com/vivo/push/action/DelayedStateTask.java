/*
 * Runnable that reads a state for the given context through PushClient.access$6200 and, if it is
 * nonzero, passes it to the listener and stops. Only state 0 leads to a ClientRequest that carries
 * token being wrapped in a TimedRequest with 3000L and executed through RequestManager2's shared
 * instance. The DelayedResponseHandler receives this task itself, so it can reach the task's
 * context, listener, owner and token.
 */
package com.vivo.push.action;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.restructure.request.RequestManager2;
import com.vivo.push.restructure.request.TimedRequest;
import com.vivo.push.util.SystemUtils;

/**
 * 检查状态后携带 token 发送请求的任务
 */
final class DelayedStateTask implements Runnable {
    final Context context;
    final IPushActionListener listener;
    final PushClient owner;
    final long token;

    /**
     * 初始化
     */
    DelayedStateTask(PushClient owner, Context context, IPushActionListener oPushActionListener, long token) {
        this.owner = owner;
        this.context = context;
        this.listener = oPushActionListener;
        this.token = token;
    }

    @Override
    public final void run() {
        int state =PushClient.access$6200(context);
        // 状态不可用时直接回调，不再发送请求
        if (state != 0) {
            listener.onStateChanged(state);
            return;
        }

        boolean flag;
        flag= PushClient.access$6700(context);
        // PushRequestParams gets the token first, then SystemUtils.getParamValue() and the
        // access$6700 flag read just above.
        ClientRequest request = new ClientRequest(new PushRequestParams(this.token, SystemUtils.getParamValue(), flag));

        DelayedResponseHandler handler = new DelayedResponseHandler(DelayedStateTask.this);
        TimedRequest timedRequest=new TimedRequest(request,handler,3000L);
        RequestManager2.getInstance().execute(timedRequest);
    }
}
