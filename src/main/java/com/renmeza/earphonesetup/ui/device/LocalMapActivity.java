/*
 * Picks the map fragment by the device language. It then waits for two events that may come in
 * either order: the map finishing loading and a location fix. Each event sets its flag and calls
 * showPosition, which draws only once both flags are set. So the position is shown on whichever
 * event comes second, and again on any later fix.
 */
package com.renmeza.earphonesetup.ui.device;

import android.location.Address;
import android.os.Bundle;
import android.widget.TextView;

import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.v2ui.fragment.GaodeMapFragment;
import com.renmeza.earphonesetup.v2ui.fragment.GoogleMapFragment;
import com.renmeza.earphonesetup.v3ui.utils.LocatTrackUtils;

import java.util.Locale;

/**
 * "Find earbuds" map (platform map fragments): shows on a map (AMap in Chinese, Google Maps elsewhere) where the phone is, which is where
 * the earbuds passed in ("Devicebind") were last with it.
 */
public class LocalMapActivity extends BaseActivity {

    private GoogleMapFragment googleMapFragment;
    private GaodeMapFragment gaodeMapFragment;
    private boolean mapLoaded;
    private double latitude;
    private double longitude;
    /**
     * Set only once a fix arrives, so a fix at 0,0 is still told apart from having none.
     */
    private boolean located;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_map);
        Devicebind devicebind = (Devicebind) getIntent().getSerializableExtra("Devicebind");
        TextView titleTv = findViewById(R.id.title_tv);
        if (devicebind != null) {
            // With no Devicebind extra, the title keeps the text from the layout.
            titleTv.setText(devicebind.getInfoName());
        }
        findViewById(R.id.back_img).setOnClickListener(v -> finish());

        // Any language code containing "zh" selects the first fragment, and every other language
        // selects the second.
        if (Locale.getDefault().getLanguage().contains("zh")) {
            gaodeMapFragment = new GaodeMapFragment();
            gaodeMapFragment.setMapLoadListener(this::onMapLoaded);
            getFragmentManager().beginTransaction().replace(R.id.map_container, gaodeMapFragment).commit();
        } else {
            googleMapFragment = new GoogleMapFragment();
            googleMapFragment.setMapLoadListener(this::onMapLoaded);
            getFragmentManager().beginTransaction().replace(R.id.map_container, googleMapFragment).commit();
        }

        LocatTrackUtils.getInstance(this).setAddressCallback(new LocatTrackUtils.AddressCallback() {
            @Override
            public void onGetAddress(Address address) {
            }

            @Override
            public void onGetLocation(double lat, double lng) {
                latitude = lat;
                longitude = lng;
                located = true;
                // The fix is posted to the UI thread, so showPosition and the fragment calls run
                // there whatever thread delivers it.
                runOnUiThread(LocalMapActivity.this::showPosition);
            }
        });
        LocatTrackUtils.getInstance(this).getLocation();
    }

    private void onMapLoaded() {
        mapLoaded = true;
        showPosition();
    }

    private void showPosition() {
        // Example: a fix that arrives before the map has loaded is held in the fields and shown
        // when onMapLoaded runs.
        if (!mapLoaded || !located) {
            return;
        }
        // Only one of the two fragments is ever created, so exactly one branch applies.
        if (googleMapFragment != null) {
            googleMapFragment.setPos(latitude, longitude);
        } else if (gaodeMapFragment != null) {
            gaodeMapFragment.setPos(latitude, longitude);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is cleared so a fix arriving later does not reach the destroyed activity.
        LocatTrackUtils.getInstance(this).cleareAddressCallback();
    }
}
