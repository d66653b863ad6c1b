/*
 * Shows a bill's price breakdown in a popup at the bottom of the screen, using one of several
 * layouts chosen by an integer mode. The companion show builds the popup and stores the bill with
 * setOrderData. It then picks the layout with setMode, anchors the popup at the bottom of parent,
 * and halves the activity window's alpha until the popup is dismissed. setMode inflates each
 * layout once, caches it, and passes it through setContentView, which wraps it in a rounded
 * container with margins. Only the detail and summary modes fill in data, through one shared
 * binding and bindValues, so the bill must be set before setMode.
 */
package app.bank.select

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.view.WindowManager
import app.core.BaseApplication
import app.base.ui.CommonHelper
import app.core.formatCompactNumber
import app.core.formatLocalized
import app.core.formatNumber
import app.model.BillListResponse.BillItem
import com.ixvoro.android.southeast.core.R
import app.ui.binding.OrderPopupBinding

class OrderPopup(private val context: Context) : PopupWindow(context) {
    /**
     * Cached inflated layouts, one for each mode that has no binding, so repeated setMode calls
     * reuse a view instead of inflating it again; setMode shows which mode fills which field.
     */
    private var contentViewOne: View? = null
    private var contentViewTwo: View? = null
    private var contentViewThree: View? = null
    private var contentViewFour: View? = null
    /**
     * Shared by the detail and summary modes; it is inflated on the first call to either mode and
     * checked with isInitialized before use.
     */
    private lateinit var binding: OrderPopupBinding
    private var contentViewFive: View? = null
    private var contentViewSix: View? = null
    private var contentViewSeven: View? = null
    private var contentViewEight: View? = null
    /**
     * Created on the first setContentView call; roundedLayout is the only child of wrapper, and
     * wrapper is what the window actually shows.
     */
    private var roundedLayout: RoundedFrameLayout? = null
    private var wrapper: FrameLayout? = null
    /**
     * Read by bindValues; while it is null, bindValues binds nothing.
     */
    private var orderData: BillItem? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable so the popup takes key focus and the back key can dismiss it.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.BottomPopupAnimation
        // Lets the popup window resize when the soft keyboard opens.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    /**
     * Every content view goes through here; the wrapper and rounded layout are built once and
     * reused by later calls.
     */
    override fun setContentView(view: View?) {
        if (roundedLayout == null) {
            roundedLayout = RoundedFrameLayout(context)
            wrapper = FrameLayout(context)
            // Full width minus 15dp on each side and 10dp above the bottom edge, so the rounded
            // corners sit away from the screen edges.
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = CommonHelper.dpToPx(15f)
                rightMargin = CommonHelper.dpToPx(15f)
                bottomMargin = CommonHelper.dpToPx(10f)
            }
            wrapper!!.addView(roundedLayout!!, layoutParams)
        }

