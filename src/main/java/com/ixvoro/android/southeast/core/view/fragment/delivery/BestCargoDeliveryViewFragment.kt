/*
 * Drives a cargo delivery order form. It collects the sender and receiver addresses, the pickup
 * mode and time, goods details, COD and insurance amounts, upstairs delivery and value-added
 * services. It asks the server for a fee estimate whenever these inputs change. The confirm button
 * validates the form, builds an ExpressOrder and submits it. A server reply can show a dialog that
 * counts down and resubmits the same order with an action key. Most handlers share the current
 * sender, receiver, delivery mode, goods order, limits and fee response, so they must be updated
 * before requestFee runs. pageType must be set through setPageType before initView, because
 * initView and most handlers branch on it.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import R.AddressParseRequest
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.view.event.BestFragment
import app.cod.BankAccount
import com.ixvoro.android.southeast.core.R
import app.logistics.ExpressOrder
import app.logistics.ExpressOrderDetail
import app.logistics.ItemInfo
import app.logistics.ParcelItem
import com.ixvoro.android.southeast.core.view.fragment.address.BestCargoCreateAddressFragment
import com.ixvoro.android.southeast.core.view.fragment.address.ChoseAddressFragment
import com.ixvoro.android.southeast.core.view.fragment.cod.CodAccountManageFragment
import com.ixvoro.android.southeast.core.view.fragment.inquire.SiteInquireDetailFragment
import app.core.AppPrefs
import app.core.DeliveryNavigator
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.UserSession
import app.core.formatDecimalFloat
import app.core.formatNumber
import app.core.getDecimalSeparator
import app.core.normalizeDecimal
import app.core.parseLocalFloat
import app.core.setDebouncedClickListener
import app.core.toBigDecimalSafe
import app.core.toIntSafe
import app.coupon.Coupon
import app.ui.binding.FormScreenBinding
import app.fee.FeeRequest
import app.fee.ParcelDimensions
import app.fee.SiteData
import app.model.CheckCfg
import app.model.DeliveryTimeSlot
import app.model.InterceptBestCargoOrderReq
import app.model.InterceptExpressAddressReq
import app.model.PostFeeNewResponse
import app.model.PriceConfig
import app.model.ReceiverAddress
import app.model.SenderAddress
import app.verify.CaptchaResult
import app.web.WebViewDialog
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.bank.select.DeliveryPopupWindow
import app.bank.select.SimpleTextWatcher
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The class implements DeliveryListener, and the popup window is created with this fragment as its
 * listener. Overrides such as setPickTime, setCodInfo, setRemarks and setOtherService are where
 * choices made in the popup reach the form.
 */
class BestCargoDeliveryViewFragment : BaseBindingFragment<FormScreenBinding>(), DeliveryListener {
    /**
     * Duration in milliseconds of the logoImage rotation in showFeeView and hideFeeView. The
     * transition below uses its own literal with the same value.
     */
    val duation = 300L
    /**
     * Passed to beginDelayedTransition so that constraint changes to the fee panel animate instead
     * of jumping.
     */
    val transition: TransitionSet = AutoTransition().setDuration(300L)
    /**
     * Reused for every fee panel change. It is cloned from formLayout each time, so each edit
     * starts from the layout as it currently stands.
     */
    val constraintSet = ConstraintSet()

    //寄件人
    private var mCurrentSender: SenderAddress? = null

    //收件人
    private var mCurrentReceiver: ReceiverAddress? = null
    /**
     * Holds the debounced fee subscription and the confirm click stream. onDestroyView clears it.
     * The countdown dialog subscription goes through addSubscribe instead.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Created in initDeliveryPopWindow during initView. showPopupWindow dereferences it with !!,
     * so no popup can open before initView has run.
     */
    private var deliveryPopuWindow: DeliveryPopupWindow? = null

    /**
     * The value is -1 while no pickup mode is chosen, 1 when choice_button3 is checked and 0 for
     * the other option. requestFee does nothing while it is -1, and the confirm check rejects -1.
     */
    private var mSelectDeliveryWay = -1

    //取货时间
    private var mAppointTime: DeliveryTimeSlot? = null

    /**
     * Holds the goods details edited in ItemInformationFragment. createCargoOrder copies them into
     * the submitted order and requestFee reads weight and dimensions from here. resetInfo replaces
     * it with an empty order.
     */
    var mBestCargoExpressOrder = ExpressOrder()
    /**
     * Latest successful fee result. updateFeeCount shows placeholders while it is null.
     */
    var mFeeResponse: PostFeeNewResponse? = null

    /**
     * Selects the form variant. 2 enables floor input for upstairs delivery. 3 marks the order
     * cross-border and requires a declared value for Malaysian users. 0 and 2 send bizType "02" in
     * the fee request.
     */
    private var pageType = 0

    /**
     * Bank account for COD payouts. The confirm check requires it whenever the COD box is checked,
     * which lets createCargoOrder dereference it with !!.
     */
    private var mCodAccount: BankAccount? = null

    //参数限制
    var mParamsLimitInfo: PriceConfig = PriceConfig()

    //费用展示
    var feeContentHasShown = false

    /**
     * The fee request currently in flight. requestFee cancels it before starting a new one, so
     * only the most recent request can update the fee display.
     */
    private var executeCallBack: BaseRequest<*>? = null
    /**
     * Besides hiding sectionRow16, this flag decides what happens after a successful submit: the
     * screen finishes when it is true, and the form is reset when it is false.
     */
    private var hideTitleView: Boolean = false
    /**
     * Only forwarded to DeliveryResultFragment after a successful submit.
     */
    private var isResendOrder: Boolean = false

    /**
     * Pickup site looked up for the current sender. setSenderView sets it to null before each
     * lookup. A site with canPickUp false blocks createCargoOrder, and its code is sent as
     * expectedSiteId in fee and order requests.
     */
    var expectedSite: SiteData? = null
    /**
     * Captured in doOnSubscribe so the countdown can dispose itself when it reaches zero.
     */
    var countDownDispose: Disposable? = null
    /**
     * Kept so that setFloorListener can remove the previous watcher before it adds one with new
     * floor limits.
     */
    private var floorLevelListener: TextWatcher? = null
    /**
     * Assigned at the start of initView. It must be set before resetFee runs, because resetFee
     * formats it.
     */
    lateinit var estimateStr: String

    /**
     * Text inputs emit here on every change. initView debounces it by 500 ms into one requestFee
     * call, so a burst of keystrokes produces a single fee request.
     */
    val mSubject: Subject<CharSequence> = PublishSubject.create()
    /**
     * Fully matches a decimal string with three or more fraction digits. "1.234" matches and
     * "1.23" does not. It triggers the truncation in addPriceSplit.
     */
    private var rex = """^\d*\.\d{2}\d+"""
    /**
     * Fully matches a single '.' or ','. The input filter uses it to block a second decimal
     * separator.
     */
    var symbolRex = """^[.,]{1}$"""

    /**
     * Dims or restores the whole activity window. showPopupWindow sets it to 0.5 and the popup's
     * dismiss listener sets it back to 1.
     */
    private fun changeAlpha(alpha: Float) {
        val lp = requireActivity().window.attributes
        lp.alpha = alpha
        requireActivity().window.attributes = lp
    }

