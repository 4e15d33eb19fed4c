/*
 * Single no-argument callback fired once a map has finished loading.
 */
package com.renmeza.earphonesetup.v3ui.listener;

public interface MapLoadListener {
    void onMapLoaded();
}
