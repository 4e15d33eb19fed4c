/*
 * Hosts a Google Maps MapView inside a fragment, forwards each fragment lifecycle call to it, and
 * requests the map asynchronously once Google Play services check out. onMapReady keeps the
 * GoogleMap and tells an optional MapLoadListener. setPos remembers the coordinates, animates the
 * camera there and, when the animation finishes or is cancelled, swaps the single tracked marker;
 * changeIcon and gotoPos replay that with the stored coordinates. setLocalPos moves the camera the
 * same way but adds an untracked marker each time. Camera and marker calls do nothing until the
 * map is ready.
 */
package com.renmeza.earphonesetup.v2ui.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renmeza.earphonesetup.R;

public class GoogleMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {


    private MapView mMap;
    private View rootView;
    private GoogleMap googleMap;
    /**
     * The one marker placed by setPos; removed before a new one is added, so that path leaves at
     * most one marker.
     */
    private Marker localMark;

    /**
     * Last target given to setPos; both stay 0.0 until the first call, so an early gotoPos or
     * changeIcon targets latitude 0, longitude 0.
     */
    double latitude,longitude;
    /**
     * Custom marker image; when null the marker uses the icon_map_local resource.
     */
    Bitmap markBitmap;
    MapLoadListener mapLoadListener;

    public MapLoadListener getMapLoadListener() {
        return mapLoadListener;
    }

    public void setMapLoadListener(MapLoadListener mapLoadListener) {
        this.mapLoadListener = mapLoadListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //界面创建时，支持地图生命周期
        if (mMap != null) {
            mMap.onCreate(savedInstanceState);
        }
    }

    /**
     * 在onResume中调用MapView的onResume()。
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMap != null) {
            mMap.onResume();
        }
    }

    /**
     * 在onPause中调用MapView的onPause()。
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMap != null) {
            mMap.onPause();
        }
    }

    /**
     * 在 onStop中调用MapView的onStop()。
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mMap != null) {
            mMap.onStop();
        }
    }

    /**
     * 在onDestroy中调用MapView的onDestroy()。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMap != null) {
            mMap.onDestroy();
        }
    }

    /**
     * 在onSaveInstanceState中调用MapView的onSaveInstanceState()。
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMap != null) {
            mMap.onSaveInstanceState(outState);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_googlemap,null);
        mMap= rootView.findViewById(R.id.mapview);
        // The MapView must receive onCreate before getMapAsync, so this comes straight after the
        // lookup.
        mMap.onCreate(savedInstanceState);
        try {
            MapsInitializer.initialize(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int isAvailable= GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
        // When services are unavailable the map is never requested, so googleMap stays null and
        // later camera and marker calls do nothing.
        if (isAvailable != ConnectionResult.SUCCESS) {
            //Google Play服务不可用
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(isAvailable,getActivity(),0);
            dialog.show();
        }else {
            // Delivers the map to onMapReady below.
            mMap.getMapAsync(this);
        }

        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // A listener set after this point is never told the map has loaded.
        if (mapLoadListener!=null) mapLoadListener.onMapLoaded();
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map run its default action for the button.
        return false;
    }

    @Override
    public void onMyLocationClick(Location location) {

    }


    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        // Before the map is ready, neither callback runs, so no marker appears; setPos still keeps
        // the coordinates for a later gotoPos.
        if (googleMap != null) {
            googleMap.animateCamera(update, callback);
        }
    }

    public void changeIcon(Bitmap bitmap){
        // Example: after setPos(10.5, 20.25), changeIcon(b) redraws the marker at 10.5, 20.25 with
        // b.
        markBitmap=bitmap;
        gotoPos();
    }

    public void gotoPos(){
        setPos(latitude,longitude);
    }

    public void setPos(double lat,double lng){
        latitude=lat;
        longitude=lng;
        // The coordinates are stored before this check, so they survive until the fragment is
        // attached and gotoPos is called.
        if (!isAdded()) return;
        final LatLng finalAppointLoc=new LatLng(latitude,longitude);
        // Fixed view: zoom 18, facing north, tilted 60 degrees.
        CameraPosition cameraPosition = new CameraPosition.Builder().
                target(finalAppointLoc). //设置中心点
                 zoom(18.0f).//设置缩放级别
                bearing(0).        //设置旋转角度
                tilt(60f).     //设置倾斜角度
                build();

        try {
            changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // onFinish and onCancel do the same work, so the marker is placed even when
                    // another camera move interrupts this animation.
                    if (localMark!=null) localMark.remove();
                    final MarkerOptions markerOptions = new MarkerOptions().position(finalAppointLoc).title("");
                    if (markBitmap==null){
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_local));
                    }else {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markBitmap));
                    }

                    localMark=googleMap.addMarker(markerOptions);
                }

                @Override
                public void onCancel() {
                    if (localMark!=null) localMark.remove();
                    final MarkerOptions markerOptions = new MarkerOptions().position(finalAppointLoc).title("");
                    if (markBitmap==null){
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_local));
                    }else {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markBitmap));
                    }

                    localMark=googleMap.addMarker(markerOptions);
                }
            });
        }catch (Exception e){
        }
    }

    public void setLocalPos(double lat,double lng){
        // Unlike setPos, the coordinates are not stored and the marker is not kept in localMark,
        // so repeated calls add markers that setPos never removes.
        if (!isAdded()) return;
        final LatLng finalAppointLoc=new LatLng(lat,lng);
        CameraPosition cameraPosition = new CameraPosition.Builder().
                target(finalAppointLoc). //设置中心点
                zoom(18).    //设置缩放级别
                bearing(0).        //设置旋转角度
                tilt(60f).     //设置倾斜角度
                build();

        try {
            changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    final MarkerOptions markerOptions = new MarkerOptions().position(finalAppointLoc).title("");
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_local));
                    googleMap.addMarker(markerOptions);
                }

                @Override
                public void onCancel() {
                    final MarkerOptions markerOptions = new MarkerOptions().position(finalAppointLoc).title("");
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_local));
                    googleMap.addMarker(markerOptions);
                }
            });
        }catch (Exception e){
        }
    }

    /**
     * Callback for the moment the GoogleMap becomes available; set it before onMapReady runs.
     */
    public interface MapLoadListener{
        void onMapLoaded();
    }
}
