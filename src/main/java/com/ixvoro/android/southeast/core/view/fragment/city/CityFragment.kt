/*
 * Runs a picker for province, city and district, and a free-text search over every address built
 * from the same region tree. loadCities fetches the region tree and hands it to sortData. sortData
 * sorts it and fills the province list and the id-keyed city and district maps, and flattens it
 * into cities for search. It also restores any preset selection and fills the ViewPager pages.
 * Taps on a page go through CityViewPagerAdapter to selectNext, which fills the next page or
 * builds an Address2 for callBack. Shared fields tie these steps together: the lastCheck indexes,
 * proD/cityD/countyD, and cities with its parallel normalized copy dealCities.
 */
package com.ixvoro.android.southeast.core.view.fragment.city

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import com.ixvoro.android.southeast.core.R
import com.jakewharton.rxbinding2.view.RxView
import com.ixvoro.android.southeast.core.databinding.CityBinding
import com.ixvoro.android.southeast.core.databinding.CityItemBinding
import com.ixvoro.android.southeast.core.databinding.CityProviceBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import app.core.BaseRequest
import app.core.BaseApplication
import core.StringNormalizer
import app.base.ui.CommonHelper
import app.core.initInput
import java.io.StringReader
import java.util.Collections
import java.util.concurrent.TimeUnit
import app.model.Address2
import app.model.Region
import pager.BaseViewPagerAdapter
import app.view.event.BestFragment
import app.bank.select.SimpleTextWatcher

/**
 * The Vietnam branch of the code leaves the fragment open after a pick and hides topLayout; the
 * other branch finishes after the pick.
 */
class CityFragment : BaseBindingFragment<CityBinding>() {
    /**
     * Run by callBack after each Vietnam pick, in place of finish(); set through setCityLevel.
     */
    private var levelFragCallBack: (() -> Unit)? = null
    /**
     * Becomes true only after the background task in loadCities has filled dealCities; until then
     * search matches only the raw address text.
     */
    private var flag = false
    /**
     * Address to preselect; sortData walks the loaded tree to find its province, city and district
     * positions.
     */
    private var mCurrentCityData: Address2? = null
    private var dataLoadedListener: OnDataLoadedListener? = null
    /**
     * Region whose addressId is 18, moved to the front of provinceArray for Vietnam users.
     */
    private var huZhiMingCity: Region? = null
    /**
     * Region whose addressId is 1, moved to the very front of provinceArray after huZhiMingCity,
     * so it ends up first.
     */
    private var heNeiCity: Region? = null

    /**
     * Assigned in initView after loadCities is called; sortData, selectNext and sortDataHot all
     * read it.
     */
    lateinit var adapter: CityViewPagerAdapter

    /**
     * The hot-city TextView shown as selected; sortDataHot clears its state when another one is
     * tapped.
     */
    var lastCheckHotTv: TextView? = null

    /**
     * Flat list of pickable addresses at the depth given by cityLevel, in the order sortData walks
     * the sorted tree; search results are drawn from it.
     */
    private val cities = ArrayList<Address2>()

    /**
     * Candidate hot cities; sortData sets isMatch on those whose trimmed name equals a loaded
     * province name, and only those become buttons.
     */
    val hotCity = arrayOf(
        HotCityData("Hà Nội", false),
        HotCityData("Hồ Chí Minh", false),
        HotCityData("Hải Phòng", false),
        HotCityData("Đà Nẵng", false),
        HotCityData("Cần Thơ", false)
    )

    class HotCityData(var name: String? = null, var isMatch: Boolean = false)

    /**
     * Normalized copy of cities, where entry i mirrors cities[i]; showRvDataWithFilter depends on
     * that index alignment.
     */
    private val dealCities: MutableList<Address2> = ArrayList()

    @Retention(AnnotationRetention.SOURCE)
    annotation class CityLevel


    /**
     * Depth of the picker (1, 2 or 3). It sets the page count, which levels end in a callback, and
     * which Address2 entries go into cities, so setCityLevel must run before data loads.
     */
    private var cityLevel = if (BaseApplication.getInstance().isMalaysiaUser()) 2 else 3

    /**
     * Top-level regions in display order; lastCheckProvince is an index into this list.
     */
    private var provinceArray = ArrayList<Region>()
    /**
     * City lists keyed by their province's addressId.
     */
    private var cityArray = SparseArray<List<Region>>()
    /**
     * District lists keyed by their city's addressId.
     */
    private var countryArray = SparseArray<List<Region>>()

    /**
     * Highlighted row index on each page, with -1 meaning none; initLastCheck copies these into
     * the page adapters.
     */
    private var lastCheckProvince = -1
    private var lastCheckCity = -1
    private var lastCheckCountry = -1

    /**
     * Current province, city and district choices. setCurrentCityData seeds them with id -1 for
     * missing parts, and selectNext overwrites them.
     */
    var proD: Region? = null
    var cityD: Region? = null
    var countyD: Region? = null

    //搜索结果列表适配器

