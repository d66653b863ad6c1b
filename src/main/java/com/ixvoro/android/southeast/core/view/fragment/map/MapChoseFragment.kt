/*
 * A screen where the user picks an address, either by moving a Google map or by searching a list
 * of regions. Once the map is ready it checks location services, then after a short delay asks for
 * fine location permission and moves the camera to the last known device position, to coordinates
 * from setParam, or to coordinates geocoded from the given address text. Each time the camera
 * stops, its center is reverse-geocoded on an IO thread, and the joined address lines appear as
 * one row in listView; tapping that row or the confirm button returns an Address2 with the camera
 * center. Focusing the search box shows secondListView, filled with province/city/district entries
 * that are loaded from a region request, cached in cities and filtered as the user types; picking
 * one returns that entry. All Rx subscriptions go into mapCompositeDisposable, which is cleared in
 * onDestroyView.
 */
package com.ixvoro.android.southeast.core.view.fragment.map

import com.ixvoro.android.southeast.core.R
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.bank.select.SimpleTextWatcher
import app.bank.select.SpacingItemDecoration
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.Geocoder2
import app.base.ui.CommonHelper
import app.core.moveCameraSafely
import app.kit.Kit
import app.model.Address2
import app.model.Region
import app.model.ApiResult
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.databinding.CityItemBinding
import com.ixvoro.android.southeast.core.databinding.MapChooseBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Collections
import java.util.Locale

/**
 *
 * 选取地址界面
 */
class MapChoseFragment : BaseBindingFragment<MapChooseBinding>(), OnMapReadyCallback, GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraIdleListener {
    /**
     * Set in onMapReady and null until then. The camera, confirm and row handlers force-unwrap it,
     * so they depend on the map being ready.
     */
    internal var mMap: GoogleMap? = null
    /**
     * Starting coordinates from setParam. getLocation may replace them with the device position or
     * with a geocoded result.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * Address text from setParam. When it is non-null and both coordinates are null, getLocation
     * geocodes it to place the camera.
     */
    private var addressDetail: String? = null
    /**
     * Flattened region entries, filled once by sortCountries or sortProvinces. loadCities emits
     * this same list, and the search filter walks it.
     */
    private val cities = ArrayList<Address2>()
    /**
     * Region request created in initView. loadCities force-unwraps it, so loadCities must not run
     * before initView.
     */
    private var http: BaseRequest<ApiResult<List<Region>>>? = null
    /**
     * Fixed to COUNTRY, so loadCities builds one entry per district through sortCountries.
     */
    private val cityLevel = COUNTRY
    /**
     * Applied in onCreate only if setTitleId was called before the fragment was created.
     */
    private var mTitleId: Int? = null // 标题
    /**
     * Built in onCreate from the context with the default locale. onCameraIdle uses it for reverse
     * lookups.
     */
    private var geocoder: Geocoder? = null

    /**
     * Initial adapter of listView. onCameraIdle replaces it with coderWithOutPostCodeAdapter once
     * a geocoded line is available.
     */
    lateinit var coderAdapter: BaseLoadMoreAdapter<Address2, BaseViewHolder>

    /**
     * Collects the search, list and geocoder subscriptions so that onDestroyView can drop them
     * together.
     */
    var mapCompositeDisposable = CompositeDisposable()

    /**
     * Re-filters the cached region entries on every edit of the search box and pushes the result
     * to cityDataAdapter.
     */
    private fun addTextChanged() {
        mBinding.inputEdit.addTextChangedListener(object : SimpleTextWatcher() {
            @SuppressLint("CheckResult")
            override fun afterTextChanged(s: Editable) {
                // The keyword is lowercased, and each field is lowercased below, so both sides of
                // the comparison use the same case.
                val keyword = s.toString().lowercase()
                // Each edit adds one more subscription to the composite. These subscriptions are
                // only released when the composite is cleared in onDestroyView.
                mapCompositeDisposable.add(
                    loadCities().map { data ->
                        return@map if (kit().isEmpty(keyword)) {
                            data
                        } else {
                            val encoder = kit().getEncoder()
                            val filterList = ArrayList<Address2>()
                            // Walks the cities field, which is the same list that loadCities
                            // emitted. The continue after a province or city match keeps an entry
                            // from being added twice.
                            for (address2 in cities) {
                                val province = address2.province?.lowercase()
                                if (encoder.containsText(province, keyword)) {
                                    filterList.add(address2)
                                    continue
                                }
                                val city = address2.city?.lowercase()
                                if (encoder.containsText(city, keyword)) {
                                    filterList.add(address2)
                                    continue
                                }
                                val district = address2.district?.lowercase()
                                if (encoder.containsText(district, keyword)) {
                                    filterList.add(address2)
                                }
                            }
                            filterList
                        }
                    }.subscribe {
                        // Results go to cityDataAdapter, which backs secondListView, the search
                        // list.
                        cityDataAdapter.setDataList(it)
                    }
                )
            }
        })
    }

