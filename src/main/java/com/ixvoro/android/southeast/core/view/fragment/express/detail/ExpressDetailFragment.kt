/*
 * Shows the tracking detail for one bill code: trace steps queried from the server, optional child
 * bill codes, and a signed-picture flow that may ask for a phone code. Only when isVietnamUser is
 * true does it also show a map in a bottom-sheet layout that draws the route. initView builds the
 * header and list and calls loadData, which fills the adapter and pushes the first bill into
 * traceCoordinateMutableLiveData. onMapReady starts observing that LiveData, which replays its
 * latest value, so drawTrack runs whichever of query and map finishes first. drawMarker then draws
 * markers, polylines and camera bounds, and saves currentRoutePoints and latLngBounds for the car
 * marker and the sheet callbacks.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.detail

import com.ixvoro.android.southeast.core.R
import app.core.setTransparentStatusBar
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvoro.android.southeast.core.view.fragment.express.info.PictureFragment
import com.ixvoro.android.southeast.core.view.fragment.map.MapAlertLatLngFragment
import com.ixvoro.android.southeast.core.view.fragment.user.FeedbackFragment
import com.ixvoro.android.southeast.core.view.widget.PasswordDialogFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.adapter.ExpressDetailAdapter
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.base.ui.CommonHelper
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.UserSession
import app.core.moveCameraSafely
import app.core.setLongClickToCopy
import app.ui.binding.LabelBinding
import app.ui.binding.ListScreenBinding
import app.bank.select.SpacingItemDecoration
import app.model.CompletionStatus
import app.model.Resource
import app.request.model.SendCodeRequest
import request.TraceResponse.ReturnStationSummary
import request.TraceResponse.TraceBill
import request.TraceResponse.TraceBill.TracePoint
import request.TraceResponse.TraceBill.TraceStep
import app.verify.CaptchaResult
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class ExpressDetailFragment : BaseBindingFragment<ListScreenBinding>(), OnMapReadyCallback {
    private var mDataSource: String? = null
    private var mChildBillCodesAdapter: BaseLoadMoreAdapter<String, BaseViewHolder>? = null

    // 底部弹框高度 dp
    private var BOTTOMSHEET_COLLAPSED_HEIGHT = 200f

    // 地图左、上、右边距
    private var mapPadding = 50

    /**
     * Visible map height in px for the half-expanded sheet, set in drawTrack to
     * loadingFrame.height × mapInitHeightRatio. It stays 0 until then, so a half-expand before the
     * first drawTrack pads the bottom by the whole sheet height.
     */
    private var MAP_HALF_EXPANDED_HEIGHT = 0

    // 地图可见区域与边框间隙
    private var latLngBoundsPadding = 50f
    /**
     * True while the runnable from animateCarAlongPath is scheduled; finishCarAnimation and
     * stopCarAnimation clear it.
     */
    private var isCarAnimating = false
    lateinit var map: GoogleMap
    private var mAdapter: ExpressDetailAdapter? = null
    private var mNumber: String? = null
    private var headView: View? = null
    /**
     * Holds the first bill of the last successful query. It is observed only after the map is
     * ready, and as LiveData it hands a late observer the latest value.
     */
    private val traceCoordinateMutableLiveData: MutableLiveData<TraceBill> = MutableLiveData()
    /**
     * Main-looper handler for the delayed drawTrack and the delayed car-animation start; onDestroy
     * removes all its pending posts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    internal var animationHandler: Handler? = null
    private var animationRunnable: Runnable? = null
    /**
     * Camera bounds from the last drawMarker. While null, sheet state changes only change the
     * padding.
     */
    private var latLngBounds: LatLngBounds? = null
    /**
     * Every point of the drawn route, in order. startCarAnimation looks up its slice here and
     * setCarRotation uses the first two points.
     */
    private var currentRoutePoints: List<LatLng> = ArrayList()
    private var returnTv: TextView? = null
    /**
     * Car icon added hidden by createCarMarker; only setCarRotation and animateCarAlongPath make
     * it visible.
     */
    internal var carMarker: Marker? = null
    private val mapInitHeightRatio = 0.3f // 半展开时地图可见高度占底部面板高度的比例

    /**
     * Initialized only in the isVietnamUser branch of initView; myLocation reads it.
     */
    lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    /**
     * The map and bottom sheet are set up only for isVietnamUser. Otherwise the sheet becomes a
     * full-screen panel and getMapAsync is never called, so onMapReady and drawTrack never run.
     * The list and query part runs only when getInstance supplied a number.
     */
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.text_choose_receiving_site))
        activity?.setTransparentStatusBar()
        if (BaseApplication.getInstance().isVietnamUser) {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(BaseApplication.getInstance().applicationInstance!!)
            val behaviorSettingSheet = BottomSheetBehavior.from(mBinding.loadingFrame)
            behaviorSettingSheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED // 初始仅部分展开
            val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment.getMapAsync(this)
            // On each settled sheet state the bottom padding is recomputed so the route stays in
            // the part of the map the sheet leaves uncovered, then the camera is re-fitted to the
            // saved bounds.
            behaviorSettingSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Example: with loadingFrame 1000 px tall, MAP_HALF_EXPANDED_HEIGHT is 300
                        // and the bottom padding is 700 px.
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            // 动态设置bottom padding（总高度 - 底部Sheet展开高度）
                            map.setPadding(
                                mapPadding, // left
                                mapPadding, // top
                                mapPadding, // right
                                mBinding.loadingFrame.height - MAP_HALF_EXPANDED_HEIGHT // Bottom
                            )

                            if (latLngBounds != null) {
                                map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds!!, CommonHelper.dpToPx(latLngBoundsPadding)))
                            }
                        }

                        // Collapsed uses the fixed 200 dp converted to pixels, independent of the
                        // sheet's measured height.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            map.setPadding(
                                mapPadding, // left
                                mapPadding, // top
                                mapPadding, // right
                                dppx(BOTTOMSHEET_COLLAPSED_HEIGHT).toInt() // Bottom
                            )
                            if (latLngBounds != null) {
                                map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds!!, CommonHelper.dpToPx(latLngBoundsPadding)))
                            }
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // 可在此添加动画效果
                }
            })
        } else {
            disableBottomSheetAndShowFullScreen()
        }
        // Nothing below runs when mNumber is null, so the list stays empty and no query is sent.
        mNumber?.let {
            BaseApplication.getInstance().recordQuery(it)
            mAdapter = ExpressDetailAdapter(requireContext())
                .also {
                    // The adapter's signed-picture callback starts checkSignedPicture with no
                    // phone code.
                    it.setListener(object : ExpressDetailAdapter.ShoeSignListener {
                        override fun onShoeSignPicture() {
                            checkSignedPicture()
                        }
                    })
                }
            // The header is inflated without a parent. loadData later finds its views by id, so
            // headView must be set before loadData runs.
            headView = LayoutInflater.from(context).inflate(R.layout.item_detail_header, null)
            val tv = headView!!.findViewById<TextView>(R.id.tv_val_bill_code)
            headView!!.findViewById<View>(R.id.imgExampleFace).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            headView!!.findViewById<View>(R.id.btnFeedback).setOnClickListener {
                FeedbackFragment().showAsDialog(activity)
            }
            headView!!.findViewById<View>(R.id.ll_station_phone).setOnClickListener {
                BaseApplication.getInstance().trackEvent("快递详情_通话记录")
                // mNumber is non-null here because this block runs inside mNumber?.let.
                DialingRecordFragment.getInstance(mNumber!!).show(activity)
            }
            if (BaseApplication.getInstance().isVietnamUser) {
                headView!!.findViewById<ImageView>(R.id.iv_station_phone).setImageResource(R.drawable.ic_shostack_phone)
            }
            returnTv = headView!!.findViewById(R.id.tv_header_retuen)
            tv.text = mNumber
            // Long-press copies the same trimmed code that the text view shows.
            tv.setLongClickToCopy(it)
            mAdapter!!.addHeaderView(headView!!)
            mBinding.listView.let {
                val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
                it.layoutManager = layoutManager
                it.adapter = mAdapter
            }
            loadData()
        }
    }

    /**
     * Queries the bill for mNumber and fills the header, child codes and trace list. captchaResult
     * and completionPhoneNumber come from earlier rounds: each retry calls loadData again with
     * what the user supplied, so this may run several times, each time observing a new LiveData
     * from toLiveDataResult.
     */
    private fun loadData(captchaResult: CaptchaResult? = null, completionPhoneNumber: String? = null) {
        val expressIds: List<String> = listOf(mNumber!!)
        val request = SendCodeRequest(expressIds, "", completionPhoneNumber)
        showDefaultLoadingView()
        // The loading view is dismissed on every response, including a null one, before anything
        // else.
        BaseRequest.queryExpress(request, captchaResult).toLiveDataResult().observe(getFragment()) { res ->
            CommonHelper.dismissLoading()
            if (res == null) {
                return@observe
            }
            // The handling block runs only when requestCaptchaIfNeeded returns true. Its lambda is
            // the captcha retry: a logged-out isVietnamUser also enters a code through the mode-1
            // dialog, and the captcha result and that code both go into the next loadData.
            if (BaseApplication.getInstance().requestCaptchaIfNeeded(getFragment(), res) { result: CaptchaResult ->
                    if (BaseApplication.getInstance().isVietnamUser && !UserSession.isLoggedIn()) {
                        showCompletionPhoneNumberDialog("", 1) { code -> loadData(result, code) }
                    } else {
                        loadData(result)
                    }
                }) {
                // Logged-out and logged-in users are both asked for a code through the mode-1
                // dialog, which feeds it back into loadData.
                if (BaseApplication.getInstance().isVietnamUser && res.data?.isNeedLogin == true) {
                    // A non-empty completionPhoneNumber means this request already carried a code
                    // and the server still reports isNeedLogin, so the error toast is shown before
                    // asking again.
                    if (!TextUtils.isEmpty(completionPhoneNumber)) {
                        toast(R.string.text_verification_code_error)
                    }
                    // The retry passes only the new code; this round's captchaResult is not passed
                    // on.
                    showCompletionPhoneNumberDialog("", 1) { code -> loadData(completionPhoneNumber = code) }
                    return@observe
                }
                // Only the first bill is used; a missing or empty list shows the empty layout.
                if (res.data?.bills?.isNotEmpty() == true) {
                    val bill = res.data!!.bills!![0]
                    loadSuccess()
                    val labelTypeText = headView!!.findViewById<TextView>(R.id.tv_labal_type)
                    labelTypeText.setTextColor(getColor(R.color.text_6))
                    headView!!.findViewById<View>(R.id.btn_signed_picture).setOnClickListener {
                        // 处理签收图片并启动 PictureFragment
                        PictureFragment().setBillCode(bill.billCode ?: "").show(activity)
                    }
                    val summary: ReturnStationSummary? = bill.summary
                    //显示退件图标
                    if (bill.isReturnable) {
                        returnTv?.visibility = View.VISIBLE
                    } else {
                        returnTv?.visibility = View.GONE
                    }
                    // The return-station card is made visible and filled only when summary is
                    // non-null.
                    summary?.let { summary ->
                        // 显示退件信息
                        headView!!.findViewById<View>(R.id.ll_card_return_station).visibility = View.VISIBLE
                        headView!!.let { header ->
                            (header.findViewById<View>(R.id.text_station) as TextView).text = summary.station
                            (header.findViewById<View>(R.id.text_station_phone) as TextView).text = summary.phone
                            (header.findViewById<View>(R.id.text_station_name) as TextView).text = summary.name
                            (header.findViewById<View>(R.id.text_station_address) as TextView).text = summary.address
                        }
                    }
                    // Child codes are shown only when the list is present; shouChildBillCodes also
                    // returns early on an empty list.
                    res.data?.bills!![0].childBillCodes?.let {
                        shouChildBillCodes(it)
                    }
                    val steps = bill.steps
                    if (steps.isNullOrEmpty()) {
                        // With no steps the bill is not pushed to the map either, so drawTrack
                        // does not run for it.
                        loadEmpty()
                    } else {
                        // steps is reversed in place, which changes the bill's own list, and the
                        // step now at index 0 gets the bill-level location and time. For [a, b, c]
                        // the adapter receives [c, b, a], with c carrying bill.location and
                        // bill.time.
                        steps.reverse()
                        if (steps.isNotEmpty()) {
                            steps[0].location = bill.location
                            steps[0].time = bill.time
                        }
                        showTrace(steps, res.data?.signCode)
                        // If the map observer is already active this posts drawTrack 100 ms later;
                        // otherwise the value waits in the LiveData until observeTrace.
                        traceCoordinateMutableLiveData.setValue(bill)
                    }
                } else {
                    loadEmpty()
                }
            }
        }
    }

    /**
     * Swaps between the empty layout and the list; loadSuccess does the reverse.
     */
    private fun loadEmpty() {
        mBinding.emptyLayout.visibility = View.VISIBLE
        mBinding.listView.visibility = View.GONE
    }

    private fun loadSuccess() {
        mBinding.emptyLayout.visibility = View.GONE
        mBinding.listView.visibility = View.VISIBLE
    }

    /**
     * Passes signCode and the reversed steps to the adapter; steps may be null.
     */
    private fun showTrace(steps: List<TraceStep>?, signCode: String?) {
        mAdapter!!.setSignCode(signCode)
        mAdapter!!.setDataList(steps)
    }

    /**
     * Fetches the signed pictures for mNumber, from getBillDetailByCode when logged in and
     * getBillDetailExt otherwise. completionPhoneNumber is null on the first call and carries the
     * code from the mode-0 dialog on the retry.
     */
    private fun checkSignedPicture(completionPhoneNumber: String? = null) {
        showLoadingView(null)
        // Checks run in order and the first match wins. The two completion codes end with a toast.
        // isNeedCompletion opens the mode-0 dialog, whose result calls checkSignedPicture again. A
        // non-empty picture list opens PictureFragment. Anything else reports that there is no
        // picture.
        val observer = Observer<Resource<CompletionStatus>> { res ->
            dismissLoadingView()
            if (res.data?.getCompletionCode() == "COMPLETION_FAIL") {
                toast(R.string.text_firstly_invalid)
                return@Observer
            }
            if (res.data?.getCompletionCode() == "MAX_COMPLETION_NUM") {
                toast(R.string.text_practice_invalid)
                return@Observer
            }
            if (res.data?.isNeedCompletion == true) {
                // The value from getShowPhoneNumber pre-fills the dialog's front phone number; it
                // is asserted non-null.
                showCompletionPhoneNumberDialog(res.data?.getShowPhoneNumber()!!)
                return@Observer
            }
            if (!res.data?.getSignedPictures().isNullOrEmpty()) {
                PictureFragment().setTitleIdAndImageFiles(R.string.order_detail_title_signed_picture, res.data?.getSignedPictures()).show(requireContext())
                return@Observer
            }
            toast(R.string.text_no_signed_picture)
        }
        if (UserSession.isLoggedIn()) {
            BaseRequest.getBillDetailByCode(mNumber!!, completionPhoneNumber).toLiveDataResult().observe(getFragment(), observer)
        } else {
            BaseRequest.getBillDetailExt(mNumber!!, completionPhoneNumber).toLiveDataResult()
                .observe(getFragment(), observer)
        }
    }

    /**
     * Shows the child bill codes in secondList. The adapter, layout manager and spacing decoration
     * are created only on the first call; later calls replace only the data, so repeated loads do
     * not stack decorations.
     */
    private fun shouChildBillCodes(childBillCodes: List<String>) {
        if (childBillCodes.size <= 0) {
            return
        }
        mBinding.toolbarLayout.visibility = View.VISIBLE
        mBinding.titleText.visibility = View.VISIBLE
        mBinding.secondList.visibility = View.VISIBLE
        mBinding.secondList.setHasFixedSize(true)
        // Fixed size and nested scrolling turned off keep the list out of the parent's nested
        // scroll.
        mBinding.secondList.setNestedScrollingEnabled(false)
        if (mChildBillCodesAdapter == null) {
            mChildBillCodesAdapter = object : BaseLoadMoreAdapter<String, BaseViewHolder>(requireActivity(), R.layout.item_child_bill_codes) {
                override fun onBindView(holder: BaseViewHolder, position: Int) {
                    // 复用 itemView 上缓存的绑定对象，没有时通过反射绑定并缓存
                    val binding: LabelBinding = if (holder.itemView.tag != null && holder.itemView.tag is LabelBinding) {
                        holder.itemView.tag as LabelBinding
                    } else {
                        // The binding comes from the static method "bind" on
                        // LabelBinding. It is stored in the item view's tag so a
                        // recycled view reuses it.
                        val bound = LabelBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView)
                        holder.itemView.tag = bound
                        bound as LabelBinding
                    }
                    binding.labelText.text = dataList!![position]
                }

                // Tapping a child code opens a new ExpressDetailFragment for that code through
                // getInstance, which trims it.
                override fun onItemClick(holder: BaseViewHolder, position: Int) {
                    val childBillCode = dataList!![position]
                    getInstance(childBillCode).show(this@ExpressDetailFragment.activity)
                }
            }
            mBinding.secondList.layoutManager = LinearLayoutManager(requireContext())
            mBinding.secondList.addItemDecoration(
                SpacingItemDecoration(context, R.drawable.spacing_item_padding_8_x).setLeftMargin(CommonHelper.dpToPx(15f)).setRightMargin(CommonHelper.dpToPx(15f)).setEndEnable(false)
            )
            mBinding.secondList.adapter = mChildBillCodesAdapter
        }
        mChildBillCodesAdapter?.setDataList(childBillCodes)
    }

    /**
     * Opens PasswordDialogFragment. In mode 1 the entered value goes to l, which loadData uses to
     * query again. Any other mode ignores l and retries checkSignedPicture with the value. The
     * default mode 0 is the one checkSignedPicture uses.
     */
    private fun showCompletionPhoneNumberDialog(frontPhoneNumber: String, mode: Int = 0, l: ((code: String) -> Unit)? = null) {
        PasswordDialogFragment()
            .setFrontPhoneNumber(frontPhoneNumber)
            .setMode(mode)
            .setListener(object : PasswordDialogFragment.OnResultListener {
                override fun onResult(completionPhoneNumber: String, mode: Int) {
                    if (mode == 1) {
                        l?.invoke(completionPhoneNumber)
                    } else {
                        checkSignedPicture(completionPhoneNumber)
                    }
                }
            })
            .showAsDialog(childFragmentManager)
    }

    // 禁用底部弹窗并全屏显示地图
    private fun disableBottomSheetAndShowFullScreen() {
        // 获取底部弹窗的布局参数
        var layoutParams = mBinding.loadingFrame.layoutParams
        // The cast requires loadingFrame to sit directly in a CoordinatorLayout. With no behavior
        // the panel no longer acts as a bottom sheet, and MATCH_PARENT makes it fill the screen.
        var layout = layoutParams as CoordinatorLayout.LayoutParams
        layout.behavior = null // 取消行为
        layout.height = ViewGroup.LayoutParams.MATCH_PARENT
        layout.width = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.loadingFrame.layoutParams = layout
        // 隐藏直线
        mBinding.dividerView.visibility = View.GONE
    }

    /**
     * Runs only for isVietnamUser, because getMapAsync is called only there. With location
     * services on, the trace is observed at once. Otherwise a dialog offers the settings screen,
     * and observing starts in onActivityResult once the user comes back with a provider on.
     * Cancelling leaves the map without a route.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.uiSettings.isZoomControlsEnabled = true
        // 检查定位服务是否开启
        if (isOpenLocationService()) {
            observeTrace()
        } else {
            AlertDialog.Builder(context)
                .setMessage(R.string.text_enable_location_message)
                .setPositiveButton(this.getString(R.string.confirm)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    val intent = Intent()
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, GPS_REQUEST_CODE)
                }
                .setNegativeButton(this.getString(R.string.cancel)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The hasObservers check keeps a second observer from being registered, which would draw
        // the track twice for each bill.
        if (requestCode == GPS_REQUEST_CODE && isOpenLocationService() && !traceCoordinateMutableLiveData.hasObservers()) {
            observeTrace()
        }
    }

    private fun observeTrace() {
        // The observer follows the fragment's lifecycle. Each value posts drawTrack 100 ms later
        // on mainHandler, and onDestroy removes a post still pending.
        traceCoordinateMutableLiveData.observe(this@ExpressDetailFragment) { bill ->
            mainHandler.postDelayed({ drawTrack(bill) }, 100)
        }
    }

    // 显示我的位置并把镜头移到当前位置
    @SuppressLint("MissingPermission")
    private fun myLocation() {
        // 启用我的位置图层（显示蓝色小圆点）
        map.isMyLocationEnabled = true
        // lastLocation can complete with a null location when none is known; the camera then stays
        // where it is, at zoom 13 otherwise. Exceptions thrown while asking are caught and the
        // camera also stays.
        try {
            val task = mFusedLocationProviderClient.lastLocation
            task.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val location: Location? = task.result
                    if (location == null) {
                        return@addOnCompleteListener
                    }
                    val cu = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 13f)
                    map.moveCameraSafely(cu)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Asks for fine and coarse location, and nothing runs unless both are granted. It sets the map
     * padding first, falls back to myLocation for a null bill or fewer than two points, and
     * otherwise converts the points and picks a display type from getStatusCode.
     */
    @SuppressLint("MissingPermission")
    private fun drawTrack(bill: TraceBill?) {
        hasPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) { isPermission ->
            if (isPermission == true) {
                // Example: with loadingFrame 1200 px tall, MAP_HALF_EXPANDED_HEIGHT becomes 360
                // and the bottom padding 840, leaving the top 360 px for the route.
                MAP_HALF_EXPANDED_HEIGHT = (mBinding.loadingFrame.height * mapInitHeightRatio).toInt()
                map.setPadding(
                    mapPadding, // left
                    mapPadding, // top
                    mapPadding, // right
                    mBinding.loadingFrame.height - MAP_HALF_EXPANDED_HEIGHT // Bottom
                )
                if (bill == null) {
                    myLocation()
                    return@hasPermissions
                }
                // Fewer than two points cannot form a route, so the user's location is shown
                // instead.
                if (bill.points.isNullOrEmpty() || (bill.points?.size ?: 0) < 2) {
                    myLocation()
                    return@hasPermissions
                }
                // Index 0 is always the start (0) and the last index the end (1), even when
                // flagged transit, so only middle points become transit (2) and a transit point
                // always has a next point. Missing coordinates become 0.0 and a missing name
                // becomes empty. Four points with the third flagged give 0, -1, 2, 1.
                val positionInfoList = bill.points!!.mapIndexed { index: Int, point: TracePoint ->
                    val type = when {
                        index == 0 -> 0  // 起点
                        index == bill.points!!.size - 1 -> 1  // 终点
                        point.transit -> 2  // 中转
                        else -> -1
                    }
                    ExpressPositionInfo.Position(
                        type,
                        point.longitude ?: 0.0,
                        point.latitude ?: 0.0,
                        point.name ?: ""
                    )
                }
                // Status codes are grouped into display types 0 to 3 for ExpressPositionInfo; any
                // other code shows the user's location and draws no route.
                when (bill.getStatusCode()) {
                    "00", "01" -> {
                        drawMarker(ExpressPositionInfo(0, positionInfoList))
                    }

                    "03", "20" -> {
                        drawMarker(ExpressPositionInfo(1, positionInfoList))
                    }

                    "16" -> {
                        drawMarker(ExpressPositionInfo(2, positionInfoList))
                    }

                    "06" -> {
                        drawMarker(ExpressPositionInfo(3, positionInfoList))
                    }

                    else -> {
                        // 其他显示我的位置
                        myLocation()
                    }
                }
            }
        }
    }

    /**
     * 绘制标记点、路线和车辆图标
     */
    private fun drawMarker(positionInfo: ExpressPositionInfo) {
        // Clears everything drawn before, including an earlier car marker, so each bill redraws
        // from scratch. The display type changes the result: 2 adds transit bubbles and arrows and
        // frames from the first transit point on; 3 colours the whole route as passed; 0 shows the
        // car rotated at the start; 1 animates the car up to the first transit point.
        map.clear()
        val positions: List<ExpressPositionInfo.Position> = positionInfo.positionList
        val builder = LatLngBounds.Builder()

        val points: MutableList<LatLng> = java.util.ArrayList()
        // Holds the index of the first transit point, or -1 when there is none. The bounds, the
        // colour split and the animation all depend on it.
        var lastTransitIndex = -1
        // 找到第一个中转点的位置
        for ((index, position) in positions.withIndex()) {
            if (position.positionType == 2) {
                lastTransitIndex = index
                break
            }
        }
        for ((index, position) in positions.withIndex()) {
            val latLng = LatLng(position.latitude, position.longitude)
            // Start and end always get a bubble, with the background drawable chosen by
            // positionType.
            if (position.positionType == 0 || position.positionType == 1) {
                val bubbleIcon = createBubbleWithArrow(positionInfo.type, position.name, position.positionType)
                map.addMarker(
                    MarkerOptions()
                        .anchor(0.5f, 1.0f)
                        .position(latLng)
                        .icon(bubbleIcon)
                )
            }
            // Transit points get a bubble only for type 2.
            if (positionInfo.type == 2 && position.positionType == 2) {
                val bubbleIcon = createBubbleWithArrow(positionInfo.type, position.name, position.positionType)
                map.addMarker(
                    MarkerOptions()
                        .anchor(0.5f, 1.0f)
                        .position(latLng)
                        .icon(bubbleIcon)
                )
            }
            if (positionInfo.type == 2 && position.positionType == 2) {
                // 计算与下一个点的航向角
                val dLng = (positions[index + 1].longitude - position.longitude) * Math.PI / 180
                val lat1 = position.latitude * Math.PI / 180
                val lat2 = positions[index + 1].latitude * Math.PI / 180

                val bearing = atan2(
                    sin(dLng) * cos(lat2),
                    cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
                ) * 180 / Math.PI

                // 当航向角为负（偏西）时，箭头向左
                val isArrowLeft = bearing < 0
                // The initial-bearing formula gives degrees in (-180, 180], with 0 as north and 90
                // as east. The left arrow is chosen when the bearing is negative, that is, when
                // the leg heads west.
                map.addMarker(
                    MarkerOptions()
                        .anchor(0.0f, 1.0f)
                        .position(latLng)
                        .title(position.name)
                        .icon(getMarkerIconByType(isArrowLeft))
                )
            }

            // For type 2 the camera frames only the first transit point and the points after it,
            // or the whole route when there is no transit point. Every other type frames the
            // whole route.
            if (positionInfo.type == 2) {
                // 只把中转点及其之后的点包含在bounds中
                if (lastTransitIndex == -1 || index >= lastTransitIndex) {
                    builder.include(latLng)
                }
            } else {
                builder.include(latLng)
            }

            // points keeps every position regardless of type and feeds the polylines,
            // currentRoutePoints and the car.
            points.add(latLng)
        }
        // Passed parts of the route use the passed colour and the rest use unPassed; every line is
        // 4 dp wide.
        val passed = Color.parseColor("#FF4E4A")
        val unPassed = Color.parseColor("#FDA1AE")
        if (positionInfo.type == 3) {
            // 整条路线按已通过的颜色绘制
            val polylineOptions1: PolylineOptions = PolylineOptions()
                .color(passed)
                .width(CommonHelper.dpToPx(4f).toFloat())
            for (point in points) {
                polylineOptions1.add(point)
            }
            map.addPolyline(polylineOptions1)
        } else {
            if (lastTransitIndex == -1) {
                // 没有中转点时整条路线按未通过的颜色绘制
                val options = PolylineOptions()
                    .color(unPassed)
                    .width(CommonHelper.dpToPx(4f).toFloat())
                for (point in points) {
                    options.add(point)
                }
                map.addPolyline(options)
            } else {
                if (lastTransitIndex > 0) {
                    // 起点到中转点的路线
                    val passedRouteOptions = PolylineOptions()
                        .color(passed) // 通过的路线颜色
                        .width(CommonHelper.dpToPx(4f).toFloat())

                    for (i in 0..lastTransitIndex) {
                        passedRouteOptions.add(points[i])
                    }
                    map.addPolyline(passedRouteOptions)
                }

                if (lastTransitIndex < points.size - 1) {
                    // 中转点到终点的路线
                    val unPassedRouteOptions = PolylineOptions()
                        .color(unPassed) // 没通过的路线颜色
                        .width(CommonHelper.dpToPx(4f).toFloat())

                    for (i in lastTransitIndex..points.size - 1) {
                        unPassedRouteOptions.add(points[i])
                    }
                    map.addPolyline(unPassedRouteOptions)
                }
            }
        }

        // 保存路径点用于动画计算
        currentRoutePoints = points.toList()
        // 计算边界和居中
        latLngBounds = builder.build()
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(latLngBounds!!, CommonHelper.dpToPx(latLngBoundsPadding))
        )
        // 添加车辆图标
        if (positions.isNotEmpty()) {
            val start = positions[0]
            createCarMarker(start)
            // 开始动画
            if (positionInfo.type == 0) {
                setCarRotation()
            } else if (positionInfo.type == 1) {
                // Type 1 animates only with more than two points and a transit point, running from
                // the start to the first transit point. It begins 300 ms after the camera
                // animation is started.
                if (points.size > 2 && lastTransitIndex != -1) {
                    mainHandler.postDelayed(
                        {
                            startCarAnimation(points[0], points[lastTransitIndex])
                        },
                        300
                    )
                }
            }
        }
    }

    /**
     * zIndex 10 puts the car above the bubble and arrow markers, which keep the default z-index;
     * the car starts hidden.
     */
    private fun createCarMarker(start: ExpressPositionInfo.Position) {
        carMarker = map.addMarker(
            MarkerOptions()
                .position(LatLng(start.latitude, start.longitude))
                .icon(MapAlertLatLngFragment.vectorToBitmap(resources, R.drawable.arrow_down))
                .anchor(0.5f, 1f)
                .visible(false)
                .zIndex(10f)
        )
    }

    /**
     * Clears the flag and removes any pending run of the animation runnable; the car keeps its
     * last position.
     */
    private fun stopCarAnimation() {
        isCarAnimating = false
        animationRunnable?.let {
            animationHandler?.removeCallbacks(it)
        }
    }

    /**
     * 生成带箭头气泡的标记图标
     */
    private fun createBubbleWithArrow(type: Int, str: String, eventFlag: Int): BitmapDescriptor {
        // Wraps the bitmap from createBubbleBitmap as a marker icon; a new bitmap is built for
        // each marker.
        val bitmap = createBubbleBitmap(type, str, eventFlag)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Draws a white rounded label with the text, a small downward pointer, and the chosen drawable
     * below, all on one bitmap. The width is the larger of the drawable's width and the content
     * plus 40 px. Markers anchor it at (0.5, 1), so the drawable's bottom centre sits on the map
     * point.
     */
    private fun createBubbleBitmap(type: Int, str: String, eventFlag: Int): Bitmap {
        // 按指定尺寸把 Drawable 绘制成 Bitmap
        fun Drawable.toBitmap(width: Int, height: Int): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            setBounds(0, 0, width, height)
            draw(canvas)
            return bitmap
        }

        // eventFlag 0 and 1 pick their own drawables; 2 and any other value share bubble5.
        val bubbleBackground = ContextCompat.getDrawable(requireContext(), when (eventFlag) {
            0 -> R.drawable.bubble
            1 -> R.drawable.bubble2
            2 -> R.drawable.bubble5
            else -> R.drawable.bubble5
        })!!
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Text is 36 px, not scaled by screen density.
            textSize = 36f
            color = Color.BLACK
        }

        // 测量文字大小
        val textBounds = Rect()
        paint.getTextBounds(str, 0, str.length, textBounds)
        val textWidth = textBounds.width()
        val textHeight = textBounds.height()

        // 计算气泡尺寸
        val padding = 20
        // 20 px on top of the text height gives the label height, and the same 20 px is the
        // pointer depth.
        val verticalPadding = 2 * 10f
        // 为 type == 3 && eventFlag == 1 预加载图片以计算宽度
        var scaledImageDrawable: BitmapDrawable? = null
        if (type == 3 && eventFlag == 1) {
            val originalImageDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_mbgl_express)!!
            val originalImageWidth = originalImageDrawable.intrinsicWidth
            val originalImageHeight = originalImageDrawable.intrinsicHeight

            // The icon is scaled to the text height and keeps its aspect ratio: a 48×24 icon with
            // text 30 px high becomes 60×30. A zero size or empty text leaves scaledImageDrawable
            // null, and the label has no icon.
            if (originalImageWidth > 0 && originalImageHeight > 0 && textHeight > 0) {
                val scaledImageHeight = textHeight
                val scaledImageWidth = (originalImageWidth * (scaledImageHeight.toFloat() / originalImageHeight.toFloat())).toInt()
                scaledImageDrawable = BitmapDrawable(
                    resources, originalImageDrawable.toBitmap(scaledImageWidth, scaledImageHeight)
                )
            }
        }
        val scaledImageWidth = scaledImageDrawable?.intrinsicWidth ?: 0
        val baseWidth = padding * 2
        // With type 3 and eventFlag 1 the content width is text + icon + 5 px. Text 100 px and
        // icon 60 px give 165, and the bubble is max(drawable width, 205).
        val textTotalWidth = if (type == 3 && eventFlag == 1) {
            // 文本宽度 + 图片宽度 + 间隙
            textWidth + scaledImageWidth + (padding / 4)
        } else {
            textWidth
        }

        val bubbleWidth = max(bubbleBackground.intrinsicWidth, baseWidth + textTotalWidth)
        val bubbleHeight = textHeight + verticalPadding
        // 创建画布
        val bitmap = Bitmap.createBitmap(
            bubbleWidth,
            (bubbleBackground.intrinsicHeight + (bubbleHeight + 15)).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // 绘制圆角矩形背景
        val radius = 10f
        val bubbleRect = RectF(0f, 0f, bubbleWidth.toFloat(), bubbleHeight)
        val backgroundPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        }
        canvas.drawRoundRect(bubbleRect, radius, radius, backgroundPaint)
        // 绘制文字
        val fontMetrics = paint.fontMetrics
        // The baseline is placed so the font's ascent-to-descent box is centred in the label;
        // ascent is negative, so subtracting it moves the baseline down.
        val textY =
            (bubbleHeight / 2f) - ((fontMetrics.descent - fontMetrics.ascent) / 2) - fontMetrics.ascent
        // 计算文字和图片的起始位置
        val textStartX: Float
        if (type == 3 && eventFlag == 1 && scaledImageDrawable != null) {
            // 有图片的情况：图片在左，文本在右
            val imageStartX = 15f
            // The text starts after a 15 px margin, the icon and 5 px: a 60 px icon puts it at x =
            // 80.
            textStartX = scaledImageWidth + 15f + 5f // 图片后留出间隙

            // 垂直居中对齐
            val imageTop = (bubbleHeight - textHeight) / 2f

            // 绘制图片
            scaledImageDrawable.setBounds(
                imageStartX.toInt(),
                imageTop.toInt(),
                scaledImageDrawable.intrinsicWidth + imageStartX.toInt(),
                scaledImageDrawable.intrinsicHeight + imageTop.toInt()
            )
            scaledImageDrawable.draw(canvas)
        } else {
            // 无图片的情况：文本居中
            textStartX = (bubbleWidth - textWidth) / 2f
        }
        canvas.drawText(str, textStartX, textY, paint)
        // 绘制箭头
        val arrowSize = 10f
        val arrowPath = Path().apply {
            // The pointer's tip is 20 px below the label, reaching 5 px past the 15 px gap; the
            // drawable is painted afterwards, on top of that part.
            moveTo(bubbleWidth / 2f - arrowSize, bubbleHeight) // 左边点
            lineTo(bubbleWidth / 2f, bubbleHeight + verticalPadding) // 尖部
            lineTo(bubbleWidth / 2f + arrowSize, bubbleHeight) // 右边点
            close()
        }
        canvas.drawPath(arrowPath, Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        })
        // The drawable keeps its intrinsic size, centred horizontally 15 px below the label.
        bubbleBackground.setBounds(
            (bubbleWidth - bubbleBackground.intrinsicWidth) / 2,
            (bubbleHeight + 15).toInt(),
            (bubbleWidth + bubbleBackground.intrinsicWidth) / 2,
            (bubbleHeight + 15 + bubbleBackground.intrinsicHeight).toInt()
        )
        bubbleBackground.draw(canvas)
        return bitmap
    }

    /**
     * Initial great-circle bearing from start to end in degrees, 0 north and 90 east; the formula
     * matches the transit arrow in drawMarker.
     */
    private fun calculateBearing(start: LatLng, end: LatLng): Float {
        val lat1 = Math.toRadians(start.latitude)
        val lat2 = Math.toRadians(end.latitude)
        val dLng = Math.toRadians(end.longitude - start.longitude)
        return Math.toDegrees(
            atan2(
                sin(dLng) * cos(lat2),
                cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
            )
        ).toFloat()
    }

    /**
     * Linear blend of latitude and longitude, not along the great circle: fraction 0.5 between
     * (10, 100) and (12, 104) gives (11, 102).
     */
    private fun interpolate(start: LatLng, end: LatLng, fraction: Float): LatLng {
        return LatLng(
            start.latitude + (end.latitude - start.latitude) * fraction,
            start.longitude + (end.longitude - start.longitude) * fraction
        )
    }

    /**
     * Stops any running animation, then finds start and end in currentRoutePoints by exact
     * coordinate match, taking the first match when points repeat. It animates the slice between
     * them, reversed when end comes first, and returns silently if either point is missing.
     */
    private fun startCarAnimation(start: LatLng, end: LatLng) {
        finishCarAnimation()

        if (isCarAnimating || currentRoutePoints.isEmpty()) return

        // 找到起点和终点在完整路线中的索引
        val startIndex = currentRoutePoints.indexOfFirst {
            it.latitude == start.latitude && it.longitude == start.longitude
        }
        val endIndex = currentRoutePoints.indexOfFirst { it.latitude == end.latitude && it.longitude == end.longitude }

        if (startIndex == -1 || endIndex == -1) return

        // 截取需要跑动画的路线片段
        var animationPoints: List<LatLng> = if (endIndex > startIndex) {
            // 正向：从startIndex到endIndex
            currentRoutePoints.subList(startIndex, endIndex + 1)
        } else {
            // 反向：从endIndex到startIndex（反转顺序）
            currentRoutePoints.subList(endIndex, startIndex + 1).reversed()
        }

        // 开始动画
        animateCarAlongPath(animationPoints)
    }

    /**
     * Points the car from the first route point toward the second and shows it there without
     * moving. An eastward bearing of 90 gives (90 - 180 + 360) % 360 = 270.
     */
    private fun setCarRotation() {
        if (currentRoutePoints.isEmpty() || currentRoutePoints.size < 2) return
        val rotation = ((calculateBearing(
            currentRoutePoints[0],
            currentRoutePoints[1]
        ) - 180 /* 图片本身方向 */ + 360) % 360)
        carMarker?.setRotation(rotation)
        carMarker?.isVisible = true
    }

    /**
     * Moves the car through points one segment at a time, 800 ms per segment, repainting every 16
     * ms. It runs on a new Handler for the current thread's looper, which is the main looper
     * because drawMarker reaches it through mainHandler. Three points take about 1.6 s.
     */
    private fun animateCarAlongPath(points: List<LatLng>) {
        if (points.isEmpty() || isCarAnimating) return
        isCarAnimating = true
        carMarker?.isVisible = true // 显示车辆
        val animationDuration: Long = 800 // 动画时长 (毫秒)
        val interval: Long = 16 // 动画刷新间隔 (~60fps)
        // currentIndex is captured by the runnable and is the index of the current segment's start
        // point.
        var currentIndex = 0 // 当前点索引

        // 动画循环
        val totalPoints = points.size
        animationHandler = Handler()
        animationRunnable = object : Runnable {
            private var currentSegmentEnd: LatLng? = null
            private var currentSegmentStart: LatLng? = null
            private var segmentStartTime: Long = 0

            override fun run() {
                val now = System.currentTimeMillis()

                // 第一次运行时初始化起点和终点
                if (currentSegmentStart == null && currentIndex < totalPoints - 1) {
                    currentSegmentStart = points[currentIndex]
                    currentSegmentEnd = points[currentIndex + 1]
                    segmentStartTime = now
                }
                // Reached only when no segment could be set, that is with fewer than two points,
                // so the animation ends.
                if (currentSegmentStart == null || currentSegmentEnd == null) {
                    // 当前没有进行中的线段
                    if (currentIndex < totalPoints - 1) {
                        currentSegmentStart = points[currentIndex]
                        currentSegmentEnd = points[currentIndex + 1]
                        segmentStartTime = now
                        animationHandler?.postDelayed(this, interval)
                    } else {
                        // 动画完成
                        finishCarAnimation()
                    }
                    return
                }

                // 计算当前点之间的插值
                val elapsed = now - segmentStartTime
                var factor = elapsed / animationDuration.toFloat()
                factor = factor.coerceIn(0f, 1f) // 限制在0-1之间
                val interpolatedLatLng = interpolate(currentSegmentStart!!, currentSegmentEnd!!, factor)
                // 更新车辆位置
                carMarker?.position = interpolatedLatLng
                // 更新车辆朝向（朝向下一个点）
                val bearing = calculateBearing(currentSegmentStart!!, currentSegmentEnd!!)
                carMarker?.rotation = (bearing - 180 + 360) % 360 // 对齐图标方向
                // 检查是否到达当前目标
                if (factor >= 1.0f) {
                    currentIndex++ // 移动到下一个点
                    currentSegmentStart = null
                    currentSegmentEnd = null
                    // 检查是否还有下一个点
                    if (currentIndex < totalPoints - 1) {
                        segmentStartTime = now // 重置开始时间
                        animationHandler?.postDelayed(this, interval)
                    } else {
                        // 所有点都已到达，完成动画
                        finishCarAnimation()
                    }
                } else {
                    // 继续当前动画
                    animationHandler?.postDelayed(this, interval)
                }
            }
        }
        // The first run is posted immediately; every later run is scheduled by the runnable
        // itself.
        animationHandler?.post(animationRunnable as Runnable)
    }

    /**
     * Clears the flag and removes pending runs of the runnable; the car stays visible where it
     * stopped.
     */
    private fun finishCarAnimation() {
        isCarAnimating = false
        animationRunnable?.let {
            animationHandler?.removeCallbacks(it)
        }
    }

    /**
     * true picks the left arrow and false the right arrow; used for type 2 transit markers.
     */
    private fun getMarkerIconByType(type: Boolean): BitmapDescriptor {
        return if (type) MapAlertLatLngFragment.vectorToBitmap(resources, R.drawable.ic_mbgl_arrow_left) else MapAlertLatLngFragment.vectorToBitmap(
            resources, R.drawable.ic_mbgl_arrow_right
        )
    }

    /**
     * Stops the car animation and removes every pending post on both handlers, including a queued
     * drawTrack, so none runs after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 停止动画
        stopCarAnimation()
        // 清理 runnable 防止内存泄漏
        animationHandler?.removeCallbacksAndMessages(null)
        animationHandler = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Any exception while querying LocationManager counts as location on, so onMapReady still
     * observes the trace.
     */
    internal fun isOpenLocationService(): Boolean {
        try {
            val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either the GPS or the network provider being enabled counts as on.
            return gps || network
        } catch (e: Exception) {
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_express_detail)
    }

    /**
     * Every mBinding view used above, such as loadingFrame, listView and secondList, comes from
     * the fragment_express_detail layout bound here.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ListScreenBinding {
        return ListScreenBinding.bind(inflater.inflate(R.layout.fragment_express_detail, container, false))
    }

    companion object {
        /**
         * Request code that onActivityResult matches for the return from the location settings
         * screen.
         */
        private const val GPS_REQUEST_CODE = 4

        /**
         * Builds the fragment for one bill code. mNumber is trimmed and used for queries and
         * display; mDataSource keeps the raw value.
         */
        fun getInstance(number: String): ExpressDetailFragment {
            return ExpressDetailFragment().apply {
                mNumber = number.trim()
                mDataSource = number
            }
        }

    }
}
