/*
 * Hosts a Google map view inside a data-binding fragment and forwards the fragment's lifecycle
 * callbacks to it. In onCreateView the map view is created, the Maps SDK is initialized, and the
 * map is requested asynchronously. When the map is ready, it is stored and handed to
 * GoogleMapManager.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.base.DataBindingBaseFragment
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragMapGoogleBinding
import com.renmeza.earphonesetup.v3ui.mamager.GoogleMapManager

class MapGoogleFragment :
    DataBindingBaseFragment<FragMapGoogleBinding, BaseViewModel>(R.layout.frag_map_google),
    OnMapReadyCallback {
    /**
     * Null until onMapReady runs.
     */
    var googleMap: GoogleMap? = null
    override fun onResume() {
        super.onResume()
        mBinding.googlemap.onResume()
    }
    override fun onPause() {
        super.onPause()
        mBinding.googlemap.onPause()
    }
    override fun onStop() {
        super.onStop()
        mBinding.googlemap.onStop()
    }
    override fun onDestroy() {
        super.onDestroy()
        mBinding.googlemap.onDestroy()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.googlemap.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout and sets mBinding, so the map view must not be
        // touched before this call.
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        mBinding.googlemap.onCreate(savedInstanceState)
        try {
            // An initialization failure is only logged; getMapAsync still runs afterwards.
            MapsInitializer.initialize(requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mBinding.googlemap.getMapAsync(this)
        return onCreateView
    }


    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // GoogleMapManager gets the map only once it is ready, so it never sees a null map from
        // here.
        GoogleMapManager.instance.initMap(googleMap)
    }

    /**
     * No data is loaded here; the map arrives only through onMapReady.
     */
    override fun initData() {
    }

}
