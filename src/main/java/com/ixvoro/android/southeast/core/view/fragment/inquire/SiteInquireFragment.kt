/*
 * Lets the user look up sites either near the device's last known location or inside a chosen city
 * or post code, and shows the results in two child fragments, a list and a map, that share one
 * container and are swapped by hiding one and showing the other. onCreate reads the fused last
 * location into latitude and longtitude, and when it arrives while the first tab is selected the
 * nearby sites are fetched. The tab listener, the city picker dialog and the post-code field each
 * start a query through getData, getDataByPost or getNearbyData. Each of these pushes a non-empty
 * result into both children and cleans both on an empty one. isLater and nearbyData carry state
 * between tab switches, and mFragment records which child is visible.
 */
package com.ixvoro.android.southeast.core.view.fragment.inquire

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import app.base.ui.BaseBindingFragment
import app.bank.select.DialogHelper
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.isLocationEnabled
import app.core.setDebouncedClickListener
import app.fee.SiteData
import app.fee.SiteQuery
import app.model.Address2
import app.model.Resource
import com.ixvoro.android.southeast.core.R
import app.ui.binding.TabToolbarLayoutBinding
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityFragment
import com.ixvoro.android.southeast.core.view.fragment.city.CityLevelFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout

class SiteInquireFragment : BaseBindingFragment<TabToolbarLayoutBinding>() {
    /**
     * Created in initView; its map callback switches the screen to siteInquireMapModel, so both
     * must exist before any callback fires.
     */
    private var siteInquireListModel: SiteInquireListFragment? = null
    private var siteInquireMapModel: SiteInquireMapFragment? = null

    /**
     * The child currently shown. showSelectedView hides it before showing the next one, so it must
     * be non-null before that call; initView sets it to the map fragment right after adding it.
     */
    private var mFragment: Fragment? = null
    /**
     * The location notice dialog from checkAndShowNoticeDialog, dismissed in onActivityResult once
     * location is enabled.
     */
    private var mDialog: Dialog? = null
    /**
     * Kept so that an empty result arriving while the retry dialog is open does not stack a second
     * one.
     */
    private var retryDialog: Dialog? = null

    // location
    lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Filled only from a successful last-location lookup in onCreate; while either is null,
     * getData sends no coordinates and needs a non-empty name to query at all.
     */
    private var longtitude: Double? = null
    private var latitude: Double? = null
    /**
     * Set together in selectAddress; countryId receives the address's districtId.
     */
    private var provinceId: Int? = null
    private var cityId: Int? = null
    private var countryId: Int? = null
    /**
     * False until the first onTabSelected finishes. The first addTab below selects that tab
     * automatically, and this flag keeps that initial pass from cleaning the children or fetching
     * nearby data.
     */
    private var isLater: Boolean = false

    /**
     * Cache for the nearby query. It is set only on a non-empty result, so an empty result makes
     * the next getNearbyData call request again.
     */
    private var nearbyData : List<SiteData>? = null

    override fun getTheme(): Int {
        return R.style.appTheme
    }

