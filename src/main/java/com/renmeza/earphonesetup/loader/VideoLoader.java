package com.renmeza.earphonesetup.loader;

import android.content.Context;
import android.view.View;

import com.renmeza.earphonesetup.listener.OnVideoStateListener;

/**
 * Builds the view of a video page of the banner and starts its video from the path.
 */
public abstract class VideoLoader {

    public abstract void displayView(Context context, Object path, View view, OnVideoStateListener videoStateListener);

    public abstract View createView(Context context);
}
