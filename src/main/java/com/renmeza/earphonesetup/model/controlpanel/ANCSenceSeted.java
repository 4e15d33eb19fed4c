package com.renmeza.earphonesetup.model.controlpanel;

import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A noise scene of the control panel ("modes" of the scene section): the earphone's ANC modes startcmdid..endcmdid
 * belong to it; viewType 1 has sub-scenes ("subModes"), 2 a level slider and an optional voice mode (voicecmdid).
 * lastCMD is the mode of the scene last set on the earphone, sent again when the scene is picked.
 */
public class ANCSenceSeted extends PagerItemBean {
    private final int startCMD;
    private final int endCMD;
    private final int viewtype;
    private final int voiceCMD;
    private final String describe;
    private final JSONArray valueDescribes;
    private final boolean touchDisable;
    private final String[] envAdaptation;
    private final String envName;
    private final ArrayList<PagerItemBean> subSenceItems = new ArrayList<>();

    public ANCSenceSeted(JSONObject json) {
        setShowTitle(json.optString("name"));
        setNormalImg(json.optString("img"));
        setCheckImg(json.optString("imgcheck"));
        startCMD = json.optInt("startcmdid");
        endCMD = json.optInt("endcmdid", startCMD);
        viewtype = json.optInt("viewType");
        voiceCMD = json.optInt("voicecmdid");
        describe = json.optString("describe");
        valueDescribes = json.optJSONArray("valueDescribes");
        touchDisable = json.optBoolean("touchDisable");
        envName = json.optString("envName");
        setTag(startCMD);
        setLastCMD(json.optInt("defaultcmd", startCMD));
        JSONArray env = json.optJSONArray("envAdaptation");
        envAdaptation = new String[env == null ? 0 : env.length()];
        for (int i = 0; i < envAdaptation.length; i++) {
            envAdaptation[i] = env.optString(i);
        }
        JSONArray subs = json.optJSONArray("subModes");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            subSenceItems.add(new ANCSenceSeted(subs.optJSONObject(i)));
        }
    }

    /** The mode belongs to this scene: one of its range, its voice mode or one of its sub-scenes. */
    @Override
    public boolean isTagSelected(int tag) {
        if (tag >= startCMD && tag <= endCMD || voiceCMD != 0 && tag == voiceCMD) {
            return true;
        }
        for (PagerItemBean sub : subSenceItems) {
            if (sub.isTagSelected(tag)) {
                return true;
            }
        }
        return false;
    }

    public int getStartCMD() {
        return startCMD;
    }

    public int getEndCMD() {
        return endCMD;
    }

    public int getViewtype() {
        return viewtype;
    }

    public int getVoiceCMD() {
        return voiceCMD;
    }

    public String getDescribe() {
        return describe;
    }

    /** Text shown for each level of the scene's slider, if any. */
    public JSONArray getValueDescribes() {
        return valueDescribes;
    }

    public boolean isTouchDisable() {
        return touchDisable;
    }

    public String[] getEnvAdaptation() {
        return envAdaptation;
    }

    public String getEnvName() {
        return envName;
    }

    public ArrayList<PagerItemBean> getSubSenceItems() {
        return subSenceItems;
    }
}
