/*
 * Shows an express order's route on a Google map and lets the user pick and report a location for
 * it. setmData must be called before initView, which dereferences mData. onMapReady draws the
 * route with showLines, then either requests the my-location layer or, when location services are
 * off, offers the system settings. When the order's isEqual is true, the title switches to the
 * receiver view through showReceiverMarker and the subtitle switches back to the route. The footer
 * reports latitude and longtitude, which onCameraIdle keeps set to the camera target.
 */
package com.ixvoro.android.southeast.core.view.fragment.map

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.util.concurrent.TimeUnit
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import com.ixvoro.android.southeast.core.databinding.FragmentMapAlertLatLngBinding
import app.core.BaseRequest
import app.core.moveCameraSafely
import express.ExpressOrder
import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView

class MapAlertLatLngFragment : BaseBindingFragment<FragmentMapAlertLatLngBinding>(), OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener {

    /**
     * Null until onMapReady; every drawing method dereferences it, so none of them may run before
     * the map is ready.
     */
    private var map: GoogleMap? = null
    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    fun setmData(mData: ExpressOrder): MapAlertLatLngFragment {
        this.mData = mData
        return this
    }

    /**
     * Redraws the route. For each location with both coordinates it adds a polyline point, a site
     * marker and a bounds point, then fits the camera with 10 dp padding and draws the line. For
     * example, three located entries where the middle one matches currentCode give a three-point
     * line with two site markers.
     */
    private fun showLines() {
        map!!.clear()
        if (mData != null) {
            val expressLocations = mData!!.expressLocations!!

            val currentLocation = mData!!.currentLocation
            val currentCode = currentLocation?.siteCode
            val latLngs = PolylineOptions()
            val latlngBounds = LatLngBounds.Builder()
            expressLocations.forEach {
                if (it.latitude != null && it.longitude != null) {
                    val latLng = LatLng(it.latitude!!, it.longitude!!)
                    latLngs.add(latLng)
                    // The site the parcel is currently at gets no site marker; a current-location
                    // marker comes only from the siteId -1 entry below.
                    if (currentCode == null || currentCode != it.siteCode) {
                        map!!.addMarker(
                            MarkerOptions().anchor(0.5f, 0.5f).position(latLng).title(it.siteName)
                                .icon(
                                    vectorToBitmap(
                                        resources, R.drawable.ic_site_marker
                                    )
                                )
                        )
                    }
                    latlngBounds.include(latLng)
                    // A siteId of -1 marks the receiver's entry, as in showReceiverMarker. For
                    // example, a current longitude of 104.9 against this entry's 105.1 picks
                    // ic_current_right, and equal longitudes pick ic_current_left.
                    if (it.siteId == -1) {
                        // Icon faces towards the receiver, depending on which side of the current location it lies
                        val drawId =
                            if (currentLocation!!.longitude < it.longitude!!) R.drawable.ic_current_right
                            else R.drawable.ic_current_left
                        map!!.addMarker(
                            MarkerOptions().anchor(0.5f, 0.5f).position(
                                LatLng(
                                    currentLocation.latitude,
                                    currentLocation.longitude
                                )
                            ).title(currentLocation.siteName).icon(
                                vectorToBitmap(
                                    resources, drawId
                                )
                            )
                        )

                    }
                }
            }
            map!!.moveCameraSafely(CameraUpdateFactory.newLatLngBounds(latlngBounds.build(), CommonHelper.dpToPx(10F)))

            latLngs.color(Color.RED).width(CommonHelper.dpToPx(2F).toFloat())

            map!!.addPolyline(latLngs)
        }

    }

