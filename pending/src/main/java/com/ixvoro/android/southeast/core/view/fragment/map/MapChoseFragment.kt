package com.ixvoro.android.southeast.core.view.fragment.map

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
import app.core.bind
import app.core.dpToPx
import app.core.moveCameraSafely
import app.kit.Kit
import app.model.Address2
import app.model.Region
import app.model.Resource
import app.resources.DrawableRes2
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.databinding.CityItemBinding
import app.ui.binding.RecyclerFormLayoutBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import g2.c_2
import g2.i_2
import java.io.IOException
import java.util.Collections
import java.util.Locale

/**
 *
 * 选取地址界面
 */
class MapChoseFragment : BaseBindingFragment<RecyclerFormLayoutBinding>(), OnMapReadyCallback, GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraIdleListener {
    internal var mMap: GoogleMap? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var addressDetail: String? = null
    private val cities = ArrayList<Address2>()
    private var http: BaseRequest<Resource<List<Region>>>? = null
    /**
     * Fixed at COUNTRY, so loadCities always builds one entry per district.
     */
    private val cityLevel = COUNTRY
    private var mTitleId: Int? = null // 标题
    private var geocoder: Geocoder? = null

    lateinit var coderAdapter: BaseLoadMoreAdapter<Address2, BaseViewHolder>

    var mapCompositeDisposable = k2.a_2()

