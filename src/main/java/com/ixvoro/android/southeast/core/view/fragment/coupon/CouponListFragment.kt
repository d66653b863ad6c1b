/*
 * Shows one tab's list of coupons for a single type, taken from the arguments bundle that
 * getInstance fills. initView reads the type, sets up swipe-to-refresh, picks an adapter by user
 * region and starts loadData. loadData fills the adapter from the request result, and on the first
 * page also writes the count into the parent MyCouponFragment's tab title. The adapters report
 * taps to couponListener, which either opens a detail dialog with a QR code for the coupon code or
 * fetches the rule text and shows it. The arguments must be set before initView runs, because
 * mType is read only there.
 */
package com.ixvoro.android.southeast.core.view.fragment.coupon

import android.annotation.SuppressLint
import app.base.ui.CommonHelper
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CouponAdapter
import app.adapter.CouponAdapter2
import app.bank.select.DialogHelper
import app.base.ui.BaseBindingFragment
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.core.BarcodeUtils
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.UserSession
import app.core.copyToClipboardWithToast
import app.core.setDebouncedClickListener
import app.model.Resource
import app.coupon.Coupon
import app.coupon.CouponListResponse
import app.ui.binding.RefreshRecyclerBinding
import com.ixvoro.android.southeast.core.R

class CouponListFragment : BaseBindingFragment<RefreshRecyclerBinding>() {

    /**
     * The type values 0, 1, 3, 4 and 5 are sent to the request and to CouponAdapter2. VALID and
     * INVALID belong to the two-tab layout of MyCouponFragment; UNUSED, USED and EXPIRED belong to
     * its three-tab layout.
     */
    companion object {
        val TYPE_INVALID = 0
        val TYPE_VALID = 1
        val TYPE_UNUSED = 3
        val TYPE_USED = 4
        val TYPE_EXPIRED = 5
        private const val KEY = "type"

        /**
         * The type goes into the arguments bundle rather than a field, so Android hands it back
         * when it recreates the fragment.
         */
        fun getInstance(type: Int): CouponListFragment {
            val fragment = CouponListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until initView picks an adapter; couponListener and loadData dereference it with
     * !!.
     */
    private var mCouponAdapter: BaseLoadMoreAdapter<Coupon, BaseViewHolder>? = null
    /**
     * The default 0 equals TYPE_INVALID; initView sets -1 when the bundle lacks the key, and
     * leaves 0 when there are no arguments at all.
     */
    private var mType = 0
    private var qrCodeBitmap: Bitmap? = null
    /**
     * Reset to 1 by a first load and raised after each successful result; a value of 1 marks the
     * first page, which alone updates the tab title.
     */
    private var mPage = 1
    /**
     * Pixel size of 160dp, used as both width and height of the square QR bitmap.
     */
    private var size = CommonHelper.dpToPx(160f)

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initView() {
        arguments?.let {
            mType = it.getInt(KEY, -1)
        }
        mBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorPrimary))
        // The spinner is switched on by hand because loadData(true) runs at the end of initView;
        // only the result observer turns it off.
        mBinding.refreshLayout.isRefreshing = true
        mBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        mBinding.list.layoutManager = LinearLayoutManager(context)
        // The Vietnam check runs second, so a user who is both gets CouponAdapter; a user who is
        // neither leaves the adapter null.
        val delegate = BaseApplication.getInstance()
        if(delegate.isCambodiaUser()){
            mCouponAdapter = CouponAdapter2(requireContext(), mType, couponListener)
        }
        if(delegate.isVietnamUser()){
            mCouponAdapter = CouponAdapter(requireContext(), couponListener)
        }

        mBinding.list.adapter = mCouponAdapter
        loadData(true)
    }

    /**
     * Both adapter types report taps here; position indexes the adapter's current dataList.
     */
    private val couponListener: CouponAdapter2.CouponClickListener = object : CouponAdapter2.CouponClickListener {
        override fun toDetail(position: Int) {
            val delegate = BaseApplication.getInstance()
            // Vietnam users get no dialog: the command code is posted and the fragment finishes.
            if(delegate.isVietnamUser()){
                delegate.postCommandCode(1)
                finish()
                return
            }

            val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_coupon_detail_dialog, null)
            val dialog = DialogHelper.showDialog(
                activity!!,
                contentView,
                cancelable = false,
                strokeRes = R.drawable.dialog_background,
                cancelOnTouchOutside = false,
                anim = true
            )
            val qrImage = contentView.findViewById<View>(R.id.qrCodeImage) as ImageView
            val confirmButton = contentView.findViewById<View>(R.id.confirmButton) as Button
            val nameText = contentView.findViewById<View>(R.id.couponNameText) as TextView
            val codeText = contentView.findViewById<View>(R.id.couponCodeText) as TextView
            val copyText = contentView.findViewById<View>(R.id.copyCodeText) as TextView
            nameText.text = mCouponAdapter!!.dataList[position].title
            codeText.text = mCouponAdapter!!.dataList[position].code
            // With a null code, the name and code text are still set, but there is no copy action
            // and no QR image; each opened dialog replaces qrCodeBitmap.
            mCouponAdapter!!.dataList[position].code?.let { code ->
                copyText.setDebouncedClickListener { copyToClipboardWithToast(code) }
                qrCodeBitmap = BarcodeUtils.createQrCode(code, size, size)
                qrCodeBitmap?.let {
                    qrImage.setImageBitmap(it)
                }
            }
            confirmButton.setOnClickListener { dialog.dismiss() }
        }

