/*
 * Checks how an ANCSenceSeted built from a JSON scene decides that a reported mode belongs to it,
 * and that rebuilding it from the same JSON gives an equal object that can take over the previous
 * last mode through copyInfos.
 */
package com.renmeza.earphonesetup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renmeza.earphonesetup.model.controlpanel.ANCSenceSeted;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which noise scene of the control panel a mode the earphone reports belongs to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AncSceneSelectionTest {

    /**
     * Main range 3 to 6, voice mode 9, and one sub-mode with range 10 to 12.
     */
    private static final String SCENE = "{\"name\":\"Outdoor\",\"startcmdid\":3,\"endcmdid\":6,\"voicecmdid\":9,"
            + "\"viewType\":1,\"subModes\":[{\"name\":\"Wind\",\"startcmdid\":10,\"endcmdid\":12}]}";

    @Test
    public void modeInRangeVoiceModeOrSubSceneSelectsTheScene() throws Exception {
        ANCSenceSeted scene = new ANCSenceSeted(new JSONObject(SCENE));
        // 5 lies in 3..6, 9 is the voice mode and 11 falls in the sub-mode's 10..12, while 7
        // matches none of these. The sub-mode only checks its own range, so it rejects 5, and
        // lastCMD starts at startcmdid 3.
        assertTrue(scene.isTagSelected(5));
        assertTrue(scene.isTagSelected(9));
        assertTrue(scene.isTagSelected(11));
        assertFalse(scene.isTagSelected(7));
        assertFalse(scene.getSubSenceItems().get(0).isTagSelected(5));
        assertEquals(3, scene.getLastCMD());
    }

    @Test
    public void rebuiltSceneIsTheSameCellAndTakesOverTheLastMode() throws Exception {
        ANCSenceSeted shown = new ANCSenceSeted(new JSONObject(SCENE));
        shown.setLastCMD(6);
        ANCSenceSeted rebuilt = new ANCSenceSeted(new JSONObject(SCENE));
        // The two objects are equal although their lastCMD differs (6 against 3), so equality does
        // not depend on the last mode.
        assertEquals(shown, rebuilt);
        rebuilt.copyInfos(shown);
        assertEquals(6, rebuilt.getLastCMD());
    }
}
