/*
 * Runnable that does the same state check as DelayedStateTask but sends no token. A nonzero state
 * from PushClient.access$6200 goes straight to the listener, and only state 0 leads to a
 * ClientRequest being executed through RequestManager2's shared instance. The ResponseHandler is
 * given this task, from which it can read context, listener and owner.
 */
package com.vivo.push.action;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.restructure.request.RequestManager2;
import com.vivo.push.restructure.request.TimedRequest;
import com.vivo.push.util.SystemUtils;

/**
 * 检查状态后发送请求的任务
 */
final class StateCheckTask implements Runnable {
    final Context context;
    final IPushActionListener listener;
    final PushClient owner;


    StateCheckTask(PushClient owner, Context context, IPushActionListener iPushActionListener) {
        this.owner = owner;
        this.listener = iPushActionListener;
        this.context = context;
    }

    @Override
    public final void run() {
        int state = PushClient.access$6200(context);
        // 状态不可用时直接回调，不再发送请求
        if (state != 0) {
            this.listener.onStateChanged(state);
            return;
        }
        boolean flag;
        flag= PushClient.access$6700(context);
        // Uses the two-argument PushRequestParams constructor, so no token is passed.
        ClientRequest request = new ClientRequest(new PushRequestParams(SystemUtils.getParamValue(), flag));

        ResponseHandler handler = new ResponseHandler(StateCheckTask.this);
        TimedRequest timedRequest=new TimedRequest(request,handler,3000L);
        RequestManager2.getInstance().execute(timedRequest);
    }
}
