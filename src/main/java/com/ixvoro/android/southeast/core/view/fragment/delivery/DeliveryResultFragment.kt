/*
 * Shows the result of submitting a delivery order and offers follow-up actions on it. getInstance
 * puts status, order id, title flag, business type and resend flag into the arguments Bundle, and
 * passes the optional site record to setData. initView reads these back and wires the print,
 * details, cancel-by-bill-code, retry and map buttons. It also picks success or failure styling
 * from the status. The cancel path first runs a capture screen, then a cancel request whose
 * LiveData result disables the cancel button on success. After retry, navigation depends on region
 * and the resend flag, and then the fragment finishes.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.base.ui.TextData
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.core.setDebouncedClickListener
import app.fee.SiteData
import app.ui.binding.ButtonBarBinding
import com.jakewharton.rxbinding3.view.clicks
import app.view.event.BestFragment.ViewCallback
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import com.ixvoro.android.southeast.core.view.fragment.express.info.ExpressInfoFragment
import com.ixvoro.android.southeast.core.view.fragment.print.PrintOptionFragment
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.TimeUnit

class DeliveryResultFragment : BaseBindingFragment<ButtonBarBinding>() {

    companion object {

        private const val KEY_BUSINESS_TYPE = "KEY_BUSINESS_TYPE"

        /**
         * Status codes compared in initView; any other value leaves the icon, caption and
         * second-button text as the layout set them.
         */
        val SUCCESS = 1
        val FAILED = 2

        private const val KEY = "status"
        private const val KEY_ORDERID = "type_orderId"
        private const val KEY_HIDE_TITLE_VIEW = "KEY_HIDE_TITLE_VIEW"
        private const val SITE_INFO = "site_info"
        private const val IS_RESEND_ORDER = "IS_RESEND_ORDER"

        fun getInstance(status: Int,
                        orderId: String,
                        hideTitleView: Boolean,
                        businessType: Int?,
                        siteInfo: SiteData? = null,
                        isResendOrder: Boolean? = false): DeliveryResultFragment {
            val fragment = DeliveryResultFragment()
            val args = Bundle()
            args.putInt(KEY, status)
            args.putString(KEY_ORDERID, orderId)
            args.putBoolean(KEY_HIDE_TITLE_VIEW, hideTitleView)
            // A null business type is stored as 0, the same default initView uses when reading it
            // back.
            args.putInt(KEY_BUSINESS_TYPE, businessType ?: 0)
            args.putBoolean(IS_RESEND_ORDER, isResendOrder ?: false)
            // The site record does not go in the Bundle; initView takes it from data.value when
            // mSiteInfoDtoData is still null.
            fragment.setData(siteInfo)
            fragment.arguments = args

            return fragment
        }

    }

    /**
     * Stays -1 until initView reads the status argument, and -1 matches neither SUCCESS nor
     * FAILED.
     */
    private var mStatus = -1
    /**
     * Assigned only inside initView's arguments block, so it stays uninitialised when the fragment
     * has no arguments.
     */
    lateinit var orderId: String
    private var hideTitleView = false
    private var mBusinessType: Int? = 0
    private var mSiteInfoDtoData: SiteData? = null
    private var isResendOrder: Boolean = false

    /**
     * Returns this so it can be chained onto getInstance; onBackPressed later reports true through
     * onViewCallback.
     */
    fun addFinfishCallBack(viewCallback: ViewCallback<Boolean>): DeliveryResultFragment {
        addViewCallback(viewCallback)
        return this
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        arguments?.run {
            mStatus = this.getInt(KEY)
            // An absent key yields an empty order id rather than null.
            orderId = this.getString(KEY_ORDERID, "")
            hideTitleView = this.getBoolean(KEY_HIDE_TITLE_VIEW, false)
            mBusinessType = this.getInt(KEY_BUSINESS_TYPE, 0)
            isResendOrder = this.getBoolean(IS_RESEND_ORDER, false)
        }
        // The shared data holder fills the site record only when nothing has set it yet and the
        // held value really is a SiteData.
        if (mSiteInfoDtoData == null && data.value is SiteData) {
            mSiteInfoDtoData = data.value as SiteData
        }

        // Printing is offered for every business type except collect orders, and only while
        // printing is enabled. A successful print hides the left (cancel) button.
        if ((mBusinessType != DeliveryViewFragment.TYPE_COLLECT_ORDER && BaseApplication.instance.repository.isPrintEnabled)) {
            mBinding.firstButton.visibility = View.VISIBLE
            mBinding.firstButton.setOnClickListener {
                val printOptionFragment = PrintOptionFragment()
                printOptionFragment.setDataSource(Arrays.asList(orderId))
                        .setFragmentResult { success ->
                            if (success == true) {
                                mBinding.leftButton.visibility = View.GONE
                            }
                        }
                        .show(activity)
            }
        }

        // throttleFirst passes only the first click in each 500 ms window, so a double tap opens
        // one details screen. The returned Disposable is not kept, which is why CheckResult is
        // suppressed.
        mBinding.thirdButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    ExpressInfoFragment().setParam(orderId, 0, AppPrefs.appName).setCallBack(object : ViewCallback<Boolean?> {
                        override fun onViewCallback(viewData: Boolean?) {
                            /**
                             * 退出后刷新最近寄件界面
                             * */
                            BaseApplication.instance.emitRefreshRecentDelivery()
                        }
                    }).show(activity)
                }
        mBinding.leftButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Cancel flow: a capture screen with bill-code checking collects a code, and
                    // that code is then sent with the order id in the cancel request.
                    CaptureFragment()
                            .setCaptureView(getString(R.string.bindBillCode))
                            .setCheckBillCode(true)
                            .setCaptureCallback(object : ViewCallback<List<TextData>> {
                                override fun onViewCallback(viewData: List<TextData>) {
                                    // Only the first captured entry is used. Blank text skips the
                                    // request, and no loading view is shown.
                                    if (!TextUtils.isEmpty(viewData[0].text)) {
                                        showLoadingView(R.string.cancel_multi_progress)
                                        BaseRequest.cancelOrderRequest(orderId, viewData[0].text, AppPrefs.appName).toLiveDataResult().observe(fragment, Observer { resource ->
                                            CommonHelper.dismissLoading()
                                            // On success the cancel button is greyed and disabled
                                            // so it cannot be pressed again. On failure the server
                                            // message is shown. A null resource only dismisses the
                                            // loading view.
                                            if (resource != null && resource.isSuccess()) {
                                                mBinding.leftButton.setTextColor(getColor(R.color.colorDisabled))
                                                mBinding.leftButton.isEnabled = false
                                                toast(R.string.billCodeCancel)
                                            } else if (resource != null) {
                                                toast(resource.getMessage())
                                            }
                                        })

                                    }
                                }
                            }).show(activity)
                }

        // The status sets the icon, the caption, a green or red caption colour, and the
        // second-button label.
        when (mStatus) {
            DeliveryResultFragment.SUCCESS -> {
                mBinding.iconImage.setImageResource(R.drawable.iconSuccess)
                mBinding.captionText.setText(R.string.sendSuccessfully)
                mBinding.captionText.setTextColor(Color.parseColor("#35CD8F"))
                mBinding.secondButton.setText(R.string.keepSendOrder)
            }
            DeliveryResultFragment.FAILED -> {
                mBinding.iconImage.setImageResource(R.drawable.iconFailed)
                mBinding.captionText.setText(R.string.sendFailed)
                mBinding.captionText.setTextColor(Color.parseColor("#F63834"))
                mBinding.secondButton.setText(R.string.keepTrySendOrder)
            }
        }
        mBinding.secondButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Retry clicks are tracked under separate events for the success and failure
                    // outcomes.
                    if (mStatus == DeliveryResultFragment.SUCCESS) {
                        BaseApplication.instance.trackEvent("寄件_成功_再下一单")
                    } else {
                        BaseApplication.instance.trackEvent("寄件_失败_再试一单")
                    }
                    // Navigation home happens only when hideTitleView is set. Vietnam users go
                    // home when either navigator type flag is set or the order is a resend;
                    // Malaysia users go home only for a resend; all other users go home. Example:
                    // Malaysia, no resend, so there is no navigation, only finish().
                    if (hideTitleView) {
                        when {
                            BaseApplication.instance.isVietnamUser -> {
                                when {
                                    DeliveryNavigator.isTypeOne || DeliveryNavigator.isTypeTwo -> DeliveryNavigator.showHomeFragment(requireActivity())
                                    isResendOrder -> {
                                        DeliveryNavigator.showHomeFragment(requireActivity())
                                    }
                                    else -> {
                                    }
                                }

                            }

                            BaseApplication.instance.isMalaysiaUser -> {
                                if (isResendOrder) {
                                    DeliveryNavigator.showHomeFragment(requireActivity())
                                }

                            }


                            else -> {
                                DeliveryNavigator.showHomeFragment(requireActivity())
                            }
                        }
                    }
                    finish()

                }
        // With a site record, builds three newline-terminated lines: site name, contact and
        // address. The contact prefers phone, then code, then empty; for example, a null phone and
        // code "A12" give "…:A12".
        mSiteInfoDtoData?.run {
            val siteAndOperatorNumber = getString(R.string.siteAndOperatorNumber, this.name
                    ?: "")
            val siteInfoName = getString(R.string.siteInfoName)
            val siteInfoContactContent = if (this.phone != null) {
                this.phone
            } else {
                this.code ?: ""
            }
            val siteAddress = getString(R.string.siteAddress)
            val siteInfoAddress = this.address ?: ""

            val siteInfo = siteAndOperatorNumber + "\n" + siteInfoName + ":" + siteInfoContactContent + "\n" + siteAddress + ":" + siteInfoAddress + "\n"

            mBinding.infoText.text = siteInfo
            mBinding.infoText.visibility = View.VISIBLE

            mBinding.rightButton.visibility = View.VISIBLE
            mBinding.rightButton.setDebouncedClickListener {
                // Locale.US keeps a dot as the decimal mark, since a comma from another locale
                // would break the q=lat,lng pair.
                val uri = String.format(Locale.US, "google.navigation:q=%f,%f", latitude, longitude)
                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // The intent is pinned to the Google Maps package; when nothing resolves it, a
                // toast is shown instead of launching.
                mapIntent.setPackage("com.google.android.apps.maps")
                if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
                    context?.startActivity(mapIntent)
                } else {
                    BaseApplication.instance.showToastRes(R.string.googleMapsUnavailable)
                }


            }
        }

    }

    override fun onBackPressed(): Boolean {
        // Registered view callbacks hear true before the base class handles back.
        onViewCallback(true)
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.delivery))
        setContentView(R.layout.button_bar)
    }

    /**
     * attachToParent is false; the container only supplies layout params.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonBarBinding {
        return ButtonBarBinding.inflate(inflater, container, false)
    }
}
