/*
 * Wraps one row of a multi-type list: the int given at construction is returned by getItemType,
 * which the adapter uses to choose the row layout, and a WatchHomeCard may ride along as that
 * row's payload.
 */
package com.renmeza.earphonesetup.v3ui.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard;

public class SportEntity implements MultiItemEntity {
    public int Type;

    public WatchHomeCard getWatchCard() {
        return watchCard;
    }

    public void setWatchCard(WatchHomeCard watchCard) {
        this.watchCard = watchCard;
    }

    public WatchHomeCard watchCard;

    public SportEntity(int type) {
        this.Type = type;
    }

    public SportEntity(int type, WatchHomeCard watchCard) {
        this.Type = type;
        this.watchCard = watchCard;
    }

    /**
     * Returns the constructor's type value unchanged, so it must equal a type the adapter
     * registered with a layout.
     */
    @Override
    public int getItemType() {
        return Type;
    }

}
