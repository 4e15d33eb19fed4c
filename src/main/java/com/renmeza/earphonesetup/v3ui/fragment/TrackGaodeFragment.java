/*
 * Draws a growing track on an AMap MapView inside an AndroidX Fragment. Each addPolyline call
 * records a point and clears the map. It then redraws the whole track as one blue geodesic line
 * with a start marker at the first point. Finally it centres the camera on the new point at zoom
 * 18. Points accumulate in trackPoints for the fragment's lifetime, because nothing here removes
 * them. View creation, locale handling and lifecycle forwarding match GaodeMapFragment: the
 * listener fires once the map exists.
 */
package com.renmeza.earphonesetup.v3ui.fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.listener.MapLoadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TrackGaodeFragment extends Fragment {

	public static final String TAG = "LocationUtils";
	private MapView mMapView = null;
	/** 地图控制器对象 */
	private AMap aMap;
	private UiSettings mUiSettings;

	private Polyline tracedPolyline = null;
	private Marker localMarker;

	private Marker startMarker;
	/**
	 * currentLatLng and lastLatLng hold the points of this and the previous addPolyline call, used
	 * to skip consecutive repeats.
	 */
	private LatLng currentLatLng;
	private LatLng lastLatLng;
	private Marker stopMarker;

	/**
	 * Every drawn point lives here, and each redraw passes the full list again.
	 */
	private List<LatLng> trackPoints = new ArrayList<LatLng>();


	private MapLoadListener mapLoadListener;

	public void setMapLoadListener(MapLoadListener mapLoadListener) {
		this.mapLoadListener = mapLoadListener;
	}
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		rootView = inflater.inflate(R.layout.fragment_track_gaodemap,null);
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

	private void configMapView() {
		// For example "zh" gets the Chinese map, while "en" or "fr" gets English plus the world
		// grid map.
		if (Locale.getDefault().getLanguage().toLowerCase().contains("zh")) {
			aMap.setMapLanguage("zh_cn");
		} else {
			aMap.setMapLanguage("en");
			MapsInitializer.loadWorldGridMap(true);
		}
		if (aMap != null) {
			// 实例化UISettings类
			mUiSettings = aMap.getUiSettings();
			// Hides the map's zoom buttons.
			mUiSettings.setZoomControlsEnabled(false);
		}

	}

	public void addPolyline(double lat,double lng){
		currentLatLng = new LatLng(lat,lng);
        // Only back-to-back repeats are skipped. On the first call lastLatLng is null, so equals
        // is false and the point is added. The calls (1,2), (1,2), (3,4) store two points, while
        // (1,2), (3,4), (1,2) store three.
        if (!currentLatLng.equals(lastLatLng)) {
			Log.e("LocatTrackUtils", "--------------------addPolyline");
			// The point is stored even if the map is not built yet, so it is drawn on the first
			// call after onCreateView.
			trackPoints.add(currentLatLng);
        }
		if (aMap != null) {
			Log.e(TAG, "--------开始画线-------");
			// Clearing removes the old line and every marker, including any stop marker, before
			// the full track is redrawn. The work per call grows with the number of points.
			aMap.clear();
			if (trackPoints.size() > 0){
				// The start marker always sits on the first recorded point, not the latest one.
				addStartMark(trackPoints.get(0));
			}
			Polyline polyline = aMap.addPolyline(new PolylineOptions()
					.addAll(trackPoints)
					.geodesic(true)
					.width(15)
					.color(Color.BLUE));
			// Holds only the most recently drawn line; earlier ones were removed by clear.
			tracedPolyline = polyline;
			animateCamera(currentLatLng);
		}
        // Updated whether or not the map exists, so the next call compares against this point.
        lastLatLng = currentLatLng;
	}

	/**
	 * 地图移动到到当前位置
	 */
	public void animateCamera(LatLng latLng) {
		// Zoom 18 here; the marker fragment uses 19.
		CameraPosition cameraPosition =
				new CameraPosition.Builder()
						.target(latLng) // 设置新的中点为地图中点(地图中心)
						.zoom(18f) // 缩放比例
						.build();
		if (null != aMap) {
			aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		}
	}

	public void addStartMark(double lat,double lng){
		LatLng latLng = new LatLng(lat,lng);
		addStartMark(latLng);
	}

	/**
	 * Marks the given point with the same default icon as the stop marker, and the marker can be
	 * dragged. Without a map the call does nothing.
	 */
	public void addStartMark(LatLng startLatLng){
		if (aMap != null) {
			MarkerOptions options =
					new MarkerOptions()
							.icon(
									BitmapDescriptorFactory.fromBitmap(
											BitmapFactory.decodeResource(
													MyApplication.getContext().getResources(),
													R.mipmap.icon_map_local)))
							.position(startLatLng)
							.draggable(true);
			startMarker = aMap.addMarker(options);
		}
	}

	public void addStopMark(double lat,double lng){
		LatLng latLng = new LatLng(lat,lng);
		addStopMark(latLng);
	}

	/**
	 * The marker lasts only until the next addPolyline, whose clear removes it.
	 */
	public void addStopMark(LatLng startLatLng){
		if (aMap != null) {
			MarkerOptions options =
					new MarkerOptions()
							.icon(
									BitmapDescriptorFactory.fromBitmap(
											BitmapFactory.decodeResource(
													MyApplication.getContext().getResources(),
													R.mipmap.icon_map_local)))
							.position(startLatLng)
							.draggable(true);
			stopMarker = aMap.addMarker(options);
		}
	}
}
