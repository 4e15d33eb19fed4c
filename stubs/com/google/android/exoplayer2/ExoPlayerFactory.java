// Stand-in for ExoPlayer's old ExoPlayerFactory (removed before the served 2.14.2): builds the served SimpleExoPlayer
// with the given renderers, track selector and load control.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.lang.reflect.Field;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** The old API takes no Context: the one DefaultRenderersFactory was made with is used. */
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        Context context;
        try {
            Field f = DefaultRenderersFactory.class.getDeclaredField("context");
            f.setAccessible(true);
            context = (Context) f.get(renderersFactory);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("a DefaultRenderersFactory is needed", e);
        }
        return new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
    }
}
