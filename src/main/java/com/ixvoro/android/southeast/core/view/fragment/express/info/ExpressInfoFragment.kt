/*
 * Shows the detail page for one express order, fetched by id from either the send-side or the
 * receive-side endpoint, and turns the returned ExpressOrderDetail into field text, section
 * visibility, menu items and actions. The id, data source and express type are set by setParam,
 * which also writes them into the arguments so initView can restore them. initView wires the
 * clickable views and calls loadData, which picks the request by express type and, on success,
 * stores the result in data and passes it to applyData. applyData fills each section according to
 * the app mode (mall, merchant, cage, insurance, province-first address), the express type, the
 * pay type and the status code, and sets the edit and rate flags that onPrepareOptionsMenu reads.
 * Printing and editing reload the detail when their dialogs report back, cancelling re-runs
 * initView, and binding a waybill updates the waybill views in place.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.info

import com.ixvoro.android.southeast.core.R
import app.view.event.BestFragment.ViewCallback
import app.model.NamedCode
import app.model.PostFeeNewResponse
import app.model.ShippingOrder
import app.logistics.ExpressOrderDetail
import app.logistics.EmployeeRoster
import app.logistics.isSpecialLogistics
import app.fee.SiteData
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import com.ixvoro.android.southeast.core.view.fragment.complaints.ComplaintFragment
import com.ixvoro.android.southeast.core.view.fragment.delivery.DeliveryViewFragment
import com.ixvoro.android.southeast.core.view.fragment.express.ExpressFragment
import com.ixvoro.android.southeast.core.view.fragment.express.detail.ExpressDetailFragment
import com.ixvoro.android.southeast.core.view.fragment.inquire.SiteInquireDetailFragment
import com.ixvoro.android.southeast.core.view.fragment.print.PrintOptionFragment
import app.ui.binding.ExpressInfoBinding
import app.core.BaseRequest
import app.core.BaseApplication
import app.core.DeliveryNavigator
import app.core.SettleStatuses
import app.core.UserSession
import app.core.copyToClipboardWithToast
import app.core.formatDate
import app.core.formatDoubleScaled
import app.core.formatNumber
import app.core.getLocalizedString
import app.core.setDebouncedClickListener
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.base.ui.TextData
import q0.SiteAdapter
import app.bank.select.BankSelectDialog

/**
 * The detail is held twice: data is assigned by loadData and read by the click handlers and the
 * edit menu, while order is assigned by applyData and supplies the order id for the evaluation
 * label request.
 */
class ExpressInfoFragment : BaseBindingFragment<ExpressInfoBinding>() {

    /**
     * Null until the first successful detail response; the print, cancel, scan and signed-picture
     * handlers unwrap it with !!, so they rely on a load having completed.
     */
    private var data: ExpressOrderDetail? = null
    /**
     * 0 selects the send-side request and the sender-only sections (fees, goods, sender call
     * icon); any other value takes the receive-side request, and applyData also compares it with 1
     * and with ExpressFragment.TYPE_RECEIVE.
     */
    private var expresstype = 0
    /**
     * Assigned by setParam or, if still unset, from the arguments in initView; cancel and waybill
     * binding send this value rather than data.orderId.
     */
    private lateinit var orderId: String
    /**
     * Passed to both detail requests, with null sent as an empty string.
     */
    private var datasource: String? = null
    private var mMenu: Menu? = null
    /**
     * menuEdit and menuRate are only read in onPrepareOptionsMenu and are changed only through
     * showMenu and showMenuRate, which invalidate the menu; menuRate is only ever set to true in
     * this class, so once shown the rate item stays for the fragment's lifetime.
     */
    private var menuEdit = false
    private var menuRate = false

    private var order: ExpressOrderDetail? = null
    /**
     * HTML wrapper with one %s placeholder; for pay type 0 on the send side each matching
     * settlement status name is formatted through it so Html.fromHtml shows it in that colour.
     */
    val format = "<font color=\"#FF4E4A\">%s</font> "
    // 已选取消原因的位置
    private var checkedItem = -1