    /**
     * Called only from the confirm filter after every check has passed, so sender and receiver are
     * non-null here. When the site cannot pick up, it shows the site dialog and returns before any
     * loading view is shown. Otherwise the loading view stays up until the observer in
     * uploadBestCargoRequest dismisses it.
     */
    private fun createCargoOrder() {
        if (expectedSite?.canPickUp == false) {
            showCanNotScatteredOder(expectedSite!!)
            return
        }
        showDefaultLoadingView()
        val expressOrder = ExpressOrder()
        expressOrder.expectedSiteId = expectedSite?.code
        expressOrder.senderName = mCurrentSender!!.senderName
        expressOrder.senderPhone = mCurrentSender!!.senderPhone
        expressOrder.senderProvName = mCurrentSender!!.province
        expressOrder.senderProvId = mCurrentSender!!.provinceId
        // The address's city goes into the county fields and its country goes into the sub-county
        // fields. setOrderDetailView maps them back the same way.
        expressOrder.senderCountyName = mCurrentSender!!.city
        expressOrder.senderCountyId = mCurrentSender!!.cityId
        expressOrder.senderSubCountyName = mCurrentSender!!.country
        expressOrder.senderSubCountyId = mCurrentSender!!.countryId
        expressOrder.senderAddress = mCurrentSender!!.senderAddressDetail
        expressOrder.senderPostCode = mCurrentSender!!.zipCode
        expressOrder.senderLicenceType = mCurrentSender!!.licenceType
        expressOrder.senderLicenceNumber = mCurrentSender!!.licenceNumber

        expressOrder.addresseeName = mCurrentReceiver!!.receiverName
        expressOrder.addresseePhone = mCurrentReceiver!!.receiverPhone
        expressOrder.addresseePostCode = mCurrentReceiver!!.zipCode
        expressOrder.addresseeProvName = mCurrentReceiver!!.province
        expressOrder.addresseeProvId = mCurrentReceiver!!.provinceId
        expressOrder.addresseeCountyName = mCurrentReceiver!!.city
        expressOrder.addresseeCountyId = mCurrentReceiver!!.cityId
        expressOrder.addresseeSubCountyName = mCurrentReceiver!!.country
        expressOrder.addresseeSubCountyId = mCurrentReceiver!!.countryId
        expressOrder.shippingAddress = mCurrentReceiver!!.receiverAddressDetail
        expressOrder.addresseeCountry = mCurrentReceiver!!.code

        expressOrder.sendType = mSelectDeliveryWay
        // The collection window is sent only when the pickup option is checked. For pageType 3 no
        // default slot is created, so the window can be null and the times stay null.
        if (mBinding.choiceButton3.isChecked) {
            expressOrder.collectStartTime = mAppointTime?.getStartTime()
            expressOrder.collectEndTime = mAppointTime?.getEndTime()
        }

        expressOrder.itemName = mBestCargoExpressOrder.itemName
        expressOrder.goodsType = mBestCargoExpressOrder.goodsType
        expressOrder.piece = mBestCargoExpressOrder.piece
        expressOrder.specialName = mBestCargoExpressOrder.specialName
        expressOrder.goodsWeight = mBestCargoExpressOrder.goodsWeight
        expressOrder.goodsLength = mBestCargoExpressOrder.goodsLength
        expressOrder.goodsWidth = mBestCargoExpressOrder.goodsWidth
        expressOrder.goodsHeight = mBestCargoExpressOrder.goodsHeight
        expressOrder.items = mBestCargoExpressOrder.items

        // 订单类型由代收货款与保价的勾选组合决定
        var orderType = 1
        // The order type comes from the two checkboxes: neither gives 1, COD only gives 0, COD
        // with insurance gives 5 and insurance only gives 4. requestFee computes the same mapping.
        if (mBinding.optionCheckBox1.isChecked) {
            orderType = 0
            if (mBinding.optionCheckBox4.isChecked) {
                orderType = 5
                expressOrder.insuredValue = mBinding.deliveryInsureEt.text.toString().parseLocalFloat()
            }
            expressOrder.codValue = mBinding.deliveryCodEt.text.toString().parseLocalFloat()
            // Safe to dereference only because the confirm check rejects a checked COD box without
            // an account.
            expressOrder.bankCode = mCodAccount!!.openBankCode
            expressOrder.bankCardOwner = mCodAccount!!.openAccount
            expressOrder.bankCardNo = mCodAccount!!.bankNumber
        } else if (mBinding.optionCheckBox4.isChecked) {
            orderType = 4
            expressOrder.insuredValue = mBinding.deliveryInsureEt.text.toString().parseLocalFloat()
        }
        expressOrder.orderType = orderType
        // Starts from an empty list on every submit. A02 is added for optionCheckBox7, and A00 is
        // added for optionCheckBox5 together with the remark text from valueLabel4.
        expressOrder.valueAddedService = ArrayList()
        if (mBinding.optionCheckBox3.isChecked) {
            expressOrder.upstairsDelivery = true
            if (mBinding.optionCheckBox2.isChecked) {
                expressOrder.withElevator = true
            }
            // Upstairs fields are set only when optionCheckBox3 is checked. withElevator is set
            // only when the elevator box is also checked.
            expressOrder.floor = mBinding.inputField4.text.toString().toIntSafe()
        }
        if (mBinding.optionCheckBox7.isChecked) {
            expressOrder.valueAddedService.add(A02)
        }
        if (mBinding.optionCheckBox5.isChecked) {
            expressOrder.valueAddedService.add(A00)
            expressOrder.valueAddedServiceRemark = mBinding.valueLabel4.text.toString()
        }

        // An empty remark box leaves the order's remark unset instead of sending an empty string.
        if (mBinding.searchInput.text.toString().isNotEmpty()) {
            expressOrder.remark = mBinding.searchInput.text.toString()
        }

        // The payer is sent only when the payment section is visible. choiceButton2 means the
        // sender pays, and any other state means the receiver pays.
        if (mBinding.llPay.visibility == View.VISIBLE) {
            if (mBinding.choiceButton2.isChecked) {
                expressOrder.shipmentPayer = "sender"
            } else {
                expressOrder.shipmentPayer = "receiver"
            }
        }

        // A bound waybill number is sent only while its row is visible. The row depends on page
        // type and piece count.
        if (mBinding.deliveryWaybillBoundLl.visibility == View.VISIBLE) {
            expressOrder.billCode = mBinding.deliveryWaybillBoundEt.text.toString()
        }
        // Cross-border orders also carry the declared value parsed from the report field.
        if (pageType == 3) {
            expressOrder.isCrossBorder = true
            expressOrder.declaredValue = mBinding.deliveryReportValueTv.text.toString().parseLocalFloat()
        }
        // The first submission uses an empty CheckCfg. Only a dialog button resubmits with a key.
        uploadBestCargoRequest(expressOrder)
    }

    /**
     * Enables or disables both dialog buttons together. When disabled, the buttons are greyed and
     * their touch listeners return true, which consumes the touch so the click never fires.
     * Passing true restores the colour and lets touches through.
     */
    private fun dialogEnable(dialog: AlertDialog, status: Boolean) {
        if (!status) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(getColor(R.color.dialog_button_disabled))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(getColor(R.color.dialog_button_disabled))
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(getColor(R.color.dialog_button_enabled))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(getColor(R.color.dialog_button_enabled))
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnTouchListener { _, _ -> !status }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnTouchListener { _, _ -> !status }
    }