        override fun toRule(position: Int) {
            showLoadingView(R.string.loading)
            // The loading view stays up until a result is observed; a null result is ignored, and
            // a failure closes the loader without showing a dialog.
            BaseRequest.getCouponRule(mCouponAdapter!!.dataList[position].code).toLiveDataResult().observe(getFragment()) { result: Resource<String>? ->
                dismissLoadingView()
                if (result == null) return@observe
                if (result.isSuccess) {
                    val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_coupon_rule_dialog, null)
                    val dialog = DialogHelper.showDialog(
                        activity!!,
                        contentView,
                        cancelable = false,
                        cancelOnTouchOutside = false,
                        anim = true
                    )
                    val ruleText = contentView.findViewById<View>(R.id.ruleText) as TextView
                    val confirmButton = contentView.findViewById<View>(R.id.confirmButton) as Button
                    ruleText.text = result.data
                    confirmButton.setOnClickListener { dialog.dismiss() }
                }
            }
        }
    }

    /**
     * isFirst true restarts at page 1 and replaces the list, false appends. When
     * UserSession.isReady is false no request is made, so nothing here clears the refresh spinner.
     */
    private fun loadData(isFirst: Boolean) {
        if (isFirst) mPage = 1
        val request = if (UserSession.isReady) BaseRequest.getVersionInfo(mType) else null
        request?.toLiveDataResult()?.observe(getFragment()) { result: Resource<CouponListResponse>? ->
            mBinding.refreshLayout.isRefreshing = false
            if (result == null) return@observe
            if (result.data != null && result.isSuccess) {
                // Tab indexes match the order in MyCouponFragment: valid 0 and invalid 1, or
                // unused 0, used 1 and expired 2. Example: TYPE_VALID with validCount 3 gives the
                // valid label followed by "(3)".
                if (mPage == 1) {
                    // Titles are only written when the parent is a MyCouponFragment; any other
                    // parent is skipped.
                    val fragment = getParentFragment()
                    if(fragment is MyCouponFragment){
                        if (mType == TYPE_VALID) {
                            fragment.setTabLayoutTitle(0, getString(R.string.string_coupon_valid) + "(" + result.data!!.validCount + ")")
                        } else if (mType == TYPE_INVALID) {
                            fragment.setTabLayoutTitle(1, getString(R.string.string_coupon_invalid) + "(" + result.data!!.invalidCount + ")")
                        }else if (mType == TYPE_UNUSED) {
                            fragment.setTabLayoutTitle(0, getString(R.string.str_vn_tab_not_used) + "(" + result.data!!.coupons?.size + ")")
                        }else if (mType == TYPE_USED) {
                            fragment.setTabLayoutTitle(1, getString(R.string.str_vn_tab_used) + "(" + result.data!!.coupons?.size + ")")
                        }else if (mType == TYPE_EXPIRED) {
                            fragment.setTabLayoutTitle(2, getString(R.string.str_vn_tab_expired) + "(" + result.data!!.coupons?.size + ")")
                        }
                    }
                }
                mPage++
                mCouponAdapter!!.setTotalCounts(if(mType == TYPE_VALID) result.data!!.validCount else if(mType == TYPE_INVALID) result.data!!.invalidCount
                else if(mType == TYPE_UNUSED || mType == TYPE_USED || mType == TYPE_EXPIRED) result.data!!.coupons?.size ?: 0
                else 0)
                if (isFirst) {
                    mCouponAdapter!!.setDataList(result.data!!.coupons)
                } else {
                    mCouponAdapter!!.addDataList(result.data!!.coupons)
                }
            } else {
                // Covers both failure and missing data; the adapter keeps its previous contents.
                toast(result.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_coupon_list)
    }

    /**
     * Inflated without attaching; the fragment's container attaches the view.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshRecyclerBinding {
        return RefreshRecyclerBinding.inflate(inflater, container, false)
    }

}
