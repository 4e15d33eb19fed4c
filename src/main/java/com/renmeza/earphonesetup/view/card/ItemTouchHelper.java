package com.renmeza.earphonesetup.view.card;

import androidx.annotation.NonNull;

/**
 * The list's drag/swipe helper (the watch-face card stack) with a switch that lets swiping be turned off while the
 * app is busy, e.g. while a face is being sent.
 */
public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {

    private final Callback callback;

    public ItemTouchHelper(@NonNull Callback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setCanSwipe(boolean canSwipe) {
        if (callback instanceof SimpleCallback) {
            ((SimpleCallback) callback).canSwipe = canSwipe;
        }
    }

    public abstract static class SimpleCallback extends androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback {

        private boolean canSwipe = true;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            super(dragDirs, swipeDirs);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return canSwipe;
        }
    }
}