        // Detaching the previous child keeps exactly one view in the container, and it lets a
        // cached view be added again later without still having a parent.
        roundedLayout!!.removeAllViews()
        roundedLayout!!.addView(view)
        // The window shows wrapper, not view itself, so the margins set on the rounded layout take
        // effect.
        super.setContentView(wrapper)
    }

    /**
     * Returns this for chaining; call it before setMode, because the detail and summary modes read
     * the data during setMode.
     */
    fun setOrderData(billItem: BillItem?): OrderPopup {
        this.orderData = billItem
        return this
    }

    @SuppressLint("SetTextI18n")
    private fun bindValues(mode: Int) {
        // Without a bill nothing is bound, and the views keep their inflated text.
        val billItem = this.orderData ?: return
        binding.tvTotalLabel.text = formatLocalized(
            context.getString(R.string.send_sender),
            context.getString(R.string.value_rp)
        )
        // Each fee must be non-null, since !! throws otherwise; for example, postFee 10000, codFee
        // 2000, insuranceFee 500 and taxFee 300 give a total of 12800.
        val total = billItem.postFee!! + billItem.codFee!! + billItem.insuranceFee!! + billItem.taxFee!!
        binding.tvTotal.text = formatNumber(total)

        binding.tvPostFeeLabel.text = formatLocalized(
            context.getString(R.string.send_fee),
            context.getString(R.string.value_rp)
        )
        binding.tvPostFee.text = formatNumber(billItem.postFee!!)


        val codStr = formatLocalized(
            context.getString(R.string.admin_user_pay),
            context.getString(R.string.value_rp)
        )
        // The COD label appends codValue in parentheses after the localized text.
        binding.tvCodLabel.text = codStr + "(${billItem.codValue})"
        binding.tvCodFee.text = formatNumber(billItem.codFee!!)

        val insureOrder =
            formatLocalized(context.getString(R.string.user_insure), context.getString(R.string.value_rp))
        // Only the label string depends on isMalaysiaUser; both branches append insuredValue in
        // the same way.
        if (BaseApplication.getInstance().isMalaysiaUser()){
            binding.tvInsuredLabel.text = insureOrder + "(${billItem.insuredValue})"
        }else{
            val insure =
                formatLocalized(
                    context.getString(R.string.admin_order_insure),
                    context.getString(R.string.value_rp)
                )
            binding.tvInsuredLabel.text = insure + "(${billItem.insuredValue})"
        }

        binding.tvInsuranceFee.text = formatNumber(billItem.insuranceFee!!)

        binding.tvTaxLabel.text = formatLocalized(context.getString(R.string.send_tax), context.getString(R.string.value_rp))
        binding.tvTaxFee.text = formatNumber(billItem.taxFee!!)

        // weight, isReturn and codContainPostFee must also be non-null for the same reason as the
        // fees.
        binding.tvWeight.text = formatCompactNumber(billItem.weight!!)

        binding.tvBusinessType.text = billItem.businessTypeName

        // Each Boolean flag becomes the localized yes or no string.
        val pickupDoorText =
            context.getString(if (billItem.isReturn!!) R.string.yes else R.string.no)
        binding.tvIsReturn.text = pickupDoorText

        val doorText =
            context.getString(if (billItem.codContainPostFee!!) R.string.yes else R.string.no)
        binding.tvCodContainPostFee.text = doorText
        binding.tvPaymentType.text = billItem.paymentTypeName

        //审计单显示
        if (mode == summaryMode) {
            // Only summary mode shows the finance bill number; detail mode hides its row.
            binding.financeBillLayout.visibility = View.VISIBLE
            binding.tvFinanceBillNo.text = billItem.financeBillNo
        } else {
            binding.financeBillLayout.visibility = View.GONE
        }

        //马来一些隐藏
        if (BaseApplication.getInstance().isMalaysiaUser()) {
            // Hidden in both data modes whenever isMalaysiaUser is true.
            binding.optionalLayout.visibility = View.GONE
        }
        //越南显示
        if (mode == detailMode && BaseApplication.getInstance().isVietnamUser()){
            // Consignee rows appear only in detail mode when isVietnamUser is true; in every other
            // case both rows are hidden.
            binding.consigneeLayout.visibility = View.VISIBLE
            binding.consigneeMobileLayout.visibility = View.VISIBLE

            binding.tvConsignee.text = billItem.consignee
            binding.tvConsigneeMobile.text = billItem.consigneeMobile
        } else {
            binding.consigneeLayout.visibility = View.GONE
            binding.consigneeMobileLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the layout for [mode]; the detail and summary modes also bind the order data.
     */
    fun setMode(mode: Int): OrderPopup {
        // A mode not listed here leaves the content unchanged and still returns this.
        when (mode) {
            detailMode, summaryMode -> {
                // The binding is inflated once and reused, so switching between detail and summary
                // only rebinds the values.
                if (!::binding.isInitialized){
                    binding = OrderPopupBinding.inflate(LayoutInflater.from(context) , null,false)
                }
                setContentView(binding.root)
                // Binding happens after the view is set; both modes use the same views and differ
                // only in the finance and consignee rows.
                bindValues(mode)
            }
            paymentMode -> {
                // Each remaining branch inflates its own layout on first use and caches it in its
                // own field, so later calls reuse the same view and whatever state it holds.
                val view = if (contentViewOne != null) {
                    contentViewOne!!
                } else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_bank_order_price_payment, null, false).also {
                            contentViewOne = it
                        }
                }
                setContentView(view)
            }

            refundMode -> {
                val view = if (contentViewTwo != null) {
                    contentViewTwo!!
                } else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_bank_order_price_refund, null, false).also {
                            contentViewTwo = it
                        }
                }
                setContentView(view)
            }

            modeThirteen -> {
                val view = if (contentViewThree != null) {
                    contentViewThree!!
                } else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_bank_order_price_host, null, false).also {
                            contentViewThree = it
                        }
                }
                setContentView(view)
            }

            modeTwelve -> {
                val view = if (contentViewFour != null) {
                    contentViewFour!!
                } else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_bank_order_price_host_refund, null, false)
                        .also {
                            contentViewFour = it
                        }
                }
                setContentView(view)
            }

            modeEighteen -> {
                val view = if (contentViewSix != null) {
                    contentViewSix!!
                } else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_bank_order_price_ps_refund, null, false).also {
                            contentViewSix = it
                        }
                }
                setContentView(view)
            }

            modeSeventeen -> {
                val view = if (contentViewFive != null) {
                    contentViewFive!!
                } else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_bank_order_price_ps, null, false).also {
                            contentViewFive = it
                        }
                }
                setContentView(view)
            }

            modeNineteen -> {
                val view = if (contentViewSeven != null) {
                    contentViewSeven!!
                } else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_bank_order_price_my, null, false).also {
                            contentViewSeven = it
                        }
                }
                setContentView(view)
            }

            modeTwenty -> {
                val view = if (contentViewEight != null) {
                    contentViewEight!!
                } else {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_bank_order_price_sg, null, false).also {
                            contentViewEight = it
                        }
                }
                setContentView(view)
            }
        }
        return this
    }

    /**
     * Mode codes accepted by setMode; the private ones cannot be passed in from outside this
     * class.
     */
    companion object {
        val detailMode = 11
        private val modeTwelve = 12
        private val modeThirteen = 13
        val paymentMode = 14
        val refundMode = 15
        val summaryMode = 16
        val modeSeventeen = 17
        private val modeEighteen = 18
        val modeNineteen = 19
        val modeTwenty = 20

        /**
         * Changes the activity window's alpha; assigning the attributes back is what applies the
         * change.
         */
        fun setWindowAlpha(activity: Activity, alpha: Float) {
            val params = activity.window.attributes
            params.alpha = alpha
            activity.window.attributes = params
        }

        /**
         * Order matters: the data is stored before setMode so bindValues can see it, and the
         * dismiss listener restores the full alpha that the code after showing halves.
         */
        fun show(context: Activity, mode: Int, parent: View, orderData: BillItem? = null): OrderPopup {
            val popup = OrderPopup(context).apply {
                setOnDismissListener { setWindowAlpha(context, 1.0f) }
                setOrderData(orderData).setMode(mode)
                showAtLocation(parent, Gravity.BOTTOM, 0, 0)
            }
            setWindowAlpha(context, 0.5f)
            return popup
        }
    }
}