    /**
     * Registers one click callback for the views below; the branch numbers in the callback follow
     * the order of this list, from 0 for the cancel button to 8 for the complaint button, so
     * adding or reordering a view here means renumbering the branches.
     */
    private fun addViewClicks() {
        val ids: MutableList<View> = ArrayList()
        ids.add(mBinding.btnCancelOrder)
        ids.add(mBinding.btnCopyTrackingNo)
        ids.add(mBinding.tvCourierPhone)
        ids.add(mBinding.tvTrack)
        ids.add(mBinding.btnScanBind)
        ids.add(mBinding.btnSignedPic)
        ids.add(mBinding.tvPrint)
        ids.add(mBinding.btnEvaluate)
        ids.add(mBinding.btnComplaint)
        setOnClickListener(ids, object : ViewCallback<Int?> {
            override fun onViewCallback(position: Int?) {
                when (position) {
                    8 -> {
                        // 异常件上报
                        val fragment = ComplaintFragment()
                        // Passes the waybill code of the loaded detail, which is null if the
                        // detail has not loaded or has no waybill.
                        fragment.getInstance(data?.billCode).show(activity)
                    }

                    0 -> {
                        BaseApplication.getInstance().trackEvent("订单详情_取消订单")
                        showDefaultLoadingView()
                        // Reasons are fetched on every tap rather than cached, and the loading
                        // view is dismissed before the result is checked.
                        BaseRequest.getCancelReasons().toLiveData().observe(getFragment()) { result ->
                            dismissLoadingView()
                            // If the request fails, returns no data or returns an empty list, no
                            // dialog opens and nothing is reported to the user.
                            if (result != null && result.isSuccess() && result.getData() != null) {
                                val reasons = result.getData() as List<NamedCode>
                                if (reasons.size > 0) {
                                    BankSelectDialog<NamedCode>()
                                        .configure(true, getLocalizedString(R.string.select_cancel_reason), reasons)
                                        .selectAndListen(checkedItem, object : ViewCallback<Int> {
                                            override fun onViewCallback(selected: Int) {
                                                checkedItem = selected!!
                                                // A reason with a null code is sent as an empty
                                                // string.
                                                cancelOrder(reasons[selected].getCode() ?: "")
                                            }
                                        })
                                        .showAsDialog(activity)
                                }
                            }
                        }
                    }

                    // Copies the trimmed text shown in tvTrackingNo, which applyData fills from
                    // data.orderId, so before a load it copies whatever the layout holds.
                    1 -> copyToClipboardWithToast(
                        mBinding.tvTrackingNo.text.toString().trim()
                    )

                    2 -> {
                        //拨打收件人电话号码
                        BaseApplication.getInstance().trackEvent("订单详情__拨打收件人电话号码")
                        // dialPhone uses the courier phone text in the view, which applyData fills
                        // only for certain statuses.
                        dialPhone()
                    }

                    // The tracking page opens only while the label equals the track string;
                    // applyData sets that label only when a waybill code exists for the listed
                    // statuses or on the receive side, so otherwise a tap does nothing.
                    3 -> if (TextUtils.equals(mBinding.tvTrack.text, getString(R.string.track))) {
                        //物流轨迹
                        BaseApplication.getInstance().trackEvent("订单详情_追踪")
                        // The waybill code comes from the text of tvWaybillCode, which is set by
                        // applyData or by a successful scan binding.
                        ExpressDetailFragment.getInstance(mBinding.tvWaybillCode.text.toString()).show(activity)
                    }

                    4 -> scan()
                    5 -> showSignedPic()

                    6 -> {
                        // 打印
                        BaseApplication.getInstance().trackEvent("订单详情_打印")
                        // Prints only the current order, and the detail is reloaded whenever the
                        // print dialog reports a result, whether or not it succeeded.
                        PrintOptionFragment().setDataSource(listOf(data!!.orderId!!)).setFragmentResult { isSuccess ->
                            loadData()
                        }.show(activity)
                    }

                    7 -> {
                        // 评价
                        showDefaultLoadingView()
                        val comeFrom =
                            if (expresstype == 0) "sender" else "consignee"
                        BaseRequest.getEmployeeLabels(
                            comeFrom, order?.orderId
                        ).toLiveData().observe(this@ExpressInfoFragment) { result ->
                            dismissLoadingView()
                            if (result == null) return@observe
                            if (!result.isSuccess()) {
                                toast(result.getMessage())
                                return@observe
                            }
                            // The evaluation dialog needs a loaded detail with a non-null order
                            // id; on a failed request the server message is shown instead.
                            if (data != null && data!!.orderId != null) {
                                val evaluateFragment = ExpressEvaluateFragment.getInstance(result.getData() as EmployeeRoster, expresstype, data?.orderId!!, data!!)
                                evaluateFragment.show(activity)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Writes one order detail into every section of the page. Many rows are only ever made visible
     * here, so their hidden state comes from the layout, while the reset block further down hides
     * the waybill, courier, payer and cancel views first so a reload cannot leave rows visible
     * from an earlier status.
     */
    @SuppressLint("SetTextI18n")
    private fun applyData(data: ExpressOrderDetail) {
        // 订单类型
        order = data
        // Both sides are compared as strings, so the match holds whatever numeric or string types
        // orderType and the constants have; any other order type leaves tvOrderType untouched.
        if (data.orderType.toString() == DeliveryViewFragment.TYPE_EXCHANGE_ORDER.toString()) {
            mBinding.tvOrderType.text = getString(R.string.exchange_order)
        } else if (data.orderType.toString() == DeliveryViewFragment.TYPE_COLLECT_ORDER.toString()) {
            mBinding.tvOrderType.text = getString(R.string.collect_order)
        }
        // Since && binds tighter than ||, editing is offered whenever enableAlter is true and
        // either the app is in mall mode or the order is not bulk; for example a bulk order with
        // enableAlter true shows the menu only in mall mode.
        showMenu(BaseApplication.getInstance().isMallMode() && data.enableAlter == true || data.enableAlter == true && !data.isBulkOrder)

        // Assigns the whole flag set, so the print link is drawn anti-aliased and underlined and
        // any other paint flags are cleared.
        mBinding.tvPrint.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG

        if (BaseApplication.getInstance().repository.isPrintEnabled) {
            // Print visibility is changed only when printing is enabled in the repository;
            // otherwise the layout's default stays.
            mBinding.tvPrint.visibility = if (data.enablePrint) View.VISIBLE else View.GONE
        }

        // 收件人信息
        mBinding.layoutReceiver.tvName.text = data.addresseeName
        mBinding.layoutReceiver.tvPhone.text = data.addresseePhone
        mBinding.layoutReceiver.tvAddress.text =
            (data.shippingAddress + " " + if (data.receiverAddressDetail?.isNotEmpty() == true) data.receiverAddressDetail else "")
        // 收件人地址
        if (BaseApplication.getInstance().isProvinceFirstAddress()) {
            // Province-first order joins province, county and sub-county, adding the separator
            // only after a non-null part; with county null it gives province, separator,
            // sub-county. The else branch uses the reverse order, sub-county first and province
            // last.
            mBinding.layoutReceiver.tvRegion.text =
                "${
                    data.addresseeProvName?.let {
                        it + getString(R.string.address_separator)
                    } ?: ""
                }${
                    data.addresseeCountyName?.let {
                        it + getString(R.string.address_separator)
                    } ?: ""
                }" + "${data.addresseeSubCountyName ?: ""}"
        } else {
            mBinding.layoutReceiver.tvRegion.text =
                "${
                    data.addresseeSubCountyName?.let {
                        it + getString(R.string.address_separator)
                    } ?: ""
                }${
                    data.addresseeCountyName?.let {
                        it + getString(R.string.address_separator)
                    } ?: ""
                }" + "${data.addresseeProvName ?: ""}"
        }

        // 减免费用，无论什么模式都有
        val discountType = data.discountType
        discountType?.let {
            // Only the string "1" counts as a discount; any other non-null value shows no
            // discount, and null leaves the view as it was.
            mBinding.tvDiscountType.setText(if ("1" == it) R.string.discount_applied else R.string.discount_none)
        }
        val payerType = data.payerType
        payerType?.let {
            // A payer type of 1 means the sender; every other non-null value shows the receiver.
            mBinding.tvPayerType.setText(if (it == 1) R.string.payer_type_sender else R.string.payer_type_receiver)
        }
        //保价金额
        val fee = data.insuredValue
        fee?.let {
            val updateFee = it
            // The insured value text is always written when present, but the row is only visible
            // on the send side for users allowed to see fees.
            mBinding.layoutInsuredFee.visibility =
                if (expresstype == 0 && UserSession.canViewFee()) View.VISIBLE else View.GONE
            mBinding.tvInsuredFee.text = formatNumber(updateFee) + " " + getString(R.string.currency_unit)
        }
        // 物流服务费
        val postFee = data.postFee
        postFee?.let {
            val updateFee = it
            mBinding.layoutPostFee.visibility =
                if (expresstype == 0 && UserSession.canViewFee()) View.VISIBLE else View.GONE
            // The same fee value is labelled actual or estimated by isActualPostFee.
            if (data.isActualPostFee) {
                mBinding.tvPostFeeLabel.text = getString(R.string.actual_post_fee)
            } else {
                mBinding.tvPostFeeLabel.text = getString(R.string.estimated_post_fee)
            }
            mBinding.tvPostFee.text = formatNumber(updateFee) + " " + getString(R.string.currency_unit)
        }

        // 保险费用
        if (data.status == "06" && BaseApplication.getInstance().isInsuranceMode() && expresstype == 0) {
            val fee = data.insuranceServiceFee
            fee?.let {
                val updateFee = it
                mBinding.layoutInsuranceFee.visibility = View.VISIBLE
                mBinding.tvInsuranceFee.text = formatNumber(updateFee) + " " + getString(R.string.currency_unit)
            }
        }
        // 快递公司单号
        val cpOrderCode = data.cpOrderCode
        // An empty string is treated like null, and the row stays hidden.
        cpOrderCode?.let {
            if (it.isNotEmpty()) {
                mBinding.layoutCpOrderCode.visibility = View.VISIBLE
                mBinding.tvCpOrderCode.text = it
            }
        }
        // The services line is built only in mall or merchant mode and only for orders that
        // isSpecialLogistics reports as special.
        if (
            BaseApplication.getInstance().isMallMode() || BaseApplication.getInstance().isMerchantMode()
        ) {
            if (data.isSpecialLogistics()) {
                val sb = StringBuilder()
                // Each fragment added to sb ends with a comma; in merchant mode the declaration
                // fragments follow, and the declared amount ends with a semicolon.
                if (data.hasValueService) {
                    mBinding.layoutServices.visibility = View.VISIBLE
                    sb.append(getString(R.string.value_service) + ",")

                    if (BaseApplication.getInstance().isMerchantMode()) {
                        // 商家模式动态显示
                        if (data.isValueDeclared) {
                            sb.append(getString(R.string.value_declared) + ",") // 声明了货值
                        } else {
                            sb.append(getString(R.string.value_undeclared) + ",") // 没有声明货值
                        }

                        if (data.declaredValue != null) {
                            sb.append(getString(R.string.declared_amount, data.declaredValue) + ";")    //声明金额
                        }
                        //最后一个逗号改成分号
                        if (sb.endsWith(",")) {
                            sb.replace(sb.lastIndex, sb.lastIndex + 1, ";")
                        }
                    }

                } else {
                    // Hiding here can be undone just below when valueAddedService is non-empty.
                    mBinding.layoutServices.visibility = View.GONE
                }

                val expType = data.valueAddedService
                // tvServices is only written inside this non-empty branch, so the fragments
                // gathered above are shown through the same assignment at its end.
                if (expType != null) {
                    if (expType.isNotEmpty()) {
                        mBinding.layoutServices.visibility = View.VISIBLE
                        for (code in expType) {
                            // Only the codes A02 and A00 add text; any other code is skipped.
                            if (code == "A02") {
                                sb.append(getString(R.string.express_type_a02) + ",")
                            } else if (code == "A00") {
                                sb.append(getString(R.string.express_type_a00) + ",")
                            }
                        }
                        val text = data.valueAddedServiceRemark
                        if (text != null && !text.isBlank()) {
                            sb.append(data.valueAddedServiceRemark + ",")
                        }
                        // Only one trailing comma is dropped; a semicolon from the merchant branch
                        // is kept, so a value like "x;y," becomes "x;y".
                        var filter: String = if (sb.endsWith(",")) {
                            sb.dropLast(1).toString()
                        } else {
                            sb.toString()
                        }
                        mBinding.tvServices.text = filter
                    }
                }
            }
        }

        // 快递公司重量
        val cpWeight = data.cpWeight
        cpWeight?.let {
            val updateWeight = it
            mBinding.layoutCpWeight.visibility = View.VISIBLE
            // Weights and dimensions go through formatDoubleScaled before the unit is appended.
            mBinding.tvCpWeight.text = formatDoubleScaled(updateWeight) + " kg"
        }
        // 第三方称重重量
        val weight = data.goodsWeight
        weight?.let {
            val updateWeight = it
            mBinding.tvWeight.text = formatDoubleScaled(updateWeight) + " kg"
        }

        // The weight row is made visible outside mall mode; in mall mode it keeps the layout
        // default even though its text is filled.
        if (!BaseApplication.getInstance().isMallMode()) {
            mBinding.layoutWeight.visibility = View.VISIBLE
        }
        // Dimension rows are always shown, but their values are only written when the detail has
        // them, so a missing dimension keeps whatever text the view held.
        mBinding.layoutLength.visibility = View.VISIBLE
        mBinding.layoutWidth.visibility = View.VISIBLE
        mBinding.layoutHeight.visibility = View.VISIBLE

        val boxLength = data.goodsLength // 长
        boxLength?.let {
            val updateLength = it
            mBinding.tvLength.text = formatDoubleScaled(updateLength) + " cm"
        }
        val boxWidth = data.goodsWidth // 宽
        boxWidth?.let {
            val updateWidth = it
            mBinding.tvWidth.text = formatDoubleScaled(updateWidth) + " cm"
        }
        val boxHeight = data.goodsHeight // 高
        boxHeight?.let {
            val updateHeight = it
            mBinding.tvHeight.text = formatDoubleScaled(updateHeight) + " cm"
        }

        // 寄件人
        mBinding.layoutSender.tvName.text = data.senderName
        mBinding.layoutSender.tvPhone.text = data.senderPhone

        // For bulk orders the sender address note is appended after a space.
        mBinding.layoutSender.tvAddress.text = (data.senderAddress + " " + if (data.senderAddressDetail
                ?.isNotEmpty() == true
        ) data.senderAddressDetail else "")+ if (data.isBulkOrder) " "+data.senderAddressNote else ""
        // The goods count row appears only for bulk orders on the send side; piece is shown as a
        // float, so a count of 3 reads "3.0".
        val isSendOrder = data.isBulkOrder && expresstype == 0
        mBinding.layoutGoodsCount.visibility = if (isSendOrder) View.VISIBLE else View.GONE
        if (isSendOrder) {
            val goodsCount = data.piece
            goodsCount?.let {
                mBinding.tvGoodsCount.text = it.toFloat().toString()
            }
        } else {
            // Cleared so a reload that is no longer a bulk send order does not keep the old count.
            mBinding.tvGoodsCount.text = null
        }

        // 寄件人区域
        if (BaseApplication.getInstance().isProvinceFirstAddress()) {
            // 地址的区域展示
            mBinding.layoutSender.tvRegion.text =
                "${
                    data.senderProvName?.let {
                        it + getLocalizedString(R.string.address_separator)
                    } ?: ""
                }${
                    data.senderCountyName?.let {
                        it + getLocalizedString(R.string.address_separator)
                    } ?: ""
                }" + "${data.senderSubCountyName ?: ""}"
        } else {
            mBinding.layoutSender.tvRegion.text =
                "${
                    data.senderSubCountyName?.let {
                        it + getLocalizedString(R.string.address_separator)
                    } ?: ""
                }${
                    data.senderCountyName?.let {
                        it + getLocalizedString(R.string.address_separator)
                    } ?: ""
                }" + "${data.senderProvName ?: ""}"
        }

        //快递单号
        mBinding.tvTrackingNo.text = data.orderId

        //到件日期
        data.arrivalTime?.let {
            // Uses formatDate without a pattern, so the format is whatever that helper defaults
            // to.
            mBinding.tvArrivalTime.text = it.formatDate()
        }
        //取消订单
        mBinding.tvCancelled.visibility = if (data.canceled) View.VISIBLE else View.GONE

        // Resets the status-dependent controls before the status branches below turn the relevant
        // ones back on; the payment layout is shown here and hidden again later only on the
        // receive side.
        mBinding.btnSignedPic.visibility = View.GONE
        mBinding.btnScanBind.visibility = View.GONE
        mBinding.layoutWaybill.visibility = View.GONE
        mBinding.lineWaybill.visibility = View.GONE
        mBinding.layoutCourier.visibility = View.GONE
        mBinding.layoutPayment.visibility = View.VISIBLE
        mBinding.layoutPayer.visibility = View.GONE
        mBinding.btnCancelOrder.visibility = View.GONE
        mBinding.layoutRemark.visibility = if (!TextUtils.isEmpty(data.remark)) View.VISIBLE else View.GONE
        mBinding.tvRemark.text = data.remark
        // Collects the fee detail as HTML for pay type 0.
        val sb = StringBuilder()
        if (expresstype == 0) {
            val tel = data.senderPhone
            // The sender call icon and extra title block only appear on the send side; the icon
            // dials senderPhone directly.
            tel?.let {
                mBinding.ivCallSender.visibility = View.VISIBLE
                mBinding.ivCallSender.setDebouncedClickListener {
                    // 拨打电话
                    CommonHelper.dialPhone(tel)
                }
            }
            if (data.extraTitle != null) {
                mBinding.layoutExtraTitle.visibility = View.VISIBLE
                mBinding.layoutExtraContent.visibility = View.VISIBLE
                mBinding.tvExtraTitle.text = data.extraTitle ?: ""
                mBinding.tvExtraContent.text = data.extraContent ?: ""
            }
        }
        // Pay types 0, 4, 1 and 5 are handled; any other value leaves the pay type label and fee
        // detail as they were.
        when (data.payType) {
            0 -> {
                mBinding.tvPayType.setText(R.string.pay_type_sender)
                // For example, freight shown as F gives "F unit", and on the send side each
                // settlement option whose value equals settleStatus adds a space and its coloured
                // name.
                sb.append(
                    formatNumber(data.freight) + " " + getString(
                        R.string.currency_unit
                    )
                )
                mBinding.layoutPayer.visibility = if (UserSession.canViewFee()) View.VISIBLE else View.GONE
                // Mall mode shows owner, payer phone and account; other modes show owner, account
                // and branch name, with null parts as empty strings.
                mBinding.tvPayer.text = if (BaseApplication.getInstance().isMallMode()) "${data.bankCardOwner ?: ""}  ${data.payerPhone ?: ""} ${
                    data.bankAccount ?: ""
                }" else "${data.bankCardOwner ?: ""}  ${data.bankAccount ?: ""} ${data.bankBranchName ?: ""}"
                if (expresstype == 0) {
                    for (statusItem in SettleStatuses.getOptions()) {
                        if (data.settleStatus != null && data.settleStatus == statusItem.getValue()) {
                            sb.append(" ")
                            sb.append(String.format(format, getString(statusItem.getNameRes())))
                        }
                    }
                }
                mBinding.tvCollectAmount.text =
                    getString(R.string.collect_amount) + " " + formatNumber(data.codValue) + " " + getString(R.string.currency_unit)
                // fromHtml turns the font tag from format into a coloured span.
                mBinding.tvFeeDetail.text = Html.fromHtml(sb.toString())
            }

            4 -> {
                if (BaseApplication.getInstance().isMerchantMode()) {
                    mBinding.tvPayType.setText(R.string.pay_type_merchant_account)
                } else {

                    mBinding.tvPayType.setText(R.string.pay_type_account)
                }
                // Pay type 4 shows the total amount, labelled as a merchant account payment only
                // in merchant mode.
                mBinding.tvFeeDetail.text = formatNumber(data.totalAmount) + " " + getString(
                    R.string.currency_unit
                )
            }

            1 -> {
                mBinding.tvPayType.setText(R.string.pay_type_none)
                // Pay type 1 hides the fee detail, and nothing else in applyData shows it again,
                // so a later reload with another pay type keeps it hidden.
                mBinding.tvFeeDetail.visibility = View.GONE
            }

            5 -> {
                // settleState ends as the name of the last option whose value equals settleStatus,
                // or stays empty when settleStatus is null or matches none.
                var settleState = ""
                for (statusItem in SettleStatuses.getOptions()) {
                    if (data.settleStatus == null) {
                        continue
                    }
                    if (data.settleStatus == statusItem.getValue()) {
                        settleState = getString(statusItem.getNameRes())
                    }
                }
                mBinding.layoutPayer.visibility = if (UserSession.canViewFee()) View.VISIBLE else View.GONE
                mBinding.tvPayer.text =
                    if (BaseApplication.getInstance().isMallMode()) "${data.bankCardOwner ?: ""}  ${data.payerPhone ?: ""} ${
                        data.bankAccount ?: ""
                    }" else "${data.bankCardOwner ?: ""}  ${data.bankAccount ?: ""} ${data.bankBranchName ?: ""}"
                // The format takes five values; the send side passes freight, unit, settlement
                // state, total and unit, while the receive side passes unit, freight, an empty
                // state, total and unit.
                val content2 = getString(R.string.pay_type_detail_format)
                if (expresstype == 0) {
                    mBinding.tvFeeDetail.text = Html.fromHtml(
                        String.format(
                            content2,
                            formatNumber(data.freight),
                            getString(R.string.currency_unit),
                            settleState,
                            formatNumber(data.totalAmount),
                            getString(R.string.currency_unit),
                        )
                    )
                } else {
                    mBinding.tvFeeDetail.text = Html.fromHtml(
                        String.format(
                            content2,
                            getString(R.string.currency_unit),
                            formatNumber(data.freight),
                            "",
                            formatNumber(data.totalAmount),
                            getString(R.string.currency_unit),

                            )
                    )
                }
            }
        }

        // Supplies the label, colour and description resources for the status code.
        val dataStatus = CommonHelper.getInvoiceStatusInfo(data.status)
        mBinding.tvStatus.setText(dataStatus.getTextRes())
        mBinding.tvStatus.setTextColor(
            getColor(
                dataStatus.getColorRes()
            )
        )
        // Mall mode replaces the label for status "16" and for "06", choosing picked up or signed
        // by isPickedUp, while keeping the colour from dataStatus.
        if (BaseApplication.getInstance().isMallMode()) {
            // 重定义状态
            if (data.status == "16") {
                mBinding.tvStatus.text = getText(R.string.status_returned)
            } else if (data.status == "06") {
                if (data.isPickedUp) {
                    mBinding.tvStatus.setText(R.string.status_picked_up)
                } else {
                    mBinding.tvStatus.text = getText(R.string.status_signed)
                }
            }

        }

        // The abnormal flag overrides every label set above, but not the colour.
        if (data.isAbnormal) {
            mBinding.tvStatus.setText(R.string.status_abnormal)
        }
        // The copy icon is shown only when a waybill code exists and copies that code as loaded.
        data.billCode?.let { waybillCode ->
            mBinding.tvCopyWaybill.visibility = View.VISIBLE
            mBinding.tvCopyWaybill.setDebouncedClickListener {
                copyToClipboardWithToast(waybillCode)
            }

        }

        // Status codes are grouped into four branches; a code outside them changes nothing here,
        // so the reset state above stands.
        when (data.status) {
            "02", "04", "09" -> {
                mBinding.tvStatusDesc.setText(dataStatus.getDesRes())
                mBinding.tvException.visibility = View.VISIBLE
                mBinding.tvException.setDebouncedClickListener {
                    // 处理模式按商家模式和物流类型决定
                    var mDoDisposeShowMode = 0
                    if (BaseApplication.getInstance().isMerchantMode()) {
                        mDoDisposeShowMode =
                            if (data.isBulkOrder) 3 else if (data.isSpecialLogistics()) 2 else 1
                    }
                    if (BaseApplication.getInstance().isMallMode()) {
                        mDoDisposeShowMode =
                            if (data.isSpecialLogistics()) 2 else 1
                    }

                    DeliveryNavigator.openDispose(
                        requireActivity(),
                        true,
                        mDoDisposeShowMode,
                        data,
                        true
                    )  // 异常、售后、平台介入

                }
            }

            "06", "08", "16", "17", "20", "21", "03" -> {
                // Only status "06" shows the signed picture button, and in mall mode a
                // non-cancelled order also turns on the rate menu item.
                if (data.status == "06") {
                    mBinding.btnSignedPic.visibility = View.VISIBLE
                    if (BaseApplication.getInstance().isMallMode()) {
                        if (!data.canceled) {
                            showMenuRate(
                                true
                            )
                        }

                    }
                }

                mBinding.tvStatusDesc.text = data.traceDetail
                // A non-empty waybill code shows the waybill section and sets the label that lets
                // the tracking tap work.
                if (!TextUtils.isEmpty(data.billCode)) {
                    mBinding.tvWaybillCode.text = data.billCode
                    mBinding.tvTrack.visibility = View.VISIBLE
                    mBinding.tvTrack.setText(R.string.track)
                    mBinding.layoutWaybill.visibility = View.VISIBLE
                    mBinding.lineWaybill.visibility = View.VISIBLE
                    mBinding.btnScanBind.visibility = View.GONE
                } else {
                    mBinding.layoutWaybill.visibility = View.GONE
                    mBinding.lineWaybill.visibility = View.GONE
                    mBinding.btnScanBind.visibility = View.GONE
                }
                // The courier row is hidden only when both name and phone are blank, so either one
                // alone shows it.
                if (data.employee.isNullOrBlank() && data.employeePhone.isNullOrBlank()) {
                    mBinding.layoutCourier.visibility = View.GONE
                } else {
                    mBinding.layoutCourier.visibility = View.VISIBLE
                    mBinding.tvCourierName.text = data.employee
                    mBinding.tvCourierPhone.text = data.employeePhone
                }
            }

            "00" -> {
                val isPayMode = data.enableCancel
                mBinding.tvStatusDesc.setText(dataStatus.getDesRes())
                // A null enableCancel is treated as true, so only an explicit false hides the
                // cancel button.
                mBinding.btnCancelOrder.visibility = if ((isPayMode ?: true)) View.VISIBLE else View.GONE
                //隐藏签收人
                if (!TextUtils.isEmpty(data.billCode)) {
                    mBinding.tvWaybillCode.text = data.billCode
                    mBinding.layoutWaybill.visibility = View.VISIBLE
                    mBinding.lineWaybill.visibility = View.VISIBLE
                    mBinding.btnScanBind.visibility = View.GONE
                } else {
                    mBinding.layoutWaybill.visibility = View.GONE
                    mBinding.lineWaybill.visibility = View.GONE
                    mBinding.btnScanBind.visibility = View.GONE
                }
            }

            "01" -> {
                // For send type 0 the description becomes the status text, then the site name in
                // brackets and, if present, the address in brackets, e.g. "S【N】【A】", with the site
                // name made clickable.
                if (data.sendType == 0) {
                    val builder = SpannableStringBuilder(getString(dataStatus.getTextRes()))
                    builder.append("【")
                    val delivery = data.recSiteName
                    builder.append(delivery ?: "")
                    builder.append("】")
                    val siteName = data.recSiteAddress
                    if (siteName != null) {
                        builder.append("【")
                        builder.append(siteName)
                        builder.append("】")

                    }
                    val tvAddressPhone = data.recSiteName
                    if (tvAddressPhone != null) {
                        // indexOf finds the first occurrence, so if the site name also appears
                        // inside the status text the link and colour land there instead of inside
                        // the brackets.
                        val start = builder.indexOf(tvAddressPhone)
                        val end = start + tvAddressPhone.length
                        builder.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {

                                // Coordinates missing from the detail default to 0.0, and the site
                                // code comes from expectedSiteId.
                                val siteData = SiteData()
                                siteData.setCode(data.expectedSiteId)
                                siteData.setLatitude(data.recSiteLatitude ?: 0.0)
                                siteData.setLongitude(data.recSiteLongitude ?: 0.0)
                                siteData.setName(data.recSiteName)
                                SiteInquireDetailFragment().setSiteData(siteData).show(requireActivity())

                            }

                        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                        // 设置文本颜色
                        builder.setSpan(
                            ForegroundColorSpan(getColor(R.color.link)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }

                    mBinding.tvStatusDesc.text = builder
                    // Without LinkMovementMethod the ClickableSpan would be drawn but not receive
                    // taps.
                    mBinding.tvStatusDesc.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    mBinding.tvStatusDesc.setText(dataStatus.getDesRes())
                }
                val isPayMode = data.enableCancel
                // Same rule as status "00": only an explicit false hides the cancel button.
                mBinding.btnCancelOrder.visibility = if ((isPayMode ?: true)) View.VISIBLE else View.GONE
                //隐藏签收人
                if (!TextUtils.isEmpty(data.billCode)) {
                    mBinding.tvWaybillCode.text = data.billCode
                    mBinding.layoutWaybill.visibility = View.VISIBLE
                    mBinding.lineWaybill.visibility = View.VISIBLE
                    mBinding.btnScanBind.visibility = View.GONE
                } else {
                    mBinding.layoutWaybill.visibility = View.GONE
                    mBinding.lineWaybill.visibility = View.GONE
                    mBinding.btnScanBind.visibility = View.GONE
                }

                // 显示相关人，地址等信息
                if (data.employee.isNullOrBlank() && data.employeePhone.isNullOrBlank()) {
                    mBinding.layoutCourier.visibility = View.GONE
                } else {
                    mBinding.layoutCourier.visibility = View.VISIBLE
                    mBinding.tvCourierName.text = data.employee
                    mBinding.tvCourierPhone.text = data.employeePhone
                }

            }

            else -> {
            }

        }

        // Runs after the status branches; it only ever shows the sub-item views.
        setSubItems(data)

        // The receive side (type 1) never shows the cancel button, whatever the status branch set.
        if (expresstype == 1) {
            mBinding.btnCancelOrder.visibility = View.GONE
        }

        // 服务类型
        if (data.sendType == 0) {
            mBinding.tvServiceType.text = getString(R.string.service_delivery)
            mBinding.layoutAppointTime.visibility = View.GONE
        } else {
            mBinding.tvServiceType.text = getString(R.string.service_pickup)
            if (data.collectStartTime == null) {
                data.collectEndTime
            }
            if (data.collectStartTime != null && data.collectEndTime != null) {
                mBinding.tvAppointTime.setText(
                    data.collectStartTime.formatDate(
                        "yyyy-MM-dd HH:mm"
                    ) + "~" + data.collectEndTime.formatDate("HH:mm")
                )

            }
            mBinding.layoutAppointTime.visibility = View.VISIBLE

        }
        // Bulk orders, the receive side and insurance mode each hide the appointment row after it
        // may have been shown above.
        if (data.isBulkOrder) {
            mBinding.layoutAppointTime.visibility = View.GONE
        }
        // The receive type hides the courier, fee, payment and payer sections and always shows the
        // track label, so tracking works there whatever the status.
        if (expresstype == ExpressFragment.TYPE_RECEIVE) {
            mBinding.btnScanBind.visibility = View.GONE
            mBinding.tvTrack.visibility = View.VISIBLE
            mBinding.tvTrack.setText(R.string.track)
            mBinding.layoutCourier.visibility = View.GONE
            mBinding.layoutFeeSummary.visibility = View.GONE
            mBinding.layoutPayment.visibility = View.GONE
            mBinding.layoutPayer.visibility = View.GONE
            mBinding.layoutServiceFee.visibility = View.GONE
            mBinding.layoutAppointTime.visibility = View.GONE
        }
        if (BaseApplication.getInstance().isInsuranceMode()) {
            mBinding.layoutAppointTime.visibility = View.GONE
        }
        // The trace icon needs merchant mode and a non-null URL, and opens it through openBrowser
        // while the fragment has an activity.
        if (BaseApplication.getInstance().isMerchantMode() && data.xpcUrl != null) {
            mBinding.layoutTrace.visibility = View.VISIBLE
            mBinding.ivTrace.setDebouncedClickListener {
                activity?.let {
                    openBrowser(it, data.xpcUrl)
                }
            }
        }
        if (expresstype == 0) {
            mBinding.layoutGoods.visibility = View.VISIBLE
            mBinding.tvGoods.text = data.itemName ?: ""
        }

        // Outside mall mode the fee payer row keeps its layout default.
        if (BaseApplication.getInstance().isMallMode()) {
            when (data.shipmentPayer) {
                "receiver" -> {
                    mBinding.layoutFeePayer.visibility = View.VISIBLE
                    mBinding.tvFeePayer.text = getString(R.string.fee_payer_receiver)
                }

                "sender" -> {
                    mBinding.layoutFeePayer.visibility = View.VISIBLE
                    mBinding.tvFeePayer.text = getString(R.string.fee_payer_sender)
                }

                else -> {
                    mBinding.layoutFeePayer.visibility = View.GONE
                }

            }
        }

    }

    /**
     * Cancels this order with the chosen reason code. On success it marks orders as changed,
     * notifies the registered callbacks with true and re-runs initView, which registers the clicks
     * again and reloads the detail; a failed response is ignored without a message.
     */
    private fun cancelOrder(checkId: String) {
        showDefaultLoadingView()
        BaseRequest.cancelOrder(
            this@ExpressInfoFragment.orderId, checkId, data!!.dataSource ?: ""
        ).toLiveData().observe(getFragment()) { result ->
            dismissLoadingView()
            if (result == null) return@observe
            if (!result.isSuccess()) {
                return@observe
            }
            BaseApplication.getInstance().markOrderChanged()
            toast(R.string.cancel_success)
            onViewCallback(true)
            initView()
        }
    }

    /**
     * Dials the courier number shown on screen after the call permission check reports true; an
     * empty number skips the permission request entirely.
     */
    private fun dialPhone() {
        //拨打电话
        val phoneNo = mBinding.tvCourierPhone.text.toString()
        if (phoneNo.isNotEmpty()) {
            callPhonePermission(object : ViewCallback<Boolean?> {
                override fun onViewCallback(result: Boolean?) {
                    if (result!!) {
                        CommonHelper.dialPhone(phoneNo)
                    }
                }

            })
        }
    }

    /**
     * Picks the detail request by express type; a null or failed result leaves data and the screen
     * as they were, but the loading view is always dismissed.
     */
    private fun loadData() {
        showDefaultLoadingView()
        if (expresstype == 0) {
            BaseRequest.getSendOrderDetail(
                orderId,
                datasource ?: ""
            ).toLiveData().observe(getFragment()) { result ->
                dismissLoadingView()
                if (result == null) return@observe
                if (!result.isSuccess()) {
                    return@observe
                }
                data = result.getData() as ExpressOrderDetail?
                data?.let { applyData(it) }
            }
        } else {
            // The receive side hides the edit menu both before the request and after applyData,
            // because applyData may turn it on through enableAlter.
            showMenu(false)
            BaseRequest.getReceiveOrderDetail(
                orderId, datasource ?: ""
            ).toLiveData().observe(getFragment()) { result ->
                dismissLoadingView()
                if (result == null) return@observe
                if (!result.isSuccess()) {
                    return@observe
                }
                data = result.getData() as ExpressOrderDetail?
                data?.let { applyData(it) }
                showMenu(false)
            }
        }
    }


    /**
     * Opens the URL with ACTION_VIEW through a chooser only if some activity can handle it;
     * otherwise a toast asks the user to install a browser.
     */
    private fun openBrowser(activity: Activity, url: String?) {
        // 用浏览器打开链接
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }

        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        } else {
            toast("请下载浏览器")
        }
    }

    /**
     * Opens the scanner with bill code checking and binds the first scanned text as this order's
     * waybill. On success the scan button is hidden and the waybill row shows the scanned code
     * without a reload; an empty scan or a failed bind changes nothing.
     */
    private fun scan() {
        CaptureFragment().setCaptureView(
            getLocalizedString(
                R.string.bind_waybill
            )
        ).setCheckBillCode(true).setCaptureCallback(object : ViewCallback<List<TextData>> {
            override fun onViewCallback(viewData: List<TextData>) {
                if (viewData.isNotEmpty()) {
                    val code = viewData[0].text
                    showDefaultLoadingView()
                    BaseRequest.bindWaybill(
                        orderId, code, data!!.dataSource ?: ""
                    ).toLiveData().observe(getFragment()) { result ->
                        dismissLoadingView()
                        if (result == null) return@observe
                        if (!result.isSuccess()) {
                            return@observe
                        }
                        toast(R.string.bind_waybill)
                        mBinding.btnScanBind.visibility = View.GONE
                        mBinding.layoutWaybill.visibility = View.VISIBLE
                        mBinding.lineWaybill.visibility = View.VISIBLE
                        mBinding.tvWaybillCode.text = code
                    }
                }
            }
        }).show(activity)
    }

    /**
     * Sub-items are offered only in merchant or cage mode, or in mall mode for special logistics,
     * and only when there are more than one; a single item or a null list keeps the section
     * hidden.
     */
    private fun setSubItems(data: ExpressOrderDetail) {
        if (BaseApplication.getInstance().isMerchantMode() || BaseApplication.getInstance().isCageMode() || (BaseApplication.getInstance().isMallMode() && data.isSpecialLogistics())) {
            // 展示子件
            if ((data.items?.size ?: 0) > 1) {
                mBinding.layoutSubItems.visibility = View.VISIBLE
                // The count shown is piece, not the size of items.
                mBinding.tvSubItemCount.text = data.piece.toString() + ""
                mBinding.btnSubItems.visibility = View.VISIBLE
                mBinding.btnSubItems.setDebouncedClickListener {
                    // If the fragment has no context when tapped, no dialog is built and the tap
                    // does nothing.
                    val subItemsDialog = context?.let {
                        SiteAdapter(
                            it, data.items
                        )
                    }
                    subItemsDialog?.show()
                }
            }
        }
    }

    /**
     * Invalidating the menu makes the activity call onPrepareOptionsMenu again, which applies the
     * new flag.
     */
    private fun showMenu(show: Boolean) {
        menuEdit = show
        // 强制刷新菜单
        activity?.invalidateOptionsMenu()
    }

    private fun showMenuRate(show: Boolean) {
        menuRate = show
        // 强制刷新菜单
        activity?.invalidateOptionsMenu()
    }

    /**
     * Shows the signed picture for the waybill code; when the code is null, or show returns null,
     * a no-picture toast appears instead.
     */
    private fun showSignedPic() {
        val bill = data!!.billCode
        if (bill != null) {
            BaseApplication.getInstance().trackEvent("订单详情_查看POD照片按钮")
            if (PictureFragment().setBillCode(bill).show(activity) != null) {
                return
            }
        }
        toast(R.string.no_signed_picture)
    }

    /**
     * 刷新费用
     */
    private fun updateOrderPostFee(
        postFeeResponse: PostFeeNewResponse?,
        order: ShippingOrder
    ) {
        // A null response leaves the order unchanged, and a null post fee is written as 0.0.
        if (postFeeResponse != null) {
            order.setPostFee(postFeeResponse.postFee?.toDouble() ?: 0.0)
        }
    }

    /**
     * Sets up the page and starts a load; cancelOrder calls it again after a successful cancel, so
     * it must stay repeatable.
     */
    override fun initView() {
        setTitle(getString(R.string.express_info_title))
        kit()
            .strings
            .setElevation(activity, 0f)
        addViewClicks()
        // Merchant mode shows the merchant info block instead of the default one.
        if (BaseApplication.getInstance().isMerchantMode()) {
            mBinding.layoutMerchantInfo.visibility = View.VISIBLE
            mBinding.layoutDefaultInfo.visibility = View.GONE
        } else {
            mBinding.layoutMerchantInfo.visibility = View.GONE

            mBinding.layoutDefaultInfo.visibility = View.VISIBLE
        }
        // When setParam already ran on this instance the fields are kept; after the fragment is
        // recreated the fields are unset and come back from the arguments that setParam wrote.
        if (!this::orderId.isInitialized) {
            orderId = arguments?.getString("orderId") ?: ""
            datasource = arguments?.getString("datasource") ?: ""

            // A missing key reads as 0, which is the send side.
            expresstype = arguments?.getInt("expresstype") ?: 0
        }
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opting in to the options menu is what makes onCreateOptionsMenu and onPrepareOptionsMenu
        // run for this fragment.
        setHasOptionsMenu(true)
        setContentView(R.layout.fragment_express_info)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        mMenu = menu
        // Clearing first avoids duplicate items if the menu is built again for the same Menu.
        mMenu!!.clear()
        inflater.inflate(R.menu.menu_express_info, mMenu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //加判断有数据才编辑：
        if (item.itemId == R.id.menu_edit) {
            // Opens the edit page with the loaded detail and reloads once it reports back.
            if (data != null || expresstype != 0) {
                BaseApplication.getInstance().trackEvent("订单详情_编辑")
                ExpressEditFragment().setParam(data!!).setCallBack(object : ViewCallback<Boolean?> {
                    override fun onViewCallback(result: Boolean?) {
                        loadData()

                    }

                }).show(activity)
            }
        } else if (item.itemId == R.id.menu_evaluate) {
            // 评价
            showDefaultLoadingView()
            val comeFrom = if (expresstype == 0) "sender" else "consignee"
            BaseRequest.getEmployeeLabels(
                comeFrom, order?.orderId
            ).toLiveData().observe(this) { result ->
                dismissLoadingView()
                if (result == null) return@observe
                if (!result.isSuccess()) {
                    toast(result.getMessage())
                    return@observe
                }
                if (data != null && data!!.orderId != null) {
                    val evaluateFragment = ExpressEvaluateFragment.getInstance(result.getData() as EmployeeRoster, expresstype, data?.orderId!!, data!!)
                    evaluateFragment.show(activity)
                }
            }
        }
        // Both items fall through to the superclass result, so the item is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // 控制菜单项的显示与隐藏
        val item: MenuItem = menu.findItem(R.id.menu_edit)
        item.setVisible(menuEdit)

        val item1: MenuItem = menu.findItem(R.id.menu_evaluate)
        item1.setVisible(menuRate)
    }

    /**
     * 设置回调
     *
     * @param callBack ViewCallback<Boolean>
     * @return ExpressInfoFragment
     */
    fun setCallBack(callBack: ViewCallback<Boolean?>): ExpressInfoFragment {
        // The callbacks added here are fired with true after a successful cancel.
        addViewCallback(callBack)
        return this
    }

    /**
     * 设置订单参数并写入 arguments
     *
     * @param orderId String
     * @param expresstype Int
     * @param datasource String
     * @return ExpressInfoFragment
     */
    fun setParam(
        orderId: String, expresstype: Int, datasource: String
    ): ExpressInfoFragment {
        // Sets the fields for immediate use and copies them into the arguments, reusing an
        // existing Bundle, so initView can restore them after recreation.
        this.orderId = orderId
        this.expresstype = expresstype
        this.datasource = datasource
        var arg = arguments
        if (arg == null) {
            arg = Bundle()
        }
        arg.putCharSequence("orderId", orderId)
        arg.putCharSequence("datasource", datasource)

        arg.putInt("expresstype", expresstype)
        this.arguments = arg
        return this
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ExpressInfoBinding {
        // The binding is inflated without attaching to the container, leaving attachment to the
        // fragment machinery.
        return ExpressInfoBinding.inflate(inflater, container, false)

    }
}
