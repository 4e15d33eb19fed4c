package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.AIAncConfigActivity;
import com.renmeza.earphonesetup.v2ui.activity.AIAncStatusActivity;
import com.renmeza.earphonesetup.v2ui.activity.HearHealthActivityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * AI noise control (no screen in the tree opens it, so it is opened with the panel entry
 * a control-panel row would pass): switching it on reaches the earphone (0x54) and shows the
 * status row, which opens the configuration screen; that screen puts the earphone into preview
 * (0x5A, action 1) and takes it out again when it closes (action 3). Hearing health's switches
 * send the earphone both flags with the mode it holds, and the mode the earphone reports is marked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AiNoiseControlJobTest {
    private static final String ENTRY = "{\"cmdid\":84,\"name\":\"AI noise control\",\"desc\":\"Adapts to where you are\","
            + "\"actionList\":[{\"cmd\":1,\"name\":\"Still\"}],\"sceneList\":[{\"cmd\":0,\"name\":\"Quiet\"}],\"configs\":[]}";

    @After
    public void close() {
        EarRun.closeAll();
    }

    @Test
    public void switchedOnReachesTheEarphoneAndOpensTheConfiguration() {
        com.renmeza.earphonesetup.model.Devicebind earphone = EarRun.bound(0x4D41);
        // Connecting zeroes the batteries; both earbuds report theirs (the switch needs both in).
        EarRun.device().notifyApp(standin.earphone.StandinEarphone.QCY_SERVICE,
                java.util.UUID.fromString("00000008-0000-1000-8000-00805f9b34fb"), new byte[]{80, 90, 100});
        assertTrue(EarRun.waitFor(earphone::isTWSConnect));
        Intent intent = new Intent(EarRun.app(), AIAncStatusActivity.class)
                .putExtra("title", "AI noise control").putExtra("objJson", ENTRY);
        AIAncStatusActivity status = EarRun.open(AIAncStatusActivity.class, intent);
        CompoundButton on = status.findViewById(R.id.item_switch);
        on.setPressed(true);
        on.performClick();
        assertTrue(EarRun.waitFor(() -> EarRun.device().settings.containsKey(0x54)));
        assertArrayEquals(new byte[]{1}, EarRun.device().settings.get(0x54));
        View row = status.findViewById(R.id.layout_status);
        assertEquals(View.VISIBLE, row.getVisibility());

        row.performClick();
        // Started through blankj's ActivityUtils, from the screen on top or the application.
        Intent started = org.robolectric.Shadows.shadowOf(status).getNextStartedActivity();
        if (started == null) {
            started = org.robolectric.Shadows.shadowOf(EarRun.app()).getNextStartedActivity();
        }
        assertEquals(AIAncConfigActivity.class.getName(), started.getComponent().getClassName());
        AIAncConfigActivity config = EarRun.open(AIAncConfigActivity.class, started);
        assertTrue(EarRun.waitFor(() -> EarRun.device().settings.containsKey(0x5A)));
        assertEquals(1, EarRun.device().settings.get(0x5A)[0]);
        EarRun.close(config);
        assertTrue(EarRun.waitFor(() -> EarRun.device().settings.get(0x5A)[0] == 3));
    }

    /** Hearing health on a bound earphone, opened with a panel entry of two modes (record 91). */
    private static HearHealthActivityActivity hearingHealth() {
        EarRun.bound(0x4D41);
        Intent intent = new Intent(EarRun.app(), HearHealthActivityActivity.class).putExtra("title", "Hearing health")
                .putExtra("objJson", "{\"cmdid\":91,\"subItem\":[{\"name\":\"Light\",\"index\":0},{\"name\":\"Strict\",\"index\":1}]}");
        return EarRun.open(HearHealthActivityActivity.class, intent);
    }

    @Test
    public void hearingHealthSwitchesSendBothFlagsWithTheMode() {
        HearHealthActivityActivity screen = hearingHealth();
        CompoundButton lowVolume = screen.findViewById(R.id.lowvolume_switch);
        lowVolume.setPressed(true);
        lowVolume.performClick();
        assertTrue(EarRun.waitFor(() -> EarRun.device().settings.containsKey(91)));
        assertArrayEquals(new byte[]{1, 0, 0, 0}, EarRun.device().settings.get(91));
        CompoundButton time = screen.findViewById(R.id.time_switch);
        time.setPressed(true);
        time.performClick();
        assertTrue(EarRun.waitFor(() -> EarRun.device().settings.get(91).length > 1 && EarRun.device().settings.get(91)[1] == 1));
        assertArrayEquals(new byte[]{1, 1, 0, 0}, EarRun.device().settings.get(91));
    }

    @Test
    public void hearingHealthMarksTheModeTheEarphoneReports() {
        HearHealthActivityActivity screen = hearingHealth();
        androidx.recyclerview.widget.RecyclerView modes = screen.findViewById(R.id.rv_modelselect);
        EarRun.device().notifyApp(standin.earphone.StandinEarphone.QCY_SERVICE, standin.earphone.StandinEarphone.QCY_REPORT,
                new byte[]{(byte) 0xFF, 3, 91, 1, 1});
        assertTrue(EarRun.waitFor(() -> modes.getLayoutManager().findViewByPosition(1) != null
                && modes.getLayoutManager().findViewByPosition(1).findViewById(R.id.checked_flagview).getVisibility() == View.VISIBLE));
    }
}
