/*
 * Hosts an AMap MapView in a platform Fragment that shows one location marker and moves the camera
 * to it. onCreateView builds the map, picks the map language from the device locale, then calls
 * the listener. The listener therefore signals that setPos, gotoPos and changeTilt can reach the
 * map. Lifecycle callbacks reach the MapView only once it exists. onCreate comes before
 * onCreateView, so the MapView's own onCreate is called from onCreateView instead. setPos stores
 * the coordinates that gotoPos reuses and replaces the marker, and changeIcon can swap that
 * marker's icon.
 */
package com.renmeza.earphonesetup.v2ui.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;

import java.util.Locale;

public class GaodeMapFragment extends Fragment {

  /**
   * Called synchronously at the end of onCreateView, so it must be set before the view is created
   * or the notification is missed.
   */
  MapLoadListener mapLoadListener;

  public MapLoadListener getMapLoadListener() {
    return mapLoadListener;
  }

  public void setMapLoadListener(MapLoadListener mapLoadListener) {
    this.mapLoadListener = mapLoadListener;
  }

  MapView mMapView = null;
  /** 地图控制器对象 */
  AMap aMap;

  private View rootView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On a fresh fragment mMapView is still null here, so this forward does nothing.
    if (mMapView != null) {
      mMapView.onCreate(savedInstanceState);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mMapView != null) {
      mMapView.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mMapView != null) {
      mMapView.onPause();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mMapView != null) {
      mMapView.onDestroy();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mMapView != null) {
      mMapView.onSaveInstanceState(outState);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_gaodemap,null);
    /** 初始化地图控制器对象 */
    mMapView = rootView.findViewById(R.id.map);
    mMapView.onCreate(savedInstanceState);
    aMap = mMapView.getMap();
    configMapView();
    if (null != mapLoadListener) {
      mapLoadListener.onMapLoaded();
    }
    return rootView;
  }

  /** 启动3D视角 */
  public void changeTilt() {
    // Only tilts to 60 degrees when the language code contains "zh". In other locales, or before
    // onCreateView, the call has no effect.
    if (null != aMap && Locale.getDefault().getLanguage().toLowerCase().contains("zh")) {
      aMap.animateCamera(CameraUpdateFactory.changeTilt(60f));
    }
  }

  public void changeIcon(Bitmap bitmap){
    // With no marker yet (setPos never succeeded), the bitmap is not kept either, so a later
    // setPos still uses the default icon.
    if (localMarker != null){
      localIcon = bitmap;
      localMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));

    }
  }

  private void configMapView() {
    // For example "zh" gets the Chinese map, while "en" or "fr" gets English plus the world grid
    // map.
    if (Locale.getDefault().getLanguage().toLowerCase().contains("zh")) {
      aMap.setMapLanguage("zh_cn");
    } else {
      aMap.setMapLanguage("en");
      MapsInitializer.loadWorldGridMap(true);
    }
  }

  /**
   * Reuses the coordinates from the last setPos, which are 0.0, 0.0 if it never ran, and needs
   * aMap from onCreateView.
   */
  public void gotoPos() {
    LatLng latLng = new LatLng(latitude, longitude);
    CameraPosition cameraPosition =
        new CameraPosition.Builder()
            .target(latLng) // 设置新的中点为地图中点(地图中心)
            .zoom(19f) // 缩放比例
            .build();
    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
  }

  double latitude;
  double longitude;

  private Marker localMarker;

  private Bitmap localIcon;

  /**
   * Returns before storing the coordinates when the map is not built, so gotoPos will not see
   * them.
   */
  public void setPos(double latitude, double longitude) {
    if (aMap == null) {
      return;
    }
    this.latitude = latitude;
    this.longitude = longitude;
    MarkerOptions locOption = new MarkerOptions();
    LatLng latLng = new LatLng(this.latitude,this.longitude);
    locOption.position(latLng);
    locOption.draggable(false);
    // Prefers a bitmap set by changeIcon; otherwise it decodes the default resource on every call.
    locOption.icon(
        BitmapDescriptorFactory.fromBitmap(
            localIcon != null
                ? localIcon
                : BitmapFactory.decodeResource(
                    MyApplication.getContext().getResources(), R.mipmap.icon_map_local)));
    // Removes every overlay, including the previous marker, so only the new marker remains on the
    // map.
    aMap.clear();
    localMarker = aMap.addMarker(locOption);

    CameraPosition cameraPosition =
        new CameraPosition.Builder()
            .target(latLng) // 设置新的中点为地图中点(地图中心)
            .zoom(19f) // 缩放比例
            .build();
    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
  }

  public interface MapLoadListener {
    public void onMapLoaded();
  }
}
