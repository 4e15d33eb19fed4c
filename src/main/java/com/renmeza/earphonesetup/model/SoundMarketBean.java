package com.renmeza.earphonesetup.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "sysEq" JSON of a sound-market effect: its index (count) and its EQ settings, each with the
 * band gains as comma-joined text (eqs).
 */
public class SoundMarketBean {
    private int count;
    @SerializedName("sys_eq")
    private List<SysEqBean> sysEq;

    public int getCount() {
        return count;
    }

    public List<SysEqBean> getSysEq() {
        return sysEq;
    }

    public static class SysEqBean {
        private String eqs;

        public String getEqs() {
            return eqs;
        }
    }
}
