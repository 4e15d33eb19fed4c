package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.widget.TextView;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleWeather;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v3ui.activity.WeatherActivity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.view.WatchCardRecyclerView;
import com.renmeza.utils.gps.WeatherManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The weather screen opened from the watch settings locates the phone, gets that place's
 * weather from the server, shows it and sends it to the watch (EA); offline, it says so (QcWear).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchWeatherJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
        AppRun.closeAll();
    }

    /** The phone at that place opens the weather screen; returns it once it shows the place's name. */
    private static WeatherActivity weatherAt(WatchSetting2Fragment page, double latitude, double longitude, String name) {
        phoneAt(latitude, longitude);
        WeatherManager.INSTANCE.setSyncUITime(0); // weather fetched before is over half an hour old
        WeatherActivity weather = WatchRun.tap(page, R.id.tv_weather);
        TextView city = weather.findViewById(R.id.local_tv);
        assertTrue(WatchRun.waitFor(() -> city.getText().toString().equals(name)));
        return weather;
    }

    /** The phone's location service gives that place. */
    private static void phoneAt(double latitude, double longitude) {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
    }

    @Test
    public void weatherWhereThePhoneIsReachesTheScreenAndTheWatch() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:51");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WatchSetting2Fragment page = WatchRun.settingsPage();

        WeatherActivity north = weatherAt(page, 78.22, 15.65, "78.22°N 15.65°E");
        String northTemp = ((TextView) north.findViewById(R.id.today_temp_tv)).getText().toString();
        assertEquals(78.22, QCYWatchManager.getInstance().getWeatherBean().getLatitude(), 1e-9);
        EABleWeather onWatch = (EABleWeather) EABleManager.getInstance().getSetting("Weather");
        assertEquals(northTemp, onWatch.getCurrent_temperature() + "℃");
        assertEquals(7, onWatch.getS_day().size());

        WeatherActivity south = weatherAt(page, 1.35, 103.82, "1.35°N 103.82°E");
        String southTemp = ((TextView) south.findViewById(R.id.today_temp_tv)).getText().toString();
        assertNotEquals(northTemp, southTemp);
        onWatch = (EABleWeather) EABleManager.getInstance().getSetting("Weather");
        assertEquals(southTemp, onWatch.getCurrent_temperature() + "℃");
    }

    /** Weather the server gave 29 minutes ago serves the main screen; two minutes on, a pull on the watch page asks the server again. */
    @Test
    public void cachedWeatherIsAskedForAgainHalfAnHourAfterTheServerGaveIt() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:52");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        weatherAt(WatchRun.settingsPage(), 78.22, 15.65, "78.22°N 15.65°E");
        Intent signedIn = AppRun.signedIn("tester@mail.example", "secret123"); // the main screen of a signed-in user
        WeatherManager.INSTANCE.setSyncUITime(System.currentTimeMillis() - 29 * 60 * 1000); // the server gave it 29 minutes ago
        phoneAt(1.35, 103.82);
        V2MainActivity main = WatchRun.launch(signedIn); // its watch page shows the cached weather
        assertEquals(78.22, WeatherManager.INSTANCE.getLastWeatherBean().getLatitude(), 1e-9);

        WeatherManager.INSTANCE.setSyncUITime(WeatherManager.INSTANCE.getSyncUITime() - 2 * 60 * 1000); // two minutes pass
        ((WatchCardRecyclerView) main.findViewById(R.id.sportRv)).getSwipeRefreshLayout().autoRefresh();
        assertTrue(WatchRun.waitFor(() -> Math.abs(WeatherManager.INSTANCE.getLastWeatherBean().getLatitude() - 1.35) < 1e-9));
    }

    /** QcWear watches: with the phone offline the screen says to check the network, and the watch hears the weather failed. */
    @Test
    public void offlinePhoneIsReportedOnScreenAndToTheWatch() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // QcWear watches connect only then
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:51");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);

        WatchRun.tap(WatchRun.settingsPage(), R.id.tv_weather);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_check_network_settings), WatchRun.lastToast());
        assertEquals(0, WearWatch.INSTANCE.get("WeatherErrorInfo"));
    }
}
