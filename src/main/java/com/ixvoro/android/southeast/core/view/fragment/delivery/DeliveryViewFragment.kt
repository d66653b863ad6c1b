/*
 * Runs a three-step express-order screen: the sender form (step 1), the receiver form (step 2),
 * then the fee and delivery step (step 3). Each step is a child fragment that initFm creates and
 * showStepView swaps in. Sender and receiver choices go through setSenderData and setReceiveData,
 * which fill the summary cards, copy the values into the application object and ask
 * DeliveryViewModel to refresh; the view model reads them back through getSender and getReceiver.
 * Fee quotes from requestPostFee are drawn by updateFeeCount into a panel that showFeeView and
 * hideFeeView move above or below the footer. Paying is gated by the agreement checkboxes, and
 * createOrderLiveData turns the reply into a result screen, a server-defined dialog with an
 * optional countdown, or a toast.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import R.AddressParseRequest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.view.fragment.address.ChoseAddressFragment
import com.ixvoro.android.southeast.core.view.fragment.address.StepCreateAddressFragment
import com.ixvoro.android.southeast.core.view.fragment.home.HomeFragment
import com.ixvoro.android.southeast.core.view.fragment.inquire.SiteInquireDetailFragment
import com.ixvoro.android.southeast.core.view.widget.TitleView
import com.jakewharton.rxbinding3.view.clicks
import app.core.AppPrefs
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.DeliveryNavigator
import app.core.UserSession
import app.core.formatNumber
import app.core.parseFormattedFloat
import app.core.setDebouncedClickListener
import app.ui.binding.ConstraintStatsBinding
import app.ui.binding.DetailInfoBinding3
import app.ui.binding.ViewLayoutBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.model.CheckCfg
import app.model.InterceptExpressAddressReq
import app.model.PostFeeNewResponse
import app.model.ReceiverAddress
import app.model.Region
import app.model.Selection2
import app.model.SenderAddress
import app.model.Tracker
import app.logistics.ExpressOrderDetail
import app.logistics.ExpressOrderRequest
import app.logistics.copyOrderDetail
import com.ixvoro.android.southeast.core.R
import app.web.WebViewDialog
import java.util.Locale
import java.util.concurrent.TimeUnit

class DeliveryViewFragment : BaseBindingFragment<ViewLayoutBinding>(), DeliveryViewModel.AddressImpl {

    companion object {
        /**
         * Business types for the three order checkboxes. businessTypeLiveData holds one of them,
         * and the collect type also decides whether a return bill code is sent.
         */
        val TYPE_NORMAL_ORDER = 1
        val TYPE_EXCHANGE_ORDER = 6
        val TYPE_COLLECT_ORDER = 7

        /**
         * Receiver country code that setReceiveData compares with ReceiverAddress.code; any other
         * non-empty code marks the delivery as cross-border.
         */
        val CODE_MALAYSIA = "01"

        /**
         * Service types that changeService uses to pick fee rows: cod and insured-cod show the cod
         * row, insure and insured-cod show the insurance row, and normal shows neither.
         */
        val TYPE_COD = 0
        val TYPE_NORMAL = 1
        val TYPE_INSURE = 4
        val TYPE_INSURE_COD = 5
        /**
         * Step now on screen (1 sender, 2 receiver, 3 fee). It sits in the companion object, so
         * every instance of this fragment shares it. Setting it to -1 makes the next showStepView
         * call go through whatever step it asks for.
         */
        var STEP = 0
    }

    /**
     * Passed on to DeliveryResultFragment after a successful order; set through the chained
     * isResendOrder builder.
     */
    private var isResendOrder = false

    /**
     * Set from the fee response's isTax and decides whether updateFeeCount shows the tax row.
     */
    private var hasTax = false
    /**
     * Format string with two slots, the amount and the unit. It is filled with String.format and
     * rendered through Html.fromHtml for the estimate line.
     */
    lateinit var estimateStr: String
    /**
     * Tracks whether the fee panel is expanded. It must be kept in step with showFeeView and
     * hideFeeView, which is why the cover click also resets it.
     */
    var feeContentHasShown = false

    /**
     * Default sender from the server or the home screen. resetInfo restores it after each finished
     * order.
     */
    private var mDefaultSender: SenderAddress? = null
    var mSelectedSender: SenderAddress? = null

    private lateinit var feeBinding: DetailInfoBinding3
    private lateinit var senderInfoBinding: ConstraintStatsBinding
    private lateinit var receiverInfoBinding: ConstraintStatsBinding

    var mSelectedReceiver: ReceiverAddress? = null
    private lateinit var viewModel: DeliveryViewModel

    var countDownDispose: Disposable? = null

    /**
     * Business type before the latest checkbox change. The checkbox listeners compare it with the
     * new type to decide whether to clear both addresses.
     */
    private var lastBusinessType: Int? = TYPE_NORMAL

    /**
     * Last successful fee quote. A null value makes updateFeeCount show placeholders instead of
     * amounts.
     */
    var mFeeResponse: PostFeeNewResponse? = null

    private var createSenderFm: StepCreateAddressFragment? = null
    private var createReceiverFm: StepCreateAddressFragment? = null
    var deliveryFm: StepDeliveryFragment? = null
    /**
     * Child step fragment shown last, which showFm hides before it shows the next one.
     */
    private var mLastShowFm: BestFragment? = null

    private var hideTitleView = false

    /**
     * Order detail to prefill from. Posting a value fills the business type, both addresses and
     * the delivery step, then jumps to step 3.
     */
    var expressLiveData = MutableLiveData<ExpressOrderDetail>()

    /**
     * Binds the fee and address cards and wires all clicks. The card click handlers use
     * createSenderFm and createReceiverFm with !!, so they rely on initFm having assigned them in
     * onCreate. Feature flags on BaseApplication hide or show whole sections, and the dialog flag
     * decides when loading the default sender starts.
     */
    @SuppressLint("CheckResult", "RxSubscribeOnError", "RxLeakedSubscription", "RxDefaultScheduler")
    override fun initView() {
        super.initView()

        feeBinding = DetailInfoBinding3.bind(mBinding.feeCalculation.root)
        senderInfoBinding = ConstraintStatsBinding.bind(mBinding.senderInfo.root)
        receiverInfoBinding = ConstraintStatsBinding.bind(mBinding.receiverInfo.root)

        // The cover is the dimmed layer behind the expanded fee panel, so tapping it collapses the
        // panel and clears the toggle.
        mBinding.cover.setDebouncedClickListener {
            hideFeeView()
            feeContentHasShown = false
        }

        mBinding.feeClickRl.setDebouncedClickListener {
            if (feeContentHasShown) {
                hideFeeView()
            } else {
                showFeeView()
            }
            feeContentHasShown = !feeContentHasShown
        }


        estimateStr = getString(R.string.estimate_str)
        // Reset so that the first showStepView call is never skipped as a repeat of the step
        // already showing.
        STEP = -1

        val args1 = getString(R.string.delivery_terms_and_conditions)
        val args2 = getString(R.string.cod_terms_and_conditions)
        // Only the second part (args2) is clickable: the span runs from args1.length to the end.
        // For example, with args1 of 10 characters and args2 of 20, characters 10 to 29 open the
        // terms dialog.
        val deliver = SpannableString(args1 + args2)
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                BaseApplication.instance.trackEvent("寄件_快递条款")
                WebViewDialog().setWebView(getString(R.string.terms_link_des), BaseRequest.getTerms()).show(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                //显示的字体颜色
                ds.color = getColor(R.color.line_def1)
                //显示的字体无下划线
                ds.isUnderlineText = false
            }
        }


        deliver.setSpan(termsClick, args1.length, deliver.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvTermsAndConditions.text = deliver
        mBinding.tvTermsAndConditions.highlightColor = getColor(R.color.textColorBlue)

        // The privacy section is built only when the flag is on. Its clickable span likewise
        // covers just the bracketed policy title appended after args1.
        if (BaseApplication.instance.isPrivacyPolicyEnabled()) {
            mBinding.privacyPolicyLayout.visibility = View.VISIBLE
            val args3 = "《" + getString(R.string.PrivacyPolicy) + "》"
            val priva = SpannableString(args1 + args3)
            val privaClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    BaseApplication.instance.trackEvent("寄件_隐私条款")
                    WebViewDialog().setWebView(getString(R.string.PrivacyPolicy), BaseRequest.getM1ManyTerms(2)).show(activity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    //显示的字体颜色
                    ds.color = getColor(R.color.line_def1)
                    //显示的字体无下划线
                    ds.isUnderlineText = false
                }
            }


            priva.setSpan(privaClick, args1.length, priva.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.rightPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
            mBinding.rightPrivacyPolicy.text = priva
            mBinding.rightPrivacyPolicy.highlightColor = getColor(R.color.textColorBlue)
        }

        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap opens the
        // form once. Tapping a filled card reopens its form preloaded with the current selection.
        senderInfoBinding.root.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    createSenderFm!!.setAddressData(mSelectedSender)
                    showStepView(1)
                }
        receiverInfoBinding.root.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    createReceiverFm!!.setAddressData(mSelectedReceiver)
                    showStepView(2)
                }

        mBinding.selectContacterSender.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    toChoseSender()
                }

        mBinding.selectContacterReceiver.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    toChoseReceiver()
                }

        // Each filter shows a toast and drops the tap when its checkbox is unchecked. The privacy
        // checkbox counts only when the privacy feature is enabled, so with it off only the first
        // agreement is needed.
        mBinding.pay.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter {
                    if (!mBinding.agree.isChecked) toast(getString(R.string.info_please_check_agreement))
                    mBinding.agree.isChecked
                }
                .filter {
                    if (BaseApplication.instance.isPrivacyPolicyEnabled() && !mBinding.agreeRightPrivacyPolicy.isChecked) {
                        toast(getString(R.string.PrivacyContraintTips))
                    }
                    !BaseApplication.instance.isPrivacyPolicyEnabled() || mBinding.agreeRightPrivacyPolicy.isChecked
                }
                .subscribe {
                    showLoadingView(getString(R.string.loading))

                    // The delivery step checks the form and, if it passes, creates the order.
                    checkContractCustomer(false, DeliveryViewContractCallback(this))
                }

        if (BaseApplication.instance.isServiceChooseHidden()) {
            feeBinding.headerLayout.visibility = View.GONE
        }

        if (BaseApplication.instance.isFeeDetailHidden()) {
            mBinding.feeClickRl.visibility = View.GONE
        }

        if (BaseApplication.instance.isBusinessTypeEnabled()) {
            initBusinessType()
        }
        // Until dialogLiveData has a value, the screen waits for it before loading the default
        // sender. Once it has a value, the same handling runs at once.
        if (UserSession.dialogLiveData.value == null) {
            UserSession.dialogLiveData.observe(viewLifecycleOwner) {
                if (it && BaseApplication.instance.isBusinessTypeEnabled()) {
                    mBinding.agentRiskOrder.visibility = View.VISIBLE
                } else {
                    // Checking deliveryType fires its listener from initBusinessType (when
                    // registered), which sets the business type back to normal.
                    mBinding.deliveryType.isChecked = true
                    mBinding.agentRiskOrder.visibility = View.GONE
                }
                getDefaultSender()
            }
        } else {
            if (UserSession.dialogLiveData.value!! && BaseApplication.instance.isBusinessTypeEnabled()) {
                mBinding.agentRiskOrder.visibility = View.VISIBLE
            } else {
                mBinding.deliveryType.isChecked = true
                mBinding.agentRiskOrder.visibility = View.GONE
            }
            getDefaultSender()
        }

        if (BaseApplication.instance.isPrivacyPolicyEnabled()) {
            feeBinding.labelThree.setText(R.string.insurance)
        }

        // The quick-entry field searches on any editor action, and returning true consumes that
        // action.
        if (BaseApplication.instance.isBusinessTypeEnabled()) {
            mBinding.quickEntryReturnBill.setOnEditorActionListener { _, _, _ ->
                searchQuickEntryReturnBill(mBinding.quickEntryReturnBill.text.toString())
                return@setOnEditorActionListener true
            }
        }

        // The permission check switches between the temporary-pickup warning and the new-user
        // block; exactly one of the two is visible.
        if (UserSession.hasPermission()) {
            mBinding.warningTemporaryPickupLayout.visibility = View.VISIBLE
            mBinding.newUserLayout.visibility = View.GONE
        } else {
            mBinding.warningTemporaryPickupLayout.visibility = View.GONE
            mBinding.newUserLayout.visibility = View.VISIBLE
        }
    }


    /**
     * Places the default sender and picks the starting step: step 1 when there is no sender or
     * when an id card is required but missing, otherwise the sender card is filled and step 2
     * shows. It observes the shared defaultSenderLiveData and also handles its current value at
     * once. When no usable value exists and the user is logged in, it fetches the sender from the
     * server.
     */
    private fun getDefaultSender() {
        // Removing earlier observers first stops repeated calls from stacking handlers on the same
        // lifecycle owner.
        HomeFragment.defaultSenderLiveData.removeObservers(viewLifecycleOwner)
        HomeFragment.defaultSenderLiveData.observe(viewLifecycleOwner) {
            // A Tracker whose count equals Tracker.globalCount is ignored, so the marker posted
            // after a user change does not trigger navigation.
            if (it.count == Tracker.globalCount) return@observe
            // Once the receiver or fee step is showing, a late default sender does not pull the
            // flow back.
            if (STEP > 1) return@observe
            mBinding.header.visibility = View.VISIBLE
            if (it.owner == null) {
                showStepView(1)
            } else {
                mDefaultSender = it.owner
                if (DeliveryNavigator.idCardEnabled && mDefaultSender?.licenceNumber.isNullOrBlank()) {
                    showStepView(1)
                    return@observe
                }

                setSenderData(it.owner)
                showStepView(2)
            }
        }

        // Same rules as the observer, applied to the value already held. showStepView skips a step
        // equal to STEP, so handling the same value twice does not show it twice.
        if (HomeFragment.defaultSenderLiveData.value != null && HomeFragment.defaultSenderLiveData.value!!.count != Tracker.globalCount) {
            mBinding.header.visibility = View.VISIBLE
            if (HomeFragment.defaultSenderLiveData.value!!.owner == null) {
                showStepView(1)
            } else {
                mDefaultSender = HomeFragment.defaultSenderLiveData.value!!.owner

                if (DeliveryNavigator.idCardEnabled && mDefaultSender?.licenceNumber.isNullOrBlank()) {
                    mSelectedSender = mDefaultSender
                    showStepView(1)
                    return
                }

                setSenderData(mDefaultSender)
                showStepView(2)
            }
        } else {
            // Covers both an empty holder and one holding the ignored Tracker(globalCount) marker:
            // the server is asked again.
            if (UserSession.isLoggedIn()) {
                showDefaultLoadingView()
                loadDefaultSender()
            }
        }
    }

    /**
     * A failed or empty reply still posts Tracker(null), so the observer in getDefaultSender moves
     * the screen to step 1.
     */
    private fun loadDefaultSender() {
        BaseRequest.queryDefaultSender().toLiveDataResult().observe(this) { res ->
            CommonHelper.dismissLoading()
            if (res.isSuccess && res.data != null) {
                HomeFragment.defaultSenderLiveData.value = Tracker(res.data as SenderAddress?)
            } else {
                HomeFragment.defaultSenderLiveData.value = Tracker(null)
            }
        }
    }


    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewLayoutBinding {
        return ViewLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * hideTitleView must be set through its builder before the view is created, because it is read
     * only here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (hideTitleView) {
            view!!.findViewById<TitleView>(R.id.titleView).visibility = View.GONE
        }
        return view
    }

    /**
     * Shows the fee panel from mFeeResponse and postFeeCount. Total = post fee + shipment fee +
     * tax fee; for example 10 + 2 + 0.6 gives 12.6, shown in titleText and in the estimate line.
     * With no quote (postFeeCount below 0 or no response) it falls back to resetFee.
     */
    @SuppressLint("SetTextI18n")
    fun updateFeeCount() {
        if (hasTax)
            feeBinding.rowLayout.visibility = View.VISIBLE
        else
            feeBinding.rowLayout.visibility = View.GONE

        if (postFeeCount >= 0f && mFeeResponse != null) {
            val unit = getString(R.string.init_price_unit)
            val feeResponse = mFeeResponse!!
            val sum = postFeeCount.parseFormattedFloat() + (feeResponse.shipmentFee
                ?.parseFormattedFloat() ?: 0f) + feeResponse.taxFee.parseFormattedFloat()
            val sumAll = sum.formatNumber()
            // The cod and insurance fee rows take their amounts from the response, with 0 when the
            // field is null.
            feeBinding.subtitleText.text = "${feeResponse.codServiceFee?.formatNumber() ?: 0} $unit"
            feeBinding.valueText.text = "${feeResponse.insuranceServiceFee?.formatNumber() ?: 0} $unit"
            // Basic freight shown = post fee + coupon fee. Example: 10 + 0.8 = 10.8.
            feeBinding.labelOne.text = "${(postFeeCount + (feeResponse.couponFee?.parseFormattedFloat() ?: 0f)).formatNumber()} $unit"
            feeBinding.labelTwo.text = "${(feeResponse.shipmentFee ?: 0f).formatNumber()} $unit"
            feeBinding.titleText.text = "$sumAll $unit"
            val alertStr = String.format(estimateStr, sumAll, unit)
            mBinding.amount.text = Html.fromHtml(alertStr)
            // The coupon row is visible only when describeCoupon() returns non-empty text.
            feeBinding.bottomLayout.visibility = if (feeResponse.describeCoupon().isNotEmpty()) View.VISIBLE else View.GONE
            feeBinding.labelFour.text = feeResponse.describeCoupon(false)
        } else {
            resetFee()
        }
    }

    /**
     * Builder-style setters return this so that they can be chained when the fragment is created.
     */
    fun isResendOrder(isResendOrder: Boolean): DeliveryViewFragment {
        this.isResendOrder = isResendOrder
        return this
    }

    fun hideTitleView(hideTitleView: Boolean): DeliveryViewFragment {
        this.hideTitleView = hideTitleView
        return this
    }

    fun setExpressId(expressID: String): DeliveryViewFragment {
        return this
    }

    /**
     * Builds the view model and the step fragments before any view exists, then registers the
     * observers that fill the form from an order detail and react to the expected pickup site.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.express_delivery))
        setContentView(R.layout.fragment_delivery_view)

        viewModel = ViewModelProviders.of(this).get(DeliveryViewModel::class.java)
        // The view model reads the current sender and receiver back through getSender and
        // getReceiver.
        viewModel.addressImpl = this
        initViewModelObserver()
        initFee()
        initFm()


        expressLiveData.observe(this) { detail ->
            val senderAddress = SenderAddress()
            val receiverAddress = ReceiverAddress()

            // Set before the checkboxes change: the businessTypeLiveData observer then updates
            // lastBusinessType, so the checkbox listeners see no change of type and do not clear
            // the addresses filled next.
            viewModel.businessTypeLiveData.value = detail.businessType.toInt()

            // Only the three known types move a checkbox; any other value leaves the selection as
            // it is.
            when (detail.businessType.toInt()) {
                TYPE_NORMAL_ORDER -> {
                    mBinding.deliveryType.isChecked = true
                }
                TYPE_EXCHANGE_ORDER -> {
                    mBinding.ivOrderExchange.isChecked = true
                }
                TYPE_COLLECT_ORDER -> {
                    mBinding.ivOrderArrival.isChecked = true
                }
            }

            fillSender(detail, senderAddress)

            fillReceiver(detail, receiverAddress)

            // deliveryFm was created by initFm in onCreate, so it exists here, and it receives the
            // detail before step 3 is shown.
            deliveryFm!!.setExpressData(detail)

            showStepView(3)
        }

        // Keeps lastBusinessType in step with every value, including ones set by the checkbox
        // listeners.
        viewModel.businessTypeLiveData.observe(this@DeliveryViewFragment) {
            lastBusinessType = it
        }

        // A site with canPickUp false hides the site row and offers its details in a dialog; null
        // or true shows the site name and a navigation button.
        viewModel.expectedSite.observe(this) { site ->
            if (site.canPickUp == false) {
                mBinding.siteNameGroup.visibility = View.GONE

                val alertDialog = AlertDialog.Builder(context).setMessage(getString(R.string.expected_site_tips, site.name ?: "", site.phone ?: "", site.address ?: ""))
                alertDialog.setPositiveButton(R.string.dialog_ensure) { _, _ ->
                    SiteInquireDetailFragment().setSiteData(site).show(activity)
                }
                alertDialog.setNegativeButton(R.string.cancel) { _, _ ->

                }
                alertDialog.show()
            } else {
                mBinding.siteNameGroup.visibility = View.VISIBLE
                mBinding.siteName.text = (site.name ?: "")
                mBinding.siteName.setDebouncedClickListener {
                    SiteInquireDetailFragment().setSiteData(site).show(activity)
                }
                mBinding.tvDelayDepartment.setDebouncedClickListener {
                    //跳转谷歌地图
                    val uri: Uri = Uri.parse(String.format(Locale.US, "google.navigation:q=%f,%f", site.latitude, site.longitude))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Limiting the intent to this package means resolveActivity returns null when
                    // that app is missing, which leads to the toast branch.
                    intent.setPackage("com.google.android.apps.maps")
                    //判断手机是否有Google Map
                    if (intent.resolveActivity(requireContext().packageManager) != null) {
                        context?.startActivity(intent)
                    } else {
                        BaseApplication.instance.showToastRes(R.string.googleMapsUnavailable)
                    }
                }
            }
        }

    }

    /**
     * 初始化业务类型
     */
    private fun initBusinessType() {
        // The three checkboxes act as one radio group: each listener unchecks the other two, and
        // those nested calls with isChecked false do nothing. Moving between collect and either
        // normal or exchange clears both addresses and returns to step 1, while moving between
        // normal and exchange keeps them. Only the collect type shows the quick-entry bill field.
        viewModel.businessTypeLiveData.value = TYPE_NORMAL_ORDER
        mBinding.deliveryType.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Only leaving the collect type clears the addresses here; coming from exchange
                // keeps them.
                if (lastBusinessType == TYPE_COLLECT_ORDER) {
                    setReceiveData(null, false)
                    setSenderData(null)
                    showStepView(1)
                }
                mBinding.ivOrderArrice.setTextColor(getColor(R.color.text_def3))
                mBinding.ivOrderExchange.isChecked = false
                mBinding.tvOrderExchange.setTextColor(getColor(R.color.text_def1))
                mBinding.ivOrderArrival.isChecked = false
                mBinding.tvOrderArrival.setTextColor(getColor(R.color.text_def1))
                mBinding.protocolSelect.text = resources.getString(R.string.normal_delivery_terms)
                mBinding.extraProtocol.text = resources.getString(R.string.extra_protocol)
                viewModel.businessTypeLiveData.value = TYPE_NORMAL_ORDER
                mBinding.quickEntryBillGroup.visibility = View.GONE
            }
        }
        mBinding.ivOrderExchange.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (lastBusinessType == TYPE_COLLECT_ORDER) {
                    setReceiveData(null, false)
                    setSenderData(null)
                    showStepView(1)
                }

                mBinding.deliveryType.isChecked = false
                mBinding.ivOrderArrice.setTextColor(getColor(R.color.text_def1))
                mBinding.tvOrderExchange.setTextColor(getColor(R.color.text_def3))
                mBinding.ivOrderArrival.isChecked = false
                mBinding.tvOrderArrival.setTextColor(getColor(R.color.text_def1))
                mBinding.protocolSelect.text = resources.getString(R.string.exchange_delivery_terms_and_conditions)
                mBinding.extraProtocol.text = resources.getString(R.string.return_delivery_terms_and_conditions)
                viewModel.businessTypeLiveData.value = TYPE_EXCHANGE_ORDER
                mBinding.quickEntryBillGroup.visibility = View.GONE
            }
        }
        mBinding.ivOrderArrival.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Coming from normal or exchange clears both addresses, since a collect order is
                // filled again from scratch or from a looked-up bill.
                if (lastBusinessType == TYPE_NORMAL_ORDER) {
                    setReceiveData(null, false)
                    setSenderData(null)
                    showStepView(1)
                } else if (lastBusinessType == TYPE_EXCHANGE_ORDER) {
                    setReceiveData(null, false)
                    setSenderData(null)
                    showStepView(1)
                }

                mBinding.deliveryType.isChecked = false
                mBinding.ivOrderArrice.setTextColor(getColor(R.color.text_def1))
                mBinding.ivOrderExchange.isChecked = false
                mBinding.tvOrderExchange.setTextColor(getColor(R.color.text_def1))
                mBinding.tvOrderArrival.setTextColor(getColor(R.color.text_def3))
                mBinding.protocolSelect.text = resources.getString(R.string.return_delivery_terms_and_conditions)
                mBinding.extraProtocol.text = resources.getString(R.string.exchange_delivery_terms_and_conditions)
                viewModel.businessTypeLiveData.value = TYPE_COLLECT_ORDER
                mBinding.quickEntryBillGroup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears the form without changing the step, since the view is going away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetInfo(true)
    }

    /**
     * Wires the view-model streams: user changes, fee quotes, fee resets and order-creation
     * replies.
     */
    private fun initViewModelObserver() {
        // A new non-null user rebuilds the step fragments and refreshes the cached and cod
        // protocol data. It then forces step 1 with a replace transaction and posts the ignored
        // Tracker marker, so no stale default sender is placed.
        UserSession.userLiveData.observe(this) {
            if (it != null) {
                viewModel.getCacheInfo()
                viewModel.protocolCodLiveData.value = null
                viewModel.getProtocolCod()
                initFm()
                // Without this reset, showStepView(1) would be skipped whenever STEP is already 1.
                STEP = -1
                showStepView(1, true)
                HomeFragment.defaultSenderLiveData.postValue(Tracker(Tracker.globalCount))
            } else {
                // Logging out forgets the default sender, so a later resetInfo starts with an
                // empty sender card.
                mDefaultSender = null
            }
        }


        viewModel.requestPostFee.observe(this) {
            // A null result is the cleared state posted by resetInfo and is not a reply.
            if (it?.result == null) return@observe
            // When requestCaptchaIfNeeded returns false the result is waiting on verification. Its outcome
            // goes back through updateVerifyRes, and nothing else is done here.
            if (!BaseApplication.instance.requestCaptchaIfNeeded(fragment, it.result) { res ->
                        viewModel.updateVerifyRes(res)
                    }) {
                return@observe
            }

            val response = it.result
            if (response != null) {
                if (response.isSuccess && response.data != null) {
                    mFeeResponse = response.data
                    // A missing postFee counts as 0, which is still >= 0, so updateFeeCount shows
                    // amounts rather than placeholders.
                    postFeeCount = response.data!!.postFee ?: 0f

                    hasTax = response.data!!.isTax ?: false

                    updateFeeCount()
                } else {
                    resetFee()
                }
            } else {
                resetFee()
            }
        }

        // The view model can ask for placeholders, for example when inputs change and the old
        // quote no longer applies.
        viewModel.resetLiveData.observe(this) { resetFee() }

        // Handles the create-order reply. An actionState of "01" takes the success path;
        // independently, showMode "02" opens a server-defined dialog and showMode "01" shows a
        // toast. Loading is dismissed before any of these checks, so a null combination or
        // response also ends the spinner.
        viewModel.createOrderLiveData.observe(this) { combination ->
            CommonHelper.dismissLoading()
            if (combination == null) return@observe
            val resp = combination.resp ?: return@observe

            // The expected site goes to the result screen only when the request's sendType is 0;
            // other send types pass null.
            val expectedSite = if (combination.req.sendType == 0) {
                viewModel.expectedSite.value
            } else {
                null
            }

            if (resp.actionState == "01") {
                BaseApplication.instance.emitRefreshRecentDelivery()


                // With the title hidden this screen is embedded, so it opens the result and
                // finishes. Otherwise it stays and resets for the next order.
                if (hideTitleView) {
                    DeliveryResultFragment.getInstance(DeliveryResultFragment.SUCCESS, resp.businessInfo, true, viewModel.businessTypeLiveData.value, expectedSite, isResendOrder).show(activity)
                    finish()
                } else {
                    // When the result screen reports true on finish, command code 0 is posted to
                    // the application.
                    DeliveryResultFragment.getInstance(DeliveryResultFragment.SUCCESS, resp.businessInfo, false, viewModel.businessTypeLiveData.value, expectedSite, isResendOrder)
                            .addFinfishCallBack {
                                if (it) {
                                    BaseApplication.instance.postCommandCode(0)
                                }
                            }
                            .show(activity)

                    resetInfo()
                }
            } else if (resp.showMode == "02") {
                val dialogInfo = resp.dialog
                val buttons = dialogInfo?.buttons
                if (dialogInfo == null || buttons == null) {
                    toast("data error")
                    return@observe
                }
                // forceWait is passed to setCancelable, so when it is false the dialog cannot be
                // dismissed with back or an outside tap.
                val alertDialog = AlertDialog.Builder(context).setMessage(resp.msg).setCancelable(dialogInfo.forceWait).create()
                // Buttons come from the reply: action "00" becomes a dismiss button, and action
                // "01" sends the same request again with the button's actionKey as checkKey.
                buttons.forEach { button ->
                    if (button.action == "00") {
                        alertDialog.setButton2(button.text) { dialog, _ -> dialog.dismiss() }
                    }

                    //继续下单
                    if (button.action == "01") {
                        alertDialog.setButton(button.text) { _, _ ->
                            //弹出加载框
                            val checkCfg = CheckCfg()
                            checkCfg.checkKey = button.actionKey
                            showDefaultLoadingView()
                            viewModel.createOrder(combination.req, checkCfg)
                        }
                    }
                }

                alertDialog.show()

                //倒计时结束前按钮不可点击
                if (dialogInfo.waitTime != null) {
                    // Buttons are disabled after show() because AlertDialog creates them only when
                    // shown; getButton returns null before that.
                    dialogEnable(alertDialog, false)
                    // Ticks 0, 1, 2 … once per second on the main thread. With waitTime 3 the
                    // message shows (3), (2), (1), then at tick 3 the plain message, after which
                    // the timer is disposed and the buttons are enabled. With waitTime 0 the first
                    // tick enables them at once.
                    addSubscribe(Observable.interval(0, 1, TimeUnit.SECONDS)
                            .doOnSubscribe { countDownDispose = it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                val leftTime = dialogInfo.waitTime!! - it
                                alertDialog.setMessage(if (leftTime > 0) resp.msg + " (" + leftTime + ")" else resp.msg)
                                if (leftTime == 0L) {
                                    countDownDispose?.dispose()
                                    dialogEnable(alertDialog, true)
                                }
                            }
                            .subscribe())
                }
            }

            if (resp.showMode == "01") {
                toast(resp.msg)
            }
        }
    }

    /**
     * Disabling greys both buttons and installs touch listeners that return true, which consumes
     * every touch so the clicks never fire; enabling installs listeners that return false, so
     * touches pass through again.
     */
    private fun dialogEnable(dialog: AlertDialog, enable: Boolean) {
        if (!enable) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(getColor(R.color.dialog_button_disabled))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(getColor(R.color.dialog_button_disabled))
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(getColor(R.color.dialog_button_enabled))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(getColor(R.color.dialog_button_enabled))
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnTouchListener { _, _ -> !enable }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnTouchListener { _, _ -> !enable }
    }

    /**
     * Copies the addressee fields from an order detail. County maps to city and sub-county to
     * country. The country code lands in code, which setReceiveData uses for the cross-border
     * check.
     */
    private fun fillReceiver(detail: ExpressOrderDetail, receiver: ReceiverAddress) {
        receiver.receiverName = detail.addresseeName
        receiver.receiverPhone = detail.addresseePhone
        receiver.province = detail.addresseeProvName
        receiver.provinceId = detail.addresseeProvId
        receiver.city = detail.addresseeCountyName
        receiver.cityId = detail.addresseeCountyId
        receiver.country = detail.addresseeSubCountyName
        receiver.countryId = detail.addresseeSubCountyId
        receiver.receiverAddressDetail = detail.shippingAddress
        receiver.zipCode = detail.addresseePostCode
        receiver.code = detail.addresseeCountry
        setReceiveData(receiver)
    }

    /**
     * Copies the sender fields from an order detail with the same county and sub-county mapping as
     * the receiver, then shows them through setSenderData.
     */
    private fun fillSender(detail: ExpressOrderDetail, sender: SenderAddress) {
        sender.senderName = detail.senderName
        sender.senderPhone = detail.senderPhone
        sender.province = detail.senderProvName
        sender.provinceId = detail.senderProvId
        sender.city = detail.senderCountyName
        sender.cityId = detail.senderCountyId
        sender.country = detail.senderSubCountyName
        sender.countryId = detail.senderSubCountyId
        sender.senderAddressDetail = detail.senderAddress
        sender.zipCode = detail.senderPostCode
        setSenderData(sender)
    }

    /**
     * Looks up an existing bill for a collect order. With no detail, both addresses are cleared
     * and step 1 shows; otherwise a copy stamped with the current business type (collect when
     * unset) is posted to expressLiveData, which fills the form.
     */
    private fun searchQuickEntryReturnBill(billCode: String) {
        showDefaultLoadingView()
        BaseRequest.searchQuickEntryBill(billCode).toLiveDataResult().observe(this) { res ->
            dismissLoadingView()
            val detail = res.data
            if (detail == null) {
                setReceiveData(null, false)
                setSenderData(null, true)
                showStepView(1)
            } else {
                val copy = detail.copyOrderDetail()
                copy.businessType = viewModel.businessTypeLiveData.value?.toString() ?: TYPE_COLLECT_ORDER.toString()
                expressLiveData.value = copy
            }
        }
    }

    /**
     * Returns the form to a fresh state after an order or when the view is destroyed: new step
     * fragments, cleared fee and view-model inputs, normal business type, no receiver, the default
     * sender restored and the agreements unchecked. The view-model values are set with postValue,
     * so observers see them only after this method returns.
     */
    private fun resetInfo(noUpdateStep: Boolean = false) {
        initFm()
        initFee()
        resetFee()
        viewModel.requestPostFee.postValue(null)
        viewModel.codValueLiveData.postValue(0f)
        viewModel.insValueLiveData.postValue(0f)
        viewModel.weightLiveData.postValue(null)
        mBinding.deliveryType.isChecked = true
        createSenderFm?.clearImage()
        createReceiverFm?.clearImage()
        mDefaultSender?.senderImg = null
        setReceiveData(null)
        // The default sender's image was cleared above, so the restored sender card carries no
        // image.
        setSenderData(mDefaultSender)
        // Step 1 when there is no default sender, otherwise step 2; skipped when noUpdateStep is
        // true.
        if (!noUpdateStep) {
            if (mDefaultSender == null)
                showStepView(1)
            else
                showStepView(2)
        }
        hideFeeView()
        mFeeResponse = null
        // -1 marks "no quote", so updateFeeCount shows placeholders and toCreateOrder leaves
        // postFee unset.
        postFeeCount = -1f
        mBinding.footer.visibility = View.GONE
        mBinding.agree.isChecked = false
        mBinding.agreeRightPrivacyPolicy.isChecked = false
    }

    /**
     * Sets postFeeCount to 0, not -1. Until a quote arrives, updateFeeCount still needs
     * mFeeResponse and falls back to placeholders.
     */
    private fun initFee() {
        mFeeResponse = null
        postFeeCount = 0f
        hasTax = false
    }

    /**
     * Shows "--" for the total, freight and shipment rows and in the estimate line. It does not
     * touch mFeeResponse or postFeeCount.
     */
    private fun resetFee() {
        val unit = getString(R.string.init_price_unit)
        feeBinding.titleText.text = "$unit --"
        feeBinding.labelTwo.text = "$unit --"
        feeBinding.labelOne.text = "$unit --"
        mBinding.amount.text = Html.fromHtml(String.format(estimateStr, "--", getString(R.string.init_price_unit)))
    }

    /**
     * The same ConstraintSet is reused; each show or hide clones the current layout first, so no
     * state from earlier calls carries over.
     */
    val constraintSet: ConstraintSet = ConstraintSet()
    val duation: Long = 300
    val transition: TransitionSet = AutoTransition().setDuration(duation)
    /**
     * Collapses the fee panel by pinning its top to the footer's top, so it sits below the
     * footer's upper edge. beginDelayedTransition animates the constraint change over 300 ms while
     * the arrow rotates back to 0°.
     */
    private fun hideFeeView() {
        mBinding.cover.visibility = View.GONE
        TransitionManager.beginDelayedTransition(mBinding.fragmentContent, transition)
        constraintSet.clone(mBinding.fragmentContent)
        constraintSet.connect(feeBinding.root.id, ConstraintSet.TOP, mBinding.footer.id, ConstraintSet.TOP)
        constraintSet.connect(feeBinding.root.id, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.TOP)
        constraintSet.applyTo(mBinding.fragmentContent)

        val animator = ObjectAnimator.ofFloat(mBinding.feeArrow, "rotation", 0f)
        animator.duration = duation
        animator.start()
    }
    /**
     * Expands the fee panel by pinning its bottom to the footer's top, so it rises above the
     * footer with the cover behind it, and turns the arrow to 180°.
     */
    private fun showFeeView() {
        feeBinding.root.visibility = View.VISIBLE
        mBinding.cover.visibility = View.VISIBLE
        TransitionManager.beginDelayedTransition(mBinding.fragmentContent, transition)
        constraintSet.clone(mBinding.fragmentContent)
        constraintSet.connect(feeBinding.root.id, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.TOP)
        constraintSet.connect(feeBinding.root.id, ConstraintSet.BOTTOM, mBinding.footer.id, ConstraintSet.TOP)
        constraintSet.applyTo(mBinding.fragmentContent)
        val animator = ObjectAnimator.ofFloat(mBinding.feeArrow, "rotation", 180f)
        animator.duration = duation
        animator.start()
    }

    /**
     * Quoted post fee, or -1 when there is none.
     */
    private var postFeeCount = -1f

    /**
     * Changes which service rows are visible for the chosen service type; type 5 shows both the
     * cod and insurance rows. Clearing mFeeResponse makes updateFeeCount show placeholders until a
     * new quote arrives.
     */
    fun changeService(type: Int) {
        val unit = getString(R.string.init_price_unit)
        when (type) {
            TYPE_COD, TYPE_INSURE_COD -> {
                feeBinding.subtitleText.text = "$unit --"
                feeBinding.contentLayout.visibility = View.VISIBLE
            }
            else -> {
                feeBinding.contentLayout.visibility = View.GONE
            }
        }
        when (type) {
            TYPE_INSURE, TYPE_INSURE_COD -> {
                feeBinding.valueText.text = "$unit --"
                feeBinding.footerLayout.visibility = View.VISIBLE
            }
            else -> {
                feeBinding.footerLayout.visibility = View.GONE
            }
        }
        mFeeResponse = null
        updateFeeCount()
    }

    /**
     * Takes a sender or receiver chosen in a child form or the address book. With business types
     * enabled, a receiver is first sent to the address parser, and whatever the parse result, the
     * remote-area check runs next. Without it, only receivers with isSelected go through that
     * check; others are set at once and step 3 shows. A sender is set, then the flow moves to step
     * 2 or, when a receiver exists, to step 3.
     */
    fun notifyData(o: Any) {

        if (o is ReceiverAddress) {
            if (BaseApplication.instance.isBusinessTypeEnabled()) {
                showLoadingView(R.string.loading)
                val addressParse = AddressParseRequest()
                addressParse.address = o.formatAddress()
                addressParse.province = o.province
                addressParse.provinceId = o.provinceId
                addressParse.city = o.city
                // A null cityId is sent as 0.
                addressParse.cityId = o.cityId ?: 0
                addressParse.district = o.country
                addressParse.districtId = o.countryId
                BaseRequest.getAddressParse(addressParse).toLiveData().observe(fragment) { res ->
                    CommonHelper.dismissLoading()
                    if (res.isSuccess) {
                        val data = res.data
                        if (data != null && data.isParsed == true) {
                            val items = data.divisions
                            // The parsed address replaces the province, city and district only
                            // when the first item asks for an update. The address is detached
                            // from its book entry (userId null), since it may no longer match.
                            if (!items.isNullOrEmpty() && items[0].isChanged) {
                                toast(R.string.update_address_ai_receiver)
                                o.userId = null
                                res.data?.let { result ->
                                    o.standardAddress = result.address
                                    val item = result.divisions!![0]
                                    o.province = item.province!!.name
                                    o.provinceId = item.province!!.id!!
                                    o.city = item.city!!.name
                                    o.cityId = item.city!!.id!!
                                    o.country = item.district?.name
                                    o.countryId = item.district?.id
                                }
                            }
                        }
                    }
                    // Runs after every parse reply, failed or not, so the remote-area check always
                    // decides whether the receiver is accepted.
                    getReceiverIsRemote(o)
                }
            } else {
                if (o.isSelected)
                    getReceiverIsRemote(o)
                else {
                    setReceiveData(o)
                    showStepView(3)
                }
            }
        }
        if (o is SenderAddress) {
            setSenderData(o)
            // With a receiver already chosen, its card is shown again (step 1 hid it) and the flow
            // goes straight to the fee step.
            if (mSelectedReceiver == null) {
                showStepView(2)
            } else {
                mBinding.group2.visibility = View.VISIBLE
                showStepView(3)
            }
        }
    }

    /**
     * Asks the server whether the receiver's province, county and sub-county ids can be delivered
     * to. When data is present and its actionState is not "01", the server message is shown and
     * the receiver is not set. Success with no data, or actionState "01", sets the receiver and
     * moves to step 3. A failed reply only ends loading.
     */
    private fun getReceiverIsRemote(receiver: ReceiverAddress) {
        val req = InterceptExpressAddressReq()
        req.info.addresseeprovid = receiver.provinceId
        req.info.addresseecountyid = receiver.cityId
        req.info.addresseesubcountyid = receiver.countryId
        showLoadingView(R.string.loading)
        BaseRequest.getExpressAddress(req).toLiveDataResult().observe(fragment) { res ->
            CommonHelper.dismissLoading()
            if (res != null && res.isSuccess) {
                if (res.data != null && "01" != res.data!!.actionState) {
                    val context = context
                    if (context != null) {
                        androidx.appcompat.app.AlertDialog.Builder(context)
                                .setMessage(res.data!!.msg)
                                .setPositiveButton(R.string.confirm) { _, _ ->

                                }
                                .show()
                    }
                } else {
                    setReceiveData(receiver)
                    showStepView(3)
                }
            }

        }
    }

    /**
     * Adds the fee values and the return bill code to the request. While the expected site cannot
     * pick up, it shows that site's dialog and stops without creating the order; otherwise it
     * sends the site code and asks the view model to create the order.
     */
    fun toCreateOrder(order: ExpressOrderRequest) {
        // postFee is set only when a quote exists; with -1 the request keeps its own value.
        if (postFeeCount != -1f) {
            order.postFee = this.postFeeCount
        }
        if (order.orderType != 1) {
            mFeeResponse?.also {
                // Same total as updateFeeCount: post fee + shipment + tax. It is sent only when
                // orderType is not 1 and a fee response exists.
                val sum = postFeeCount.parseFormattedFloat() + (it.shipmentFee
                    ?.parseFormattedFloat() ?: 0f) + it.taxFee.parseFormattedFloat()
                order.totalServiceFee = sum
            }

        }

        // Only collect orders carry the bill code of the looked-up order; other types send an
        // empty string.
        order.returnBillCode = if (viewModel.businessTypeLiveData.value == TYPE_COLLECT_ORDER) expressLiveData.value?.billCode else ""

        if (viewModel.expectedSite.value?.canPickUp == false) {
            val site = viewModel.expectedSite.value!!
            AlertDialog.Builder(context).setMessage(getString(R.string.expected_site_tips, site.name ?: "", site.phone ?: "", site.address ?: ""))
                    .setPositiveButton(R.string.dialog_ensure) { _, _ ->
                        SiteInquireDetailFragment().setSiteData(site).show(activity)
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->

                    }
                    .show()

            return
        }

        order.expectedSiteId = viewModel.expectedSite.value?.code
        showDefaultLoadingView()
        viewModel.createOrder(order)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) { //显示的时候去判断cod更新
            deliveryFm?.setCodRefresh()
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * 设置发件人数据
     */
    private fun setSenderData(senderAddress: SenderAddress?, update: Boolean = true) {
        // Copies the sender into the application object unless the screen is embedded. An empty
        // sender clears and hides the card, while a real one also asks for the expected pickup
        // site. updateDeliveryWay always runs afterwards.
        if (!hideTitleView) {
            BaseApplication.instance.loginSession = senderAddress
        }

        mSelectedSender = senderAddress
        mBinding.group4.visibility = if (senderAddress != null) View.VISIBLE else View.GONE
        senderInfoBinding.root.visibility = if (senderAddress != null) View.VISIBLE else View.GONE
        if (senderAddress == null) {
            senderInfoBinding.titleText.text = ""
            senderInfoBinding.subtitleText.text = ""
            senderInfoBinding.valueText.text = ""
            senderInfoBinding.footerText.text = ""
        } else {
            senderInfoBinding.titleText.text = senderAddress.senderName
            senderInfoBinding.subtitleText.text = senderAddress.senderPhone
            senderInfoBinding.valueText.text = senderAddress.formatAddress()
            senderInfoBinding.footerText.text = senderAddress.senderAddressDetail
            viewModel.getExpectedSiteBySender(senderAddress)
        }

        // update=false skips the view-model refresh; callers use it to clear the card without
        // starting a new quote.
        if (update) viewModel.updateAddress()

        //根据寄件人地址更新配送方式
        updateDeliveryWay()
    }

    /**
     * 设置收件人数据
     */
    @SuppressLint("SetTextI18n")
    fun setReceiveData(receiverAddress: ReceiverAddress?, update: Boolean = true) {
        // Copies the receiver into the application object unless the screen is embedded, fills or
        // clears the card and sets the cross-border flag on the delivery step. It then refreshes
        // the view model and, only with business types enabled, the delivery way.
        if (!hideTitleView) {
            BaseApplication.instance.userProfile = receiverAddress
        }
        mSelectedReceiver = receiverAddress
        mBinding.group2.visibility = if (receiverAddress != null) View.VISIBLE else View.GONE
        receiverInfoBinding.root.visibility = if (receiverAddress != null) View.VISIBLE else View.GONE
        if (receiverAddress == null) {
            receiverInfoBinding.titleText.text = ""
            receiverInfoBinding.subtitleText.text = ""
            receiverInfoBinding.valueText.text = ""
            receiverInfoBinding.footerText.text = ""
        } else {
            receiverInfoBinding.titleText.text = receiverAddress.receiverName
            receiverInfoBinding.subtitleText.text = receiverAddress.receiverPhone
            receiverInfoBinding.valueText.text = receiverAddress.formatAddress() + if (!TextUtils.isEmpty(receiverAddress.nation)) "," + receiverAddress.nation else ""
            receiverInfoBinding.footerText.text = receiverAddress.receiverAddressDetail
        }

        // With the privacy feature on, a receiver whose code is set and differs from CODE_MALAYSIA
        // counts as cross-border, and an empty code does not; a null receiver leaves the flag
        // untouched. With the feature off, the flag is always false.
        if (BaseApplication.instance.isPrivacyPolicyEnabled()) {
            if (mSelectedReceiver != null) {
                if (!TextUtils.isEmpty(mSelectedReceiver?.code)) {
                    deliveryFm!!.setCrossBorder(!TextUtils.equals(mSelectedReceiver?.code, CODE_MALAYSIA))
                } else {
                    deliveryFm!!.setCrossBorder(false)
                }
            }
        } else {
            deliveryFm!!.setCrossBorder(false)
        }

        if (update) viewModel.updateAddress()

        if (BaseApplication.instance.isBusinessTypeEnabled()) updateDeliveryWay()
    }


    /**
     * Decides whether the cheaper delivery option is offered once both addresses exist. It is
     * offered only when the provinces differ and their area types are not the same non-empty
     * value. For example, provinces 10 and 12 both of area "A" give false; areas "A" and "B" give
     * true; the same province gives false. A failed region request offers it.
     */
    private fun updateDeliveryWay() {
        if (mSelectedReceiver != null && mSelectedSender != null) {
            //判断收寄件地区更新配送方式
            deliveryFm?.apply {
                // Inside apply, this is deliveryFm, so the region reply is observed on that child
                // fragment's lifecycle and written to its cheepDeliveryEnableLiveData.
                BaseRequest.getRegions().toLiveDataResult().observe(this) {
                    if (it.isSuccess && it.data != null) {
                        val areaReceiver = getAreaType(mSelectedReceiver!!.provinceId, it.data!!)
                        val areaSender = getAreaType(mSelectedSender!!.provinceId, it.data!!)

                        cheepDeliveryEnableLiveData.value = !(areaReceiver.isNotEmpty() && areaSender.isNotEmpty() && (areaReceiver == areaSender)) && (mSelectedReceiver!!.provinceId != mSelectedSender!!.provinceId)

                    } else {
                        cheepDeliveryEnableLiveData.value = true
                    }
                }
            }
        }
    }

    /**
     * Linear search for the first region whose addressId matches; a missing region or a null
     * areaType both give "".
     */
    private fun getAreaType(provId: Int, regions: List<Region>): String {
        regions.forEach {
            if (provId == it.addressId)
                return it.areaType ?: ""
        }

        return ""
    }

    /**
     * Shows the form for a step and hides the card groups that belong to later steps. A call for
     * the step already in STEP returns before anything changes. changeFragment makes step 1 use
     * replace instead of add; steps 2 and 3 always add or show.
     */
    private fun showStepView(step: Int, changeFragment: Boolean = false) {
        val transaction = childFragmentManager.beginTransaction()


        // The transaction is opened before this check, but on a repeat step it is dropped without
        // being committed.
        if (step == STEP) return
        STEP = step
        when (step) {
            1 -> { //寄件人填写
                //判断是否要填充地址
                if (mSelectedSender != null) {
                    // Preloads the sender form with the current selection, for example a sender
                    // that still needs an id card number.
                    createSenderFm!!.setAddressData(mSelectedSender)
                }
                showFm(transaction, createSenderFm!!, changeFragment)
                mBinding.group4.visibility = View.GONE
                mBinding.group2.visibility = View.GONE
                mBinding.footer.visibility = View.GONE
                mBinding.siteNameGroup.visibility = View.GONE

            }
            2 -> {
                //收件人填写
                if (mSelectedReceiver != null) {
                    createReceiverFm!!.setAddressData(mSelectedReceiver)
                }
                showFm(transaction, createReceiverFm!!)
                mBinding.group2.visibility = View.GONE
                mBinding.footer.visibility = View.GONE
            }
            3 -> { //费用计算
                showFm(transaction, deliveryFm!!)
                // Tells the delivery step to refresh its cod and insurance inputs each time it is
                // shown.
                deliveryFm!!.updateCodAndInsureData.value = true
                mBinding.footer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Removes any step fragments already attached, in one transaction, then creates fresh sender,
     * receiver and delivery step fragments. The sender and receiver forms differ only in their
     * mStep mode.
     */
    private fun initFm() {
        val transaction = childFragmentManager.beginTransaction()
        if (createSenderFm?.isAdded == true) {
            transaction.remove(createSenderFm!!)
            createSenderFm = null
        }

        if (createReceiverFm?.isAdded == true) {
            transaction.remove(createReceiverFm!!)
            createReceiverFm = null
        }

        if (deliveryFm?.isAdded == true) {
            transaction.remove(deliveryFm!!)
            deliveryFm = null
        }
        // An empty transaction is not committed. commitAllowingStateLoss also lets this run after
        // the state is saved, for example from onDestroyView.
        if (!transaction.isEmpty) transaction.commitAllowingStateLoss()

        createSenderFm = StepCreateAddressFragment().apply { mStep = AppPrefs.modePrimary }
        createReceiverFm = StepCreateAddressFragment().apply { mStep = AppPrefs.modeSecondary }
        deliveryFm = StepDeliveryFragment()
    }

    /**
     * Hides the last shown step fragment and adds, replaces or shows the new one in
     * fragmentContent. The commit is posted to the handler, so the change is applied only after
     * the current call returns, and isAdded stays false until then.
     */
    private fun showFm(transaction: FragmentTransaction, fm: BestFragment, replace: Boolean = false) {
        mLastShowFm?.also {
            transaction.hide(it)
        }
        if (!fm.isAdded) {
            if (replace) {
                transaction.replace(R.id.fragmentContent, fm)
            } else
                transaction.add(R.id.fragmentContent, fm)
        } else {
            transaction.show(fm)
        }
        mLastShowFm = fm
        handler.post {
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Opens the address book in sender mode with the current entry's userId, or -1 when there is
     * none. A picked sender without a required id card number is kept and sent back to the step 1
     * form.
     */
    private fun toChoseSender() {
        val id = mSelectedSender?.userId ?: -1L
        BaseApplication.instance.trackEvent("寄件_寄件地址簿")
        ChoseAddressFragment.getInstance(AppPrefs.modePrimary, id)
            .setSenderCallBack(object : BestFragment.ViewCallback<SenderAddress> {
                override fun onViewCallback(sender: SenderAddress) {
                    if (DeliveryNavigator.idCardEnabled && sender.licenceNumber.isNullOrBlank()) {
                        mSelectedSender = sender
                        showStepView(1)
                        return
                    }
                    setSenderData(sender)
                }
            })
            .setDeleteCallBack(object : BestFragment.ViewCallback<Selection2> {
                override fun onViewCallback(info: Selection2) {
                    // Only deletions whose end is AppPrefs.scopeOne matter here. A start of
                    // modePrimary clears the receiver form's stored id, and modeSecondary clears
                    // the sender form's.
                    if (info.end == AppPrefs.scopeOne) {
                        if (info.start == AppPrefs.modePrimary) {
                            createReceiverFm!!.clearId()
                        } else if (info.start == AppPrefs.modeSecondary) {
                            createSenderFm!!.clearId()
                        }
                    }
                }
            })
            .show(this.activity)
    }

    /**
     * Opens the address book in receiver mode with the current receiver's userId, or -1.
     */
    private fun toChoseReceiver() {
        val id = mSelectedReceiver?.userId ?: -1L
        BaseApplication.instance.trackEvent("寄件_收件地址簿")
        ChoseAddressFragment.getInstance(AppPrefs.modeSecondary, id)
            .setReceiveCallBack(object : BestFragment.ViewCallback<ReceiverAddress> {
                override fun onViewCallback(receiver: ReceiverAddress) {
                    // Picked receivers go through notifyData, so they get the same parsing and
                    // remote-area check as ones typed into the form.
                    notifyData(receiver)
                }
            })
            .setDeleteCallBack(object : BestFragment.ViewCallback<Selection2> {
                override fun onViewCallback(info: Selection2) {
                    if (info.end == AppPrefs.scopeOne) {
                        if (info.start == AppPrefs.modePrimary) {
                            createReceiverFm!!.clearId()
                        } else if (info.start == AppPrefs.modeSecondary) {
                            createSenderFm!!.clearId()
                        }
                    }
                }
            })
            .show(this.activity)

    }

    /**
     * getReceiver and getSender implement AddressImpl, through which DeliveryViewModel reads the
     * current selections.
     */
    override fun getReceiver(): ReceiverAddress? {
        return mSelectedReceiver
    }

    override fun getSender(): SenderAddress? {
        return mSelectedSender
    }

}
