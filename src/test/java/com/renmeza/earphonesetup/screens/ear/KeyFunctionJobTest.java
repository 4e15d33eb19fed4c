package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.EditPairdnameActivity;
import com.renmeza.earphonesetup.activity.TouchCheckActivity;
import com.renmeza.earphonesetup.ui.device.KeyFunctionSelectActivity;
import com.renmeza.earphonesetup.v2ui.activity.GameModeConfigActivity;
import com.renmeza.earphonesetup.v2ui.activity.MoreEarphoneSettingActivity;
import com.renmeza.earphonesetup.v2ui.activity.SubItemListActivity;
import com.renmeza.earphonesetup.v2ui.activity.SubStringItemListActivity;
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
 * Key functions and control-panel settings: on the device tab's key-function page, a
 * function picked for the left earbud's key is sent to the earphone and shows on that key's row;
 * the rows of the model 19800 panel (data/w/controlPanels.json) open their screens, and what is
 * set there reaches the earphone and shows again when the screen reopens; the "Pair name" row suggests the model's names, and one
 * picked and saved reaches the earphone and the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class KeyFunctionJobTest {
    private static final java.util.UUID KEYS = java.util.UUID.fromString("0000000D-0000-1000-8000-00805f9b34fb");
    /** The model whose panel on the stand-in server has the list, game-mode and touch-test rows. */
    private static final int PANEL_MODEL = 19800;

    @After
    public void close() {
        EarRun.closeAll();
    }

    /** The first key row of the key-function page (the device page's third page). */
    private static ButtonFunctionItemView firstKeyRow(V2MainActivity main) {
        for (Fragment page : EarRun.fragments(main)) {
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
        KeyFunctionSelectActivity select = EarRun.started(KeyFunctionSelectActivity.class);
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

    /** The key-function page's row that shows the given name, once the model's panel has loaded. */
    private static View row(V2MainActivity main, String name) {
        View[] found = new View[1];
        EarRun.waitAdvancing(() -> {
            for (Fragment page : EarRun.fragments(main)) {
                if (page instanceof BTNFunctionInfoFragment && page.getView() != null) {
                    RecyclerView list = page.getView().findViewById(R.id.setting_view_recylerview);
                    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                        list.scrollToPosition(i);
                        EarRun.layOut(page.getView());
                        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                        if (holder != null && EarRun.shown(holder.itemView).contains(" | " + name)) {
                            found[0] = holder.itemView;
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        assertNotNull(name, found[0]);
        return found[0];
    }

    /** Taps a row and opens the screen of the given type that the tap started. */
    private static <T extends android.app.Activity> T tap(View row, Class<T> type) {
        row.performClick();
        EarRun.idle();
        T screen = EarRun.started(type);
        EarRun.advance(600);
        return screen;
    }

    /** The row of a list screen (SubItemListActivity, SubStringItemListActivity). */
    private static View choice(android.app.Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.list_view);
        EarRun.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(android.app.Activity screen, int position) {
        return EarRun.waitFor(() -> choice(screen, position).findViewById(R.id.checked_flagview).getVisibility() == View.VISIBLE);
    }

    private static byte[] record(int id) {
        EarRun.waitFor(() -> EarRun.device().settings.containsKey(id));
        return EarRun.device().settings.get(id);
    }

    /** The "More" row's page (a string choice, 1001) and the panel's choice list (1000). */
    @Test
    public void choiceListsReachTheEarphoneAndAreCheckedAgain() {
        EarRun.bound(PANEL_MODEL);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        MoreEarphoneSettingActivity more = tap(row(main, "More settings"), MoreEarphoneSettingActivity.class);
        ListView moreRows = more.findViewById(R.id.listView);
        EarRun.layOut(moreRows);
        SubStringItemListActivity quality = tap(moreRows.getChildAt(0), SubStringItemListActivity.class);
        choice(quality, 1).findViewById(R.id.item_titletext).performClick();
        assertArrayEquals(new byte[]{2, 0}, record(80));
        EarRun.close(quality);
        assertTrue(checked(tap(moreRows.getChildAt(0), SubStringItemListActivity.class), 1));
        EarRun.close(more);

        SubItemListActivity alert = tap(row(main, "Low battery alert"), SubItemListActivity.class);
        choice(alert, 2).findViewById(R.id.item_titletext).performClick();
        assertArrayEquals(new byte[]{2}, record(81));
        EarRun.close(alert);
        assertTrue(checked(tap(row(main, "Low battery alert"), SubItemListActivity.class), 2));
    }

    /** Game mode (112) switched on reaches the earphone; the touch test (10) shows the earbud's touches. */
    @Test
    public void gameModeAndTouchTestReachTheEarphone() {
        EarRun.bound(PANEL_MODEL);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        GameModeConfigActivity game = tap(row(main, "Game mode"), GameModeConfigActivity.class);
        android.widget.CompoundButton on = game.findViewById(R.id.item_switch);
        on.setPressed(true);
        on.performClick();
        assertArrayEquals(new byte[]{1}, record(74));
        EarRun.close(game);
        android.widget.CompoundButton again = tap(row(main, "Game mode"), GameModeConfigActivity.class).findViewById(R.id.item_switch);
        assertTrue(EarRun.waitFor(again::isChecked));

        TouchCheckActivity touch = tap(row(main, "Touch test"), TouchCheckActivity.class);
        assertArrayEquals(new byte[]{1}, record(0x0D));
        EarRun.device().touch(3);
        ViewGroup tiles = (ViewGroup) ((ViewGroup) touch.findViewById(R.id.content_layout)).getChildAt(0);
        assertTrue(EarRun.waitFor(() -> tiles.getChildAt(0).findViewById(R.id.func_bg_textview).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, tiles.getChildAt(1).findViewById(R.id.func_bg_textview).getVisibility());
        EarRun.close(touch);
        assertArrayEquals(new byte[]{0}, EarRun.device().settings.get(0x0D));
    }

    /** The model picked from the scan screen's list (only catalogued models are listed), its panel from the server. */
    @Test
    public void suggestedPairNameReachesTheEarphone() {
        EarRun.tapInScan(EarRun.inRange(PANEL_MODEL));
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        assertTrue(EarRun.waitFor(() -> com.renmeza.earphonesetup.manager.EarphoneListManager.getInstance().getCurDevice().isBleConnected()));
        EarRun.device().notifyApp(standin.earphone.StandinEarphone.QCY_SERVICE,
                java.util.UUID.fromString("00000008-0000-1000-8000-00805f9b34fb"), new byte[]{80, 90, 100});
        EarRun.waitAdvancing(() -> com.renmeza.earphonesetup.manager.EarphoneListManager.getInstance().getCurDevice().getLeftBattery() > 0);
        EditPairdnameActivity edit = tap(row(main, "Pair name"), EditPairdnameActivity.class);
        RecyclerView names = edit.findViewById(R.id.sysname_layout);
        assertTrue(EarRun.waitFor(() -> names.getAdapter().getItemCount() == 2));
        EarRun.layOut(names);
        TextView suggested = names.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_titletext);
        assertEquals("QCY HT05 Pro", suggested.getText().toString());
        suggested.performClick();
        edit.findViewById(R.id.right_tv).performClick();
        assertEquals("QCY HT05 Pro", new String(record(0x18), java.nio.charset.StandardCharsets.UTF_8));
        int uid = com.renmeza.earphonesetup.manager.UserManager.getInstance().getUserInfo().getUserId();
        assertTrue(EarRun.waitFor(() -> StandinServer.start().reportsOf(uid).toString().contains("\"pairingName\":\"QCY HT05 Pro\"")));
    }
}
