/*
 * Wraps one row of the watch home list: the int given at construction is returned by getItemType,
 * which WatchCardAdapter uses to choose the card layout, and a WatchHomeCard may ride along as
 * payload.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;

public class WatchCardEntity implements MultiItemEntity {
    public int Type;

    public WatchHomeCard getWatchCard() {
        return watchCard;
    }

    public void setWatchCard(WatchHomeCard watchCard) {
        this.watchCard = watchCard;
    }

    public WatchHomeCard watchCard;

    public WatchCardEntity(int type) {
        this.Type = type;
    }

    public WatchCardEntity(int type, WatchHomeCard watchCard) {
        this.Type = type;
        this.watchCard = watchCard;
    }

    /**
     * Returns the constructor's type value unchanged, so it must equal one of the CARD_ constants
     * in WatchCardAdapter.
     */
    @Override
    public int getItemType() {
        return Type;
    }

}
