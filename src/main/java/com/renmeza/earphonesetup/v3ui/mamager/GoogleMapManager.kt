/*
 * Draws tracks on a GoogleMap through one shared instance that holds the map, a start marker and
 * one live polyline. updateLocation adds each new fix to trackPointsList. On the first fix it
 * places the start marker and centres the camera; on later fixes it redraws the whole line and
 * follows the newest point. updatePath draws a finished TrackPoint list in one go, with start and
 * end markers. initMap must come first, because every map call here is null-safe and does nothing
 * while googleMap is null.
 */
package com.renmeza.earphonesetup.v3ui.mamager

import android.graphics.Color
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.renmeza.earphonesetup.R
import com.renmeza.utils.gps.TrackPoint

class GoogleMapManager private constructor() {

    companion object {
        //懒加载 instance
        @JvmStatic
        val instance: GoogleMapManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // Runs once, on the first read of instance; SYNCHRONIZED makes concurrent first reads
            // wait for that same object.
            GoogleMapManager()
        }

        const val TAG = "定位"
    }

    /**
     * While this is null, addStartMarker leaves startMark null, so each fix in updateLocation
     * takes the addStartMark branch again.
     */
    var googleMap: GoogleMap? = null
    private var startMark: Marker? = null
    private var stopMark: Marker? = null
    private var mPolyline: Polyline? = null

    /**
     * Read only by updateLocation to skip a fix equal to the one just before it.
     */
    private var lastLatLng: LatLng? = null //最后一次定位点
    private var currentLatLng: LatLng? = null //当前定位点


    /**
     * 储存定位点
     */
    val trackPointsList: MutableList<LatLng> = mutableListOf()

    val sportLatLngs: MutableList<LatLng> = mutableListOf()


    /**
     * 初始化
     */
    fun initMap(googleMap: GoogleMap) {
        this.googleMap = googleMap
    }


    fun setNight(isNight: Boolean) {
    }

    fun addStartMark(
        lat: Double,
        lng: Double
    ) {
        //设置中心点定为运动起点

        val latLng = LatLng(lat, lng)

        // North-up, flat view at street-level zoom 18, centred on the start point.
        val position: CameraPosition =
            CameraPosition.Builder().target(latLng)
                .zoom(18f)
                .bearing(0.0f)
                .tilt(0.0f)
                .build()

        googleMap?.apply {
            addStartMarker(latLng)
            animateCamera(CameraUpdateFactory.newCameraPosition(position))
        }
    }


    /**
     * 运动起点标记
     */
    fun addStartMarker(appointLoc: LatLng) {
        // LatLng compares by value, so a repeat call at the same coordinates keeps the existing
        // marker instead of removing and re-adding it.
        if (startMark != null && startMark!!.position == appointLoc) {
            return
        }

        val markerOptions: MarkerOptions =
            MarkerOptions()
                .position(appointLoc)
                .title("start")


        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_start))
        // The old marker is removed before its replacement, so startMark tracks at most one
        // marker.
        startMark?.remove()
        startMark = googleMap?.addMarker(markerOptions)
    }

    fun updatePath(trackPointList: List<TrackPoint>?) {

        // A null or empty list draws nothing and leaves the camera where it is.
        if (!trackPointList.isNullOrEmpty()) {
            val trackDisplayPointList: MutableList<com.google.android.gms.maps.model.LatLng?> =
                mutableListOf<com.google.android.gms.maps.model.LatLng?>()
            val firstPoint: TrackPoint = trackPointList[0]
            // With a single point, first and last are the same, so the start and end markers
            // overlap and the line has one vertex.
            val lastPoint: TrackPoint = trackPointList[trackPointList.size - 1]
            for (trackPoint in trackPointList) {
                trackDisplayPointList.add(
                    LatLng(
                        trackPoint.latitude,
                        trackPoint.longitude
                    )
                )
            }

            val startLatLng: LatLng? = LatLng(firstPoint.latitude, firstPoint.longitude)

            val markerOptions: MarkerOptions =
                MarkerOptions()
                    .position(startLatLng!!)
                    .title("start")

            markerOptions.icon(
                BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_map_start)
            )
            //开始点
            googleMap?.addMarker(markerOptions)

            val polylineOptions = PolylineOptions()
                .addAll(trackDisplayPointList)
                .color(
                    Color.BLUE
                )
            //结束点
            val endLatLng = LatLng(lastPoint.latitude, lastPoint.longitude)
            googleMap?.addPolyline(polylineOptions)
            val markerOptions1: MarkerOptions = MarkerOptions()
                .position(endLatLng)
                .title("end")
            markerOptions1.icon(
                BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_map_end)
            )
            googleMap?.addMarker(markerOptions1)

            // Centres on the route's start at zoom 16, not on the whole route.
            val cameraPosition: CameraPosition =
                CameraPosition
                    .Builder()
                    .target(startLatLng)
                    .zoom(16f)
                    .bearing(0f)
                    .tilt(0f)
                    .build()
            googleMap?.animateCamera(
                CameraUpdateFactory
                    .newCameraPosition(
                        cameraPosition
                    )
            )
        }

    }

    /**
     * 更新地图上的定位点
     */
    fun updateLocation(latitude: Double, longitude: Double) {
        val latLng = LatLng(latitude, longitude)

        // Only adjacent duplicates are skipped: fixes A, A, B, A store A, B, A.
        if (latLng != lastLatLng) {
            trackPointsList.add(latLng)
        }
        //保证有起始点
        startMark?.run {
            addPolyline(latLng)
        } ?: run {
            addStartMark(latitude, longitude)
        }
        // Updated on every fix, including skipped duplicates.
        lastLatLng = latLng
    }

    /**
     * 添加路径
     */
    fun addPolyline(currentLatLng: LatLng) {
        // The line is rebuilt from the whole list on each fix, so its cost grows with the length
        // of the track.
        val polylineOptions = PolylineOptions()
            .addAll(trackPointsList)
            .color(Color.BLUE)

        //清除原来的折线
        mPolyline?.remove()
        googleMap?.apply {
            mPolyline = addPolyline(polylineOptions)
            // Follows the newest fix at zoom 18, the same zoom as the start view.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLatLng, 18f)
            animateCamera(cameraUpdate)
        }
    }

    /**
     * The old mPolyline goes away only when the next session's second fix calls addPolyline, which
     * then draws from the cleared list.
     */
    fun stopLocation() {
        // The start marker is removed so the next session places its own; the drawn line and
        // lastLatLng stay. A next fix equal to lastLatLng is therefore not recorded.
        trackPointsList.clear()
        startMark?.remove()
        startMark = null
    }
}