    override fun initView() {
        mBinding.toolbar.run {
            setSupportActionBar(this)
            setDisplayHomeAsUp(true)
        }

        setTitle(getString(R.string.site_inquire_title))

        // Built before the list fragment because the list's callback dereferences it.
        siteInquireMapModel = SiteInquireMapFragment()

        siteInquireListModel = SiteInquireListFragment()
            .setToMapCallBack(object : BestFragment.ViewCallback<SiteData> {
                // Wraps the tapped site in a one-element list, loads it into the map with the flag
                // false, marks it, and switches to the map; a null site returns before any of
                // this.
                override fun onViewCallback(site: SiteData?) {
                    // jump single model
                    val list: ArrayList<SiteData> = ArrayList()
                    list.add(site ?: return)
                    siteInquireMapModel!!.setData(list, false).showSingleMarkerOnMap(site)
                    showSelectedView(siteInquireMapModel)
                }
            })

        // The map is added straight into the container and recorded as mFragment; showSelectedView
        // at the end of initView then hides it and adds the list, so the list is the first child
        // seen.
        childFragmentManager.beginTransaction()
            .add(mBinding.frameContainer.id, siteInquireMapModel!!)
            .commitAllowingStateLoss()

        mFragment = siteInquireMapModel

        // Singapore users cannot open the city picker and get a footer tip instead; they search by
        // post code in inputEdit.
        if (BaseApplication.getInstance().isSingaporeUser) {
            mBinding.titleText.isEnabled = false
            mBinding.footerText.text =
                getString(R.string.site_inquire_footer_tip)
        }

        // Registered before the tabs are added so that the automatic selection of the first tab
        // reaches this listener.
        mBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // On later switches both children are cleared so results from the other tab do not
                // linger.
                if (isLater) {
                    siteInquireListModel!!.clean()
                    siteInquireMapModel!!.clean()
                }

                if (tab!!.position == 0) {
                    // near me
                    if (isLater)
                        // Reuses the cached nearby list if one exists, otherwise requests it.
                        getNearbyData()

                    mBinding.inputEdit.visibility = View.GONE
                    mBinding.titleText.visibility = View.GONE
                    mBinding.footerText.visibility = View.GONE
                    mBinding.dividerView.visibility = View.GONE

                    // The legend is shown on a post to tabLayout 100 ms later rather than in this
                    // call.
                    mBinding.tabLayout.postDelayed({
                        siteInquireMapModel!!.showOrHideLegend(true)
                    }, 100)

                } else if (tab.position == 1) {
                    // city
                    mBinding.titleText.visibility = View.VISIBLE
                    if(BaseApplication.getInstance().isSingaporeUser) {
                        // show input edit
                        mBinding.inputEdit.visibility = View.VISIBLE
                        mBinding.footerText.visibility = View.VISIBLE
                        mBinding.dividerView.visibility = View.VISIBLE
                        // Re-runs the post-code search only when a code is already typed.
                        if (mBinding.inputEdit.text.toString().isNotEmpty())
                            getDataByPost()
                    } else {
                        // needVerify false lets the empty name through silently. With coordinates
                        // known it queries by the saved ids and the location; without them,
                        // getData returns before any request.
                        getData("",false, null,false)
                        // show city binding
                        if (mBinding.titleText.text.isEmpty()) {
                            // Footer and divider appear only while no city has been chosen.
                            mBinding.footerText.visibility = View.VISIBLE
                            mBinding.dividerView.visibility = View.VISIBLE
                        } else {
                            mBinding.footerText.visibility = View.GONE
                            mBinding.dividerView.visibility = View.GONE
                        }
                    }
                    siteInquireMapModel!!.showOrHideLegend(false)
                }
                // Set after the first pass, so only the automatic initial selection skips the
                // cleaning and the nearby fetch.
                isLater = true
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })
        mBinding.tabLayout.addTab(
            mBinding.tabLayout.newTab().setText(
                resources.getText(
                    R.string.tab_nearby
                )
            )
        )
        mBinding.tabLayout.addTab(
            mBinding.tabLayout.newTab().setText(
                resources.getText(
                    R.string.tab_city
                )
            )
        )

        // select city data
        mBinding.titleText.setDebouncedClickListener {
            // Vietnam users get CityLevelFragment, all others CityFragment; both hand the chosen
            // address to selectAddress.
            if (BaseApplication.getInstance().isVietnamUser) {
                CityLevelFragment()
                    .setCurrentCityData()
                    .setCityCallback { address -> selectAddress(address!!) }
                    .showAsDialog(activity)
            } else {
                CityFragment()
                    .setCityLevel(2)
                    .setCityCallback { address: Address2? ->selectAddress(address!!) }
                    .showAsDialog(activity)
            }
        }

        // select input data
        mBinding.inputEdit.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search action with empty text is consumed but sends no request; any other
                // editor action is left to the default handling.
                if (mBinding.inputEdit.text.toString().isEmpty())
                    return@setOnEditorActionListener true
                getDataByPost()
                return@setOnEditorActionListener true
            } else
                return@setOnEditorActionListener false
        }
        mBinding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // The clear icon sits in the right compound drawable only while there is text; the
            // touch listener below treats its presence as the signal that clearing is possible.
            override fun afterTextChanged(editable: Editable) {
                if (!TextUtils.isEmpty(editable)) {
                    mBinding.inputEdit.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        resources.getDrawable(R.drawable.clear_icon),
                        null
                    )
                } else {
                    mBinding.inputEdit.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
        })

        mBinding.inputEdit.setOnTouchListener { v, event ->
            val drawable: Drawable? =
                mBinding.inputEdit.compoundDrawables[2]
            // A touch counts as hitting the clear icon when rawX reaches the view's right minus
            // the icon width minus the right padding; with right 1000, icon width 48 and padding
            // 16, that is rawX 936 or more. Such touches are consumed, and any other touch returns
            // false.
            if (drawable != null && event.rawX >=
                (mBinding.inputEdit.right - drawable.bounds.width() -
                        mBinding.inputEdit.paddingRight)
            ) {
                siteInquireMapModel!!.clean()
                siteInquireListModel!!.clean()
                // Emptying the text fires the watcher above, which removes the clear icon.
                mBinding.inputEdit.setText("")
                true
            } else
                false
        }

        // city
        mBinding.titleText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Besides toggling the clear icon, this hides the footer tip and divider while a city
            // is shown and restores them when the field is emptied.
            override fun afterTextChanged(editable: Editable) {
                if (!TextUtils.isEmpty(editable)) {
                    mBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        resources.getDrawable(R.drawable.clear_icon),
                        null
                    )
                    mBinding.footerText.visibility = View.GONE
                    mBinding.dividerView.visibility = View.GONE
                } else {
                    mBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    mBinding.footerText.visibility = View.VISIBLE
                    mBinding.dividerView.visibility = View.VISIBLE
                }
            }
        })

        mBinding.titleText.setOnTouchListener { v, event ->
            val drawable: Drawable? =
                mBinding.titleText.compoundDrawables[2]
            if (drawable != null && event.rawX >=
                (mBinding.titleText.right - drawable.bounds.width() -
                        mBinding.titleText.paddingRight)
            ) {
                siteInquireMapModel!!.clean()
                siteInquireListModel!!.clean()
                // Clearing the city text brings the footer and divider back through the watcher
                // above.
                mBinding.titleText.text = ""
                true
            } else
                false
        }

        // The notice appears only when location is off; the list fragment is then shown in place
        // of the map.
        checkAndShowNoticeDialog()
        showSelectedView(siteInquireListModel)
    }

    /**
     * Does nothing when location is already on. Otherwise it shows a custom dialog whose button
     * opens the system location settings with REQUEST, so onActivityResult can close the dialog
     * afterwards.
     */
    private fun checkAndShowNoticeDialog() {
        if (isLocationEnabled()) {
            return
        }
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.location_notice_dialog, null)
        mDialog = DialogHelper.showCustomDialog(activity!!, dialogView)
        //add check listener
        dialogView.findViewById<View>(R.id.open_location_button).setOnClickListener { v ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(intent, REQUEST)
        }
    }

    companion object {
        /**
         * Only results that carry this request code are handled in onActivityResult.
         */
        private val REQUEST = 887
    }

    //select address for dialog
    private fun selectAddress(address: Address2) {
        val stringBuilder = StringBuilder()
        if (address.district != null && address.district != "") {
            stringBuilder.append(address.district)
        }
        if (address.city != null && address.city != "") {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(",")
            }
            stringBuilder.append(address.city)
        }
        if (address.province != null && address.province != "") {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(",")
            }
            stringBuilder.append(address.province)
        }
        // The full address becomes the city text, the three ids are saved for the query, and the
        // province name is passed on so that a retry can search by province.
        mBinding.titleText.text = address.getFullAddress()
        provinceId = address.provinceId
        cityId = address.cityId
        countryId = address.districtId
        if (mBinding.titleText.text.isNotEmpty())
            getData(mBinding.titleText.text.toString(), true, address.province, false)
    }

    /**
     * needVerify is true for a city chosen in the dialog and false for a tab switch. When true, an
     * empty name is rejected with a toast, and an empty result shows a toast and the retry dialog;
     * when false, both cases stay silent.
     */
    private fun getData(name: String?, needVerify: Boolean, provinceName: String?, isRetry: Boolean) {
        if (needVerify && TextUtils.isEmpty(name)) {
            toast(getString(R.string.empty_address_tip))
            dismissLoadingView()
            return
        }

        // A fresh query is built on each call; only the fields set below are sent.
        val query = SiteQuery()

        // A retry searches by provinceName (passed from selectAddress) and writes it
        // into titleText. It also leaves cityId and countryId unset, so only provinceId narrows
        // the query.
        if (isRetry) {
            mBinding.titleText.text = provinceName
            query.name = provinceName
        } else {
            query.name = name
            query.cityId = cityId
            query.countryId = countryId
        }

        query.provinceId = provinceId

        // Coordinates are added only when both are known.
        if (latitude != null && longtitude != null) {
            query.latitude = latitude
            query.longitude = longtitude
        } else {
            // not got location data and not use location query
            if (name ?: return == "")
                return
        }

        showLoadingView(getString(R.string.loading))
        // The loading view opened just above is closed when the result arrives. Sites go to both
        // children, with the map flag false, and an empty or null result cleans both.
        BaseRequest.getSiteList(query).toLiveDataResult().observe(fragment) { t ->
            dismissLoadingView()
            val sites = t?.data
            if (!sites.isNullOrEmpty()) {
                siteInquireListModel!!.setData(sites)
                siteInquireMapModel!!.setData(sites, false)
            } else {
                if (needVerify) {
                    toast(getString(R.string.no_site_data))
                    if (!isRetry) {
                        // The dialog is rebuilt unless it is showing, so its retry button uses the
                        // name and provinceName of this call. A retry passes isRetry =
                        // true, so a second empty result never reopens the dialog.
                        if (retryDialog?.isShowing != true) {
                            retryDialog = AlertDialog.Builder(context)
                                .setMessage(getString(R.string.retry_message))
                                .setNegativeButton(getString(R.string.cancel), null)
                                .setPositiveButton(getString(R.string.retry)) { dialog, which ->
                                    getData(name, needVerify, provinceName, true)
                                }
                                .create()
                        }
                        if (!retryDialog!!.isShowing)
                            retryDialog!!.show()
                    }

                }
                siteInquireListModel!!.clean()
                siteInquireMapModel!!.clean()
            }
        }
    }

    /**
     * Searches by the post code in inputEdit. It does not check for an empty code itself; both
     * callers check before calling. An empty result always shows a toast and cleans both children.
     */
    private fun getDataByPost() {
        showLoadingView(getString(R.string.loading))
        BaseRequest.getSiteListByPostCode(mBinding.inputEdit.text.toString()).toLiveDataResult().observe(fragment) { t:Resource<List<SiteData>>? ->
            dismissLoadingView()
            val sites = t?.data
            if (!sites.isNullOrEmpty()) {
                siteInquireListModel!!.setData(sites)
                siteInquireMapModel!!.setData(sites, false)
            } else {
                toast(getString(R.string.no_site_data))
                siteInquireListModel!!.clean()
                siteInquireMapModel!!.clean()
            }
        }
    }

    /**
     * Skipped while the activity is missing or finishing. Otherwise it hides the current child,
     * shows the target if it is already added or adds it to the container if not, and records it
     * as mFragment.
     */
    private fun showSelectedView(fragment: Fragment?) {
        if (activity != null && !activity!!.isFinishing) {
            val fm = childFragmentManager
            val transaction = fm.beginTransaction()
            //hide and show
            if (fragment!!.isAdded) {
                transaction.hide(mFragment!!).show(fragment).commitAllowingStateLoss()
            } else {
                transaction.hide(mFragment!!).add(mBinding.frameContainer.id, fragment)
                    .commitAllowingStateLoss()
            }
            mFragment = fragment
        }
    }

    // true when the GPS or the network location provider is enabled
    internal fun isOpenLocationService() : Boolean {
        // Starts as true, so if the lookup throws, the service is treated as on and no settings
        // prompt is shown.
        var isOpen = true
        try {
            val loc = requireContext()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps = loc.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = loc.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            if (!gps && !network)
                isOpen = false
        } catch (ignored: Exception) {
        }

        return isOpen
    }

    /**
     * On a cache miss it requests sites by the stored coordinates and caches a non-empty result;
     * on a hit it pushes the cached list without a request or loading view. Both paths give the
     * map the flag true, unlike the city and post-code searches. It is called from the location
     * callback and from switching back to the first tab.
     */
    fun getNearbyData() {
        if (nearbyData == null) {
            val query = SiteQuery()
            query.latitude = latitude
            query.longitude = longtitude
            showLoadingView(getString(R.string.loading))
            BaseRequest.getNearbySiteList(query).toLiveDataResult().observe(fragment) { t ->
                dismissLoadingView()
                val sites = t?.data
                if (!sites.isNullOrEmpty()) {
                    nearbyData = sites
                    siteInquireListModel!!.setData(nearbyData)
                    siteInquireMapModel!!.setData(nearbyData, true)
                } else {
                    toast(getString(R.string.no_site_data))
                    siteInquireListModel!!.clean()
                    siteInquireMapModel!!.clean()
                }
            }
        } else {
            siteInquireListModel!!.setData(nearbyData)
            siteInquireMapModel!!.setData(nearbyData, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When location is now enabled, the notice dialog is dismissed; if it is still off, the
        // dialog stays open.
        if (requestCode == REQUEST) {
            if (isLocationEnabled()) {
                val dlg = mDialog
                if (dlg != null && dlg.isShowing) {
                    dlg!!.dismiss()
                }
            }
        }
    }

    /**
     * The options menu is enabled here, and the fused client is created on the application
     * instance. Location providers are checked before the last location is read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_site_inquire)
        // Enable the options menu from the fragment
        setHasOptionsMenu(true)

        mFusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(BaseApplication.getInstance().applicationInstance)
        // The GPS or the network provider must be enabled. Otherwise the user is offered the
        // location settings screen.
        if (isOpenLocationService()) {
            // lastLocation can finish successfully with a null result; the coordinates then stay
            // null and no nearby fetch is started.
            val taskLocation = mFusedLocationProviderClient.lastLocation

            taskLocation.addOnCompleteListener {task: Task<Location> ->
                if (task.isSuccessful) {
                    val location = task.result ?: return@addOnCompleteListener
                    latitude = location.latitude
                    longtitude = location.longitude
                    // Fetches only when the first tab is selected, so a location that arrives
                    // while the city tab is open does not overwrite city results.
                    if (mBinding.tabLayout.selectedTabPosition == 0)
                        getNearbyData()
                }
            }
        } else {
            // Shown when both GPS and network providers are off; its positive button opens the
            // location settings with request code 1.
            AlertDialog.Builder(context)
                .setMessage(R.string.location_no_gps_tips)
                .setPositiveButton(
                    getString(R.string.location_dialog_positive)
                ) { dialog, _ ->
                    dialog.dismiss()
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    startActivityForResult(intent, 1)
                }
                .setNegativeButton(
                    getString(R.string.location_dialog_negative)
                ) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.site_inquire_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /*
     * This event is fired when an options menu is selected.
     * Add functionality to your toolbar/menu from here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Both menu items toggle between list and map. Non-Singapore users are also moved to the
        // first tab; if that tab is already selected, TabLayout reports a reselection and
        // onTabSelected does not run.
        if (itemId == R.id.action_show_list || itemId == R.id.action_show_map) {
            showSelectedView(if (mFragment == siteInquireListModel) siteInquireMapModel else siteInquireListModel)
            if(!BaseApplication.getInstance().isSingaporeUser) {
                mBinding.tabLayout.getTabAt(0)?.select()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (siteInquireListModel != null) {
            // The action that is offered is always the opposite mode: the map action while the
            // list is visible, the list action otherwise. A page event for the visible mode is
            // tracked on each prepare.
            if (siteInquireListModel!!.isVisible) {
                menu.findItem(R.id.action_show_map).isVisible = true
                menu.findItem(R.id.action_show_list).isVisible = false
                // send pageName
                BaseApplication.getInstance().trackEvent("服务查询_网点查询_列表模式")
            } else {
                menu.findItem(R.id.action_show_map).isVisible = false
                menu.findItem(R.id.action_show_list).isVisible = true
                // send pageName
                BaseApplication.getInstance().trackEvent("服务查询_网点查询_地图模式")
            }
        } else {
            menu.findItem(R.id.action_show_map).isVisible = false
            menu.findItem(R.id.action_show_list).isVisible = true
            // send pageName
            BaseApplication.getInstance().trackEvent("服务查询_网点查询_地图模式")
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, group: ViewGroup?): TabToolbarLayoutBinding {
        // The binding is inflated without being attached to the parent group.
        return TabToolbarLayoutBinding.inflate(inflater, group, false)
    }
}
