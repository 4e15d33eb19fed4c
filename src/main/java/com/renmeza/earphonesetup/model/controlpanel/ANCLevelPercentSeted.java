package com.renmeza.earphonesetup.model.controlpanel;

import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean;

import org.json.JSONObject;

/**
 * A noise mode whose level is a percentage (ANC-percent section): cmdid is the earphone's mode, maxpercent the
 * highest level (0: the mode has no level). curPercent is the level last set.
 */
public class ANCLevelPercentSeted extends PagerItemBean {
    private final int cmdIndex;
    private final int maxPercent;

    public ANCLevelPercentSeted(JSONObject json) {
        setShowTitle(json.optString("name"));
        setNormalImg(json.optString("img"));
        setCheckImg(json.optString("imgcheck"));
        cmdIndex = json.optInt("cmdid");
        maxPercent = json.optInt("maxpercent");
        setTag(cmdIndex);
        setCurPercent(json.optInt("defaultpercent"));
    }

    public int getCmdIndex() {
        return cmdIndex;
    }

    public int getMaxPercent() {
        return maxPercent;
    }
}
