/*
 * Supplies video views for a VideoLoader. createView builds a MyJzvdStd player, and displayView
 * casts the given view back to that type, routes the path through the application's proxy URL and
 * attaches the state listener.
 */
package com.renmeza.earphonesetup.loader;

import android.content.Context;
import android.view.View;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.listener.OnVideoStateListener;
import com.renmeza.earphonesetup.player.MyJzvdStd;

public class IjkVideoLoader extends VideoLoader {
    public MyJzvdStd jzVideo;

    @Override
    public void displayView(Context context, Object path, View view, OnVideoStateListener videoStateListener) {
        jzVideo = (MyJzvdStd) view;
        String proxyUrl = MyApplication.getProxy(context).getProxyUrl((String) path);
        jzVideo.setUp(proxyUrl, "");
        jzVideo.setOnVideoStateListener(videoStateListener);
    }

    @Override
    public View createView(Context context) {
        return new MyJzvdStd(context);
    }
}
