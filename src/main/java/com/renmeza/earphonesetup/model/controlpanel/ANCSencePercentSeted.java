/*
 * Builds one scene from its JSON object with org.json's opt methods, so a missing key gives 0 or
 * an empty string instead of an exception. Each entry of "subModes" is parsed by this same
 * constructor, so sub-scenes can nest to any depth. Every field is final; after construction only
 * the contents of the sub-scene list and the state held in PagerItemBean (tag, lastCMD,
 * curPercent) can change.
 */
package com.renmeza.earphonesetup.model.controlpanel;

import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A noise scene whose strength is a percentage (scene-percent section): cmdid is the earphone's mode, progress the
 * highest percentage (0: no slider); viewType 1 has sub-scenes ("subModes"). curPercent is the strength last set.
 */
public class ANCSencePercentSeted extends PagerItemBean {
    private final int viewtype;
    private final int progress;
    private final int startCMD;
    private final String describe;
    /**
     * getSubSenceItems returns this list itself, so anything a caller adds or removes changes the
     * scene.
     */
    private final ArrayList<PagerItemBean> subSenceItems = new ArrayList<>();

    public ANCSencePercentSeted(JSONObject json) {
        setShowTitle(json.optString("name"));
        setNormalImg(json.optString("img"));
        setCheckImg(json.optString("imgcheck"));
        viewtype = json.optInt("viewType");
        progress = json.optInt("progress");
        startCMD = json.optInt("cmdid");
        describe = json.optString("describe");
        // The tag and lastCMD both start as cmdid, so until something else sets lastCMD, the last
        // mode recorded for the scene is its own.
        setTag(startCMD);
        setLastCMD(startCMD);
        setCurPercent(json.optInt("defaultpercent"));
        JSONArray subs = json.optJSONArray("subModes");
        // A missing "subModes" array stops the loop before its first pass and leaves the list
        // empty.
        for (int i = 0; subs != null && i < subs.length(); i++) {
            subSenceItems.add(new ANCSencePercentSeted(subs.optJSONObject(i)));
        }
    }

    public int getViewtype() {
        return viewtype;
    }

    public int getProgress() {
        return progress;
    }

    public int getStartCMD() {
        return startCMD;
    }

    public String getDescribe() {
        return describe;
    }

    public ArrayList<PagerItemBean> getSubSenceItems() {
        return subSenceItems;
    }
}