    /**
     * Replaces the geocoder row with a "not available" message and hides the confirm button.
     * onCameraIdle calls this when the lookup fails with an IOException.
     */
    private fun cantUseGeocoder() {
        mBinding.footerText.visibility = View.VISIBLE
        mBinding.listView.visibility = View.GONE
        mBinding.tvConfirm.visibility = View.GONE
        mBinding.footerText.setText(R.string.geocoder_not_available)
    }

    /*获取当前位置*/
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        /*检测是否有定位权限*/
        hasPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        ) { hasPermission ->
            if (hasPermission == true && mMap != null) {
                // The my-location layer is enabled only after fine location is granted and the map
                // exists.
                mMap!!.isMyLocationEnabled = true

                try {
                    // The last known location can arrive as a null result. In that case the
                    // listener returns and the camera stays where it is.
                    val locationResult = mFusedLocationProviderClient.lastLocation
                    locationResult.addOnCompleteListener {
                        if (it.isSuccessful) {
                            val location = it.result ?: return@addOnCompleteListener
                            //地图移动至 当前位置
                            mMap!!.moveCameraSafely(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 13f))
                            // Three cases follow. With no address text, the device position is
                            // stored. With address text but no coordinates, the text is geocoded.
                            // Otherwise the camera moves to the coordinates already stored.
                            val detail = addressDetail
                            if (detail == null) {
                                /*没有地址信息 地图定位方式 保存当前位置*/
                                latitude = location.latitude
                                longitude = location.longitude
                            } else if (detail != null && latitude == null && longitude == null) {
                                // Malaysia users stop here. The camera has already moved to the
                                // device position, but no coordinates are stored.
                                if (BaseApplication.getInstance().isMalaysiaUser) // 马来环境中不做地址定位
                                    return@addOnCompleteListener

                                /*有地址信息编辑模式 地图定位方式 地址反编译经纬度 并且 移动至到指定位置*/
                                latitude = location.latitude
                                longitude = location.longitude
                                // The loading view stays visible until either geocode callback
                                // dismisses it.
                                showLoadingView(R.string.loading)
                                Geocoder2.geocode(detail, object : Geocoder2.GeocodeListener {
                                    override fun location(lat: Double?, lon: Double?) {
                                        dismissLoadingView()
                                        // The geocoded coordinates replace the device position
                                        // stored just before the request.
                                        latitude = lat
                                        longitude = lon
                                        // The camera move goes through runOnMain because GoogleMap
                                        // calls have to be made on the main thread.
                                        Kit.instance().executor.runOnMain {
                                            // 移动位置
                                            mMap!!.moveCameraSafely(CameraUpdateFactory.newLatLngZoom(LatLng(latitude!!, longitude!!), 13f))
                                        }
                                    }

                                    // If geocoding fails, the camera falls back to the device
                                    // position stored before the request.
                                    override fun fail() {
                                        dismissLoadingView()
                                        Kit.instance().executor.runOnMain {
                                            // 移动位置
                                            mMap!!.moveCameraSafely(CameraUpdateFactory.newLatLngZoom(LatLng(latitude!!, longitude!!), 13f))
                                        }
                                    }
                                })
                            } else {
                                /*已有经纬度 移动至指定位置*/
                                mMap!!.moveCameraSafely(CameraUpdateFactory.newLatLngZoom(LatLng(latitude!!, longitude!!), 13f))
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /*加载地址列表*/
    private fun loadCities(): Observable<List<Address2>> = Observable.create { emitter ->
        if (cities.isEmpty()) {
            // On the first call the regions are requested and observed with the fragment's
            // lifecycle. Later calls go to the else branch and emit the cache immediately. The
            // Observable never completes.
            http!!.toLiveDataResult().observe(fragment) {
                if (it != null && it.data != null) {
                    // Because cityLevel is fixed to COUNTRY, this takes the sortCountries branch.
                    when (cityLevel) {
                        COUNTRY -> {
                            sortCountries(it.data!!)
                        }
                        PROVINCE -> {
                            sortProvinces(it.data!!)
                            dialog?.show()
                        }
                    }
                    // Emits only when the response and its data are non-null. A failed or empty
                    // response emits nothing, so subscribers get no list.
                    emitter.onNext(cities)
                }
            }
        } else {
            emitter.onNext(cities)
        }
    }

    /**
     * Brand and model of the device, sent as the "source" value with each geocoder analytics
     * event.
     */
    private val DEVICE = "${Build.BRAND} ${Build.MODEL}"


    // 层级关系：省 -> 市/州 -> 县/区
    private fun sortCountries(provinces: List<Region>) {
        // Flattens the province → city → district tree into one entry per district. For example,
        // province A with city B (districts C and D) and city E (null items) yields A/B/C and
        // A/B/D, while E adds nothing.
        cities.clear()

        for (province in provinces) {
            val cityList = province.items
                ?: continue

            for (city in cityList) {
                val districtList = city.items
                    ?: continue

                for (district in districtList) {
                    cities.add(Address2().also {
                        // Province and city names must be non-null or this throws. A null district
                        // name is stored as an empty string.
                        it.province = province.name!!
                        it.provinceId = province.addressId
                        it.city = city.name!!
                        it.cityId = city.addressId
                        it.district = district.name ?: ""
                        it.districtId = district.addressId
                    })
                }
            }
        }
    }

    /*只显示省份名字*/
    private fun sortProvinces(provinces: List<Region>) {
        // Builds one entry per province, holding only its name and id, and sorts the entries by
        // name.
        cities.clear()

        for (province in provinces) {
            cities.add(Address2().also {
                it.province = province.name!!
                it.provinceId = province.addressId
            })
        }

        // If either name is null, the comparator's exception is caught and the pair is treated as
        // equal.
        Collections.sort(
            cities
        ) { t1, t2 ->
            try {
                val province = (t1.province)!!
                val province1 = t2.province
                province.compareTo((province1)!!)
            } catch (e: Exception) {
                0
            }
        }
    }

    /**
     * Registers the receiver of the chosen Address2 and returns this so the call can be chained.
     */
    fun addMapCallBack(choseDataViewCallback: BestFragment.ViewCallback<Address2>): MapChoseFragment {
        addViewCallback(choseDataViewCallback)
        return this
    }

    /**
     * Wires the adapters, the map, the region request and the search box. The map callbacks arrive
     * only after getMapAsync.
     */
    override fun initView() {
        super.initView()
        // Each row shows the full address in black, with the detail address in gray on the next
        // line.
        coderAdapter = object : BaseLoadMoreAdapter<Address2, BaseViewHolder>(context, R.layout.city_item) {
            init {
                // The empty view keeps only its text, a "no search result" message. The icon and
                // subtitle are hidden.
                setEmptyView(LayoutInflater.from(getMContext()).inflate(R.layout.empty_view, null))
                getEmptyView()!!.findViewById<TextView>(R.id.EMPTY_TEXT)!!.setText(R.string.address_mobile_search_no_found)
                getEmptyView()!!.findViewById<View>(R.id.EMPTY_ICON)!!.visibility = View.GONE
                getEmptyView()!!.findViewById<View>(R.id.EMPTY_SUB)!!.visibility = View.GONE
            }

            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val data = getItem(position)
                val span = SpannableStringBuilder()
                kit().strings.appendColored(span, data!!.getFullAddress(), Color.BLACK)
                kit().strings.appendColored(span, "\n" + data.detailAddress, Color.GRAY)

                CityItemBinding.bind(holder.itemView).textView.text = span
            }

            override fun onItemClick(binding: BaseViewHolder, position: Int) {
                // Taps are ignored while isFastEvent is set.
                if (isFastEvent) return

                // Hands the tapped entry to the registered callback, then closes the picker.
                onViewCallback(0, getItem(position))
                finish()
            }
        }

        // getMapAsync calls onMapReady later, and only then does mMap become non-null.
        val mapFragment = childFragmentManager.findFragmentById(R.id.MAP_FRAGMENT) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Must be assigned before the search box can gain focus, since loadCities force-unwraps
        // http.
        http = BaseRequest.getRegions()

        mBinding.secondListView.layoutManager = LinearLayoutManager(context)
        mBinding.secondListView.addItemDecoration(SpacingItemDecoration(requireContext(), R.drawable.divider).setEndEnable(false))
        mBinding.secondListView.adapter = cityDataAdapter

        mBinding.listView.layoutManager = LinearLayoutManager(context)
        mBinding.listView.addItemDecoration(SpacingItemDecoration(requireContext(), R.drawable.divider).setEndEnable(true))
        // listView starts on coderAdapter. onCameraIdle swaps in coderWithOutPostCodeAdapter when
        // it has a line to show.
        mBinding.listView.adapter = coderAdapter

        addTextChanged()
        // The header acts as a cancel action: it hides the search list, clears the text and closes
        // the keyboard. Clearing the text also fires afterTextChanged with an empty keyword.
        mBinding.headerText.setOnClickListener {
            mBinding.secondListView.visibility = View.GONE
            mBinding.inputEdit.clearFocus()
            mBinding.inputEdit.setText("")
            kit().strings.hideSoftInput(mBinding.inputEdit)
        }

        // Gaining focus opens the search list with the full cached list. Losing focus hides the
        // header only when the box is empty.
        mBinding.inputEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.secondListView.visibility = View.VISIBLE
                mBinding.headerText.visibility = View.VISIBLE

                mapCompositeDisposable.add(loadCities().subscribe {
                    cityDataAdapter.setDataList(it)
                })

                kit().strings.focusAndShowKeyboard(mBinding.inputEdit)
            } else {
                if (mBinding.inputEdit.text.toString().isEmpty()) {
                    mBinding.headerText.visibility = View.GONE
                }
            }
        }

        setOnClickListener(listOf(mBinding.tvConfirm), View.OnClickListener {
            // Confirm does nothing until a geocoded line exists. It sends that line together with
            // the camera center at the moment of the tap.
            if (coderWithOutPostCodeAdapter.dataList.isEmpty()) {
                return@OnClickListener
            }

            val address = Address2()
            address.detailAddress = coderWithOutPostCodeAdapter.dataList[0]
            address.latitude = mMap!!.cameraPosition.target.latitude
            address.longitude = mMap!!.cameraPosition.target.longitude

            onViewCallback(address)
            finish()
        })
    }

    /**
     * Search result rows show only the full address. A tap returns the entry and closes the
     * picker.
     */
    internal var cityDataAdapter: BaseLoadMoreAdapter<Address2, BaseViewHolder> = object : BaseLoadMoreAdapter<Address2, BaseViewHolder>(R.layout.city_item) {
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            val data = getItem(position)!!
            val span = SpannableStringBuilder()
            kit().strings.appendColored(span, data.getFullAddress(), Color.BLACK)
            CityItemBinding.bind(holder.itemView).textView.text = span
        }

        override fun onItemClick(binding: BaseViewHolder, position: Int) {
            if (isFastEvent) return

            onViewCallback(0, getItem(position))
            finish()
        }
    }

    /**
     * Holds the single joined address line from the latest reverse lookup. The list is replaced on
     * each camera idle.
     */
    internal var coderWithOutPostCodeAdapter: BaseLoadMoreAdapter<String, BaseViewHolder> = object : BaseLoadMoreAdapter<String, BaseViewHolder>(R.layout.city_item) {
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            val drawable = resources.getDrawable(R.drawable.pin_icon)
            // setCompoundDrawables draws with the bounds as given, so the pin is sized here to
            // 12dp square.
            drawable.setBounds(0, 0, CommonHelper.dpToPx(12f), CommonHelper.dpToPx(12f))

            val textView = CityItemBinding.bind(holder.itemView).textView
            textView.setCompoundDrawables(drawable, null, null, null)
            textView.setTextColor(Color.BLACK)
            val data = getItem(position)
            textView.text = data
        }

        // Returns the same result as the confirm button: the tapped line plus the current camera
        // center.
        override fun onItemClick(binding: BaseViewHolder, position: Int) {
            val address2 = Address2()
            address2.detailAddress = getItem(position)!!
            address2.latitude = mMap!!.cameraPosition.target.latitude
            address2.longitude = mMap!!.cameraPosition.target.longitude
            onViewCallback(address2)
            finish()
        }
    }

    /*检测是否开启定位*/
    internal val isOpenLocationService: Boolean
        get() = try {
            val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            gps || network
        } catch (e: Exception) {
            true
        }

    @SuppressLint("CheckResult")
    override fun onCameraIdle() {
        // Reads the center at idle time, so each stop of the camera triggers a lookup for that
        // point.
        val latitude = mMap!!.cameraPosition.target.latitude
        val longitude = mMap!!.cameraPosition.target.longitude
        // The progress container is shown while the lookup runs. Both the success and error
        // callbacks hide it.
        mBinding.frameContainer.visibility = View.VISIBLE

        // getFromLocation blocks, so it runs on the IO scheduler and delivers on the main thread,
        // asking for at most one result.
        val observableAddress = Single
            .fromCallable { geocoder!!.getFromLocation(latitude, longitude, 1) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        mapCompositeDisposable.add(
            observableAddress.subscribe(
                {
                    mBinding.frameContainer.visibility = View.GONE

                    // No result: shows the "incorrect, no result" message and hides the list and
                    // the confirm button.
                    if (it.size == 0) {
                        mBinding.footerText.visibility = View.VISIBLE
                        mBinding.listView.visibility = View.GONE
                        mBinding.footerText.text = getString(R.string.address_select_incorrect_no_result)
                        mBinding.tvConfirm.visibility = View.GONE

                        return@subscribe
                    }

                    val address = it[0]
                    // A missing postal code is logged as GeoCoder_NoPostCode, otherwise as
                    // GeoCoder_Success. Both branches build and show the same joined text.
                    if (address.postalCode == null) {

                        try {
                            val bundle = HashMap<String, Any?>()
                            bundle.put("source", DEVICE)
                            bundle.put("value", if (address.getAddressLine(0) != null) address.getAddressLine(0) else "no_result")
                            BaseApplication.getInstance().logEvent("GeoCoder_NoPostCode", bundle)
                        } catch (e2: Exception) {

                        }

                        var addressText = ""
                        val j = address.maxAddressLineIndex
                        if (j >= 0) {
                            var i = 0
                            while (i <= j) {
                                addressText += address.getAddressLine(i)
                                if (i == j)
                                    break
                                i++
                            }
                        }
                        // An empty join leaves the list and buttons as they were before this
                        // lookup.
                        if (addressText != null && !addressText.isEmpty()) {
                            mBinding.listView.visibility = View.VISIBLE
                            mBinding.footerText.visibility = View.GONE
                            mBinding.tvConfirm.visibility = View.VISIBLE

                            coderWithOutPostCodeAdapter.setDataList(listOf(addressText))
                            mBinding.listView.adapter = coderWithOutPostCodeAdapter
                        }
                    } else {
                        // This branch runs only when the first address line is non-null. Otherwise
                        // nothing is shown or logged.
                        address.getAddressLine(0)?.let {

                            try {
                                val bundle = HashMap<String, Any?>()
                                bundle.put("source", DEVICE)
                                bundle.put("value", if (address.maxAddressLineIndex != -1) address.getAddressLine(0) else "no_result")
                                BaseApplication.getInstance().logEvent("GeoCoder_Success", bundle)
                            } catch (e2: Exception) {

                            }

                            mBinding.listView.visibility = View.VISIBLE
                            mBinding.footerText.visibility = View.GONE
                            mBinding.tvConfirm.visibility = View.VISIBLE

                            // Same joining as in the no-postal-code branch.
                            var addressText = ""
                            val j = address.maxAddressLineIndex
                            if (j >= 0) {
                                var i = 0
                                while (i <= j) {
                                    addressText += address.getAddressLine(i)
                                    if (i == j)
                                        break
                                    i++
                                }
                            }
                            if (addressText != null && !addressText.isEmpty()) {
                                mBinding.listView.visibility = View.VISIBLE
                                mBinding.footerText.visibility = View.GONE
                                mBinding.tvConfirm.visibility = View.VISIBLE

                                coderWithOutPostCodeAdapter.setDataList(listOf(addressText))
                                mBinding.listView.adapter = coderWithOutPostCodeAdapter
                            }
                        }
                    }
                },
                {
                    // Error path: hides the progress view and logs the exception message as
                    // GeoCoder_Error.
                    mBinding.frameContainer.visibility = View.GONE

                    try {
                        val bundle = HashMap<String, Any?>()
                        bundle.put("source", DEVICE)
                        bundle.put("value", it.message)
                        BaseApplication.getInstance().logEvent("GeoCoder_Error", bundle)
                    } catch (e2: Exception) {

                    }

                    // Geocoder reports network or service I/O problems as IOException, which hides
                    // the list through cantUseGeocoder. Any other error only shows a toast.
                    if (it is IOException) {
                        cantUseGeocoder()
                    } else {
                        BaseApplication.getInstance().showToast(getString(R.string.geocoder_not_available))
                    }
                })
        )
    }

   /**
    * Sets the layout and an optional title, then creates the location client and geocoder that
    * later callbacks use.
    */
   override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.map_choose)
        if (mTitleId != null) {
            setTitle(mTitleId!!)
        }

        // mFusedLocationProviderClient is lateinit and assigned here, so getLocation must not run
        // before onCreate.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(BaseApplication.getInstance().getApplicationInstance()!!)

        geocoder = context?.let { Geocoder(it, Locale.getDefault()) }
    }

   override  fun onDestroyView() {
        super.onDestroyView()

        // clear() disposes the current subscriptions but keeps the composite usable, so a
        // recreated view can add new ones.
        mapCompositeDisposable.clear()
    }

   /**
    * Registers the click and camera-idle listeners and enables zoom controls. It then either
    * requests the location after 100 ms or offers the location settings screen.
    */
   override  fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        mMap!!.setOnMapClickListener(this)
        // 显示缩放
        mMap!!.uiSettings.isZoomControlsEnabled = true
        // 地图停止移动后查询地址
        mMap!!.setOnCameraIdleListener(this)

        if (isOpenLocationService) {
            val handler = Handler()
            handler.postDelayed({ getLocation() }, 100)
        } else {
            // With both providers off, the dialog opens the system location settings, tagged with
            // GPS_REQUEST_CODE.
            AlertDialog.Builder(context)
                .setMessage(R.string.gps_permission_request_text)
                .setPositiveButton(getString(R.string.permission_open_now)) { dialog, _ ->
                    dialog.dismiss()
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    startActivityForResult(intent, GPS_REQUEST_CODE)
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .show()
        }

    }

   /**
    * Map taps do nothing. The selection always follows the camera center.
    */
   override  fun onMapClick(latLng: LatLng) {

    }

    //设置初始定位数据
    fun setParam(latitude: Double?, longitude: Double?, addressDetail: String?): MapChoseFragment {
        // Call before the fragment is shown. getLocation reads these values to decide where to
        // move the camera.
        this.latitude = latitude
        this.longitude = longitude
        this.addressDetail = addressDetail
        return this@MapChoseFragment
    }

    // 设置标题
    fun setTitleId(titleId: Int): MapChoseFragment {
        // Stored and applied in onCreate, so it has to be set before creation.
        mTitleId = titleId
        return this
    }

    /*定位客户端*/
    lateinit var mFusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Region level constants. PROVINCE and COUNTRY select the sort used in loadCities.
     */
    companion object {
        //地区层级 1=省份  2=市  3=区县
        val PROVINCE = 1
        val CITY = 2
        val COUNTRY = 3


        /*检测开启定位页面标识*/
        private val GPS_REQUEST_CODE = 4
    }

    /**
     * Inflates the binding without attaching it to the parent.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): MapChooseBinding {
        return MapChooseBinding.inflate(inflater, parent, false)
    }
}
