/*
 * Shows a list of sites as map markers and opens an info window for a tapped site. setData
 * replaces the site list and draws the markers at once only when the map is already ready;
 * otherwise onMapReady draws them later through drawMarks(false). The site list, the markers map
 * and lastClickedMarker are shared state: drawMarks fills them, markerClicked reads them to
 * recolor icons, and removeAllMarkers clears all three. onCreate has to run first, because it
 * creates the two collections that the other methods dereference with !!.
 */
package com.ixvoro.android.southeast.core.view.fragment.inquire

import android.app.Activity
import app.base.ui.CommonHelper
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import app.core.moveCameraSafely
import app.fee.SiteData
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.map.BaseMapFragment
import com.ixvoro.android.southeast.core.view.fragment.map.MapOperateView
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class SiteInquireMapFragment : BaseMapFragment() {
    private var siteList: MutableList<SiteData>? = null // 查询到的所有站点数据信息集合
    /**
     * Besides site markers keyed by code, drawMarks also stores the current-location marker here
     * under its own marker id, so removeAllMarkers takes it off the map too.
     */
    private var markers: MutableMap<String?, Marker>? = null // 标签的集合<key:站点code>
    /**
     * Holds the marker currently highlighted with hue 0, so the next click on another site can set
     * it back to the normal hue 30.
     */
    private var lastClickedMarker: Marker? = null // 上次被点击的marker

    // includeMyLocation为true时,额外标出当前位置并一起纳入视野
    private fun drawMarks(includeMyLocation: Boolean) {
        // Returns when the list is null or empty, so the camera is never moved when there are no
        // sites.
        siteList?.let {
           if(it.size ==0)return
        }?:return

        val builder = LatLngBounds.Builder()
        var i = 0
        // Each site gets a marker with hue 30, and the marker id is written back into the site so
        // markerClicked can find the site from a tapped marker. A site with a null code is drawn
        // but is not put into markers.
        for (site in siteList!!) {
            i++
            val point = LatLng(site.latitude, site.longitude)
            val marker = mMap!!
                .addMarker(MarkerOptions()
                    .position(point)
                    .icon(BitmapDescriptorFactory.defaultMarker(30.0f))
                    .title(site.name)

                )
            site.markerId = marker!!.id
            if (site.code != null) {
                markers!![site.code!!] = marker
            }
            builder.include(point)
        }
        if (i == 0) {
            return
        }
        // With one site the camera centers on it at zoom 13. With several sites the camera fits
        // the bounds of all points with 10dp padding.
        if (siteList!!.size == 1) {
            mMap!!
                .moveCameraSafely(
                    CameraUpdateFactory.newLatLngZoom(LatLng(siteList!![0].latitude,
                        siteList!![0].longitude),13f))
        } else {
            if (siteList!!.isNotEmpty()) {
                if (includeMyLocation) {
                    // The camera waits for the asynchronous last location. A null result fits the
                    // sites only, and a failed task leaves the camera where it is. On success a
                    // hue-210 marker is added and the bounds grow to include it.
                    LocationServices.getFusedLocationProviderClient(context!!)
                        .lastLocation
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                if (task.result == null) {
                                    mMap!!
                                        .moveCameraSafely(
                                            CameraUpdateFactory.newLatLngBounds(builder.build(),
                                                CommonHelper.dpToPx(10f)))
                                    return@addOnCompleteListener
                                }
                                val currentLocation = task.result as Location
                                val latLng = LatLng(currentLocation.latitude,
                                    currentLocation.longitude)
                                val marker = mMap!!
                                    .addMarker(MarkerOptions().position(latLng)
                                        .icon(BitmapDescriptorFactory.defaultMarker(210f))
                                        .title(resources.getString(R.string.currentLocationTitle)
                                        ))
                                markers!![marker!!.id] = marker
                                builder.include(latLng)
                                mMap!!
                                    .moveCameraSafely(CameraUpdateFactory.newLatLngBounds(builder.build(), CommonHelper.dpToPx(10f)))
                            }
                        }
                } else {
                    mMap!!
                        .moveCameraSafely(CameraUpdateFactory.newLatLngBounds(builder.build(), CommonHelper.dpToPx(10f)))
                }
            }
        }
    }

    /**
     * 移除所有标记和点
     */
    private fun removeAllMarkers() {
        // Removes every stored marker from the map, then empties the site list and the markers map
        // and drops the highlight.
        if (markers == null) {
            return
        }
        for (m in markers!!.values) {
            m.remove()
        }
        siteList!!.clear()
        markers!!.clear()
        lastClickedMarker = null
    }

    fun clean() {
        removeAllMarkers()
        closeInfoWindow()
    }

    /**
     * 高亮被点击的站点标记并显示其信息窗口,未匹配到站点时关闭信息窗口
     */
    override fun markerClicked(marker: Marker?) {
        super.markerClicked(marker)
        marker?:return

        // Finds the site whose markerId matches the tapped marker and whose code is not empty. It
        // turns that marker red (hue 0), sets the previously clicked marker back to hue 30, and
        // shows the site in the info window. A marker with no matching site, such as the
        // current-location marker, closes the window instead.
        val operateView = MapOperateView(activity!!)
        var site: SiteData? = null
        for (s in siteList!!) {
            if (!TextUtils.isEmpty(s.code) && s.markerId == marker.id) {
                site = s
                break
            }
        }
        if (site != null) {
            val tmp = markers!![site.code]
            tmp?.setIcon(BitmapDescriptorFactory.defaultMarker(0f))
            if (lastClickedMarker != null && lastClickedMarker != tmp) {
                lastClickedMarker!!.setIcon(BitmapDescriptorFactory.defaultMarker(30f))
            }
            lastClickedMarker = tmp
            operateView.setData(site)
            showInfoWindow(operateView)
        } else {
            closeInfoWindow()
        }
    }

    override fun onApplyTheme(activity: Activity?) {
        //加载另一个主题
        activity!!.setTheme(R.style.appTheme)
    }

    override fun onBackPressed(): Boolean {
        // A visible frameView is hidden and the back press is consumed; otherwise the base class
        // handles it.
        if (mBinding.frameView.visibility == View.VISIBLE) {
            mBinding.frameView.visibility = View.GONE
            return true
        }

        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        markers = ArrayMap()
        siteList = ArrayList()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        // Draws without the current location, then asks for the last location. When it arrives,
        // the camera moves to it at zoom 13, replacing whatever view drawMarks set. Exceptions
        // from both steps are swallowed.
        drawMarks(false)
        try {
            LocationServices.getFusedLocationProviderClient(context!!)
                .lastLocation
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val currentLocation = task.result as Location? ?: return@addOnCompleteListener
                        try {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(currentLocation.latitude,
                                currentLocation.longitude), 13f))
                        } catch (ignored: Exception) {
                        }
                    }
                } //end  addOnCompleteListener
        } catch (ignored: Exception) {
        }
    }

    /**
     * 设置标记点信息
     */
    fun setData(sites: List<SiteData>?, includeMyLocation: Boolean): SiteInquireMapFragment {
        // Closes any open window and removes old markers before the new list is stored. A null or
        // empty list therefore leaves the map cleared. The fragment is returned for chaining.
        closeInfoWindow()
        if (siteList!!.isEmpty() && markers!!.isEmpty()) {
            // 未有标记,不进行移除
        } else {
            // 如果有标记则进行移除
            removeAllMarkers()
        }
        if (sites == null || sites.isEmpty()) {
            return this
        }
        siteList!!.clear()
        siteList!!.addAll(sites)
        // Before the map is ready the list is only stored. onMapReady later draws it with
        // includeMyLocation false, so the flag given here is not used in that case.
        if (onMapReady) {
            //地图已初始化
            drawMarks(includeMyLocation)
            //绘制好点之后,直接调用show该点
            if (sites.size == 1) {
                // A single site opens its info window at once. If its code is null, the lookup
                // gives null and markerClicked returns early.
                markerClicked(markers!![sites[0].code])
            }
        }
        return this
    }

    /**
     * 显示/隐藏图例
     *
     * @param visible true显示图例view, 否则隐藏
     */
    fun showOrHideLegend(visible: Boolean) {
        if (mBinding.containerView == null) {
            return
        }
        // The legend is shown or hidden through containerView; GONE also frees its layout space.
        mBinding.containerView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 展开单条标记数据
     */
    fun showSingleMarkerOnMap(data: SiteData) {
        val code = data.code
        // Does nothing for an empty code, and does nothing when no marker exists yet for that
        // code, for example before the map is ready.
        if (TextUtils.isEmpty(code) || markers == null) {
            return
        }
        val marker = markers!![code]
        if (marker != null) {
            markerClicked(marker)
        }
    }

}
