/*
 * Abstract base for screens built on a Google map held in the child fragment R.id.map. initView
 * requests the map asynchronously, and onMapReady stores it, routes marker clicks to
 * markerClicked, and turns on indoor maps and zoom controls. It also turns on the my-location
 * layer once fine location permission is reported, and then sets onMapReady. Subclasses should
 * check mMap or onMapReady before drawing. frameView serves as an overlay for custom info-window
 * content through showInfoWindow and closeInfoWindow.
 */
package com.ixvoro.android.southeast.core.view.fragment.map

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import app.base.ui.BaseBindingFragment
import com.ixvoro.android.southeast.core.databinding.FragmentBaseMapBinding
import com.ixvoro.android.southeast.core.R
import app.view.event.BestFragment

abstract class BaseMapFragment : BaseBindingFragment<FragmentBaseMapBinding>(), OnMapReadyCallback {

    /**
     * Last non-null marker passed to markerClicked; nothing in this class clears it.
     */
    private var lastSelectedMarker: Marker? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Set once onResume reports the location permissions as granted, and never reset to false.
     */
    private var locationPermissionGranted = false
    var mMap: GoogleMap? = null
    var onMapReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_base_map)
        setHasOptionsMenu(true)


    }

    fun closeInfoWindow() {
        if (mBinding.frameView == null) return
        if (mBinding.frameView.visibility == View.VISIBLE) {
            mBinding.frameView.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        mMap?.clear()
        super.onDestroy()
    }

    /**
     * Overrides should call super to keep lastSelectedMarker updated.
     */
    open fun markerClicked(marker: Marker?) {
        marker?.let {
            lastSelectedMarker = it
        }
    }

    override fun initView() {
        super.initView()
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap?.setOnMarkerClickListener(onMarkerClickListener)
        hasPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (it) {
                mMap?.isMyLocationEnabled = true
            }
        }
        mMap!!.isIndoorEnabled = true
        mMap!!.uiSettings.isZoomControlsEnabled = true
        onMapReady = true

    }


    /**
     * Returning true consumes the click, so the map's default camera move and info window do not
     * happen.
     */
    private val onMarkerClickListener: GoogleMap.OnMarkerClickListener =
        GoogleMap.OnMarkerClickListener { marker ->
            markerClicked(marker)
            true
        }

    /**
     * The old content is always removed; a null view leaves the frame empty with its visibility
     * unchanged.
     */
    fun showInfoWindow(view: View?) {
        mBinding.frameView.removeAllViews()
        if (view != null) {
            mBinding.frameView.addView(view)
            mBinding.frameView.visibility = View.VISIBLE
        }
    }


    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBaseMapBinding {
        return FragmentBaseMapBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume; only a grant is recorded, and a denial changes nothing.
        hasPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ), object : BestFragment.ViewCallback<Boolean> {
                override fun onViewCallback(granted: Boolean?) {
                    granted?.let {
                        if (it && !locationPermissionGranted) {
                            locationPermissionGranted = true
                        }
                    }
                }

            })
    }
}
