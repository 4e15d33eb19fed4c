package com.renmeza.earphonesetup.v2ui.view;

import org.json.JSONObject;

/**
 * A row of the earphone's control panel that is built from its JSON item (title, type, commands, values).
 */
public interface EarphoneSettingInterface {
    void setLayoutJSONObject(JSONObject jsonObject);
}