    internal var viewAdapter: BaseLoadMoreAdapter<Address2, BaseViewHolder> =
        object : BaseLoadMoreAdapter<Address2, BaseViewHolder>(R.layout.city_item) {
            // isFastEvent drops rapid repeat taps, so a double tap sends only one result.
            override fun onItemClick(binding: BaseViewHolder, position: Int) {
                if (isFastEvent()) return
                getItem(position)?.let { cityData ->
                    callBack(cityData)
                }
            }

            override fun onBindView(holder: BaseViewHolder, position: Int) {
                // The full address text is appended in black to a fresh builder on every bind, so
                // a reused row never keeps stale text.
                val item = getItem(position)!!


                val sp = SpannableStringBuilder()
                kit().getStrings().appendColored(sp, item.getFullAddress(), Color.BLACK)
                // Same tag caching as the province rows: bind runs only the first time a view is
                // bound.
                val itemBinding: CityItemBinding = holder.itemView.tag as? CityItemBinding
                    ?: CityItemBinding.bind(holder.itemView).also { holder.itemView.tag = it }
                itemBinding.textView.text = sp
            }
        }

    /**
     * Each edit runs the search filter again. When the cancel button clears the text, this
     * listener resets the list to every entry.
     */
    private fun addTextChanged() {
        mBinding.cityEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                showRvDataWithFilter(s.toString())
            }
        })
    }

    private fun dealDataTest() {
        val gson = Gson()
        val reader = JsonReader(StringReader(testStr))
        reader.isLenient = true
        val type = object : TypeToken<List<Region>>() {}.type
        var list = gson.fromJson<List<Region>>(reader, type)
        list.forEach {
            it.items = when {
                it.items.isNullOrEmpty() -> emptyList()
                else -> it.items!!.filter { item -> item.levelMark == "2" }
            }
        }
        print(list, "levelMark为2")
        list = gson.fromJson<List<Region>>(reader, type)
        list.forEach {
            it.items = when {
                it.items.isNullOrEmpty() -> emptyList()
                else -> it.items!!.filter { item -> item.levelMark == "3" }
            }
        }
        print(list, "levelMark为3")
    }

    val testStr =
        "[{\n\t\t\"name\": \"A1\",\n\t\t\"addressId\": 153025,\n\t\t\"items\": [{\n\t\t\t\"name\": \"B1\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [{\n\t\t\t\t\"name\": \"C1\",\n\t\t\t\t\"addressId\": 153027,\n\t\t\t\t\"items\": [],\n\t\t\t\t\"priceParentId\": 153026,\n\t\t\t\t\"levelMark\": \"3\"\n\t\t\t}],\n\t\t\t\"levelMark\": \"3\"\n\t\t}, {\n\t\t\t\"name\": \"B2\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [],\n\t\t\t\"levelMark\": \"2\"\n\t\t}]\n\t},\n\t{\n\t\t\"name\": \"A2\",\n\t\t\"addressId\": 153025,\n\t\t\"items\": [{\n\t\t\t\"name\": \"B1\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [{\n\t\t\t\t\"name\": \"C1\",\n\t\t\t\t\"addressId\": 153027,\n\t\t\t\t\"items\": [],\n\t\t\t\t\"priceParentId\": 153026,\n\t\t\t\t\"levelMark\": \"3\"\n\t\t\t}],\n\t\t\t\"levelMark\": \"3\"\n\t\t}, {\n\t\t\t\"name\": \"B2\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [{\n\t\t\t\t\"name\": \"C1\",\n\t\t\t\t\"addressId\": 153027,\n\t\t\t\t\"items\": [],\n\t\t\t\t\"priceParentId\": 153026,\n\t\t\t\t\"levelMark\": \"3\"\n\t\t\t}],\n\t\t\t\"levelMark\": \"3\"\n\t\t}]\n\t},\n\t{\n\t\t\"name\": \"A3\",\n\t\t\"addressId\": 153025,\n\t\t\"items\": [{\n\t\t\t\"name\": \"B1\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [],\n\t\t\t\"levelMark\": \"2\"\n\t\t}, {\n\t\t\t\"name\": \"B2\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [{\n\t\t\t\t\"name\": \"C1\",\n\t\t\t\t\"addressId\": 153027,\n\t\t\t\t\"items\": [],\n\t\t\t\t\"priceParentId\": 153026,\n\t\t\t\t\"levelMark\": \"3\"\n\t\t\t}],\n\t\t\t\"levelMark\": \"3\"\n\t\t}]\n\t},\n\t{\n\t\t\"name\": \"A4\",\n\t\t\"addressId\": 153025,\n\t\t\"items\": [{\n\t\t\t\"name\": \"B1\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [],\n\t\t\t\"levelMark\": \"2\"\n\t\t},{\n\t\t\t\"name\": \"B2\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [],\n\t\t\t\"levelMark\": \"2\"\n\t\t}]\n\t}\n][{\n\t\t\"name\": \"A1\",\n\t\t\"addressId\": 153025,\n\t\t\"items\": [{\n\t\t\t\"name\": \"B1\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [{\n\t\t\t\t\"name\": \"C1\",\n\t\t\t\t\"addressId\": 153027,\n\t\t\t\t\"items\": [],\n\t\t\t\t\"priceParentId\": 153026,\n\t\t\t\t\"levelMark\": \"3\"\n\t\t\t}],\n\t\t\t\"levelMark\": \"3\"\n\t\t}, {\n\t\t\t\"name\": \"B2\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [],\n\t\t\t\"levelMark\": \"2\"\n\t\t}]\n\t},\n\t{\n\t\t\"name\": \"A2\",\n\t\t\"addressId\": 153025,\n\t\t\"items\": [{\n\t\t\t\"name\": \"B1\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [{\n\t\t\t\t\"name\": \"C1\",\n\t\t\t\t\"addressId\": 153027,\n\t\t\t\t\"items\": [],\n\t\t\t\t\"priceParentId\": 153026,\n\t\t\t\t\"levelMark\": \"3\"\n\t\t\t}],\n\t\t\t\"levelMark\": \"3\"\n\t\t}, {\n\t\t\t\"name\": \"B2\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [{\n\t\t\t\t\"name\": \"C1\",\n\t\t\t\t\"addressId\": 153027,\n\t\t\t\t\"items\": [],\n\t\t\t\t\"priceParentId\": 153026,\n\t\t\t\t\"levelMark\": \"3\"\n\t\t\t}],\n\t\t\t\"levelMark\": \"3\"\n\t\t}]\n\t},\n\t{\n\t\t\"name\": \"A3\",\n\t\t\"addressId\": 153025,\n\t\t\"items\": [{\n\t\t\t\"name\": \"B1\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [],\n\t\t\t\"levelMark\": \"2\"\n\t\t}, {\n\t\t\t\"name\": \"B2\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [{\n\t\t\t\t\"name\": \"C1\",\n\t\t\t\t\"addressId\": 153027,\n\t\t\t\t\"items\": [],\n\t\t\t\t\"priceParentId\": 153026,\n\t\t\t\t\"levelMark\": \"3\"\n\t\t\t}],\n\t\t\t\"levelMark\": \"3\"\n\t\t}]\n\t},\n\t{\n\t\t\"name\": \"A4\",\n\t\t\"addressId\": 153025,\n\t\t\"items\": [{\n\t\t\t\"name\": \"B1\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [],\n\t\t\t\"levelMark\": \"2\"\n\t\t},{\n\t\t\t\"name\": \"B2\",\n\t\t\t\"addressId\": 153026,\n\t\t\t\"items\": [],\n\t\t\t\"levelMark\": \"2\"\n\t\t}]\n\t}\n]"

    private fun print(list: List<Region>?, str: String) {
        list!!.forEach {
            it.items?.forEach { item ->
                run breakFlag@{
                    if (item.items.isNullOrEmpty()) {
                        Log.i("测试", "$str: ${it.name} ${item.name}")
                        return@breakFlag
                    }
                    item.items?.forEach { itemItem ->
                        Log.i("测试", "$str: ${it.name} ${item.name} ${itemItem.name}")
                    }
                }
            }
        }
    }

    /**
     * The loading view is only shown for non-Vietnam users. Vietnam users get dataLoadedListener
     * instead, and it fires after every response, including a null one that leads to finish().
     */
    private fun loadCities() {
        if (!BaseApplication.getInstance().isVietnamUser()) {
            showDefaultLoadingView()
        }
        // The result arrives later through LiveData. sortData uses adapter, so this callback must
        // run after initView has assigned it.
        BaseRequest.getRegions().toLiveData().observe(getFragment()) { response ->
            if (response?.data != null) {
                var list = response.data!!
                if (BaseApplication.getInstance().isVietnamUser()) {
                    val gson = Gson()
                    // The Gson round trip builds new Region objects, so filtering their items
                    // below leaves the objects in the response untouched.
                    val copiedList: List<Region> =
                        gson.fromJson(gson.toJson(list), object : TypeToken<List<Region>>() {}.type)
                    // Keeps only the second-level entries whose levelMark matches the depth. With
                    // cityLevel 3, a province holding B1 ("2") and B2 ("3") keeps only B2.
                    when (cityLevel) {
                        2 -> copiedList.forEach {
                            it.items = when {
                                it.items.isNullOrEmpty() -> emptyList()
                                else -> it.items!!.filter { item -> item.levelMark == "2" }
                            }
                        }

                        3 -> copiedList.forEach {
                            it.items = when {
                                it.items.isNullOrEmpty() -> emptyList()
                                else -> it.items!!.filter { item -> item.levelMark == "3" }
                            }
                        }
                    }
                    // Drops provinces left with no children after filtering, so the first page
                    // shows no dead ends.
                    list = copiedList.filter { it.items?.size!! > 0 }
                }
                // sortData also fills cities, which the normalization task below reads; that is
                // why it must run first.
                sortData(list)
                if (BaseApplication.getInstance().isVietnamUser()) {
                    //生成用于搜索匹配的规范化地址
                    asyncTask {
                        // Builds one normalized entry per entry of cities, in the same order, so
                        // index i in dealCities still points at cities[i].
                        for (cityData in cities) {
                            val normalized = Address2()
                            normalized.province = StringNormalizer.normalize(cityData.province ?: "")
                            normalized.city = StringNormalizer.normalize(cityData.city ?: "")
                            normalized.district = StringNormalizer.normalize(cityData.district ?: "")
                            dealCities.add(normalized)
                        }
                        // Set after the loop, so search only switches to normalized matching once
                        // every entry exists.
                        flag = true
                    }
                }
                if (dialog != null) {
                    dialog!!.show()
                }
            } else {
                // A response without data closes the picker.
                finish()
            }
            if (BaseApplication.getInstance().isVietnamUser()) {
                dataLoadedListener?.onDataLoaded()
            } else {
                dismissLoadingView()
            }
        }
    }

    /**
     * Must be called before the regions load: sortData reads mCurrentCityData to restore the
     * highlights, and reads proD/cityD to choose which lists to preload. Missing ids become -1. It
     * returns this so calls can be chained.
     */
    fun setCurrentCityData(cityData: Address2?): CityFragment {
        this.mCurrentCityData = cityData
        cityData?.let {
            //初始化省
            val proData = Region()
            proData.addressId = it.provinceId ?: -1
            proData.name = it.province
            proD = proData
            //初始化市
            val data = Region()
            data.addressId = it.cityId ?: -1
            data.name = it.city
            cityD = data
            //初始化区县
            val countyData = Region()
            countyData.addressId = it.districtId ?: -1
            countyData.name = it.district
            countyD = countyData
        }
        return this
    }


    /**
     * Sorts the tree and fills provinceArray, cityArray, countryArray and cities. It then builds
     * the hot-city buttons, restores any preset selection and fills the pages. It appends to those
     * collections without clearing them.
     */
    private fun sortData(list: List<Region>) {
        // Top level uses case-sensitive name order, with a null name treated as an empty string;
        // the lower levels below use case-insensitive order.
        Collections.sort(list) { thisRegion, otherRegion ->
            (thisRegion.name ?: "").compareTo(otherRegion.name ?: "")
        }
        // At depth 1, each province becomes one search entry; deeper levels add entries in the
        // nested loops instead.
        list.forEach { region ->
            if (cityLevel == 1) {
                //省
                val cityData = Address2()
                cityData.province = region.name ?: ""
                cityData.provinceId = region.addressId
                // postalCode is the first of zipCodes, or empty when zipCodes is null.
                cityData.postalCode = region.zipCodes?.let { it.toList() }?.get(0) ?: ""
                cities.add(cityData)
            }
            // The first hotCity entry whose trimmed name equals this region's gets marked; the
            // loop stops at the first match.
            if (BaseApplication.getInstance().isVietnamUser()) {
                if (region.addressId == 1) {
                    heNeiCity = region
                }
                if (region.addressId == 18) {
                    huZhiMingCity = region
                }
                //生成越南热搜城市
                for (data in hotCity) {
                    if (data.name?.trim() == region.name?.trim()) {
                        data.isMatch = true
                        break
                    }
                }
            }

            // Every region is listed on page one, even one with id -1, but only regions with
            // another id get a city list.
            provinceArray.add(region)
            region.items?.let {
                if (region.addressId != -1) {
                    // Sorts the region's own item list in place, so the lists stored in cityArray
                    // and countryArray keep this order.
                    Collections.sort(region.items!!) { thisRegion, otherRegion ->
                        String.CASE_INSENSITIVE_ORDER.compare(thisRegion.name ?: "", otherRegion.name ?: "")
                    }
                    cityArray.put(region.addressId, region.items!!)
                    // Cities whose items are null are skipped entirely, so at depth 2 they produce
                    // no search entry.
                    it.forEach { city ->
                        if (city.items != null) {
                            Collections.sort(city.items!!) { thisRegion, otherRegion ->
                                String.CASE_INSENSITIVE_ORDER.compare(thisRegion.name ?: "", otherRegion.name ?: "")
                            }
                            //市
                            if (cityLevel == 2) {
                                // Depth 2 adds one search entry per city, with the postal code
                                // taken from the city's first zip code or left empty.
                                val cityData = Address2()
                                cityData.province = region.name ?: ""
                                cityData.provinceId = region.addressId
                                cityData.city = city.name ?: ""
                                cityData.cityId = city.addressId
                                cityData.postalCode = city.zipCodes?.let { codes -> codes.toList() }?.firstOrNull() ?: ""
                                cities.add(cityData)
                            }
                            if (cityLevel == 3) {
                                // Depth 3 adds one search entry per district, but the postal code
                                // comes from the parent city's zip codes.
                                countryArray.put(city.addressId, city.items!!)
                                city.items!!.forEach { subItem ->
                                    //县
                                    val cityData = Address2()
                                    cityData.province = region.name ?: ""
                                    cityData.provinceId = region.addressId
                                    cityData.city = city.name ?: ""
                                    cityData.cityId = city.addressId
                                    cityData.district = subItem.name ?: ""
                                    cityData.districtId = subItem.addressId
                                    cityData.postalCode = city.zipCodes?.let { codes -> codes.toList() }?.firstOrNull() ?: ""
                                    cities.add(cityData)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each front insert pushes the previous one back. With [A, heNei, B, huZhi], the first
        // move gives [huZhi, A, heNei, B] and the second gives [heNei, huZhi, A, B].
        if (BaseApplication.getInstance().isVietnamUser()) {
            //河内、胡志明置顶
            huZhiMingCity?.let {
                provinceArray.remove(it)
                provinceArray.add(0, it)
            }

            heNeiCity?.let {
                provinceArray.remove(it)
                provinceArray.add(0, it)
            }
        }

        // Hot-city buttons only appear for Vietnam users at depth 3; otherwise the whole section
        // is hidden.
        if (BaseApplication.getInstance().isVietnamUser() && cityLevel == 3) {
            val l: MutableList<HotCityData> = mutableListOf()
            hotCity.forEach {
                if (it.isMatch) l.add(it)
            }
            // Buttons follow the hotCity array order, not the province order.
            l.forEach { data ->
                val view = TextView(context)
                view.setTextColor(getColor(R.color.text_hot_city))
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                view.text = data.name
                view.setBackgroundResource(R.drawable.bg_hot_city)
                // Passes the button itself, so sortDataHot can track and toggle its selected
                // state.
                view.setOnClickListener { sortDataHot(view, this@CityFragment, data, it) }
                view.setPadding(CommonHelper.dpToPx(20f), CommonHelper.dpToPx(5f), CommonHelper.dpToPx(20f), CommonHelper.dpToPx(5f))
                mBinding.hotCityContainer.addView(view)
            }
        } else {
            mBinding.hotCityLayout.visibility = View.GONE
        }



        //初始化选择的城市数据
        mCurrentCityData?.let {
            //初始化省
            provinceLoop@ for (i in 0 until provinceArray.size) {
                // Each match stores the row index and copies it into that page's adapter right
                // away. The search breaks out of all loops only when a district matches; otherwise
                // it keeps scanning after partial matches.
                val data = provinceArray[i]
                if (data.addressId == it.provinceId) {
                    lastCheckProvince = i
                    adapter.getListRvAdapter(0).initLastCheck(0)
                    val cityData = cityArray[data.addressId]
                    if (cityData != null) {
                        for (subIndex in 0 until cityData.size) {
                            val city = cityData[subIndex]
                            if (city.addressId == it.cityId) {
                                lastCheckCity = subIndex
                                adapter.getListRvAdapter(1).initLastCheck(1)
                                // Districts are looked up by the matched city's id, so a district
                                // is only restored under its own city.
                                val countryData = countryArray[city.addressId]
                                if (countryData != null) {
                                    for (subItemIndex in 0 until countryData.size) {
                                        if (countryData[subItemIndex].addressId == it.districtId) {
                                            lastCheckCountry = subItemIndex
                                            adapter.getListRvAdapter(2).initLastCheck(2)
                                            break@provinceLoop
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }


        // Page one always gets the full province list. Pages two and three are preloaded only when
        // the seeded proD/cityD ids have a list; a missing id falls back to key 0.
        adapter.setData(0, provinceArray)
        cityArray[if ((proD?.addressId ?: -1) == -1) 0 else proD!!.addressId]?.let {
            adapter.setData(1, it)
            countryArray[if ((cityD?.addressId ?: -1) == -1) 0 else cityD!!.addressId]?.let { it1 ->
                adapter.setData(2, it1)
            }
        }
        // Opens the deepest page that has a restored highlight, so a preset district opens on the
        // district page.
        if (lastCheckCountry != -1) {
            mBinding.tabLayout.getTabAt(2)!!.select()
        } else if (lastCheckCity != -1) {
            mBinding.tabLayout.getTabAt(1)?.select()
        } else {
            mBinding.tabLayout.getTabAt(0)!!.select()
        }
    }

    /**
     * The lastCheckHotTv parameter is the tapped button and view is unused. The method finds the
     * matching province by trimmed name, moves the page-one highlight to it and scrolls there. It
     * then goes through selectNext as if the row had been tapped.
     */
    private fun sortDataHot(
        lastCheckHotTv: TextView,
        fragment: CityFragment,
        data: HotCityData,
        view: View
    ) {
        // Tapping the button that is already selected does nothing.
        if (lastCheckHotTv.isSelected) {
            return
        }

        fragment.lastCheckHotTv?.isSelected = false
        val t = fragment.provinceArray.size
        for (i in 0 until t) {
            val region = fragment.provinceArray[i]
            if (data.name?.trim() != region.name?.trim()) {
                continue
            }
            // Read before lastCheckProvince changes, so both the old and the new row can be
            // redrawn.
            val lastCheck = fragment.adapter.getListRvAdapter(0).getLastCheck()

            fragment.lastCheckProvince = i
            // initLastCheck(0) copies lastCheckProvince into the page-one adapter, which is why
            // the field is set first.
            fragment.adapter.getListRvAdapter(0).initLastCheck(0)
            fragment.adapter.getListRvAdapter(0).notifyItemChanged(i)
            fragment.adapter.getListRvAdapter(0).notifyItemChanged(lastCheck)
            // rvs[0] is filled by onCreateView; the double-bang assumes the first page has already
            // been created.
            val rv: RecyclerView = fragment.adapter.getRvs()[0]!!

            val manager = rv.layoutManager as LinearLayoutManager
            // Scrolls the province row to 50 pixels below the top of the list.
            manager.scrollToPositionWithOffset(i, 50)
            fragment.selectNext(0, region)
            break
        }
        // Runs even when no province matched, so the button still shows as selected.
        fragment.lastCheckHotTv = lastCheckHotTv
        lastCheckHotTv.isSelected = true
    }

    /**
     * Builds the search list and starts loading regions. It then sets up the paged picker and the
     * search box listeners.
     */
    override fun initView() {
        super.initView()
        if (BaseApplication.getInstance().isVietnamUser()) {
            mBinding.topLayout.visibility = View.GONE
        }
        if (isShowsActivity()) {
            setTitle(R.string.city_title)
        }
        mBinding.cityRecyclerView.run {
            layoutManager = LinearLayoutManager(context).also {
                // The divider drawable comes from a resource, not from the system default.
                addItemDecoration(DividerItemDecoration(context, it.orientation).also { decoration ->
                    decoration.setDrawable(kit().getArrayKit().getDrawableById(this@CityFragment.context, R.drawable.divider))
                })
            }
            adapter = viewAdapter
        }
        // Starts the request before adapter is assigned below; sortData only runs when the
        // response is delivered.
        loadCities()

        val drawable = resources.getDrawable(R.drawable.ic_search)
        // setCompoundDrawables uses the drawable's bounds as given, so the icon is sized to 12dp
        // by 12dp here.
        drawable.setBounds(0, 0, CommonHelper.dpToPx(12f), CommonHelper.dpToPx(12f))
        mBinding.cityEdit.setCompoundDrawables(drawable, null, null, null)
        val cityEdit: EditText = mBinding.cityEdit
        initInput(cityEdit)
        // Swiping is disabled, so only tab taps and selectNext move between levels.
        mBinding.viewPager.setScrollable(false)
        // A limit of 3 keeps all picker pages alive, so their RecyclerViews and the highlights in
        // them survive moving between tabs.
        mBinding.viewPager.offscreenPageLimit = 3
        adapter = CityViewPagerAdapter(requireContext())
        mBinding.viewPager.adapter = adapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)

        // 禁止直接点击当前Tab之后的Tab
        mBinding.tabLayout.post {
            // Posted so the tabs created by setupWithViewPager exist. Returning true on
            // ACTION_DOWN eats the touch, so only tabs after the selected one are blocked. With
            // tab 0 selected, taps on tabs 1 and 2 are ignored.
            for (i in 0 until mBinding.tabLayout.tabCount) {
                val tab = mBinding.tabLayout.getTabAt(i)
                tab?.view?.setOnTouchListener { _, ev ->
                    ev.action == MotionEvent.ACTION_DOWN
                            && mBinding.tabLayout.selectedTabPosition < i
                }
            }
        }


        // Focusing the box runs the current query again and shows the results over the picker.
        mBinding.cityEdit.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showRvDataWithFilter(mBinding.cityEdit.text.toString())
                mBinding.cityRecyclerView.visibility = View.VISIBLE
            }
        }
        mBinding.tabLayout.setSelectedTabIndicatorColor(getColor(R.color.main_color))
        // throttleFirst ignores further taps for 500 ms after one gets through.
        RxView.clicks(mBinding.cancelButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mBinding.cityEdit.windowToken, 0)
            mBinding.cityEdit.clearFocus()
            // Clearing the text also fires afterTextChanged, which refills the results with the
            // whole list before it is hidden.
            mBinding.cityEdit.setText("")
            mBinding.cityRecyclerView.visibility = View.GONE
        }
        mBinding.backButton.setOnClickListener {
            this@CityFragment.finish()
        }
        addTextChanged()
        kit().getStrings().setSoftInputAdjust(activity)
    }

    /**
     * Matching is on lowercased "district,city,province" strings; a missing part leaves an empty
     * slot, so an address with no district becomes ",city,province". An empty query shows every
     * entry.
     */
    private fun showRvDataWithFilter(text: CharSequence) {
        val s = text.toString().lowercase()
        if (kit().isEmpty(s)) {
            viewAdapter.setDataList(cities)
        } else {
            val encoder = kit().getEncoder()
            val list = ArrayList<Address2>()
            // Once normalization is done, an entry matches if either its normalized text or its
            // raw text contains the query. cities[index] is added, so results always show the raw
            // address.
            if (flag) {
                dealCities.forEachIndexed { index, normalized ->
                    if (encoder.containsText("${normalized.district},${normalized.city},${normalized.province}".lowercase(), s)) {
                        list.add(cities[index])
                    } else if (encoder.containsText("${cities[index].district ?: ""},${cities[index].city ?: ""},${cities[index].province ?: ""}".lowercase(), s)) {
                        list.add(cities[index])
                    }
                }
            } else {
                // Before normalization finishes, only the raw text is checked.
                cities.forEach {
                    if (encoder.containsText("${it.district ?: ""},${it.city ?: ""},${it.province ?: ""}".lowercase(), s)) {
                        list.add(it)
                    }
                }
            }

            viewAdapter.setDataList(list)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Only when shown as a dialog: the window is pinned to the bottom and gets fixed size and
        // input-mode values. Its decor view starts hidden.
        if (dialog != null) {
            val window = dialog!!.window
            val layoutParams = window!!.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = -1
            layoutParams.height = -1
            layoutParams.softInputMode = 16
            window.attributes = layoutParams
            window.decorView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.city)
    }

    /**
     * Vietnam users stay on the picker and the level callback runs; others get the result and the
     * fragment closes.
     */
    fun callBack(cityData: Address2) {
        if (BaseApplication.getInstance().isVietnamUser()) {
            onViewCallback(cityData)
            levelFragCallBack?.invoke()
        } else {
            onViewCallback(cityData)
            finish()
        }
    }

    /**
     * 创建界面Binding.
     * Create view binding.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CityBinding {
        return CityBinding.inflate(inflater, container, false)
    }

    /**
     * Adds the callback at index 0 through addViewCallback; returns this for chaining.
     */
    fun setCityCallback(callBack: BestFragment.ViewCallback<Address2>): CityFragment {
        addViewCallback(0, callBack)
        return this
    }

    /**
     * Must be called before the view is built, because getCount and sortData read cityLevel. The
     * listener is only invoked on the Vietnam path of callBack.
     */
    fun setCityLevel(level: Int, listener: (() -> Unit)? = null): CityFragment {
        cityLevel = level
        levelFragCallBack = listener
        return this
    }

    // 添加一个方法来设置数据加载完成监听器
    fun setOnDataLoadedListener(listener: OnDataLoadedListener?) {
        // Fired from loadCities for Vietnam users instead of dismissing a loading view.
        dataLoadedListener = listener
    }

    //下级地址选中
    internal fun selectNext(level: Int, selectData: Region) {
        // Province picked: clears the lower-level highlights and loads its cities. At depth 1 the
        // pick is final; otherwise the city tab opens.
        if (level == 0) {
            proD = selectData
            val city = cityArray[selectData.addressId]
            lastCheckCity = -1
            lastCheckCountry = -1
            // Copies the cleared lastCheckCity (-1) into the city page adapter, so no stale row
            // stays highlighted.
            adapter.getListRvAdapter(level + 1).initLastCheck(level + 1)
            city?.let { adapter.setData(1, it) }
            // At depth 1 the province itself is the result, with the postal code from its first
            // zip code or empty.
            if (cityLevel == 1) {
                val cityData = Address2()
                cityData.province = proD!!.name ?: ""
                cityData.provinceId = proD!!.addressId
                cityData.postalCode = proD?.zipCodes?.let { it.toList() }?.firstOrNull() ?: ""
                callBack(cityData)
            } else {
                mBinding.tabLayout.getTabAt(1)!!.select()
            }
        } else if (level == 1) {
            cityD = selectData
            // At depth 2 the city ends the pick and proD must already be set. At depth 3 the
            // city's districts are loaded and the district tab opens.
            if (cityLevel == 2) {
                val cityData = Address2()
                cityData.province = proD!!.name ?: ""
                cityData.provinceId = proD!!.addressId
                cityData.city = cityD?.name ?: ""
                cityData.cityId = cityD?.addressId
                cityData.postalCode = cityD?.zipCodes?.let { it.toList() }?.firstOrNull() ?: ""
                callBack(cityData)
            } else {
                val country = countryArray[selectData.addressId]
                lastCheckCountry = -1
                adapter.getListRvAdapter(level + 1).initLastCheck(level + 1)
                country?.let { adapter.setData(2, it) }
                mBinding.tabLayout.getTabAt(2)!!.select()
            }
        } else if (level == 2) {
            // A district pick always ends the flow. The result joins proD, cityD and this
            // district, with the postal code from the district's zip codes.
            countyD = selectData
            val cityData = Address2()
            cityData.province = proD!!.name ?: ""
            cityData.provinceId = proD!!.addressId
            cityData.city = cityD?.name ?: ""
            cityData.cityId = cityD?.addressId
            cityData.district = countyD?.name ?: ""
            cityData.districtId = countyD?.addressId
            cityData.postalCode = countyD?.zipCodes?.let { it.toList() }?.firstOrNull() ?: ""
            callBack(cityData)
        }
    }


    /**
     * 简单的返回页面的适配器
     */
    inner class CityViewPagerAdapter(val mContext: Context) : BaseViewPagerAdapter() {

        /**
         * One row adapter per level, created up front, so index 0..2 always has a valid adapter
         * even before its page exists.
         */
        private val adapters = Array(3) { CityProvinceRvAdapter() }
        /**
         * Filled in onCreateView so sortDataHot can scroll page one.
         */
        private var rvs = arrayOfNulls<RecyclerView>(3)

        /**
         * Shows only as many pages as the picker depth: 2 pages when cityLevel is 2.
         */
        override fun getCount(): Int {
            return cityLevel
        }

        /**
         * position is the level: 0 for province, 1 for city, 2 for district.
         */
        fun getListRvAdapter(@IntRange(from = 0, to = 2) position: Int): CityProvinceRvAdapter {
            return adapters[position]
        }

        /**
         * Tab titles change by market: Malaysia and Cambodia use their own strings, and every
         * other market uses the defaults.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(
                    if (BaseApplication.getInstance().isMalaysiaUser()) R.string.province
                    else if (BaseApplication.getInstance().isCambodiaUser())
                        R.string.khmer_1
                    else R.string.area
                )

                1 -> getString(
                    if (BaseApplication.getInstance().isMalaysiaUser()) R.string.city_red_road
                    else if (BaseApplication.getInstance().isCambodiaUser())
                        R.string.khmer_2
                    else
                        R.string.country
                )

                2 -> getString(
                    if (BaseApplication.getInstance().isCambodiaUser())
                        R.string.khmer_3
                    else R.string.count
                )

                else -> super.getPageTitle(position)
            }
        }

        fun getRvs(): Array<RecyclerView?> {
            return rvs
        }

        /**
         * Builds the list page for one level and connects taps on its rows to selectNext.
         */
        override fun onCreateView(position: Int): View {
            val rv =
                LayoutInflater.from(mContext).inflate(R.layout.city_recycler_view, null) as RecyclerView
            rv.layoutManager = LinearLayoutManager(mContext)
            adapters[position].setOnItemClickListener(object : BaseLoadMoreAdapter.OnItemClickListener {
                override fun onClick(binding: BaseViewHolder, index: Int) {
                    // Rows with itemType 1 are first-letter headers and can't be picked.
                    if (adapters[position].dataList[index].itemType == 1) {
                        return
                    }
                    // The previous and new rows are both redrawn, so the highlight moves instead
                    // of being copied.
                    val last = adapters[position].getLastCheck()
                    adapters[position].setLastCheck(index)
                    adapters[position].notifyItemChanged(last)
                    adapters[position].notifyItemChanged(index)

                    val selectData = adapters[position].dataList[index]
                    selectNext(position, selectData)
                }
            })
            // Pulls the matching lastCheck field in at creation, so a highlight restored before
            // the page existed still shows.
            adapters[position].initLastCheck(position)
            rv.adapter = adapters[position]
            rvs[position] = rv
            return rv
        }

        /**
         * Replaces the whole list for one level.
         */
        fun setData(index: Int, citys: List<Region>) {
            adapters[index].setDataList(citys)
        }

        fun setRvs(rvs: Array<RecyclerView?>) {
            this.rvs = rvs
        }

        /**
         * Row adapter for one picker level; lastCheck is the only highlighted row.
         */
        inner class CityProvinceRvAdapter : BaseLoadMoreAdapter<Region, BaseViewHolder>(R.layout.city_provice) {

            /**
             * Starts at 0 until initLastCheck or setLastCheck changes it.
             */
            private var lastCheck = 0

            fun getLastCheck(): Int {
                return lastCheck
            }

            /**
             * Copies the fragment's highlight field for the given level. It must be called after
             * that field changes, because the adapter keeps its own copy.
             */
            fun initLastCheck(level: Int) {
                when (level) {
                    0 -> lastCheck = lastCheckProvince
                    1 -> lastCheck = lastCheckCity
                    2 -> lastCheck = lastCheckCountry
                }
            }

            override fun onBindView(binding: BaseViewHolder, position: Int) {
                val data = dataList[position]
                // Binds once per item view and caches the result in the view's tag, so later binds
                // reuse it.
                val provinceBinding: CityProviceBinding = binding.itemView.tag as? CityProviceBinding
                    ?: CityProviceBinding.bind(binding.itemView).also { binding.itemView.tag = it }
                // The highlight is checked by position, so it stays on that row index even if the
                // list is replaced.
                if (position == lastCheck) {
                    provinceBinding.provinceText.setTextColor(getColor(R.color.main_color))
                } else {
                    provinceBinding.provinceText.setTextColor(getColor(R.color.text_normal))
                }
                // Header rows show firstLetter on a fixed background with a smaller indent;
                // regular rows show name with a deeper indent.
                if (data.itemType == 1) {
                    //首字母栏目
                    provinceBinding.provinceText.setPadding(CommonHelper.dpToPx(25f), 0, 0, 0)
                    provinceBinding.provinceText.text = data.firstLetter
                    provinceBinding.provinceText.setBackgroundColor(Color.parseColor("#D2CECE"))
                } else {
                    provinceBinding.provinceText.setPadding(CommonHelper.dpToPx(45f), 0, 0, 0)
                    provinceBinding.provinceText.text = data.name
                    // Regular rows alternate background by position parity.
                    if (position % 2 == 0) {
                        provinceBinding.provinceText.setBackgroundColor(getColor(R.color.item_bg_even))
                    } else {
                        provinceBinding.provinceText.setBackgroundColor(getColor(R.color.item_bg_odd))
                    }
                }
            }

            fun setLastCheck(last: Int) {
                lastCheck = last
            }
        }
    }

    // 定义接口
    interface OnDataLoadedListener {
        /**
         * Called after each region response for Vietnam users.
         */
        fun onDataLoaded()
    }

    companion object {
        const val PROVINCE = 1
        const val CITY = 2
        const val COUNTRY = 3
    }
}