    // 获取参数限制
    private fun getDefaultCargoLimit() {
        // Loads the amount and floor limits. A failed or empty response still goes through
        // applyConfig with null, so the limit object is always replaced. It then installs the
        // amount watchers, whose !! calls need COD and insurance limits present after applyConfig.
        val data = BaseRequest.fetchCargoLimit().toLiveData()
        data.observe(this) { p0 ->
            CommonHelper.dismissLoading()
            mParamsLimitInfo = if (p0.isSuccess && p0.data != null) {
                mParamsLimitInfo.applyConfig(pageType, p0.data!!)
            } else {
                mParamsLimitInfo.applyConfig(pageType, null)
            }
            mParamsLimitInfo.minCount = pageType
            // The goods order carries the limits as its context, so the item editor opened with it
            // can read them.
            mBestCargoExpressOrder.context = mParamsLimitInfo

            // Limits COD input to codMaxLimit while typing. The lower bound is enforced only when
            // confirming.
            addPriceSplit(
                mBinding.deliveryCodEt,
                mParamsLimitInfo.codMaxLimit!!.toFloat(),
                mParamsLimitInfo.codRateMin!!.toFloat()
            )
            // The hint shows the allowed range as "min-max", using the formatted limits.
            mBinding.deliveryCodEt.hint =
                "${mParamsLimitInfo.codRateMin?.toFloat()?.formatNumber()}-${mParamsLimitInfo.codMaxLimit?.toFloat()?.formatNumber()}"
            addPriceSplit(
                mBinding.deliveryInsureEt,
                mParamsLimitInfo.insuranceMaxLimit!!.toFloat(),
                mParamsLimitInfo.insuranceRateMin!!.toFloat()
            )
            // The insurance hint is written only when a maximum exists.
            mParamsLimitInfo.insuranceMaxLimit?.let { max ->
                mBinding.deliveryInsureEt.hint =
                    "${mParamsLimitInfo.insuranceRateMin?.toFloat()?.formatNumber()}-${
                        max.toFloat().formatNumber()
                    }"
            }
        }
    }

    // 获取默认发件人地址
    private fun getDefaultSender() {
        // The default sender replaces the current one only on a successful non-empty reply. Either
        // way, the sender view is refreshed, which also requests a fee, and the limits are then
        // loaded. The limits observer dismisses the loading view shown here.
        showDefaultLoadingView()
        val data = BaseRequest.fetchDefaultSender().toLiveData()
        data.observe(this) { p0 ->
            p0?.let {
                if (it.isSuccess && it.data != null) {
                    mCurrentSender = it.data
                }
            }
            setSenderView()
            getDefaultCargoLimit()
        }
    }

    //获取超派信息
    private fun getReceiverIsRemote(receiverEntity: ReceiverAddress) {
        // Checks whether the receiver's area is remote, using its province, city and country ids.
        val req = InterceptExpressAddressReq()
        req.info.addresseeprovid = receiverEntity.provinceId
        req.info.addresseecountyid = receiverEntity.cityId
        req.info.addresseesubcountyid = receiverEntity.countryId
        showLoadingView(R.string.loading)
        val data = BaseRequest.checkRemoteArea(req).toLiveDataResult()

        data.observe(fragment) { q ->
            CommonHelper.dismissLoading()
            // A failed or null reply only dismisses the loading view, and the receiver view is not
            // refreshed.
            if (q != null && q.isSuccess) {
                // Any action state other than "01" shows the server message and skips
                // setReceiverView and its fee request. mCurrentReceiver has already been assigned
                // by setReceiver at this point.
                if (q.data != null && "01" != q.data!!.actionState) {
                    context?.let {
                        val builder = androidx.appcompat.app.AlertDialog.Builder(it)
                        builder.setMessage(q.data!!.msg)
                            .setPositiveButton(R.string.update_last_time_close) { _, _ -> }
                            .show()
                    }
                } else {
                    setReceiverView()
                }
            }
        }
    }

    /**
     * Collapses the fee panel. headerSection's top is tied to detailLayout's top and its bottom
     * constraint is unset. The arrow rotates back to 0 degrees. showFeeView applies the opposite
     * constraints and rotates it to 180.
     */
    private fun hideFeeView() {
        mBinding.dividerView3.visibility = View.GONE
        TransitionManager.beginDelayedTransition(mBinding.formLayout, transition)
        constraintSet.clone(mBinding.formLayout)
        constraintSet.connect(mBinding.headerSection.root.id, ConstraintSet.TOP, mBinding.detailLayout.id, ConstraintSet.TOP)
        constraintSet.connect(mBinding.headerSection.root.id, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.TOP)
        constraintSet.applyTo(mBinding.formLayout)
        val objectAnimator = ObjectAnimator.ofFloat(mBinding.logoImage, "rotation", 0f)
        objectAnimator.setDuration(duation).start()
    }

    /**
     * Rebuilds the floor watcher. With the elevator box checked the limits are tierCountA to
     * tierCountB, otherwise tierA to tierB. The limits are captured when the watcher is created,
     * so the function must be called again whenever the elevator box changes.
     */
    private fun setFloorListener() {
        floorLevelListener?.let {
            mBinding.inputField4.removeTextChangedListener(it)
        }

        var maxFloor: Int
        var minFloor: Int
        if (mBinding.optionCheckBox2.isChecked) {
            maxFloor = mParamsLimitInfo.tierCountB
            minFloor = mParamsLimitInfo.tierCountA
        } else {
            maxFloor = mParamsLimitInfo.tierB
            minFloor = mParamsLimitInfo.tierA
        }
        floorLevelListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val input = s?.toString() ?: ""
                if (input.isEmpty()) {
                    mBinding.valueLabel6.visibility = View.GONE
                    mSubject.onNext("")
                    return
                }
                val floor = input.toIntSafe()
                // Clamps to the maximum. With a maximum of 20, typing 25 replaces the text with
                // "20". That setText runs this watcher again with 20, which then updates the hint
                // and emits.
                if (floor > maxFloor) {
                    val text = maxFloor.toString()
                    mBinding.inputField4.setText(text)
                    mBinding.inputField4.setSelection(text.length)
                    return
                }
                // 低于最低楼层时显示提示
                mBinding.valueLabel6.visibility = if (floor < minFloor) View.VISIBLE else View.GONE
                // Emitting here lets the debounced subscription refresh the fee once floor typing
                // pauses.
                mSubject.onNext("")
            }
        }
        mBinding.inputField4.addTextChangedListener(floorLevelListener)
    }

    /**
     * Clears the upstairs floor entry and hides its row. If the elevator listener is attached and
     * the box was checked, unchecking it also runs that listener, which clears the text and
     * reinstalls the floor watcher.
     */
    private fun hideFloorView() {
        mBinding.optionCheckBox2.isChecked = false
        mBinding.inputField4.setText("")
        mBinding.valueLabel6.visibility = View.GONE
        mBinding.sectionRow11.visibility = View.GONE
    }

    /**
     * Sets up every handler on the form. estimateStr is assigned before the login check, and when
     * no user is logged in nothing below runs, so no handlers are attached.
     */
    @RequiresApi(33)
    override fun initView() {
        super.initView()
        estimateStr = getString(R.string.estimate)

        if (!UserSession.isLoggedIn()) return

        mBinding.sectionRow16.visibility = if (hideTitleView) View.GONE else View.VISIBLE
        // Users with the permission see optionRow8, and all others see optionRow9.
        if (UserSession.hasPermission()) {
            mBinding.optionRow8.visibility = View.VISIBLE
            mBinding.optionRow9.visibility = View.GONE
        } else {
            mBinding.optionRow8.visibility = View.GONE
            mBinding.optionRow9.visibility = View.VISIBLE
        }

        // The popup is created here, before any click handler below that can call showPopupWindow.
        initPageTypeView()
        resetFee()
        initDeliveryPopWindow()
        setPayMethodView()
        // For Malaysian cross-border orders, sectionRow2 and sectionRow6 are hidden. sectionRow6
        // is the receiver address book row.
        if (BaseApplication.instance.isMalaysiaUser && pageType == 3) {
            mBinding.sectionRow2.visibility = View.GONE
            mBinding.sectionRow6.visibility = View.GONE
        }

        // 新建或编辑发件人地址
        mBinding.senderEditRow.setOnClickListener {
            // Both the create and the edit callback replace the sender and refresh its view. The
            // refresh looks up the pickup site again and requests a fee.
            BestCargoCreateAddressFragment.getInstance(AppPrefs.modePrimary)
                .addCreateCallBack {
                    mCurrentSender = it as SenderAddress?
                    setSenderView()
                }
                .addEditCallBack {
                    mCurrentSender = it as SenderAddress?
                    setSenderView()
                }
                .setInfoData(mCurrentSender)
                .show(requireContext())
        }
        // 发件人地址簿
        mBinding.senderBookRow.setOnClickListener {
            BaseApplication.instance.trackEvent("寄件_寄件地址簿")
            // Passes -1 when there is no sender or the sender has no address-book id.
            val senderId = if (mCurrentSender != null) {
                mCurrentSender!!.userId ?: -1L
            } else {
                -1L
            }
            ChoseAddressFragment.getInstance(AppPrefs.modePrimary, senderId, true)
                .setSenderCallBack { sender ->
                    mCurrentSender = sender
                    setSenderView()
                }
                .show(activity)
        }
        // 新建或编辑收件人地址
        mBinding.receiverEditRow.setOnClickListener {
            // Receiver results go through setReceiver, which may correct the address and checks
            // for a remote area before the view is refreshed.
            BestCargoCreateAddressFragment.getInstance(AppPrefs.modeSecondary, pageType = pageType)
                .addCreateCallBack { setReceiver(it as ReceiverAddress?) }
                .addEditCallBack { setReceiver(it as ReceiverAddress?) }
                .setInfoData(mCurrentReceiver)
                .show(requireContext())
        }
        // 收件人地址簿
        mBinding.sectionRow6.setOnClickListener {
            BaseApplication.instance.trackEvent("寄件_收件地址簿")
            val receiverId = mCurrentReceiver?.userId ?: -1L
            ChoseAddressFragment.getInstance(AppPrefs.modeSecondary, receiverId, true)
                .setReceiveCallBack { receiver -> setReceiver(receiver) }
                .show(activity)
        }

        //取件方式
        mBinding.choiceGroup2.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.choice_button3) {
                // Pickup mode is 1. Except for cross-border orders, the time row appears and
                // initAppointTime fills in a default slot, which already triggers a fee request
                // before the one at the end of this handler.
                mSelectDeliveryWay = 1
                if (pageType != 3) {
                    mBinding.optionRow7.visibility = View.VISIBLE
                    initAppointTime()
                }
            } else {
                // Other mode is 0. mAppointTime is kept, but createCargoOrder sends it only while
                // the pickup option is checked.
                mBinding.optionRow7.visibility = View.GONE
                mSelectDeliveryWay = 0
            }
            requestFee()
        }
        mBinding.pickTimeRow.setOnClickListener {
            showPopupWindow(DeliveryPopupWindow.CHOICE_PICK_TIME)
        }
        // 物品信息
        mBinding.optionRow2.setOnClickListener {
            // The editor returns an ExpressOrder. Item names longer than five characters are cut,
            // so "Electronics" at 2.5 kg shows "Elect..., 2.5kg". A fee request always follows.
            ItemInformationFragment().setData(mBestCargoExpressOrder)
                .setFragmentResult { t ->
                    if (t is ExpressOrder) {
                        val itemName = if ((t.itemName?.length ?: 0) > 5) {
                            t.itemName?.substring(0, 5) + "...,"
                        } else {
                            t.itemName + ","
                        }
                        mBinding.detailLabel2.text = itemName + " " + t.goodsWeight + "kg"
                        if (BaseApplication.instance.isMalaysiaUser) {
                            when (pageType) {
                                // pageType 1: more than one piece clears and hides COD and
                                // insurance and hides the waybill binding row. A single piece
                                // shows both rows again.
                                1 -> {
                                    if ((t.piece ?: 0L) > 1L) {
                                        mBinding.optionCheckBox1.isChecked = false
                                        mBinding.optionCheckBox4.isChecked = false
                                        mBinding.optionRow4.visibility = View.GONE
                                        mBinding.deliveryWaybillBoundLl.visibility = View.GONE
                                    } else {
                                        mBinding.optionRow4.visibility = View.VISIBLE
                                        mBinding.deliveryWaybillBoundLl.visibility = View.VISIBLE
                                    }
                                }
                                2 -> {
                                    // 超出尺寸或重量时不能选择上楼服务
                                    val sizeLimit = mParamsLimitInfo.tierRateB
                                    val weightLimit = mParamsLimitInfo.tierRateA
                                    var oversize = (t.goodsLength ?: 0.0) > sizeLimit ||
                                        (t.goodsWidth ?: 0.0) > sizeLimit ||
                                        (t.goodsHeight ?: 0.0) > sizeLimit
                                    val items = t.items
                                    if (items != null) {
                                        for (item in items) {
                                            if ((item.goodsLength ?: 0.0) > sizeLimit ||
                                                (item.goodsWidth ?: 0.0) > sizeLimit ||
                                                (item.goodsHeight ?: 0.0) > sizeLimit
                                            ) {
                                                oversize = true
                                            }
                                        }
                                    }
                                    val overweight = (t.goodsWeight ?: 0.0) > weightLimit
                                    // Prefixes are prepended in turn, so when both limits are
                                    // exceeded the weight text comes first, then the size text,
                                    // then the base message.
                                    var message = getString(R.string.delivery_upstairs_unavailable)
                                    if (oversize) {
                                        message = getString(
                                            R.string.delivery_upstairs_size_limit,
                                            (mParamsLimitInfo.tierRateB / 100.0).toString()
                                        ) + "," + message
                                    }
                                    if (overweight) {
                                        message = getString(
                                            R.string.delivery_upstairs_weight_limit,
                                            mParamsLimitInfo.tierRateA.toString()
                                        ) + "," + message
                                    }
                                    if (oversize || overweight) {
                                        // If upstairs delivery was chosen, the user is told why it
                                        // is being removed. Unchecking also runs the checkbox
                                        // listener, which clears the floor row and requests a fee.
                                        if (mBinding.optionCheckBox3.isChecked) {
                                            toast(message)
                                            hideFloorView()
                                            mBinding.optionCheckBox3.isChecked = false
                                            requestFee()
                                        } else {
                                            mBinding.optionCheckBox3.isChecked = false
                                        }
                                        // The checkbox stays disabled, with greyed drawable and
                                        // text, until a later item change falls back within both
                                        // limits.
                                        mBinding.optionCheckBox3.isEnabled = false
                                        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkbox_disabled)
                                        mBinding.optionCheckBox3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                                        mBinding.optionCheckBox3.setTextColor(resources.getColor(R.color.delivery_disabled_text))
                                    }
                                    // Re-enables the checkbox only when it was disabled and the
                                    // new goods are within both limits.
                                    if (!mBinding.optionCheckBox3.isEnabled && !oversize && !overweight) {
                                        mBinding.optionCheckBox3.isEnabled = true
                                        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_checkbox_selector)
                                        mBinding.optionCheckBox3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                                        mBinding.optionCheckBox3.setTextColor(resources.getColor(R.color.delivery_add_address_location))
                                    }
                                }
                                3 -> {
                                    // Cross-border orders show the waybill binding row only for a
                                    // single piece.
                                    if ((t.piece ?: 0L) > 1L) {
                                        mBinding.deliveryWaybillBoundLl.visibility = View.GONE
                                    } else {
                                        mBinding.deliveryWaybillBoundLl.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                        requestFee()
                    }
                }
                .show(activity)
        }
        // cod开关
        mBinding.optionCheckBox1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Turning COD on shows the amount rows and fetches the user's COD account. A
                // contract customer gets the server's account applied and cannot change it. Other
                // users can tap sectionRow5 to pick an account. The fee is refreshed once the
                // reply arrives.
                mBinding.sectionRow1.visibility = View.VISIBLE
                mBinding.headerSection.codFeeRow.visibility = View.VISIBLE
                showDefaultLoadingView()

                val data = BaseRequest.fetchCodAccount().toLiveDataResult()
                data.observe(this) { response ->
                    CommonHelper.dismissLoading()
                    if (response.data != null && response.data!!.contractCustomer) {
                        mBinding.sectionRow5.isClickable = false
                        val resDao = response.data!!

                        // Copies the reply's bank fields into a BankAccount so that setCodInfo
                        // shows it and createCargoOrder can send it.
                        val bankinfo = BankAccount()
                        with(bankinfo) {
                            bankNumber = resDao.bankNumber
                            bankName = resDao.bankName
                            bankAccount = resDao.bankAccount
                            bankProvinceId = resDao.bankProvinceId
                            bankProvinceName = resDao.bankProvinceName
                            openAccount = resDao.openAccount
                            bankBranchName = resDao.bankBranchName
                            openBankCode = resDao.openBankCode
                        }
                        setCodInfo(bankinfo)
                    } else {
                        mBinding.sectionRow5.isClickable = true
                    }
                    requestFee()
                }
            } else {
                // Clearing the amount also fires the amount watcher once it is installed, which
                // emits to the debounced fee stream.
                mBinding.deliveryCodEt.setText(null)
                mBinding.sectionRow1.visibility = View.GONE
                mBinding.headerSection.codFeeRow.visibility = View.GONE
                requestFee()
            }
        }
        // COD银行账户选择
        mBinding.sectionRow5.setOnClickListener {
            // Opens the bank account chooser with isMustAdd set to true.
            showPopupWindow(DeliveryPopupWindow.CHOICE_ADD_BANK, true)
        }
        // 保险开关
        mBinding.optionCheckBox4.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.optionRow3.visibility = View.VISIBLE
                mBinding.headerSection.insuranceFeeRow.visibility = View.VISIBLE
            } else {
                mBinding.deliveryInsureEt.setText(null)
                mBinding.optionRow3.visibility = View.GONE
                mBinding.headerSection.insuranceFeeRow.visibility = View.GONE
            }
        }
        // 金额输入变化后延迟刷新运费
        mCompositeDisposable.add(mSubject.debounce(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { requestFee() })

        // 上楼服务开关
        mBinding.optionCheckBox3.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // In pageType 2, checking the box only shows the floor row and installs the floor
                // and elevator handlers. The fee is refreshed later, when typing in the floor
                // field emits to mSubject. Other page types request a fee at once.
                if (pageType == 2) {
                    setFloorListener()
                    mBinding.sectionRow11.visibility = View.VISIBLE
                    mBinding.valueLabel6.visibility = View.GONE
                    mBinding.inputField4.hint = "${mParamsLimitInfo.tierA}~${mParamsLimitInfo.tierB}"
                    // 电梯开关
                    mBinding.optionCheckBox2.setOnCheckedChangeListener { _, withElevator ->
                        mBinding.inputField4.setText("")
                        mBinding.valueLabel6.visibility = View.GONE
                        // The text is cleared first, while the old watcher is still attached, so
                        // that watcher hides the hint and emits. The watcher is then rebuilt with
                        // the limits for the new elevator state.
                        setFloorListener()
                        if (withElevator) {
                            mBinding.inputField4.hint = "${mParamsLimitInfo.tierCountA}~${mParamsLimitInfo.tierCountB}"
                        } else {
                            mBinding.inputField4.hint = "${mParamsLimitInfo.tierA}~${mParamsLimitInfo.tierB}"
                        }
                    }
                } else {
                    requestFee()
                }
            } else {
                // Unchecking clears the floor state only in pageType 2, the only variant that
                // shows it, and always requests a fee.
                if (pageType == 2) {
                    hideFloorView()
                }
                requestFee()
            }
        }
        mBinding.optionCheckBox7.setOnCheckedChangeListener { _, _ ->
            requestFee()
        }
        // 其他服务开关
        mBinding.optionCheckBox5.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mBinding.sectionRow10.visibility = View.VISIBLE
            } else {
                mBinding.sectionRow10.visibility = View.GONE
            }
            requestFee()
        }
        mBinding.sectionRow10.setOnClickListener {
            showPopupWindow(DeliveryPopupWindow.CHOICE_OTHER_SERVICE)
        }
        mBinding.sectionRow3.setOnClickListener {
            showPopupWindow(DeliveryPopupWindow.CHOICE_REMARK)
        }

        // 同意协议
        val agreement1 = getString(R.string.delivery_i_read_and_agreement)
        // Only the agreement2 part of the text is clickable, because the span runs from the end of
        // agreement1 to the end of the string.
        val agreement2 = getString(R.string.delivery_agreement)
        val span1 = SpannableString(agreement1 + agreement2)
        span1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BaseApplication.instance.trackEvent("寄件_快递条款")
                val expressAgreementFragment = WebViewDialog()
                expressAgreementFragment.setWebView(
                    getString(R.string.delivery_express_agreement),
                    BaseRequest.getAgreementUrl()
                )
                    .show(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(getColor(R.color.red_error_2))
                ds.isUnderlineText = false // 不设置下划线
            }
        }, agreement1.length, span1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan needs LinkMovementMethod to receive taps. A transparent highlight avoids a
        // coloured flash when the link is pressed.
        mBinding.optionLabel1.setMovementMethod(LinkMovementMethod.getInstance())
        mBinding.optionLabel1.setText(span1)
        mBinding.optionLabel1.highlightColor = getColor(R.color.transparent)

        // 提交订单前校验
        mCompositeDisposable.add(RxView.clicks(mBinding.confirmButton).throttleFirst(500L, TimeUnit.MILLISECONDS).filter {
            // throttleFirst drops repeat taps within 500 ms. The filter runs the checks in order,
            // shows a toast for the first failure and stops. When every check passes, it calls
            // createCargoOrder itself, so the empty subscriber has nothing to do.
            if (!mBinding.optionCheckBox8.isChecked) {
                toast(getString(R.string.delivery_if_you_agreement))
                return@filter false
            }
            if (BaseApplication.instance.isMalaysiaUser && !mBinding.optionCheckBox6.isChecked) {
                toast(getString(R.string.delivery_if_you_agreement_privacy))
                return@filter false
            }
            if (mCurrentSender == null) {
                toast(getString(R.string.delivery_enter_sender_address))
                return@filter false
            }
            if (mCurrentReceiver == null) {
                toast(getString(R.string.delivery_enter_receiver_address))
                return@filter false
            }
            if (mSelectDeliveryWay == -1) {
                toast(getString(R.string.delivery_choice_delivery_way))
                return@filter false
            }
            // A pickup time is required only for pickup mode outside cross-border orders, since
            // pageType 3 never creates a default slot.
            if (pageType != 3 && mSelectDeliveryWay == 1) {
                if (mAppointTime == null) {
                    toast(getString(R.string.delivery_choice_pick_up_time))
                    return@filter false
                }
            }

            // Goods info counts as present when its summary label has text. Both the item editor
            // and setOrderDetailView fill that label.
            if (TextUtils.isEmpty(mBinding.detailLabel2.text)) {
                toast(resources.getString(R.string.delivery_please_choice_commodity_info))
                return@filter false
            }

            if (mBinding.optionCheckBox1.isChecked) {
                // An amount that normalizes to an empty string counts as missing. Only the lower
                // bound is checked here, because addPriceSplit caps the upper bound while typing.
                if (normalizeDecimal(mBinding.deliveryCodEt.text.toString()).length == 0) {
                    toast(String.format(
                        getString(R.string.delivery_code_amount_warn),
                        mParamsLimitInfo.codRateMin!!.formatNumber(),
                        mParamsLimitInfo.codMaxLimit!!.formatNumber()
                    ))
                    return@filter false
                }
                if (mBinding.deliveryCodEt.text.toString().parseLocalFloat() < mParamsLimitInfo.codRateMin!!) {
                    toast(String.format(
                        getString(R.string.delivery_code_amount_warn),
                        mParamsLimitInfo.codRateMin!!.formatNumber(),
                        mParamsLimitInfo.codMaxLimit!!.formatNumber())
                    )
                    return@filter false
                }
                if (mCodAccount == null) {
                    toast(getString(R.string.delivery_code_account_warn))
                    return@filter false
                }
            }

            if (mBinding.optionCheckBox4.isChecked) {
                // Insurance uses the same two checks as COD: missing, then below the minimum. The
                // message shows the raw limit values.
                if (normalizeDecimal(mBinding.deliveryInsureEt.text.toString()).length == 0) {
                    toast(getString(R.string.delivery_insurance_please_warn) + "(${mParamsLimitInfo.insuranceRateMin}-${mParamsLimitInfo.insuranceMaxLimit})")
                    return@filter false
                }
                if (mBinding.deliveryInsureEt.text.toString().parseLocalFloat() < mParamsLimitInfo.insuranceRateMin!!) {
                    toast(getString(R.string.delivery_insurance_please_warn) + "(${mParamsLimitInfo.insuranceRateMin}-${mParamsLimitInfo.insuranceMaxLimit})")
                    return@filter false
                }
            }

            if (BaseApplication.instance.isMalaysiaUser && pageType == 3) {
                if (normalizeDecimal(mBinding.deliveryReportValueTv.text.toString()).length == 0) {
                    toast(getString(R.string.delivery_please_declared_value))
                    return@filter false
                }
            }
            // Only floors below the minimum are rejected here. retailTier holds the lower limit
            // and lowTier the upper limit for the elevator state, the same pairs that
            // setFloorListener uses.
            if (pageType == 2) {
                if (mBinding.optionCheckBox3.isChecked) {
                    // 楼层检查
                    val retailTier: Int
                    val lowTier: Int
                    if (mBinding.optionCheckBox2.isChecked) {
                        retailTier = mParamsLimitInfo.tierCountA
                        lowTier = mParamsLimitInfo.tierCountB
                    } else {
                        retailTier = mParamsLimitInfo.tierA
                        lowTier = mParamsLimitInfo.tierB
                    }
                    val count = mBinding.inputField4.text.toString().toIntSafe()
                    if (count < retailTier) {
                        if (mBinding.optionCheckBox2.isChecked) {
                            toast(
                                getString(R.string.delivery_please_retail_level, retailTier, lowTier)
                            )
                        } else {
                            toast(getString(R.string.delivery_please_level, retailTier, lowTier))
                        }
                        return@filter false
                    }
                }
            }
            createCargoOrder()
            true
        }.subscribe {
        })
        // 设置默认数据
        when {
            // With an order detail argument, the form is prefilled from it, a fee is requested and
            // the limits are loaded. Without one, the default sender is loaded, and that path
            // loads the limits afterwards.
            arguments?.getSerializable(DETAIL_KEY) != null -> {
                setOrderDetailView(arguments?.getSerializable(DETAIL_KEY) as ExpressOrderDetail)
                requestFee()
                showDefaultLoadingView()
                getDefaultCargoLimit()
            }
            else -> {
                getDefaultSender()
            }
        }

        // 地址簿变化时清除当前地址的 id
        UserSession.infoLiveData.observe(this) {
            // An event whose start is the primary mode refers to sender entries, and one with the
            // secondary mode refers to receiver entries. A current address whose userId matches
            // the event's tag has its userId set to null.
            if (it != null) {
                if (it.start == AppPrefs.modePrimary) {
                    if (mCurrentSender != null && mCurrentSender!!.userId == it.tag) {
                        mCurrentSender!!.userId = null
                    }
                }
                if (it.start == AppPrefs.modeSecondary) {
                    if (mCurrentReceiver != null && mCurrentReceiver!!.userId == it.tag) {
                        mCurrentReceiver!!.userId = null
                    }
                }
            }
        }
        // The divider collapses the panel and resets the flag, so the next toggle tap opens it
        // again.
        mBinding.dividerView3.setOnClickListener {
            hideFeeView()
            feeContentHasShown = false
        }
        // The flag records whether the fee panel is expanded. It flips on every toggle tap.
        mBinding.feeDetailToggle.setOnClickListener {
            if (feeContentHasShown) {
                hideFeeView()
            } else {
                showFeeView()
            }
            feeContentHasShown = !feeContentHasShown
        }
    }

    private fun initPageTypeView() {
        // All of this setup applies to Malaysian users only. For page types 1 to 3, the amount
        // fields accept decimal numbers and the currency label changes.
        if (BaseApplication.instance.isMalaysiaUser) {
            if (pageType == 1 || pageType == 2 || pageType == 3) {
                mBinding.headerSection.currencyLabel.setText(R.string.currency_malaysian)
                mBinding.deliveryReportValueTv.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                mBinding.deliveryCodEt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                mBinding.deliveryInsureEt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            when (pageType) {
                1 -> {
                    mBinding.labelC.setText(R.string.delivery_waybill_id)
                    mBinding.labelB.visibility = View.VISIBLE
                    mBinding.sectionRow17.visibility = View.GONE
                    mBinding.deliveryWaybillBoundLl.visibility = View.VISIBLE
                }
                2 -> {
                    // pageType 2 hides the COD checkbox, so COD cannot be chosen in that variant.
                    mBinding.optionCheckBox1.visibility = View.GONE
                    mBinding.labelC.setText(R.string.delivery_waybill_id)
                    mBinding.labelB.visibility = View.VISIBLE
                }
                3 -> {
                    // pageType 3 hides the pickup time row and the COD and insurance row, and
                    // shows the declared value input.
                    mBinding.optionRow7.visibility = View.GONE
                    mBinding.optionRow4.visibility = View.GONE
                    mBinding.deliverReportValueLl.visibility = View.VISIBLE

                    // Lets the declared value field accept digits and '.', and also ',' when the
                    // locale's decimal separator is a comma. With a comma separator, "12,50" can
                    // be typed.
                    val rex = if (getDecimalSeparator() == ',') {
                        "1234567890." + ","
                    } else {
                        "1234567890."
                    }
                    mBinding.deliveryReportValueTv.keyListener = DigitsKeyListener.getInstance(rex)
                    // The declared value has no effective upper cap, and its watcher still
                    // truncates to two decimals.
                    addPriceSplit(mBinding.deliveryReportValueTv, Float.MAX_VALUE, 0.0f)

                    mBinding.sectionRow17.visibility = View.GONE
                    mBinding.deliveryWaybillBoundLl.visibility = View.VISIBLE
                }
            }
            // Builds a second link, to the privacy agreement, for Malaysian users. The confirm
            // check requires its checkbox, optionCheckBox6.
            val agreement3 = getString(R.string.delivery_i_read_and_agreement)
            mBinding.privacyRow.visibility = View.VISIBLE
            val moduleStr = "《" + getString(R.string.delivery_agreement2) + "》"
            val span = SpannableString(agreement3 + moduleStr)
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) { // 隐私条款
                    BaseApplication.instance.trackEvent("寄件_隐私条款")
                    val codAgreementFragment = WebViewDialog()
                    codAgreementFragment.setWebView(
                        getString(R.string.delivery_agreement2),
                        BaseRequest.getPrivacyAgreementUrl(2)
                    ).show(activity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setColor(getColor(R.color.red_error_2))
                    ds.isUnderlineText = false // 不设置下划线
                }
            }, agreement3.length, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.valueLabel18.setMovementMethod(LinkMovementMethod.getInstance())
            mBinding.valueLabel18.setText(span)
            mBinding.valueLabel18.highlightColor = getColor(R.color.transparent)
        }
        BaseApplication.instance.isVietnamUser
    }

    // 设置支付方式
    private fun setPayMethodView() {
        // The payment section appears only for Vietnamese users when DeliveryNavigator allows it.
        // The tip row is shown unless choice_button2, which createCargoOrder treats as sender
        // pays, is selected.
        if (BaseApplication.instance.isVietnamUser && DeliveryNavigator.isPayMethodEnabled) {
            mBinding.llPay.visibility = View.VISIBLE
            mBinding.choiceGroup1.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.choice_button2) {
                    mBinding.payTipRow.visibility = View.GONE
                } else {
                    mBinding.payTipRow.visibility = View.VISIBLE
                }
            }
        } else {
            mBinding.llPay.visibility = View.GONE
        }
    }

    /**
     * Picks a default pickup slot from the current hour. Hours up to and including 15 give a first
     * argument of 0, so 15:59 gives 0 and 16:00 gives 1. The last argument is 17 for Vietnamese
     * users and 18 otherwise. setPickTime then shows the slot and requests a fee.
     */
    private fun initAppointTime() {
        val nowS = Date()
        val cal = Calendar.getInstance()
        cal.time = nowS
        val curH = cal.get(Calendar.HOUR_OF_DAY)
        val endH = if (BaseApplication.instance.isVietnamUser) {
            17
        } else {
            18
        }
        mAppointTime = if (curH <= 15) {
            DeliveryTimeSlot(
                0,
                12,
                endH
            )
        } else {
            DeliveryTimeSlot(
                1,
                12,
                endH
            )
        }
        setPickTime(mAppointTime!!)
    }

    /**
     * Returns the form to its empty state after a successful submit. The sender and receiver are
     * set to null before their views refresh, so requestFee calls made while checkboxes are
     * cleared return early. The default sender is then fetched again, and it arrives
     * asynchronously.
     */
    private fun resetInfo() {
        mBestCargoExpressOrder = ExpressOrder()
        mFeeResponse = null
        resetFee()

        mBinding.optionCheckBox8.isChecked = false
        mBinding.optionCheckBox6.isChecked = false

        deliveryPopuWindow?.reset()
        mCurrentSender = null
        setSenderView()
        mCurrentReceiver = null
        setReceiverView()
        mSelectDeliveryWay = -1
        mBinding.choiceButton3.isChecked = false
        mBinding.choiceButton4.isChecked = false
        mBinding.choiceGroup2.clearCheck()
        mBinding.optionRow7.visibility = View.GONE
        mBinding.detailLabel2.text = null
        mBinding.optionCheckBox1.isChecked = false
        mBinding.deliveryCodEt.setText(null)
        mBinding.valueLabel7.text = null
        mCodAccount = null
        mBinding.optionCheckBox4.isChecked = false
        mBinding.deliveryInsureEt.setText(null)
        mBinding.optionCheckBox3.isChecked = false
        hideFloorView()
        mBinding.optionCheckBox7.isChecked = false
        mBinding.optionCheckBox5.isChecked = false
        mBinding.valueLabel4.setText(null)
        mBinding.searchInput.setText(null)
        getDefaultSender()
        mBinding.choiceButton2.isChecked = true
    }

    /**
     * Prefills the form from an existing order, reversing the field mapping in createCargoOrder.
     * The receiver is set directly, so the address parsing and remote-area check in setReceiver
     * are skipped. Checking boxes here runs their listeners. For example, checking COD fetches the
     * COD account.
     */
    private fun setOrderDetailView(detail: ExpressOrderDetail) {
        mCurrentSender = SenderAddress()
        mCurrentSender!!.senderName = detail.senderName
        mCurrentSender!!.senderPhone = detail.senderPhone
        mCurrentSender!!.licenceType = detail.senderLicenceType
        mCurrentSender!!.province = detail.senderProvName
        mCurrentSender!!.city = detail.senderCountyName
        mCurrentSender!!.cityId = detail.senderCountyId
        mCurrentSender!!.country = detail.senderSubCountyName
        mCurrentSender!!.countryId = detail.senderSubCountyId
        mCurrentSender!!.provinceId = detail.senderProvId
        mCurrentSender!!.zipCode = detail.senderPostCode
        mCurrentSender!!.senderAddressDetail = detail.senderAddress
        mCurrentSender!!.licenceNumber = detail.senderLicenceNumber
        setSenderView()

        mCurrentReceiver = ReceiverAddress()
        mCurrentReceiver!!.receiverName = detail.addresseeName
        mCurrentReceiver!!.receiverPhone = detail.addresseePhone
        mCurrentReceiver!!.province = detail.addresseeProvName
        mCurrentReceiver!!.provinceId = detail.addresseeProvId
        mCurrentReceiver!!.city = detail.addresseeCountyName
        mCurrentReceiver!!.cityId = detail.addresseeCountyId
        mCurrentReceiver!!.country = detail.addresseeSubCountyName
        mCurrentReceiver!!.countryId = detail.addresseeSubCountyId
        mCurrentReceiver!!.receiverAddressDetail = detail.shippingAddress
        mCurrentReceiver!!.zipCode = detail.addresseePostCode
        mCurrentReceiver!!.code = detail.addresseeCountry
                setReceiverView()

        // The radio button checked below runs the mode listener, which sets the mode again to 1 or
        // 0 and seeds a default slot for pickup.
        mSelectDeliveryWay = detail.sendType
        if (detail.sendType == 1) {
            mBinding.choiceButton3.isChecked = true
        } else {
            mBinding.choiceButton4.isChecked = true
        }
        // Builds the same truncated "name, weight" summary as the item editor, and it satisfies
        // the confirm check for goods info.
        val itemName = if ((detail.itemName?.length ?: 0) > 5) {
            detail.itemName?.substring(0, 5) + "...,"
        } else {
            detail.itemName + ","
        }
        mBinding.detailLabel2.text = itemName + " " + detail.goodsWeight + "kg"
        mBestCargoExpressOrder.itemName = detail.itemName
        mBestCargoExpressOrder.goodsType = detail.goodsType
        mBestCargoExpressOrder.goodsWeight = detail.goodsWeight
        mBestCargoExpressOrder.goodsLength = detail.goodsLength
        mBestCargoExpressOrder.goodsWidth = detail.goodsWidth
        mBestCargoExpressOrder.goodsHeight = detail.goodsHeight
        // goodsType 1 selects the delivery_goods_type_1 label, and any other value selects the
        // default label.
        mBestCargoExpressOrder.specialName =
            getString(if (detail.goodsType == 1) R.string.delivery_goods_type_1 else R.string.delivery_goods_type_default)
        mBestCargoExpressOrder.piece = detail.piece?.toLong()
        val list = ArrayList<ParcelItem>()
        val detailItems = detail.items
        if (detailItems != null) {
            for (item in detailItems) {
                list.add(item.toParcel())
            }
        }
        mBestCargoExpressOrder.items = list

        // Reverses the order type mapping: 0 means COD, 4 means insurance and 5 means both.
        // Vietnamese users get amounts through formatNumber, and others get plain toString.
        if (detail.orderType == 0) {
            mBinding.optionCheckBox1.isChecked = true
            mBinding.deliveryCodEt.setText(
                if (BaseApplication.instance.isVietnamUser) detail.codValue.formatNumber() else detail.codValue.toString()
            )
        } else if (detail.orderType == 4) {
            mBinding.optionCheckBox4.isChecked = true
            mBinding.deliveryInsureEt.setText(
                if (BaseApplication.instance.isVietnamUser) detail.insuredValue.formatNumber() else detail.insuredValue.toString()
            )
        } else if (detail.orderType == 5) {
            mBinding.optionCheckBox1.isChecked = true
            mBinding.optionCheckBox4.isChecked = true
            mBinding.deliveryCodEt.setText(
                if (BaseApplication.instance.isVietnamUser) detail.codValue.formatNumber() else detail.codValue.toString()
            )
            mBinding.deliveryInsureEt.setText(
                if (BaseApplication.instance.isVietnamUser) detail.insuredValue.formatNumber() else detail.insuredValue.toString()
            )
        }
        if (!detail.valueAddedService.isNullOrEmpty()) {
            if (detail.valueAddedService!!.contains(A02)) {
                mBinding.optionCheckBox7.isChecked = true
            }
            if (detail.valueAddedService!!.contains(A00)) {
                mBinding.optionCheckBox5.isChecked = true
                mBinding.valueLabel4.setText(detail.valueAddedServiceRemark)
            }
        }
        // The floor text is set after both checkboxes, because in pageType 2 checking the elevator
        // box runs its listener, which clears the floor field.
        if (detail.isUpstairsDelivery) {
            mBinding.optionCheckBox3.isChecked = true
            if (detail.isWithElevator) {
                mBinding.optionCheckBox2.isChecked = true
            }
            mBinding.inputField4.setText(if (detail.floor != null) detail.floor.toString() else "")
        }
        mBinding.searchInput.setText(detail.remark ?: "")
        // The payer is restored only when the payment section is visible. "receiver" checks
        // choiceButton1, and any other value checks choiceButton2.
        if (mBinding.llPay.visibility == View.VISIBLE) {
            if (detail.shipmentPayer == "receiver") {
                mBinding.choiceButton1.isChecked = true
            } else {
                mBinding.choiceButton2.isChecked = true
            }
        }
        // The declared value is restored only for cross-border orders whose declared value row is
        // visible.
        if (detail.isCrossBorder && mBinding.deliverReportValueLl.visibility == View.VISIBLE) {
            detail.declaredValue?.let {
                mBinding.deliveryReportValueTv.setText(it.toFloat().toString())
            }
        }
    }

    /**
     * Refreshes the sender rows and starts the pickup site lookup. expectedSite is set to null
     * first. The requestFee at the end runs straight away, before the lookup replies, so that fee
     * request goes out with no expectedSiteId.
     */
    private fun setSenderView() {
        expectedSite = null
        mBinding.llSiteName.visibility = View.GONE
        if (mCurrentSender == null) {
            mBinding.optionRow6.visibility = View.VISIBLE
            mBinding.sectionRow8.visibility = View.GONE
        } else {
            mBinding.optionRow6.visibility = View.GONE
            mBinding.sectionRow8.visibility = View.VISIBLE
            mBinding.valueLabel13.text = mCurrentSender!!.senderName + " " + mCurrentSender!!.senderPhone
            mBinding.valueLabel11.text = mCurrentSender!!.senderAddressDetail + ", " + mCurrentSender!!.formatAddress()
            if (DeliveryNavigator.isReadyForDelivery) {
                showLoading()
                // The site lookup runs only when DeliveryNavigator reports it is ready. Otherwise
                // the site row stays hidden.
                val callBack = BaseRequest.fetchExpectedSite(mCurrentSender!!).asLiveData()
                callBack.observe(this) { request ->
                    dismissLoading()
                    if (request.result.isSuccess && request.result.data != null) {
                        val site = request.result.data
                        expectedSite = site
                        if (site == null) {
                            mBinding.llSiteName.visibility = View.GONE
                            return@observe
                        }
                        // A site that cannot pick up is still kept in expectedSite, so
                        // createCargoOrder shows the same dialog and blocks the submit.
                        if (site.canPickUp == false) {
                            showCanNotScatteredOder(expectedSite!!)
                        } else {
                            mBinding.llSiteName.visibility = View.VISIBLE
                            mBinding.siteNameTv.text = expectedSite?.name ?: ""
                            mBinding.siteNameTv.setDebouncedClickListener {
                                SiteInquireDetailFragment().setSiteData(expectedSite!!).show(activity)
                            }
                            // 使用谷歌地图导航到网点
                            mBinding.siteNavigationTv.setDebouncedClickListener {
                                // Locale.US fixes the decimal point in the coordinates, so a
                                // latitude of 3.139 is never written as 3,139 on comma-locale
                                // devices.
                                val uriString = String.format(
                                    Locale.US,
                                    "google.navigation:q=%f,%f",
                                    expectedSite?.latitude,
                                    expectedSite?.longitude
                                )
                                // The intent is restricted to the Google Maps package. If nothing
                                // can handle it, a toast is shown instead of starting an activity.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
                                intent.setPackage("com.google.android.apps.maps")
                                if (intent.resolveActivity(requireContext().packageManager) != null) {
                                    context?.startActivity(intent)
                                } else {
                                    BaseApplication.instance.showToastRes(R.string.delivery_map_not_installed)
                                }
                            }
                        }
                    } else {
                        expectedSite = null
                        mBinding.llSiteName.visibility = View.GONE
                    }
                }
            }
        }
        requestFee()
    }

    private fun showCanNotScatteredOder(site: SiteData) {
        // A missing phone shows as empty.
        AlertDialog.Builder(context)
            .setMessage(
                getString(
                    R.string.delivery_site_cannot_pick_up,
                    site.name ?: "",
                    site.phone ?: "",
                    site.address ?: ""
                )
            )
            .setPositiveButton(R.string.delivery_view_site) { _, _ ->
                SiteInquireDetailFragment().setSiteData(site).show(activity)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    private fun setReceiver(receiver: ReceiverAddress?) {
        // The new receiver is stored before any check runs. A null receiver only refreshes the
        // empty view, and its requestFee returns early.
        this@BestCargoDeliveryViewFragment.mCurrentReceiver = receiver
        if (mCurrentReceiver == null) {
            return setReceiverView()
        }
        // Vietnamese users have the address parsed first. Every other user goes straight to the
        // remote-area check.
        if (BaseApplication.instance.isVietnamUser) {
            showLoadingView(R.string.loading)
            val addressParseEntity = AddressParseRequest()
            addressParseEntity.address = mCurrentReceiver!!.receiverAddressDetail
            addressParseEntity.name = mCurrentReceiver!!.receiverName
            addressParseEntity.phone = mCurrentReceiver!!.receiverPhone
            addressParseEntity.city = mCurrentReceiver!!.city
            // A missing city id is sent as 0.
            addressParseEntity.cityId = mCurrentReceiver!!.cityId ?: 0
            addressParseEntity.district = mCurrentReceiver!!.country
            addressParseEntity.districtId = mCurrentReceiver!!.countryId
            val data = BaseRequest.parseAddress(addressParseEntity).toLiveData()
            data.observe(fragment) { res ->
                CommonHelper.dismissLoading()
                if (res.isSuccess) {
                    if (res.data != null && res.data!!.isParsed == true) {
                        if (!res.data!!.divisions.isNullOrEmpty()) {
                            // When the first parsed division differs from what was entered, the
                            // parsed province, city and district replace the entered ones. The
                            // address-book id is set to null, so the corrected address is no
                            // longer tied to that entry.
                            if (res.data!!.divisions!![0].isChanged) {
                                // 地址解析结果与填写不一致时使用解析后的行政区
                                toast(R.string.delivery_address_corrected)
                                mCurrentReceiver!!.userId = null
                                res.data?.let { parsed ->
                                    mCurrentReceiver!!.standardAddress = parsed.address
                                    val addressData = res.data!!.divisions!![0]
                                    mCurrentReceiver!!.province = addressData.province!!.name
                                    mCurrentReceiver!!.provinceId = addressData.province!!.id!!
                                    mCurrentReceiver!!.city = addressData.city!!.name
                                    mCurrentReceiver!!.cityId = addressData.city!!.id!!
                                    mCurrentReceiver!!.country = addressData.district?.name
                                    mCurrentReceiver!!.countryId = addressData.district?.id
                                }
                            }
                        }
                    }
                    // The remote-area check runs whether or not parsing succeeded.
                    getReceiverIsRemote(mCurrentReceiver!!)
                } else {
                    getReceiverIsRemote(mCurrentReceiver!!)
                }
            }
        } else {
            getReceiverIsRemote(mCurrentReceiver!!)
        }
    }

    private fun setReceiverView() {
        if (mCurrentReceiver == null) {
            mBinding.optionRow5.visibility = View.VISIBLE
            mBinding.receiverInfoLayout.visibility = View.GONE
        } else {
            mBinding.optionRow5.visibility = View.GONE
            mBinding.receiverInfoLayout.visibility = View.VISIBLE
            mBinding.valueLabel10.text = mCurrentReceiver!!.receiverName + " " + mCurrentReceiver!!.receiverPhone
            mBinding.valueLabel8.text = mCurrentReceiver!!.receiverAddressDetail + ", " + mCurrentReceiver!!.formatAddress()
        }
        requestFee()
    }

    //设置取货时间
    override fun setPickTime(appointTime: DeliveryTimeSlot) {
        // Called by initAppointTime and by the popup when a time is chosen. It stores the slot,
        // shows it as "start~end" and then requests a fee.
        mAppointTime = appointTime
        mBinding.valueLabel3.setTextColor(getColor(R.color.delivery_title_label))
        mBinding.valueLabel3.text = mAppointTime!!.getStartDateTimeText() + "~" + mAppointTime!!.getEndTimeText()
        if (mAppointTime!!.isWeekendDay()) {
            // Weekend slots show delivery_weekend, unless the user is Vietnamese or Malaysian, who
            // get delivery_weekend_vn.
            if (!BaseApplication.instance.isVietnamUser && !BaseApplication.instance.isMalaysiaUser) {
                mBinding.subtitleLabel.setText(R.string.delivery_weekend)
            } else {
                mBinding.subtitleLabel.setText(R.string.delivery_weekend_vn)
            }
            mBinding.subtitleLabel.visibility = View.VISIBLE
        } else {
            mBinding.subtitleLabel.visibility = View.GONE
        }
        requestFee()
    }

    // popupWindow
    private fun showPopupWindow(po_type: Int, isMustAdd: Boolean = false) {
        // The current remark text is passed in so the popup can start from it. The window is
        // dimmed until the dismiss listener restores it.
        deliveryPopuWindow!!.bindData(po_type, isMustAdd, mBinding.searchInput.text.toString())
            .showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
        changeAlpha(0.5f)
    }

    private fun showFeeView() {
        mBinding.headerSection.root.visibility = View.VISIBLE
        mBinding.dividerView3.visibility = View.VISIBLE
        TransitionManager.beginDelayedTransition(mBinding.formLayout, transition)
        constraintSet.clone(mBinding.formLayout)
        constraintSet.connect(mBinding.headerSection.root.id, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.TOP)
        constraintSet.connect(mBinding.headerSection.root.id, ConstraintSet.BOTTOM, mBinding.detailLayout.id, ConstraintSet.TOP)
        constraintSet.applyTo(mBinding.formLayout)
        val objectAnimator = ObjectAnimator.ofFloat(mBinding.logoImage, "rotation", 180f)
        objectAnimator.setDuration(duation).start()
    }

    fun getInstance(detail: ExpressOrderDetail?): BestCargoDeliveryViewFragment {
        // Builds a new fragment and does not touch this instance. Arguments are set only for a
        // non-null detail, and initView uses that key to choose between prefill and a new order.
        val fragment = BestCargoDeliveryViewFragment()
        if (detail != null) {
            val bundle = Bundle()
            bundle.putSerializable(DETAIL_KEY, detail)
            fragment.arguments = bundle
        }
        return fragment
    }

    fun setPageType(pageType: Int): BestCargoDeliveryViewFragment {
        // Chainable setter, which must be called before initView runs.
        this.pageType = pageType
        return this
    }

    // 隐藏title View
    fun hideTitleView(isHide: Boolean): BestCargoDeliveryViewFragment {
        this.hideTitleView = isHide
        return this
    }

    // 是否重发单
    fun isResendOrder(isResend: Boolean): BestCargoDeliveryViewFragment {
        this.isResendOrder = isResend
        return this
    }

    /**
     * checkCfg starts empty; a server dialog button with action "01" resubmits the same order with
     * its actionKey.
     */
    private fun uploadBestCargoRequest(order: ExpressOrder, checkCfg: CheckCfg = CheckCfg()) {
        // Every submission wraps the same order with the given check configuration.
        val req = InterceptBestCargoOrderReq(checkCfg, order)
        val data = BaseRequest.createBestCargoOrder(req).toLiveDataResult()
        data.observe(this) { p0 ->
            CommonHelper.dismissLoading()
            if (p0 != null && p0.isSuccess && p0.data != null) {
                val res = p0.data
                if (res != null) {
                    // Action state "01" means success. The recent delivery list is refreshed and
                    // the result page opens.
                    if (res.actionState == "01") {
                        BaseApplication.instance.emitRefreshRecentDelivery()
                        // 自送网点时把预计网点带到结果页
                        val site = if (order.sendType == 0) this.expectedSite else null
                        if (hideTitleView) {
                            DeliveryResultFragment.getInstance(
                                DeliveryResultFragment.SUCCESS,
                                res.businessInfo,
                                true, 0, site, isResendOrder
                            )
                                .show(activity)
                            finish()
                        } else {
                            DeliveryResultFragment.getInstance(
                                DeliveryResultFragment.SUCCESS,
                                res.businessInfo,
                                false, 0, site, isResendOrder
                            )
                                .addFinfishCallBack { clear ->
                                    if (clear!!) {
                                        resetInfo()
                                    }
                                }
                                .show(activity)
                            resetInfo()
                        }
                    } else if (res.showMode == "02") {
                        // showMode "02" requires a dialog definition with buttons. Without one, a
                        // generic error toast is shown.
                        if (res.dialog == null || res.dialog!!.buttons == null) {
                            toast("data error")
                            return@observe
                        }
                        val dialog = AlertDialog.Builder(context).setMessage(res.msg)
                            .setCancelable(res.dialog!!.forceWait)
                            .create()

                        // setButton2 places a button in the negative slot and setButton in the
                        // positive slot, the two that dialogEnable greys out. Action "00" only
                        // dismisses the dialog. Action "01" resubmits the same order with the
                        // button's actionKey as checkKey.
                        res.dialog!!.buttons!!.forEach { b ->
                            if (b.action == "00") {
                                dialog.setButton2(
                                    b.text
                                ) { dialogInterface, _ ->
                                    dialogInterface.dismiss()
                                }
                            }
                            if (b.action == "01") {
                                dialog.setButton(
                                    b.text
                                ) { _, _ ->
                                    val selection = CheckCfg()
                                    selection.checkKey = b.actionKey
                                    showDefaultLoadingView()
                                    uploadBestCargoRequest(order, selection)
                                }
                            }
                        }
                        dialog.show()
                        // With a waitTime, the buttons stay disabled while the message counts down
                        // once per second. For a waitTime of 3, the ticks show "msg (3)", "msg
                        // (2)" and "msg (1)", then the plain message, and the buttons are
                        // re-enabled.
                        if (res.dialog!!.waitTime != null) {
                            // 倒计时结束前按钮不可点击
                            dialogEnable(dialog, false)
                            addSubscribe(
                                Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                    .doOnSubscribe { disposable ->
                                        countDownDispose = disposable
                                    }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext { tick ->
                                        val expireTime = res.dialog!!.waitTime!! - tick
                                        val target = res.msg
                                        dialog.setMessage(if (expireTime > 0L) "$target ($expireTime)" else target)
                                        if (expireTime == 0L) {
                                            countDownDispose?.dispose()
                                            dialogEnable(dialog, true)
                                        }
                                    }
                                    .subscribe()
                            )
                        }
                    }
                    // This check is separate from the branches above, so any reply with showMode
                    // "01" also shows its message as a toast.
                    if (res.showMode == "01") {
                        toast(res.msg)
                    }
                }
            }
        }
    }

    /**
     * Popup callbacks that have no effect on this form.
     */
    override fun setPackageServiceType(pachageType: Int) {
    }

    override fun setBoundWaybill(input: String) {
    }

    override fun setItemName(input: String) {
    }

    override fun subItems(items: ArrayList<ItemInfo>) {
    }

    override fun setRemarks(remarks: String) {
        mBinding.searchInput.setText(remarks)
    }

    /**
     * Lets the popup dismiss and show this screen's loading view.
     */
    override fun dismissLoading() {
        CommonHelper.dismissLoading()
    }

    override fun showLoading() {
        showDefaultLoadingView()
    }

    /**
     * Opens COD account management. A true result reloads the bank accounts in the popup, so a
     * newly added account can be chosen.
     */
    override fun createNewAccount() {
        CodAccountManageFragment()
            .setCallback(object : BestFragment.ViewCallback<Boolean> {
                override fun onViewCallback(result: Boolean?) {
                    if (result == true) {
                        deliveryPopuWindow?.refreshBankAccounts()
                    }
                }
            })
            .show(activity)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FormScreenBinding =
        FormScreenBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.delivery_best_cargo))
    }

    override fun onDestroyView() {
        // Only the stored subscriptions are dropped, and the container stays usable for the next
        // view.
        super.onDestroyView()
        mCompositeDisposable.clear()
    }

    private fun initDeliveryPopWindow() {
        // The popup is created with this fragment as its listener. Its dismiss listener undoes the
        // dimming from showPopupWindow.
        deliveryPopuWindow = DeliveryPopupWindow(requireActivity(), this)
        deliveryPopuWindow!!.setOnDismissListener { changeAlpha(1f) }
    }

    /**
     * Stores the COD account and shows a masked summary. Vietnamese users see the bank name, "***"
     * and the last four characters of bankAccount, so "0123456789" shows as "***6789". Others see
     * bankNumber with the account_unc label. Values of four characters or fewer are shown whole.
     */
    override fun setCodInfo(codInfo: BankAccount?) {
        mCodAccount = codInfo
        if (mCodAccount == null) {
            mBinding.valueLabel7.text = null
            mBinding.valueLabel7.setTextColor(getColor(R.color.delivery_add_address_location))
            return
        }
        mBinding.valueLabel7.setTextColor(getColor(R.color.delivery_title_label))
        if (BaseApplication.instance.isVietnamUser) {
            if (mCodAccount!!.bankAccount != null && mCodAccount!!.bankAccount!!.length > 4) {
                mBinding.valueLabel7.text = (mCodAccount!!.bankName ?: "") + "***" +
                    mCodAccount!!.bankAccount!!.substring(mCodAccount!!.bankAccount!!.length - 4)
                requestFee()
                return
            }
            mBinding.valueLabel7.text = (mCodAccount!!.bankName ?: "") + " " + (mCodAccount!!.bankAccount ?: "")
        } else {
            if (mCodAccount!!.bankNumber != null && mCodAccount!!.bankNumber!!.length > 4) {
                mBinding.valueLabel7.text = (mCodAccount!!.bankName ?: "") + " " +
                    requireContext().getString(R.string.account_unc) + " ***" +
                    mCodAccount!!.bankNumber!!.substring(mCodAccount!!.bankNumber!!.length - 4)
                requestFee()
                return
            }
            mBinding.valueLabel7.text = (mCodAccount!!.bankName ?: "") + " " + (mCodAccount!!.bankNumber ?: "")
        }
        requestFee()
    }

    override fun setOtherService(serviceName: String) {
        mBinding.valueLabel4.setText(serviceName)
    }

    override fun setCoupon(coupon: Coupon?) {
    }

    private fun resetFee() {
        // Every fee line and the estimate label show "--" with the currency until a fee response
        // arrives.
        val currency = getString(R.string.currency)
        mBinding.headerSection.totalFeeTv.text = "-- $currency"
        mBinding.headerSection.taxFeeTv.text = "-- $currency"
        mBinding.headerSection.freightFeeTv.text = "-- $currency"
        mBinding.headerSection.codFeeTv.text = "-- $currency"
        mBinding.headerSection.insuranceFeeTv.text = "-- $currency"

        mBinding.valueLabel5.text = Html.fromHtml(String.format(estimateStr, "--", getString(R.string.currency)))
        mBinding.headerSection.upstairsFeeTv.text = "-- $currency"
    }

    private fun updateFeeCount() {
        // Without a response, the placeholders are shown.
        if (mFeeResponse == null) {
            resetFee()
            return
        }
        mBinding.headerSection.taxTipView.visibility =
            if (mFeeResponse!!.isTax == true) View.VISIBLE else View.GONE
        val order_fee = mFeeResponse!!.postFee ?: 0.00f
        if (order_fee >= 0f && mFeeResponse != null) {
            val currency = getString(R.string.currency)

            // The total adds postFee, taxFee, the service fee and upstairsFee, each passed through
            // formatDecimalFloat, and formats the sum. When those calls leave the values
            // unchanged, 10, 1, 2 and 3 give a total of 16.
            var priceb = order_fee.formatDecimalFloat() + (mFeeResponse!!.taxFee?.formatDecimalFloat() ?: 0.00f)
            priceb += mFeeResponse!!.getServiceFee().formatDecimalFloat()
            val totalText = (priceb + (mFeeResponse!!.upstairsFee?.formatDecimalFloat() ?: 0.00f)).formatNumber()

            mBinding.headerSection.codFeeTv.text = "${mFeeResponse!!.codServiceFee?.formatNumber() ?: 0} $currency"
            mBinding.headerSection.insuranceFeeTv.text = "${mFeeResponse!!.insuranceServiceFee?.formatNumber() ?: 0} $currency"
            // The freight line shows postFee plus couponFee.
            mBinding.headerSection.freightFeeTv.text =
                (order_fee + (mFeeResponse!!.couponFee?.formatDecimalFloat() ?: 0.00f)).formatNumber() + " " + currency
            mBinding.headerSection.taxFeeTv.text = (mFeeResponse!!.taxFee ?: 0.00f).formatNumber() + " " + currency

            mBinding.headerSection.totalFeeTv.text = "$totalText $currency"
            mBinding.valueLabel5.text = Html.fromHtml(String.format(estimateStr, totalText, currency))
            // The coupon row is shown only when describeCoupon returns non-empty text.
            mBinding.headerSection.llCouponParent.visibility =
                if (mFeeResponse!!.describeCoupon().length > 0) View.VISIBLE else View.GONE
            mBinding.headerSection.couponTv.text = mFeeResponse!!.describeCoupon(false)
            mBinding.headerSection.upstairsFeeLl.visibility =
                if ((mFeeResponse!!.upstairsFee ?: 0.0) > 0.0) View.VISIBLE else View.GONE
            mBinding.headerSection.upstairsFeeTv.text = "${mFeeResponse!!.upstairsFee?.formatNumber() ?: 0} $currency"
        } else {
            resetFee()
        }
    }

    private fun requestFee(captcha: CaptchaResult? = null) {
        // No fee is requested until a sender, a receiver and a pickup mode exist. For Malaysian
        // users, the goods weight must also be known.
        if (mCurrentSender == null || mCurrentReceiver == null) {
            return
        }
        if (BaseApplication.instance.isMalaysiaUser && mBestCargoExpressOrder.goodsWeight == null) {
            return
        }
        if (mSelectDeliveryWay == -1) return
        val orderType = if (mBinding.optionCheckBox1.isChecked) {
            // cod 计算
            if (mBinding.optionCheckBox4.isChecked) {
                5
            } else {
                0
            }
        } else {
            if (mBinding.optionCheckBox4.isChecked) {
                4
            } else {
                1
            }
        }
        // The province ids are converted directly, while the city and country ids may be null.
        val senderProvinceId = mCurrentSender!!.provinceId.toLong()
        val senderCityCode = mCurrentSender!!.cityId?.toLong()
        val senderCountryCode = mCurrentSender!!.countryId?.toLong()
        val receiverProvinceId = mCurrentReceiver!!.provinceId.toLong()
        val receiverCityCode = mCurrentReceiver!!.cityId?.toLong()
        val receiverCountryCode = mCurrentReceiver!!.countryId?.toLong()
        val orderGoodsValue = orderType.toString()
        val codValue = mBinding.deliveryCodEt.text.toString().parseLocalFloat()
        val insuranceValue = mBinding.deliveryInsureEt.text.toString().parseLocalFloat()
        // bizType is "02" for pageType 0 and 2, and an empty string for every other type.
        val packageKey = if (pageType == 0 || pageType == 2) "02" else ""

        // weightTotal is always "1"; the real weight is set on the request below.
        val weightTotal = "1"
        val subCheckBox = mBinding.optionCheckBox3.isChecked
        val buildingChecked = mBinding.optionCheckBox2.isChecked
        // An empty floor field is sent as null, not as a number.
        val buildingFloorStr = if (TextUtils.isEmpty(mBinding.inputField4.text.toString())) {
            null
        } else {
            mBinding.inputField4.text.toString().toIntSafe()
        }
        val request = FeeRequest(
            orderGoodsValue,
            senderProvinceId,
            receiverProvinceId,
            senderCityCode,
            receiverCityCode,
            senderCountryCode,
            receiverCountryCode,
            codValue = codValue,
            insuranceValue = insuranceValue,
            businessType = weightTotal,
            expectedSiteId = expectedSite?.code,
            bizType = packageKey,
            senderPhone = mCurrentSender!!.senderPhone,
            consigneePhone = mCurrentReceiver!!.receiverPhone,
            upstairsDelivery = subCheckBox,
            floor = buildingFloorStr,
            withElevator = buildingChecked
        )

        request.weight = mBestCargoExpressOrder.goodsWeight
        request.length = mBestCargoExpressOrder.goodsLength
        request.width = mBestCargoExpressOrder.goodsWidth
        request.height = mBestCargoExpressOrder.goodsHeight
        request.sendType = mSelectDeliveryWay
        // 多件包裹尺寸
        if (BaseApplication.instance.isMalaysiaUser && !mBestCargoExpressOrder.items.isNullOrEmpty()) {
            request.childSos = mBestCargoExpressOrder.items!!.map {
                ParcelDimensions(
                    it.itemWeight,
                    it.goodsLength,
                    it.goodsWidth,
                    it.goodsHeight
                )
            }
        }
        if (executeCallBack != null) {
            // The previous request is marked cancelled, and its callback then skips the UI update.
            executeCallBack!!.setCancelled(true)
        }

        executeCallBack = BaseRequest.getPostOffice(request, captcha).executeCallBack(false) { call ->
            if (!call.isCancelled) {
                runOnUiThread {
                    // A call without a result leaves the display unchanged.
                    if (call.result == null) {
                        return@runOnUiThread
                    }
                    // When verification is needed, requestCaptchaIfNeeded gets a retry that calls
                    // requestFee again with the verification result as captcha; a false
                    // return leaves the current fee display as it was.
                    if (!BaseApplication.instance.requestCaptchaIfNeeded(fragment, call.result) { res -> requestFee(res) }) {
                        return@runOnUiThread
                    }
                    val response = call.result
                    if (response != null) {
                        if (response.isSuccess && response.data != null) {
                            mFeeResponse = response.data
                            updateFeeCount()
                        } else {
                            resetFee()
                        }
                    } else {
                        resetFee()
                    }
                }
            }
        }
    }

    // 监听避免超过某个数字
    fun addPriceSplit(editText: EditText, maxInput: Float, minInput: Float) {
        // Each keystroke emits to mSubject before any check, so clearing a field also triggers the
        // debounced fee refresh. Vietnamese users get only a cap to maxInput. Other users get a
        // filter that allows a single decimal separator, plus a watcher that caps the value and
        // truncates it to two decimals.
        if (BaseApplication.instance.isVietnamUser) {
            editText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    mSubject.onNext("")
                    if (s.isEmpty()) return
                    // A value above the cap is replaced by the formatted maximum with the cursor
                    // at the end. The setText runs this watcher again with the capped value.
                    if (s.toString().parseLocalFloat() > maxInput) {
                        val text = maxInput.formatNumber()
                        editText.setText(text)
                        editText.setSelection(text.length)
                    }
                }
            })
        } else {
            // Assigning filters replaces any filters the field already had.
            editText.filters = arrayOf(object : InputFilter {
                override fun filter(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    dest: Spanned,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // 只允许输入一个小数分隔符
                    val current = editText.text.toString()
                    // A single typed '.' or ',' is dropped when the field already contains either
                    // separator. With "12.5" in the field, typing ',' inserts nothing.
                    if (Regex(symbolRex).matches(source) && (current.contains('.') || current.contains(','))) {
                        return ""
                    }
                    return null
                }
            })
            editText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    mSubject.onNext("")
                    if (s.isEmpty()) return
                    // The locale separator is turned into '.' before parsing, so with a comma
                    // separator "12,5" becomes 12.5.
                    val data = s.toString().replace(getDecimalSeparator().toString(), ".").toBigDecimalSafe()
                    val maxInputD = BigDecimal(maxInput.toString())
                    val minInputD = BigDecimal(minInput.toString())
                    if (data.compareTo(maxInputD) > 0) {
                        // The cap is written with Float.toString, so a maximum of 10000 appears as
                        // "10000.0".
                        val text = maxInput.toString()
                        editText.setText(text)
                        editText.setSelection(text.length)
                        return
                    }
                    data.compareTo(minInputD)
                    val doubleValue = data.toDouble()
                    val text = doubleValue.toString()
                    // 小数超过两位时向下截断
                    if (Regex(rex).matches(text)) {
                        val df = DecimalFormat("0.00")
                        df.roundingMode = RoundingMode.DOWN

                        val symbols = DecimalFormatSymbols()
                        symbols.decimalSeparator = getDecimalSeparator()
                        df.decimalFormatSymbols = symbols
                        val formatted = df.format(doubleValue)
                        // Text is written only when it actually changes, because setText runs this
                        // watcher again and would otherwise loop.
                        if (formatted != s.toString()) {
                            editText.setText(formatted)
                            editText.setSelection(formatted.length)
                        }
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Service codes sent in valueAddedService. A00 goes with optionCheckBox5 and its remark,
         * and A02 goes with optionCheckBox7.
         */
        const val A00 = "A00"
        const val A01 = "A01"
        const val A02 = "A02"
        /**
         * Argument key under which getInstance stores an order detail and initView reads it back
         * for prefilling.
         */
        const val DETAIL_KEY = "DETAIL_KEY"
    }
}
