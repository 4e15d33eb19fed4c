/*
 * Asks ControlpanelJSONManager for a panel for an earphone with no downloaded one and collects the
 * source codes it reports, expecting 0 first. buildRows then turns the manager's loaded panel into
 * the key-function page's rows. Each row is flattened to type:name, so the order and content are
 * checked by one string comparison.
 */
package com.renmeza.earphonesetup.v2ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * An earphone with no downloaded panel gets the bundled one, and the key-function page lists its key rows
 * (single tap, double tap, press and hold), then the setting rows after a divider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class KeyFunctionPageJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void bundledPanelGivesKeyRowsThenSettings() {
        AppRun.agreed();
        Devicebind earphone = new Devicebind();
        earphone.setVendorID(0x41);
        earphone.setBleMac("00:11:22:33:44:56");
        List<Integer> sources = new ArrayList<>();
        // Each reported source is collected; the wait ends at the first, which must be 0.
        ControlpanelJSONManager.getInstance().requestNewPanelJSON2(false, earphone, sources::add);
        assertTrue(AppRun.waitFor(() -> !sources.isEmpty()));
        assertEquals(0, (int) sources.get(0));

        // buildRows reads the panel the manager holds, so it must follow the load above.
        ArrayList<JSONObject> rows = BTNFunctionInfoFragment.buildRows(ControlpanelJSONManager.getInstance());
        List<String> shown = new ArrayList<>();
        for (JSONObject row : rows) {
            shown.add(row.optInt(ControlpanelJSONManager.JSONKEY_TYPE) + ":" + row.optString("name"));
        }
        // The nameless -1 row sits between the three key rows and the settings row.
        assertEquals("[0:, 1:Single tap, 1:Double tap, 1:Press and hold, -1:, 8:Find earbuds]", shown.toString());
        // rows.get(2) is the double-tap row, and its left earbud's default function must be 1.
        assertEquals(1, rows.get(2).optJSONObject("left").optInt("defaultFun"));
    }
}