    /**
     * Clears the route and shows only the receiver's entry (siteId -1), copying its coordinates
     * into latitude and longtitude so the footer can report them at once. If that entry lacks
     * coordinates, the method returns with the map left empty.
     */
    private fun showReceiverMarker() {
        map!!.clear()
        if (mData != null) {
            mData!!.expressLocations!!.forEach {
                if (it.siteId == -1) {
                    if (it.latitude != null && it.longitude != null) {
                        latitude = it.latitude!!
                        longtitude = it.longitude!!
                        map!!.addMarker(
                            MarkerOptions().anchor(0.5f, 0.5f).position(LatLng(latitude, longtitude)).icon(
                                vectorToBitmap(
                                    resources,
                                    R.drawable.ic_site_marker
                                )
                            )
                        )
                        // Zooms to level 13 on the receiver; once the camera settles, onCameraIdle
                        // overwrites latitude and longtitude with the camera target.
                        map!!.moveCameraSafely(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(it.latitude!!, it.longitude!!),
                                13f
                            )
                        )
                    } else {
                        return
                    }
                }
            }
        }
    }

    var mData: ExpressOrder? = null


    /**
     * Coordinates sent by the footer report; they stay 0.0 until showReceiverMarker or
     * onCameraIdle sets them.
     */
    internal var latitude: Double = 0.0
    internal var longtitude: Double = 0.0

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // Without isEqual only the title is hidden and no click handlers are set, so no location
        // can be reported.
        if (mData!!.isEqual) {
            mBinding.titleText.setOnClickListener {
                showReceiverMarker()
                mBinding.iconImage.visibility = View.VISIBLE
                mBinding.contentGroup.visibility = View.VISIBLE
            }
            // throttleFirst lets only the first click in each 500 ms window through, so taps at 0,
            // 200 and 600 ms send two reports.
            RxView.clicks(mBinding.footerText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                showDefaultLoadingView()
                // Longitude is passed before latitude, and a null dataSource is replaced by an
                // empty string.
                BaseRequest.reportLocation(
                    mData!!.orderId!!,
                    mData!!.dataSource ?: "",
                    longtitude,
                    latitude
                ).toLiveDataResult().observe(this) { res ->
                    dismissLoadingView()
                    // On success the result is delivered with null and the screen closes; on
                    // failure only the loading view is dismissed.
                    if (res!!.isSuccess()) {
                        toast("")
                        onFragmentResult(null)
                        finish()
                    }
                }
            }
            // Returns to the route view and hides the receiver overlay controls.
            RxView.clicks(mBinding.subtitleText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                showLines()
                mBinding.iconImage.visibility = View.GONE
                mBinding.contentGroup.visibility = View.GONE
            }
        } else {
            mBinding.titleText.visibility = View.GONE
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_map_alert_lat_lng)
        setTitle(R.string.map_alert_lat_lng_title)
    }

    /**
     * Either the GPS or the network provider being enabled counts as on. Any exception counts as
     * enabled, so the settings dialog is not shown.
     */
    internal fun isOpenLocationService(): Boolean {
        return try {
            val lm = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            gpsEnabled || networkEnabled
        } catch (e: Exception) {
            true
        }

    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // Stored first, because showLines and the camera listener both dereference map.
        map = googleMap
        googleMap.uiSettings.isZoomControlsEnabled = true
        // The camera idle listener keeps the reported coordinates in step with where the user
        // leaves the map.
        map!!.setOnCameraIdleListener(this)
        showLines()
        // The permission request happens only when a location provider is on; otherwise the
        // dialog's positive button opens the system location settings.
        if (isOpenLocationService()) {
            hasPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) { b ->
                if (b == true) {
                    map?.isMyLocationEnabled = true
                }
            }
        } else {
            AlertDialog.Builder(context)
                .setMessage(R.string.locate_service_title)
                .setPositiveButton(getString(R.string.go_to_settings)) { dialog, _ ->
                    dialog.dismiss()
                    val stopRemind = Intent()
                    stopRemind.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    startActivityForResult(stopRemind, 99)
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMapAlertLatLngBinding {
        return FragmentMapAlertLatLngBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Renders a drawable at its intrinsic size into an ARGB_8888 bitmap so it can be used as a
         * marker icon.
         */
        fun vectorToBitmap(
            resources: Resources,
            @DrawableRes drawableRes: Int
        ): BitmapDescriptor {
            val d = ResourcesCompat.getDrawable(resources, drawableRes, null)!!
            val bm = Bitmap.createBitmap(
                d.intrinsicWidth, d.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bm)
            // The bounds match the bitmap, so the drawable fills it exactly once.
            d.setBounds(0, 0, canvas.width, canvas.height)
            d.draw(canvas)
            return (BitmapDescriptorFactory.fromBitmap(bm))
        }
    }

    /**
     * Runs whenever the camera settles, so latitude and longtitude follow the camera target rather
     * than the receiver's stored point.
     */
    override fun onCameraIdle() {
        latitude = map!!.cameraPosition.target.latitude
        longtitude = map!!.cameraPosition.target.longitude
    }
}
