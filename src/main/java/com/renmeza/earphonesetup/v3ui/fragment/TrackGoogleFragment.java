/*
 * Hosts a Google MapView that draws a movement track. Callers place start and stop markers, and
 * they feed successive coordinates to addPolyline, which appends each one to a point list and
 * redraws the whole line. The fragment forwards its lifecycle callbacks to the MapView. The
 * GoogleMap only exists after onMapReady, which then notifies the optional MapLoadListener. Until
 * then, the guarded drawing methods do nothing, while the addStartMarker, addStopMarker and
 * addLocatMarker helpers expect the map to be ready. Marker and polyline handles are kept so that
 * a redraw can remove the old one first.
 */
package com.renmeza.earphonesetup.v3ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener;
import com.google.android.gms.maps.GoogleMap.OnMyLocationClickListener;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.listener.MapLoadListener;

import java.util.ArrayList;
import java.util.List;

public class TrackGoogleFragment extends Fragment implements OnMapReadyCallback , OnMyLocationButtonClickListener,
        OnMyLocationClickListener {
    private MapView mMap;
    /**
     * Handles to markers currently on the map, kept so each can be removed before it is replaced.
     */
    private Marker mStartMark,mStopMark,mLocatMarker;
    private Polyline mPolyline;
    /**
     * Every accepted point of the current track in arrival order; the whole list is sent to the
     * map again on each addPolyline call.
     */
    private List<LatLng> trackPoints = new ArrayList<>();

    // 中心点坐标
    private double latitude, longitude;
    private MapLoadListener mapLoadListener;
    public MapLoadListener getMapLoadListener() {
        return mapLoadListener;
    }

    public void setMapLoadListener(MapLoadListener mapLoadListener) {
        this.mapLoadListener = mapLoadListener;
    }
    /**
     * Previous point given to addPolyline, used to skip a point equal to the one just before it.
     */
    private LatLng lastLatLng;
    private LatLng currentLatLng;
    private GoogleMap googleMap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first creation mMap is still null here, because onCreateView runs after onCreate;
        // the MapView receives onCreate there instead.
        if (mMap != null) {
            mMap.onCreate(savedInstanceState);
        }
        Log.e("LocatTrackUtils","GoogleMapFragment2");
    }


    @Override
    public void onResume() {
        super.onResume();
        // MapView needs these lifecycle calls forwarded to work; the null check covers calls made
        // before the view is inflated.
        if (mMap != null) {
            mMap.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMap != null) {
            mMap.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMap != null) {
            mMap.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            mMap.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMap != null) {
            mMap.onSaveInstanceState(outState);
        }
    }

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params of the root are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_track_googlemap, null);
        mMap = rootView.findViewById(R.id.mapview);
        // The MapView must receive onCreate before getMapAsync is called on it.
        mMap.onCreate(savedInstanceState);
        try {
            // Initializes the maps factories such as CameraUpdateFactory and
            // BitmapDescriptorFactory; a failure is only logged, and setup continues.
            MapsInitializer.initialize(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 验证手机上是否安装了谷歌地图服务（GMS, Google Mobile Services）
        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
        // When Play services are missing or unusable, an error dialog is shown and getMapAsync is
        // never called, so googleMap stays null and every guarded map call becomes a no-op.
        if (errorCode != ConnectionResult.SUCCESS) {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, getActivity(), 0);
            if (dialog != null) {
                dialog.show();
            }
        } else {
            //设置回调
            mMap.getMapAsync(this);
        }
        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // From here on, map calls take effect; the listener tells the host it can start drawing.
        this.googleMap = googleMap;
        if (mapLoadListener!=null){
            mapLoadListener.onMapLoaded();
        }
    }

    /**
     * Overload with a completion callback, used by setPos; with no map, neither callback ever
     * fires.
     */
    private void animateCamera(CameraUpdate cameraUpdate, GoogleMap.CancelableCallback callback) {
        if (googleMap != null) {
            googleMap.animateCamera(cameraUpdate, callback);
        }
    }

    /**
     * Centres on the coordinates last stored by setPos, addStartMark or addStopMark; before any of
     * those is called, they are 0.0, 0.0.
     */
    public void gotoPos() {
        addStartMark(latitude, longitude);
    }

    /**
     * Coordinates are stored even when the fragment is not added, so a later gotoPos can use them.
     * It animates to zoom 18, facing north with no tilt, and adds the marker in both onFinish and
     * onCancel, so the marker appears even when another camera move interrupts the animation.
     */
    @Deprecated
    public void setPos(double latitude,double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        if (!isAdded()) {
            return;
        }
        final LatLng finalAppointLoc = new LatLng(this.latitude, this.longitude);
        CameraPosition cameraPosition = new CameraPosition.Builder().target(finalAppointLoc)
                .zoom(18)
                .bearing(0)
                .tilt(0)
                .build();

        try {
            animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    Log.e("LocatTrackUtils","--------------------setPos--onFinish");
                    MarkerOptions option = new MarkerOptions().position(finalAppointLoc).title("");
                    option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_local));
                    mStartMark = googleMap.addMarker(option);
                }

                @Override
                public void onCancel() {
                    Log.e("LocatTrackUtils","--------------------setPos--onCancel");
                    MarkerOptions option = new MarkerOptions().position(finalAppointLoc).title("");
                    option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_local));
                    mStartMark = googleMap.addMarker(option);
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Unlike setPos, it places the start marker straight away and then animates the camera to it
     * at zoom 18.
     */
    public void addStartMark(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        if (!isAdded()) {
            return;
        }
       final LatLng finalAppointLoc= changeLatLng(this.latitude, this.longitude);
        CameraPosition cameraPosition = new CameraPosition.Builder().target(finalAppointLoc)
                .zoom(18)
                .bearing(0)
                .tilt(0)
                .build();
        if (googleMap != null) {
            Log.e("LocatTrackUtils","--------------------setPos2--onFinish");
            addStartMarker(finalAppointLoc);
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }


    /**
     * Same flow for the stop marker; each call adds another stop marker, and only the newest
     * handle is kept in mStopMark.
     */
    public void addStopMark(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        if (!isAdded()) {
            return;
        }
       final LatLng finalAppointLoc= changeLatLng(this.latitude, this.longitude);

        CameraPosition cameraPosition = new CameraPosition.Builder().target(finalAppointLoc)
                .zoom(18)
                .bearing(0)
                .tilt(0)
                .build();
        if (googleMap != null) {
            Log.e("LocatTrackUtils","--------------------addStopMark--onFinish");

            addStopMarker(finalAppointLoc);
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Replaces any previous location marker; googleMap must already be set.
     */
    public void addLocatMarker(LatLng latLng) {
        MarkerOptions option = new MarkerOptions().position(latLng)
                .title("mLocatMarker");
        option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_local));
        if (mLocatMarker != null) {
            mLocatMarker.remove();
        }
        mLocatMarker = googleMap.addMarker(option);
    }

    public void addStartMarker(LatLng latLng) {
        // LatLng equality compares coordinates, so the repeated calls from addPolyline with the
        // same first point keep the existing marker instead of recreating it.
        if (mStartMark != null && mStartMark.getPosition().equals(latLng)) {
            return;
        }
        MarkerOptions option = new MarkerOptions().position(latLng)
                .title("start");
        option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.v2_tabicon_shop_select));

        if (mStartMark != null) {
            mStartMark.remove();
        }
        mStartMark = googleMap.addMarker(option);

    }
    public void addStopMarker(LatLng latLng) {
        MarkerOptions option = new MarkerOptions().position(latLng)
                .title("stop");
        option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.v2_tabicon_discover_select));
        mStopMark = googleMap.addMarker(option);
    }

    public void addPolyline(double latitude, double longitude) {
       currentLatLng = changeLatLng(latitude, longitude);
        // On the first call, lastLatLng is null, so the point is always added. For example,
        // feeding (1,2), (1,2), (1,3) stores two points.
        if (!currentLatLng.equals(lastLatLng)) {
            Log.e("LocatTrackUtils","--------------------addPolyline");
            trackPoints.add(currentLatLng);
        }
        // Built from the full list; the old polyline is removed and the whole line is drawn again
        // each time.
        PolylineOptions options = new PolylineOptions()
                .addAll(trackPoints)
                .color(Color.BLUE);
        if (googleMap != null) {
            // The start marker is pinned to the first track point.
            if (trackPoints.size() > 0) {
                addStartMarker(trackPoints.get(0));
            }
            if (mPolyline != null) {
                mPolyline.remove();
            }
            mPolyline = googleMap.addPolyline(options);
            animateCamera(currentLatLng);
        }
        // Points are stored even while the map is null, so they are all drawn by the first call
        // after the map becomes ready.
        lastLatLng = currentLatLng;
    }

    /**
     * mStartMark is reset to null because addStartMarker reads its position to decide whether to
     * skip.
     */
    public void clearAllMartAndPolyline() {
        if (mStartMark != null) {
            mStartMark.remove();
            mStartMark = null;
        }
        if (mStopMark != null) {
            mStopMark.remove();
        }
        if (trackPoints != null) {
            trackPoints.clear();
        }
        if (mPolyline != null) {
            mPolyline.remove();
        }
    }

    public LatLng changeLatLng(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /**
     * Uses zoom 18 to match the camera positions above; moveCamera below jumps without animation
     * and keeps the current zoom.
     */
    public void animateCamera(LatLng latLng) {
        if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
    }

    public void moveCamera(LatLng latLng) {
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }


    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {
    }
}
