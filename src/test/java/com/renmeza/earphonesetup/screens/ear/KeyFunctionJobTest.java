package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.EditPairdnameActivity;
import com.renmeza.earphonesetup.ui.device.KeyFunctionSelectActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v2ui.fragment.BTNFunctionInfoFragment;
import com.renmeza.earphonesetup.v2ui.view.ButtonFunctionItemView;
import com.renmeza.earphonesetup.v2ui.view.SingleButtonItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandinServer;

/**
 * Job 22 (key functions): on the device tab's key-function page, a function picked for the left
 * earbud's key is sent to the earphone and shows on that key's row; the panel's "Pair name" row
 * suggests the model's names, and one picked and saved reaches the earphone and the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class KeyFunctionJobTest {
    private static final java.util.UUID KEYS = java.util.UUID.fromString("0000000D-0000-1000-8000-00805f9b34fb");

    @After
    public void close() {
        EarRun.closeAll();
    }

    /** The first key row of the key-function page (the device page's third page). */
    private static ButtonFunctionItemView firstKeyRow(V2MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof BTNFunctionInfoFragment && page.getView() != null) {
                EarRun.layOut(page.getView());
                return find(page.getView());
            }
        }
        return null;
    }

    private static ButtonFunctionItemView find(View view) {
        if (view instanceof ButtonFunctionItemView) {
            return (ButtonFunctionItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ButtonFunctionItemView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedFunctionReachesTheEarphone() {
        EarRun.bound(0x4D41);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        // Connecting zeroes the batteries; the page, opened after the connection, has not read
        // them: the earbuds report their levels, as they do when a level changes.
        EarRun.device().notifyApp(standin.earphone.StandinEarphone.QCY_SERVICE,
                java.util.UUID.fromString("00000008-0000-1000-8000-00805f9b34fb"), new byte[]{80, 90, 100});
        ButtonFunctionItemView[] rows = new ButtonFunctionItemView[1];
        EarRun.waitFor(() -> (rows[0] = firstKeyRow(main)) != null);
        ButtonFunctionItemView row = rows[0];
        assertNotNull(row);
        EarRun.waitFor(() -> com.renmeza.earphonesetup.manager.EarphoneListManager.getInstance().getCurDevice().getLeftBattery() > 0);
        row.findViewById(R.id.func_left_text).performClick();
        Intent started;
        do {
            started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        } while (started != null && !KeyFunctionSelectActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        KeyFunctionSelectActivity select = EarRun.open(KeyFunctionSelectActivity.class, started);
        ListView functions = select.findViewById(R.id.funcs_listview);
        EarRun.layOut(functions);
        int pick = 1;
        String picked = ((TextView) functions.getAdapter().getView(pick, null, functions)
                .findViewById(R.id.title_textview)).getText().toString();
        assertNotEquals(picked, ((TextView) row.findViewById(R.id.func_left_text)).getText().toString());
        functions.performItemClick(functions.getChildAt(pick), pick, pick);
        EarRun.advance(1000);
        // The left single tap (event 1) set to the picked function's command.
        EarRun.waitFor(() -> EarRun.device().characters.containsKey(KEYS));
        assertArrayEquals(new byte[]{1, 2}, EarRun.device().characters.get(KEYS));
        EarRun.close(select);

        TextView left = row.findViewById(R.id.func_left_text);
        EarRun.waitFor(() -> picked.contentEquals(left.getText()));
        assertEquals(picked, left.getText().toString());
    }

    /** The row of the key-function page that is named so. */
    private static View named(View view, String name) {
        if (view instanceof SingleButtonItemView) {
            return name.contentEquals(((TextView) view.findViewById(R.id.name_text)).getText()) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = named(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void suggestedPairNameReachesTheEarphone() {
        EarRun.bound(19800);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        EarRun.device().notifyApp(standin.earphone.StandinEarphone.QCY_SERVICE,
                java.util.UUID.fromString("00000008-0000-1000-8000-00805f9b34fb"), new byte[]{80, 90, 100});
        View[] rows = new View[1];
        EarRun.waitAdvancing(() -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof BTNFunctionInfoFragment && page.getView() != null) {
                    EarRun.layOut(page.getView());
                    rows[0] = named(page.getView(), "Pair name");
                }
            }
            return rows[0] != null && com.renmeza.earphonesetup.manager.EarphoneListManager.getInstance().getCurDevice().getLeftBattery() > 0;
        });
        rows[0].performClick();
        Intent started;
        do {
            started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        } while (started != null && !EditPairdnameActivity.class.getName().equals(started.getComponent().getClassName()));
        EditPairdnameActivity edit = EarRun.open(EditPairdnameActivity.class, started);
        RecyclerView names = edit.findViewById(R.id.sysname_layout);
        assertTrue(EarRun.waitFor(() -> names.getAdapter().getItemCount() == 2));
        EarRun.layOut(names);
        TextView suggested = names.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_titletext);
        assertEquals("QCY HT05 Pro", suggested.getText().toString());
        suggested.performClick();
        edit.findViewById(R.id.right_tv).performClick();
        assertTrue(EarRun.waitFor(() -> EarRun.device().settings.containsKey(0x18)));
        assertEquals("QCY HT05 Pro", new String(EarRun.device().settings.get(0x18), java.nio.charset.StandardCharsets.UTF_8));
        int uid = com.renmeza.earphonesetup.manager.UserManager.getInstance().getUserInfo().getUserId();
        assertTrue(EarRun.waitFor(() -> StandinServer.start().reportsOf(uid).toString().contains("\"pairingName\":\"QCY HT05 Pro\"")));
    }
}
