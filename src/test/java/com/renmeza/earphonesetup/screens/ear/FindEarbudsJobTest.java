/*
 * Binds an earphone, gives the phone a GPS fix, then opens the main screen and waits for the find
 * row to appear on the button-function page. Tapping the row must open the map screen, titled with
 * the earphone's info name. The map fragment's own latitude and longitude fields are then read by
 * reflection and checked against the fix.
 */
package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ui.device.LocalMapActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v2ui.fragment.BTNFunctionInfoFragment;
import com.renmeza.earphonesetup.v2ui.fragment.GaodeMapFragment;
import com.renmeza.earphonesetup.v2ui.view.FindEarbudsItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The "Find earbuds" row of the device page (the panel's find section) opens the map
 * screen for the current earphone, titled with its name, with the phone's position on the map
 * (AMap, as a Chinese phone shows it: Google Maps never gets ready under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FindEarbudsJobTest {
    @After
    public void close() {
        // Runs after each test, so the next test starts without screens left open by this one.
        EarRun.closeAll();
    }

    /**
     * Depth-first search in child order that returns the first FindEarbudsItemView found, the view
     * itself included, or null when the tree holds none.
     */
    private static FindEarbudsItemView find(View view) {
        if (view instanceof FindEarbudsItemView) {
            return (FindEarbudsItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FindEarbudsItemView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only a BTNFunctionInfoFragment whose view exists is searched, and the first such page
     * decides the result. A null result lets the caller's wait loop try again later.
     */
    private static FindEarbudsItemView row(V2MainActivity main) {
        for (Fragment page : EarRun.fragments(main)) {
            if (page instanceof BTNFunctionInfoFragment && page.getView() != null) {
                EarRun.layOut(page.getView());
                return find(page.getView());
            }
        }
        return null;
    }

    /** Where the map fragment put its marker (AMap draws nothing here, so its own record of it). */
    private static double marked(LocalMapActivity map, String field) throws ReflectiveOperationException {
        // The map screen holds its map in a framework fragment, so the framework FragmentManager
        // is asked rather than the androidx one.
        for (android.app.Fragment page : map.getFragmentManager().getFragments()) {
            if (page instanceof GaodeMapFragment) {
                java.lang.reflect.Field value = GaodeMapFragment.class.getDeclaredField(field);
                value.setAccessible(true);
                return value.getDouble(page);
            }
        }
        // With no map fragment, NaN fails both coordinate assertions, since NaN lies within no
        // delta of a number.
        return Double.NaN;
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void findRowOpensTheMapOfTheEarphone() throws ReflectiveOperationException {
        Devicebind earphone = EarRun.bound(0x4D41);
        LocationManager locations = (LocationManager) EarRun.app().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and the fix is stamped with the current time, all before the
        // main screen opens.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.05);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        FindEarbudsItemView[] rows = new FindEarbudsItemView[1];
        // A one-slot array carries the row out of the lambda, because a lambda cannot assign a
        // local variable.
        EarRun.waitAdvancing(() -> (rows[0] = row(main)) != null);
        assertNotNull(rows[0]);
        rows[0].performClick();
        LocalMapActivity map = EarRun.started(LocalMapActivity.class);
        assertEquals(earphone.getInfoName(), ((TextView) map.findViewById(R.id.title_tv)).getText().toString());
        // The marker must equal the simulated fix to within 1e-9 degrees.
        assertEquals(22.54, marked(map, "latitude"), 1e-9);
        assertEquals(114.05, marked(map, "longitude"), 1e-9);
    }
}