    private fun addTextChanged() {
        binding.inputEdit.addTextChangedListener(object : SimpleTextWatcher() {
            @SuppressLint("CheckResult")
            override fun afterTextChanged(s: Editable) {
                // Both keyword and fields are lowercased, so matching ignores case on both sides.
                val keyword = s.toString().lowercase()
                // Each keystroke adds a subscription, and all of them are released in
                // onDestroyView.
                mapCompositeDisposable.c(
                    loadCities().r { data ->
                        return@r if (kit().isEmpty(keyword)) {
                            data
                        } else {
                            val encoder = kit().getEncoder()
                            val filterList = ArrayList<Address2>()
                            // Iterates the cached cities rather than data. Both are the same list,
                            // since loadCities emits cities. Fields are tried province, city, then
                            // district, and continue adds each address at most once.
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
                    }.v {
                        cityDataAdapter.dataList = it
                    }
                )
            }
        })
    }

    private fun cantUseGeocoder() {
        binding.footerText.visibility = View.VISIBLE
        binding.listView.visibility = View.GONE
        binding.tvConfirm.visibility = View.GONE
        binding.footerText.setText(ResourceIds2.geocoder_not_available)
    }

    /*获取当前位置*/
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        /*检测是否有定位权限*/
        hasPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION
        ) { hasPermission ->
            if (hasPermission == true && mMap != null) {
                // Reached only when the permission is granted and the map is ready.
                mMap!!.isMyLocationEnabled = true

                try {
                    val locationResult = mFusedLocationProviderClient.lastLocation
                    locationResult.addOnCompleteListener {
                        if (it.isSuccessful) {
                            val location = it.result ?: return@addOnCompleteListener
                            //地图移动至 当前位置
                            mMap!!.moveCameraSafely(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 13f))
                            // Three cases follow. With no addressDetail, the device position is
                            // stored. With addressDetail but no coordinates, the detail text is
                            // geocoded. With coordinates from setParam, the device position is
                            // ignored. In every case the camera first jumps to the device position
                            // above.
                            val detail = addressDetail
                            if (detail == null) {
                                /*没有地址信息 地图定位方式 保存当前位置*/
                                latitude = location.latitude
                                longitude = location.longitude
                            } else if (detail != null && latitude == null && longitude == null) {
                                // Malaysia users keep the camera on the device position, and
                                // latitude and longitude stay null.
                                if (BaseApplication.getInstance().isMalaysiaUser) // 马来环境中不做地址定位
                                    return@addOnCompleteListener

                                /*有地址信息编辑模式 地图定位方式 地址反编译经纬度 并且 移动至到指定位置*/
                                latitude = location.latitude
                                longitude = location.longitude
                                showLoadingView(ResourceIds2.dialog_loading)
                                Geocoder2.geocode(detail, object : Geocoder2.GeocodeListener {
                                    override fun location(lat: Double?, lon: Double?) {
                                        dismissLoadingView()
                                        latitude = lat
                                        longitude = lon
                                        // Camera moves are posted to the main thread. The
                                        // coordinates are assigned in whichever thread delivers
                                        // the callback.
                                        Kit.getInstance().executor.runOnMain {
                                            // 移动位置
                                            mMap!!.moveCameraSafely(CameraUpdateFactory.newLatLngZoom(LatLng(latitude!!, longitude!!), 13f))
                                        }
                                    }

                                    override fun fail() {
                                        dismissLoadingView()
                                        Kit.getInstance().executor.runOnMain {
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
    private fun loadCities(): c_2<List<Address2>> = c_2.f { emitter ->
        if (cities.isEmpty()) {
            // The region request runs only while cities is empty. Each non-null result refills
            // cities and emits it. Later calls emit the cached list without a request.
            http!!.toLiveDataResult().observe(fragment) {
                if (it != null && it.data != null) {
                    when (cityLevel) {
                        COUNTRY -> {
                            sortCountries(it.data!!)
                        }
                        PROVINCE -> {
                            sortProvinces(it.data!!)
                            dialog?.show()
                        }
                    }
                    // Emits the shared cities list itself, so the search filter below and the
                    // adapters read the same instance.
                    emitter.onNext(cities)
                }
            }
        } else {
            emitter.onNext(cities)
        }
    }

    /**
     * Device label sent as "source" with every geocoder analytics event.
     */
    private val DEVICE = "${Build.BRAND} ${Build.MODEL}"


    // 层级关系：省 -> 市/州 -> 县/区
    private fun sortCountries(provinces: List<Region>) {
        cities.clear()

        for (province in provinces) {
            val cityList = province.items
                ?: continue

            for (city in cityList) {
                val districtList = city.items
                    ?: continue

                for (district in districtList) {
                    cities.add(Address2().also {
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
        cities.clear()

        for (province in provinces) {
            cities.add(Address2().also {
                it.province = province.name!!
                it.provinceId = province.addressId
            })
        }

        // Orders by province name, and any exception during comparison treats the pair as equal.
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

    fun addMapCallBack(choseDataViewCallback: BestFragment.ViewCallback<Address2>): MapChoseFragment {
        addViewCallback(choseDataViewCallback)
        return this
    }

    /**
     * Initial adapter of listView, replaced by coderWithOutPostCodeAdapter once a camera-idle
     * lookup yields text.
     */
    override fun initView() {
        super.initView()
        coderAdapter = object : BaseLoadMoreAdapter<Address2, BaseViewHolder>(context, LayoutIds.ITEM_ADDRESS) {
            init {
                emptyView = LayoutInflater.from(mContext).inflate(LayoutIds.EMPTY_VIEW, null)
                emptyView!!.findViewById<TextView>(ResourceIds.EMPTY_TEXT).setText(ResourceIds2.address_mobile_search_no_found)
                emptyView!!.findViewById<View>(ResourceIds.EMPTY_ICON).visibility = View.GONE
                emptyView!!.findViewById<View>(ResourceIds.EMPTY_SUB).visibility = View.GONE
            }

            override fun onBindView(holder: BaseViewHolder, position: Int) {
                val data = getItem(position)
                val span = SpannableStringBuilder()
                kit().strings.appendColored(span, data!!.fullAddress, Color.BLACK)
                kit().strings.appendColored(span, "\n" + data.detailAddress, Color.GRAY)

                holder.itemView.bind<CityItemBinding>().textView.text = span
            }

            override fun onItemClick(binding: BaseViewHolder, position: Int) {
                // Ignores rapid repeat taps so the callback and finish() run once.
                if (isFastEvent) return

                onViewCallback(0, getItem(position))
                finish()
            }
        }

        val mapFragment = childFragmentManager.findFragmentById(ResourceIds.MAP_FRAGMENT) as SupportMapFragment
        mapFragment.getMapAsync(this)

        // Must be set before loadCities runs. That only happens from the text and focus listeners
        // registered below, which keeps the !! there valid.
        http = BaseRequest.getAddressDefault()

        binding.secondListView.layoutManager = LinearLayoutManager(context)
        binding.secondListView.addItemDecoration(SpacingItemDecoration(requireContext(), DrawableRes2.DIVIDER).setEndEnable(false))
        binding.secondListView.adapter = cityDataAdapter

        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.addItemDecoration(SpacingItemDecoration(requireContext(), DrawableRes2.DIVIDER).setEndEnable(true))
        binding.listView.adapter = coderAdapter

        addTextChanged()
        // Collapses the search. Clearing the text fires afterTextChanged with an empty keyword,
        // which reloads the full list.
        binding.headerText.setOnClickListener {
            binding.secondListView.visibility = View.GONE
            binding.inputEdit.clearFocus()
            binding.inputEdit.setText("")
            kit().strings.hideKeyboard(binding.inputEdit)
        }

        binding.inputEdit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.secondListView.visibility = View.VISIBLE
                binding.headerText.visibility = View.VISIBLE

                mapCompositeDisposable.c(loadCities().v {
                    cityDataAdapter.dataList = it
                })

                kit().strings.focusAndShowKeyboard(binding.inputEdit)
            } else {
                // The header stays visible while the field still holds text.
                if (binding.inputEdit.text.toString().isEmpty()) {
                    binding.headerText.visibility = View.GONE
                }
            }
        }

        setOnClickListener(listOf(binding.tvConfirm), View.OnClickListener {
            // Confirm does nothing until a reverse-geocoded line exists. It returns the first line
            // together with the current camera target.
            if (coderWithOutPostCodeAdapter.dataList.isEmpty()) {
                return@OnClickListener
            }

            val address = Address2()
            address.detailAddress = coderWithOutPostCodeAdapter.dataList[0]
            address.longitude = mMap!!.cameraPosition.target.latitude
            address.latitude = mMap!!.cameraPosition.target.longitude

            onViewCallback(address)
            finish()
        })
    }

    internal var cityDataAdapter: BaseLoadMoreAdapter<Address2, BaseViewHolder> = object : BaseLoadMoreAdapter<Address2, BaseViewHolder>(LayoutIds.ITEM_ADDRESS) {
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            val data = getItem(position)!!
            val span = SpannableStringBuilder()
            kit().strings.appendColored(span, data.fullAddress, Color.BLACK)
            holder.itemView.bind<CityItemBinding>().textView.text = span
        }

        override fun onItemClick(binding: BaseViewHolder, position: Int) {
            if (isFastEvent) return

            onViewCallback(0, getItem(position))
            finish()
        }
    }

    internal var coderWithOutPostCodeAdapter: BaseLoadMoreAdapter<String, BaseViewHolder> = object : BaseLoadMoreAdapter<String, BaseViewHolder>(LayoutIds.ITEM_ADDRESS) {
        override fun onBindView(holder: BaseViewHolder, position: Int) {
            // setCompoundDrawables draws using the drawable's own bounds, so a 12dp square is set
            // first.
            val drawable = resources.getDrawable(DrawableRes2.PIN_ICON)
            drawable.setBounds(0, 0, dpToPx(12f), dpToPx(12f))

            val textView = holder.itemView.bind<CityItemBinding>().textView
            textView.setCompoundDrawables(drawable, null, null, null)
            textView.setTextColor(Color.BLACK)
            val data = getItem(position)
            textView.text = data
        }

        override fun onItemClick(binding: BaseViewHolder, position: Int) {
            val address2 = Address2()
            address2.detailAddress = getItem(position)!!
            address2.longitude = mMap!!.cameraPosition.target.latitude
            address2.latitude = mMap!!.cameraPosition.target.longitude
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
            gps && network
        } catch (e: Exception) {
            true
        }

    @SuppressLint("CheckResult")
    override fun onCameraIdle() {
        // The camera target is read here on the callback thread and captured for the geocoding
        // call.
        val latitude = mMap!!.cameraPosition.target.latitude
        val longitude = mMap!!.cameraPosition.target.longitude
        binding.frameContainer.visibility = View.VISIBLE

        // Asks for at most one address, and only the first is used.
        val observableAddress = i_2
            .b { geocoder!!.getFromLocation(latitude, longitude, 1) }
            .g(y2.a_2.b())
            .c(j2.a_2.a())

        mapCompositeDisposable.c(
            observableAddress.e(
                {
                    binding.frameContainer.visibility = View.GONE

                    // No address for this point hides the confirm button and shows the no-result
                    // message.
                    if (it.size == 0) {
                        binding.footerText.visibility = View.VISIBLE
                        binding.listView.visibility = View.GONE
                        binding.footerText.text = getString(ResourceIds2.address_select_incorrect_no_result)
                        binding.tvConfirm.visibility = View.GONE

                        return@e
                    }

                    val address = it[0]
                    // A missing postal code is logged as its own event, but the joined address is
                    // still offered.
                    if (address.postalCode == null) {

                        try {
                            val bundle = Bundle()
                            bundle.putString("source", DEVICE)
                            bundle.putString("value", if (address.getAddressLine(0) != null) address.getAddressLine(0) else "no_result")
                            // Analytics errors are swallowed so they cannot stop the list update
                            // below.
                            BaseApplication.getInstance().logEvent2("GeoCoder_NoPostCode", bundle)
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
                        if (addressText != null && !addressText.isEmpty()) {
                            binding.listView.visibility = View.VISIBLE
                            binding.footerText.visibility = View.GONE
                            binding.tvConfirm.visibility = View.VISIBLE

                            coderWithOutPostCodeAdapter.dataList = listOf(addressText)
                            binding.listView.adapter = coderWithOutPostCodeAdapter
                        }
                    } else {
                        address.getAddressLine(0)?.let {

                            try {
                                val bundle = Bundle()
                                bundle.putString("source", DEVICE)
                                bundle.putString("value", if (address.maxAddressLineIndex != -1) address.getAddressLine(0) else "no_result")
                                BaseApplication.getInstance().logEvent2("GeoCoder_Success", bundle)
                            } catch (e2: Exception) {

                            }

                            binding.listView.visibility = View.VISIBLE
                            binding.footerText.visibility = View.GONE
                            binding.tvConfirm.visibility = View.VISIBLE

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
                                binding.listView.visibility = View.VISIBLE
                                binding.footerText.visibility = View.GONE
                                binding.tvConfirm.visibility = View.VISIBLE

                                coderWithOutPostCodeAdapter.dataList = listOf(addressText)
                                binding.listView.adapter = coderWithOutPostCodeAdapter
                            }
                        }
                    }
                },
                {
                    binding.frameContainer.visibility = View.GONE

                    try {
                        val bundle = Bundle()
                        bundle.putString("source", DEVICE)
                        bundle.putString("value", it.message)
                        BaseApplication.getInstance().logEvent2("GeoCoder_Error", bundle)
                    } catch (e2: Exception) {

                    }

                    // An IOException switches the screen to the persistent unavailable message.
                    // Other errors only show a toast and leave the list as it was.
                    if (it is IOException) {
                        cantUseGeocoder()
                    } else {
                        BaseApplication.getInstance().showToast(getString(ResourceIds2.geocoder_not_available))
                    }
                })
        )
    }

   override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.MAP_CHOOSE)
        if (mTitleId != null) {
            setTitle(mTitleId!!)
        }

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(BaseApplication.getInstance().getApplicationInstance()!!)

        // Null when there is no context; onCameraIdle dereferences it with !!.
        geocoder = context?.let { Geocoder(it, Locale.getDefault()) }
    }

   override  fun onDestroyView() {
        super.onDestroyView()

        // Disposing drops pending geocoding and filter results, which would otherwise touch a
        // destroyed binding.
        mapCompositeDisposable.dispose()
    }

   override  fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        mMap!!.setOnMapClickListener(this)
        // 显示缩放
        mMap!!.uiSettings.isZoomControlsEnabled = true
        // 地图停止移动后查询地址
        mMap!!.setOnCameraIdleListener(this)

        if (isOpenLocationService) {
            val handler = Handler()
            // Location lookup starts 100 ms after the map is ready.
            handler.postDelayed({ getLocation() }, 100)
        } else {
            AlertDialog.Builder(context)
                .setMessage(ResourceIds2.gps_permission_request_text)
                .setPositiveButton(getString(ResourceIds2.permission_open_now)) { dialog, _ ->
                    dialog.dismiss()
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    startActivityForResult(intent, GPS_REQUEST_CODE)
                }
                .setNegativeButton(getString(ResourceIds2.prompt_cancel)) { dialog, _ -> dialog.dismiss() }
                .show()
        }

    }

   override  fun onMapClick(latLng: LatLng) {

    }

    //设置初始定位数据
    fun setParam(latitude: Double?, longitude: Double?, addressDetail: String?): MapChoseFragment {
        this.latitude = latitude
        this.longitude = longitude
        this.addressDetail = addressDetail
        return this@MapChoseFragment
    }

    // 设置标题
    fun setTitleId(titleId: Int): MapChoseFragment {
        mTitleId = titleId
        return this
    }

    /*定位客户端*/
    lateinit var mFusedLocationProviderClient: FusedLocationProviderClient

    companion object {
        //地区层级 1=省份  2=市  3=区县
        val PROVINCE = 1
        val CITY = 2
        val COUNTRY = 3


        /*检测开启定位页面标识*/
        private val GPS_REQUEST_CODE = 4
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): RecyclerFormLayoutBinding {
        return RecyclerFormLayoutBinding.inflate(inflater, parent, false)
    }
}
