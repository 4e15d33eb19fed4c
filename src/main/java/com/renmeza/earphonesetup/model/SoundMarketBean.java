package com.renmeza.earphonesetup.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "sysEq" JSON of a sound-market effect: its list of EQ settings.
 */
public class SoundMarketBean {
    @SerializedName("sys_eq")
    private List<Object> sysEq;
}
