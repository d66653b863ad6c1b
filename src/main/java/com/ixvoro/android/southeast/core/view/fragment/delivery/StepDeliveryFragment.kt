/*
 * Runs the parcel-details step of a delivery order form and turns its fields into an
 * ExpressOrderRequest. The inputs are weight, dimensions, piece count, COD and insured amounts,
 * pickup or drop-off, delivery speed, coupon and payer. It shares a DeliveryViewModel with its
 * parent fragment, pushing typed weight and sizes into the view model's streams and reacting to
 * its COD, insurance, cross-border, business-type and protocol-account values. initView sets
 * per-country visibility and input rules, then loadFromOldOrder refills the form from an order
 * passed earlier through setExpressData. getOrderInfo validates the form in a fixed order, settles
 * the coupon question, and hands the built request to DeliveryViewFragment.toCreateOrder. The
 * fragment is also handed to DeliveryPopupWindow as its listener, and the overridden listener
 * methods write the popup's choices back into the form.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.ui.BaseBindingFragment
import app.base.ui.CommonHelper
import app.base.ui.createDecimalFilter
import app.view.event.BestFragment
import app.cod.BankAccount
import com.ixvoro.android.southeast.core.view.fragment.cod.CodAccountManageFragment
import com.ixvoro.android.southeast.core.view.fragment.coupon.CouponListFragment
import com.ixvoro.android.southeast.core.view.widget.NullMenuEditText
import app.core.BaseRequest
import app.core.BaseApplication
import app.core.AppPrefs
import app.core.DeliveryNavigator
import app.core.UserSession
import app.core.cleanNumberText
import app.core.formatNumber
import app.core.getDecimalSeparator
import app.core.parseDoubleOrZero
import app.core.parseFormattedFloat
import app.core.parseToBigDecimal
import app.core.parseToDouble
import app.core.parseToFloat
import app.coupon.Coupon
import app.coupon.CouponListResponse
import app.ui.binding.FormBinding
import app.model.ApiResult
import app.model.DeliveryTimeSlot
import app.model.ReceiverAddress
import app.model.Resource
import app.model.SenderAddress
import app.model.ShippingMethod
import app.model.ValueLimits
import app.logistics.ExpressOrderDetail
import app.logistics.ExpressOrderRequest
import app.logistics.ItemInfo
import com.ixvoro.android.southeast.core.R
import io.reactivex.subjects.PublishSubject
import app.bank.select.DeliveryPopupWindow
import app.bank.select.SimpleTextWatcher
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date

class StepDeliveryFragment : BaseBindingFragment<FormBinding>(), DeliveryListener {
    /**
     * Matches a dot-separated decimal with three or more fraction digits: "1.234" matches and
     * "1.23" does not. The weight watcher tests it against Double.toString output, which always
     * uses a dot whatever the locale.
     */
    var rex = "^\\d*\\.\\d{2}\\d+"
    /**
     * Matches exactly one "." or "," character and nothing else.
     */
    var symbolRex = "^[.,]{1}$"
    /**
     * Created once by initDeliveyPopWindow during initView; showPopupWindow dereferences it with
     * !!, so no popup can be opened before initView has run.
     */
    private var deliveryPopuWindow: DeliveryPopupWindow? = null
    /**
     * Holds only a coupon that setCoupon found available. When it is non-null, getOrderInfo skips
     * the coupon lookup, and getExpressOrder sends its code as couponNo.
     */
    private var mCouponDetail: Coupon? = null
    /**
     * Last successful coupon list from getCouponData. getOrderInfo falls back to it when its own
     * fetch fails, and creates the order directly when it is still null.
     */
    private var mCouponListResp: CouponListResponse? = null
    /**
     * Pickup slot, set by initAppointTime and later by setPickTime. For normal orders that are not
     * cross-border, its start and end become the collect times of the request.
     */
    private var mAppointTime: DeliveryTimeSlot? = null

    /**
     * Holds one of the TYPE_* values from the companion object. Because it starts at TYPE_NORMAL,
     * an early setPackageServiceType(TYPE_NORMAL) returns without touching the views or the
     * parent.
     */
    var mPackageServiceType = TYPE_NORMAL
    private var mCodAccount: BankAccount? = null
    /**
     * Toggled by the pickup and drop-off checkboxes and posted to viewModel.sendTypeLiveData.
     * getOrderInfo demands a pick time while its code is 1, and getExpressOrder sends the code as
     * sendType.
     */
    private var shippingMethod: ShippingMethod = ShippingMethod.APPOINTMENT
    lateinit var viewModel: DeliveryViewModel
    /**
     * Set through setExpressData. When non-null, loadFromOldOrder refills the form from it, and
     * the view model's last pickup and transport choices are not applied.
     */
    private var oldOrder: ExpressOrderDetail? = null
    /**
     * These four limits are read once, when the fragment is constructed. addPriceSplit uses them
     * as the starting bounds and as the fallback whenever the limit request fails or gives no
     * data.
     */
    private val INSURANCE_LIMIT = BaseApplication.getInstance().serviceLimit.expressAllowMaxInsuranceValue
    private val COD_LIMIT = BaseApplication.getInstance().serviceLimit.expressAllowMaxCodValue
    private val INSURANCE_MIN = BaseApplication.getInstance().serviceLimit.expressAllowMinInsuranceValue
    private val COD_MIN = BaseApplication.getInstance().serviceLimit.expressAllowMinCodValue
    lateinit var observer: Observer<ApiResult<Any>>
    private var hasCreate = false
    /**
     * Maps each amount field to the TextWatcher that addPriceSplit last installed on it. Each new
     * call removes the old watcher first, so fetching server limits does not stack watchers that
     * clamp to different bounds.
     */
    private val priceWatchers = HashMap<EditText, TextWatcher>()
    /**
     * Mirrors viewModel.shouldHideCodOptions. It is nullable, so click treats null as false and
     * then offers the pack-service popup with COD.
     */
    private var shouldHideCodOptions: Boolean? = false
    /**
     * Starts false and changes only through setCrossBorder. Its observer toggles the
     * declared-value row and the pick-time row, and for Malaysia it toggles COD and insurance.
     */
    private val isCrossBorderLiveData = MutableLiveData<Boolean>(false)


    /**
     * Posting true makes the observer in initView fetch value limits from the server and reinstall
     * the COD and insurance input rules with them; false is ignored.
     */
    var updateCodAndInsureData = MutableLiveData<Boolean>()


    /**
     * The view model is scoped to the parent fragment, so both fragments share one instance;
     * parentFragment!! throws when this fragment is not nested in another fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.send))
        setContentView(R.layout.fragment_step_delivery)
        viewModel = ViewModelProvider(parentFragment!!).get(
            DeliveryViewModel::class.java
        )
        initViewModelObserver()
    }

    /**
     * Keeps the weight field at or below the allowed maximum and at most two decimals, forwarding
     * accepted text to viewModel.weight. The maximum is expressAllowMaxWeight, times 10 for
     * Malaysia and Singapore: a limit of 50 allows 500 there, and typing 600 rewrites the field to
     * formatNumber(500f).
     */
    private val deliveryTextChangedListener: SimpleTextWatcher =
        object : SimpleTextWatcher() {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each edit restores the normal colour, undoing the error colour that
                // isWeightLegal sets on an out-of-range weight.
                mBinding.deliveryWeightTv.setTextColor(context!!.resources.getColor(R.color.text_selected))
                val length = s.length
                // An empty field is forwarded unparsed, so the view model sees the clear, and no
                // limit checks run on it.
                if (length == 0) {
                    viewModel.weight.onNext(s)
                    return
                }

                // The locale separator is swapped for a dot before parsing, so "2,5" typed with a
                // comma separator parses as 2.5.
                val decimal = parseToBigDecimal(
                    s.toString().replace(getDecimalSeparator().toString(), ".")
                )
                // The limit goes through its string form into BigDecimal, so the comparison uses
                // the decimal digits of the limit rather than the binary value of a Float.
                val max = BigDecimal(
                    BaseApplication.getInstance().serviceLimit.expressAllowMaxWeight.toString()
                ).multiply(if (BaseApplication.getInstance().isMalaysiaUser() || BaseApplication.getInstance().isSingaporeUser()) BigDecimal(
                    "10"
                ) else BigDecimal("1"))

                if (decimal > max) {
                    // The watcher is detached while it rewrites its own field; otherwise setText
                    // would call onTextChanged again with the clamped text. The cursor is then put
                    // at the end.
                    mBinding.deliveryWeightTv.removeTextChangedListener(this)
                    val text = DeliveryNavigator.formatNumber(max.toFloat())
                    mBinding.deliveryWeightTv.setText(text)
                    mBinding.deliveryWeightTv.setSelection(text.length)
                    mBinding.deliveryWeightTv.addTextChangedListener(this)

                } else {
                    val toDouble = decimal.toDouble()
                    // more than two decimals: cut the input down to two
                    if (toDouble.toString().matches(rex.toRegex())) {
                        val decimalFormat = DecimalFormat("0.00")
                        // RoundingMode.DOWN truncates instead of rounding, so 1.239 becomes 1.23,
                        // not 1.24.
                        decimalFormat.roundingMode = RoundingMode.DOWN
                        // The locale separator is put into the symbols so the rewritten text uses
                        // the same character as the user, e.g. "1,23" when the separator is a
                        // comma.
                        val symbols = DecimalFormatSymbols()
                        symbols.decimalSeparator = getDecimalSeparator()
                        decimalFormat.decimalFormatSymbols = symbols
                        val text = decimalFormat.format(toDouble)
                        if (text == s.toString()) {
                            viewModel.weight.onNext(s)
                        } else {
                            mBinding.deliveryWeightTv.removeTextChangedListener(this)
                            mBinding.deliveryWeightTv.setText(text)
                            mBinding.deliveryWeightTv.setSelection(text.length)
                            mBinding.deliveryWeightTv.addTextChangedListener(this)
                        }

                    } else {
                        viewModel.weight.onNext(s)
                    }
                }
            }
        }


    /**
     * Sets the alpha of the host activity's whole window. showPopupWindow dims it to 0.5 and the
     * popup's dismiss listener restores 1f. It needs an attached activity because of the !!.
     */
    private fun changeAlpha(alpha: Float) {

        val attributes = activity!!.window.attributes
        attributes.alpha = alpha
        activity!!.window.attributes = attributes
    }

    /**
     * Installs the input rules for one amount field, either COD, insured value or declared value.
     * Vietnam gets a single after-change watcher that uses only the maximum. Other countries get
     * an InputFilter that judges each insertion, plus a watcher that normalises the full text
     * against both the minimum and the maximum. Calling it again on the same field replaces the
     * watcher stored in priceWatchers.
     */
    fun addPriceSplit(editText: EditText, maxAmont: Float, minAmont: Float) {
        priceWatchers.remove(editText)?.let { editText.removeTextChangedListener(it) }

        if (BaseApplication.getInstance().isVietnamUser()) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                // Vietnamese amounts are normalised after every change. Commas are removed first,
                // so grouped text such as "1,500,000" reads as 1500000. Text with a locale decimal
                // part is rounded HALF_UP to two places, so "12.345" becomes "12.35" when the
                // separator is a dot. A whole number above the maximum becomes
                // formatNumber(maxAmont), and any other whole number is reprinted without leading
                // zeros, so "0012" becomes "12".
                override fun afterTextChanged(editable: Editable) {
                    if (editable.isNotEmpty()) {
                        val data = editable.toString().replace(",", "")
                        val slit = data.split(DecimalFormatSymbols.getInstance().decimalSeparator)
                        val formart = DecimalFormat("#")
                        // Detached while the text is replaced and reattached afterwards, so the
                        // rewrite does not re-enter afterTextChanged; the cursor then moves to the
                        // end of the new text.
                        editText.removeTextChangedListener(this)
                        if (slit.size > 1) {
                            editText.setText(BigDecimal(data).setScale(2, RoundingMode.HALF_UP).toString())
                        } else {
                            if (data.toFloat() > maxAmont) {
                                editText.setText(formatNumber(maxAmont))
                            } else {
                                editText.setText(
                                    formart.format(
                                        data.toBigDecimal().stripTrailingZeros()
                                    )
                                )
                            }
                        }

                        editText.addTextChangedListener(this)
                        editText.setSelection(editText.text.length)
                    } else {
                        editText.setText(null)
                    }
                }
            }.also { priceWatchers[editText] = it })
        } else {
            // Outside Vietnam the amount is policed by an InputFilter. It returns source to accept
            // the insertion, "" to reject it, or other text to replace it. Assigning filters
            // replaces any filter set on the field before, and each call replaces the text
            // watcher an earlier call added below.
            editText.filters = arrayOf(object : InputFilter {
                override fun filter(
                    source: CharSequence,
                    start: Int,
                    end: Int,
                    dest: Spanned,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // dest is the text before the edit, and dstart and dend bound the part of it
                    // being replaced.
                    val value = dest.toString()
                    // number of characters being inserted
                    val count = end - start
                    if (!TextUtils.isEmpty(source)) {
                        // Applies in the local flavor with amount limiting, once the field already
                        // holds more than two characters. count2 is the number of separators
                        // already in the field plus one, so a value of 1 means there is no
                        // separator yet. A three-character value without a separator accepts the
                        // insertion. Otherwise an insertion passes only while the old length plus
                        // the inserted length stays within three characters.
                        if (value.length > 2 && DeliveryNavigator.isAmountLimited && DeliveryNavigator.isLocalFlavor) {
                            val count2 = value.count {
                                it.toString().equals(getDecimalSeparator().toString())
                            } + 1
                            if (value.length == 3 && count2 == 1) {
                                return source
                            }
                            if (value.length + count <= 3) {
                                if (editText.text.toString().contains(getDecimalSeparator().toString())) {
                                    if ((end - start + (if (editText.text.toString().endsWith(
                                            getDecimalSeparator().toString())) 0 else 1)) > 2 || dstart - dest.indexOf(getDecimalSeparator().toString()) > 2)
                                    {
                                        if (count > 0) {
                                            return source
                                        }
                                        return ""
                                    } else {
                                        return source
                                    }
                                } else {

                                    // Without a separator in the field, a pasted text whose
                                    // separator sits after its third character is refused.
                                    if (source.toString().contains(getDecimalSeparator().toString()) &&
                                        source.toString().indexOf(getDecimalSeparator().toString()) > 2) {
                                        return ""
                                    } else {
                                        return source
                                    }
                                }
                            } else {
                                return ""
                            }

                        } else if (value.length > 2 && DeliveryNavigator.isLocalFlavor && !DeliveryNavigator.isAmountLimited) {
                            return ""
                        } else if (editText.text.toString().contains(getDecimalSeparator().toString())) {
                                if (dstart - dest.indexOf(getDecimalSeparator().toString()) > 2) {
                                    if (count > 0) {
                                        return source
                                    }
                                    return ""
                                } else {
                                    // With a separator already present, the insertion is refused
                                    // only when the field already has nine or more characters and
                                    // starts with "0".
                                    if(editText.text.length >= 9 && dest[0].toString().equals("0")){
                                        return ""
                                    } else {
                                        return source
                                    }
                                }
                        } else if (DeliveryNavigator.isLocalFlavor) {
                            val count2 = value.count {
                                it.toString().equals(getDecimalSeparator().toString())
                            } + 1
                            // In the local flavor, pastes of more than three characters are
                            // refused outright.
                            if (count > 3) {
                                return ""
                            }
                            // An inserted text that carries a separator is split at it. The text
                            // passes when the field has no separator yet, the integer part is
                            // shorter than four characters and the fraction is at most four. An
                            // integer part of only zeros, including an empty one, is refused.
                            // Trace: "12.5" into an empty field splits into "12" and "5", neither
                            // part is refused, and the source is returned.
                            if (source.toString().contains(getDecimalSeparator().toString())) {
                                if (count2 == 1) {
                                    val split =
                                         source.split(getDecimalSeparator().toString())
                                    if (split.size == 2) {
                                        if (split[0].length < 4 && split[1].length <= 4) {
                                            val count3 = split[0].count {
                                                it.toString().equals("0")
                                            }
                                            if (count3 == split[0].length) {
                                                return ""
                                            }
                                            return if (start == 0 && end == 1) {
                                                dest.subSequence(0, 1).toString() + split[0] + getDecimalSeparator().toString() + split[1]
                                            } else {
                                                source
                                            }

                                        } else {
                                            return ""
                                        }
                                    }
                                } else if (count2 == 0 && value.length == 1 && source.startsWith(getDecimalSeparator().toString())) {
                                    return "0" + source
                                }
                                return ""

                            } else if (value?.contains(getDecimalSeparator().toString()) == true) {
                                val splitValue =
                                     value.split(getDecimalSeparator().toString())
                                if (splitValue.size >= 2) {
                                    if (splitValue[0].length > 4) {
                                        return ""
                                    }
                                    if (splitValue.size == 2 && splitValue[1].length >= 4) {
                                        return ""
                                    }
                                }
                                return source
                            }
                            return source
                        } else {
                            // Outside the local flavor, an inserted text ending past index nine is
                            // refused, which blocks pastes longer than nine characters.
                            if (end > 9) {
                                return ""
                            }
                            // Same split rule as in the local branch, but the integer part may be
                            // up to eight characters. "1234.5678" passes and "0.5" is refused for
                            // its all-zero integer part.
                            if (source.toString().contains(getDecimalSeparator().toString())) {
                                val count2 = value.count {
                                    it.toString().equals(getDecimalSeparator().toString())
                                } + 1
                                if (count2 == 1) {
                                    val split =
                                         source.split(getDecimalSeparator().toString())
                                    if (split.size == 2) {
                                        if (split[0].length < 9 && split[1].length <= 4) {
                                            val count3 = split[0].count {
                                                it.toString().equals("0")
                                            }
                                            val count4 = split[1].count {
                                                it.toString().equals(getDecimalSeparator().toString())
                                            }
                                            if (count3 ==  split[0].length || count4 > 1) {
                                                return ""
                                            }
                                            return if (start == 0 && end == 1) {
                                                dest.subSequence(0, 1).toString() + split[0] + getDecimalSeparator().toString() + split[1]
                                            } else {
                                                source
                                            }
                                        } else {
                                            return ""
                                        }
                                    }
                                } else if (count2 == 0 && value.length == 1 && source.startsWith(getDecimalSeparator().toString())) {
                                    return "0" + source
                                }
                                return ""


                            } else if (value?.contains(getDecimalSeparator().toString()) == true) {
                                // With a separator already in the field, the insertion is refused
                                // when the old text plus the insertion, counted from the separator
                                // onward, would exceed five characters. Trace: "12.34" (separator
                                // at index 2) plus "5" gives 5 + 1 − 2 = 4 and passes.
                                if ((value.length + source.length - value.indexOf(
                                        getDecimalSeparator().toString()
                                    ) > 5)
                                ) {
                                    return ""
                                }
                            }
                        }
                        return source
                    }
                    // An empty source is a deletion, and it always passes, so the filter never
                    // blocks removing text.
                    return source
                }
            })
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Normalises the whole field after each change, with the watcher detached so its
                // own setText calls do not re-enter. An empty field, or one holding only ".", is
                // reset to the minimum, so the field cannot stay blank. A whole number above the
                // maximum becomes formatNumber(maxAmont), zero becomes the minimum, and a leading
                // zero is trimmed, so "05" becomes "5". Anything else is reprinted with
                // formatNumber.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val value = s.toString()
                    editText.removeTextChangedListener(this)
                    if (editText.text.toString()
                            .isNotEmpty() && editText.text.toString() != "."
                    ) {
                        if (editText.text.toString()
                                .contains(getDecimalSeparator().toString())
                        ) {
                            if (parseDoubleOrZero(editText.text.toString().replace(getDecimalSeparator().toString(), ".")) < 0) {
                                editText.setText(dealMinAmont(minAmont))
                                editText.setSelection(editText.text.length)
                            } else if (value.substring(value.indexOf(getDecimalSeparator().toString()) + 1).length > 4) {
                                editText.setText(
                                    formatNumber(maxAmont)
                                )
                                editText.setSelection(editText.text.length)
                            }
                        } else if (value.toFloat() > maxAmont) {
                            editText.setText(formatNumber(maxAmont))
                            editText.setSelection(editText.text.length)
                        } else if (value.toFloat() == 0f) {
                            editText.setText(dealMinAmont(minAmont))
                            editText.setSelection(editText.text.length)
                        } else if(value[0].toString().equals("0") && value.length > 1 &&
                            value.count { it.toString() == "0" } == value.length) {
                            editText.setText(dealMinAmont(minAmont))
                            editText.setSelection(editText.text.length)
                        } else if (value[0].toString().equals("0") && value.length > 1) {
                            editText.setText(value.trimStart('0'))
                            editText.setSelection(editText.text.length)
                        } else {
                            editText.setText(formatNumber(value.toFloat()))
                            editText.setSelection(editText.text.length)
                        }
                    } else {
                        editText.setText(dealMinAmont(minAmont))
                        editText.setSelection(editText.text.length)
                    }
                    editText.addTextChangedListener(this)
                }

                override fun afterTextChanged(s: Editable?) {
                }

                // When the Float's string form contains the locale separator, the minimum is shown
                // through BigDecimal with trailing zeros stripped, so 2.5f gives "2.5" when the
                // separator is a dot. Otherwise formatNumber is used.
                private fun dealMinAmont(minAmont: Float) = if(minAmont.toString().contains(getDecimalSeparator().toString())){
                    minAmont.toBigDecimal().stripTrailingZeros().toString()
                } else {
                    formatNumber(minAmont)
                }
            }.also { priceWatchers[editText] = it })
        }
    }

    /**
     * Sets up a length, width or height field. The key listener accepts only the characters in s,
     * the decimal filter replaces any earlier filters, and every change is pushed into the given
     * view-model stream.
     */
    private fun setSizeListener(
        s: String, view: NullMenuEditText,
        stream: PublishSubject<CharSequence>
    ) {
        view.keyListener = DigitsKeyListener.getInstance(s)
        view.filters = arrayOf(createDecimalFilter(view))
        view.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                stream.onNext(text!!)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    /**
     * The position is the index of the clicked row in the list passed to setOnClickListener in
     * initView: pack service, send thing, insure detail, COD account, COD detail, coupon.
     */
    private fun click(position: Int) {
        when (position) {
            0 -> {
                if (shouldHideCodOptions ?: false) {
                    showPopupWindow(DeliveryPopupWindow.TYPE_PACK_SERVICE_NO_COD)
                } else {
                    showPopupWindow(DeliveryPopupWindow.TYPE_PACK_SERVICE)
                }
            }

            1 -> {
                showPopupWindow(DeliveryPopupWindow.TYPE_SEND_THING)
            }

            2 -> {
                showPopupWindow(DeliveryPopupWindow.TYPE_INSURE_DETAIL)
            }

            3 -> {
                // The COD-account row opens the account popup, except for Malaysia outside the
                // local flavor. There the protocol COD account is requested from the view model,
                // and its result arrives through the protocolCodLiveData observer.
                if (DeliveryNavigator.isLocalFlavor) {
                    showPopupWindow(DeliveryPopupWindow.TYPE_COD_ACCOUNT)
                } else if (BaseApplication.getInstance().isMalaysiaUser()) {
                    viewModel.getProtocolCod()
                } else {
                    showPopupWindow(DeliveryPopupWindow.TYPE_COD_ACCOUNT)
                }
            }

            4 -> {
                showPopupWindow(DeliveryPopupWindow.TYPE_COD_DETAIL)
            }

            5 -> {
                showPopupWindow(DeliveryPopupWindow.TYPE_COUPON)
            }
        }
    }


    /**
     * Stores the COD account and shows a summary of it. Vietnam shows province, branch and bank
     * name, then the last four digits of the account number, so "1234567890" shows as "***7890".
     * Other countries mask openBankCode the same way. Values of four characters or fewer are shown
     * in full. A null account blanks the text, and getOrderInfo then rejects COD orders.
     */
    override fun setCodInfo(account: BankAccount?) {
        mCodAccount = account
        if (account == null) {
            mBinding.tvCodAccount.text = null
        } else {
            mBinding.tvCodAccount.setTextColor(getColor(R.color.text_normal))
            if (BaseApplication.getInstance().isVietnamUser()) {
                val bankAccount = account.bankAccount
                if (bankAccount != null && bankAccount.length > 4) {

                    mBinding.tvCodAccount.text =
                        "${account.bankProvinceName ?: ""} ${account.bankBranchName ?: ""} ${account.bankName ?: ""} ${
                            requireContext().getString(R.string.account_tail)
                        } ***${bankAccount.substring(bankAccount.length - 4)}"

                } else {

                    mBinding.tvCodAccount.text =
                        "${account.bankProvinceName ?: ""}  ${account.bankBranchName ?: ""} ${account.bankName ?: ""} ${account.bankAccount ?: ""}"

                }
            } else {
                val openBankCode = account.openBankCode
                if (openBankCode != null && openBankCode.length > 4) {
                    mBinding.tvCodAccount.text =
                        "${account.bankName ?: ""} ${requireContext().getString(R.string.account_tail)} ***${openBankCode.substring(openBankCode.length - 4)}"

                } else {
                    mBinding.tvCodAccount.text =
                        "${account.bankName ?: ""} ${account.openBankCode ?: ""}"

                }
            }

        }
    }

    override fun setRemarks(text: String) {
        mBinding.deliveryRemarksTv.setText(text)
    }

    /**
     * Clearing items makes the next sub-item split use the new name instead of keeping items built
     * from the old one.
     */
    override fun setItemName(text: String) {
        mBinding.deliveryItemNameTv.setText(text)
        items.clear()
    }

    private fun initMalaiView() {
        // The extra row is hidden for every country.
        mBinding.llDeliveryExtra.visibility = View.GONE
        //马来，新加坡多显示一个是否包裹显示的单选按钮
        if (BaseApplication.getInstance().isMalaysiaUser() || BaseApplication.getInstance()
                .isSingaporeUser()
        ) {
            mBinding.llPartOfSign.visibility = View.VISIBLE
            mBinding.llPackOption.visibility = View.GONE
            mBinding.partOfSignSelector.setContent(
                getString(R.string.part_of_sign_title),
                getString(R.string.part_of_sign_yes),
                getString(R.string.part_of_sign_no)
            )
        } else {

            mBinding.partOfSignSelector.visibility = View.GONE
        }
    }

    /**
     * The cast throws ClassCastException when the parent is not a DeliveryViewFragment; the
     * request is built at this point from the current field values.
     */
    private fun createOrder(
        sender: SenderAddress,
        receiver: ReceiverAddress
    ) {
        (parentFragment as DeliveryViewFragment).toCreateOrder(
            getExpressOrder(sender, receiver)
        )
    }

    /**
     * Sub-items of a multi-piece parcel. It is cleared whenever weight, piece count or item name
     * changes, so a stale split is never sent. genSubItems appends to it, subItems replaces it,
     * and it is passed to the popup and sent as order.items.
     */
    private var items = ArrayList<ItemInfo>()
    /**
     * Both values select the cheap way and clear the fast way; false also hides the fast-way row,
     * leaving cheap as the only choice.
     */
    var cheepDeliveryEnableLiveData = MutableLiveData<Boolean>()
    private fun initViewModelObserver() {

        cheepDeliveryEnableLiveData.observe(this, {
            if (it) {
                mBinding.llDeliveryWay.visibility = View.VISIBLE
                mBinding.cbCheapWay.isChecked = true
                mBinding.cbFastWay.isChecked = false
            } else {
                mBinding.llDeliveryWay.visibility = View.VISIBLE
                mBinding.llFastWay.visibility = View.GONE
                mBinding.cbCheapWay.isChecked = true
                mBinding.cbFastWay.isChecked = false
            }

        })

        // Without an old order, the pickup or drop-off choice made last time is preselected. With
        // an old order, loadFromOldOrder sets it from the order instead.
        if (oldOrder == null) {
            viewModel.lastPickUpType.observe(this, { t ->
                if (t == ShippingMethod.APPOINTMENT.code) {
                    mBinding.cbPickup.isChecked = true
                } else {
                    mBinding.cbDropOff.isChecked = true
                }
            })
        }
        // A weight change from the view model drops the sub-item split, because each item's weight
        // was derived from the old total.
        viewModel.weightLiveData.observe(this, {
            items.clear()
        })

        // A change to either amount re-derives the service type from both values.
        viewModel.codValueLiveData.observe(this, {
            checkServiceType()
        })

        viewModel.insValueLiveData.observe(this, {
            checkServiceType()
        })

        // Cross-border shows the declared-value row and, for Malaysia, Singapore and Vietnam,
        // hides the pick-time row, which drop-off hides as well. For Malaysia, COD and insurance
        // are shown only for a single piece on a domestic order.
        isCrossBorderLiveData.observe(this, {
            mBinding.llReportValue.visibility = if (it) View.VISIBLE else View.GONE
            if (BaseApplication.getInstance().isMalaysiaUser() || BaseApplication.getInstance()
                    .isSingaporeUser() || BaseApplication.getInstance().isVietnamUser()
            ) {
                mBinding.llPickTime.visibility = if (it || mBinding.cbDropOff.isChecked) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            if (BaseApplication.getInstance().isMalaysiaUser()) {
                showCodInsurance(Integer.parseInt(mBinding.tvPieceCount.text.toString()) == 1 && !it)
            }
        })
        // A protocol account fills the COD account and makes its row unclickable, so the user
        // cannot choose another one; null makes the row clickable again. An id that is not a
        // Number becomes 0.
        viewModel.protocolCodLiveData.observe(this) {
            if (it != null) {
                mBinding.llCodAccount.isClickable = false
                val bankAccount = BankAccount()
                bankAccount.id = (it.id as? Number)?.toInt() ?: 0
                bankAccount.bankName = it.bankName
                bankAccount.bankAccount = it.bankAccount
                bankAccount.bankProvinceId = it.bankProvinceId
                bankAccount.bankProvinceName = it.bankProvinceName
                bankAccount.setOpenAccount(it.openAccount)
                bankAccount.bankBranchName = it.bankBranchName
                bankAccount.openBankCode = it.openBankCode
                setCodInfo(bankAccount)
            } else {
                mBinding.llCodAccount.isClickable = true
            }
        }
        viewModel.shouldHideCodOptions.observe(this) {
            shouldHideCodOptions = it
        }

        // Normal orders decide the payer row through setPayMethodView; exchange and collect orders
        // always hide it.
        viewModel.businessTypeLiveData.observe(this, Observer {
            if (it != null) {
                when(it) {
                    DeliveryViewFragment.TYPE_NORMAL_ORDER -> {
                        setPayMethodView()
                    }
                    DeliveryViewFragment.TYPE_EXCHANGE_ORDER -> {
                        mBinding.llPay.visibility = View.GONE
                    }
                    DeliveryViewFragment.TYPE_COLLECT_ORDER -> {
                        mBinding.llPay.visibility = View.GONE
                    }
                }

            }
        })


    }

    /**
     * Maps the two amounts onto a service type: COD 100 with insurance 0 gives TYPE_COD, both
     * above zero gives TYPE_INSURE_COD, and a missing value counts as 0.
     */
    private fun checkServiceType() {

        val hasCod: Boolean = (viewModel.codValueLiveData.value?.toFloat() ?: 0F) > 0
        val hasIns: Boolean = (viewModel.insValueLiveData.value?.toFloat() ?: 0F) > 0

        if (hasCod && hasIns) {
            setPackageServiceType(TYPE_INSURE_COD)
        } else if (hasCod && !hasIns) {
            setPackageServiceType(TYPE_COD)
        } else if (!hasCod && hasIns) {
            setPackageServiceType(TYPE_INSURE)
        } else {
            setPackageServiceType(TYPE_NORMAL)
        }

    }

    /**
     * The amount rules are installed before the amounts are written, so refilled values go through
     * the same normalisation as typed ones. The service type is set first so the COD-account row
     * is visible for COD orders. Vietnamese amounts are reprinted with formatNumber, and others
     * use the number's plain string. This runs after setPayMethodView in initView, so the payer
     * choice is only restored when that row is shown.
     */
    private fun loadFromOldOrder() {
        if (oldOrder != null) {
            addPriceSplit(mBinding.deliveryCodEt, COD_LIMIT, COD_MIN)
            addPriceSplit(mBinding.deliveryInsureEt, INSURANCE_LIMIT, INSURANCE_MIN)
            setPackageServiceType(oldOrder!!.orderType)
            if (oldOrder!!.orderType == TYPE_COD || oldOrder!!.orderType == TYPE_INSURE_COD) {
                // The COD account is rebuilt from the bank fields stored on the order, so
                // setCodInfo can show it and getExpressOrder can send it again.
                val bankAccount = BankAccount()
                bankAccount.openBankCode = oldOrder!!.bankCode
                bankAccount.setOpenAccount(oldOrder!!.bankCardOwner)
                bankAccount.bankAccount = oldOrder!!.bankAccount
                bankAccount.bankBranchName = oldOrder!!.bankBranchName
                setCodInfo(bankAccount)
            }
            if (oldOrder!!.orderType == TYPE_COD) { //COD
                mBinding.deliveryCodEt.setText(
                    if (BaseApplication.getInstance()
                            .isVietnamUser()
                    ) formatNumber(
                        oldOrder!!.codValue.toFloat()
                    ) else oldOrder!!.codValue.toString()
                )
            } else if (oldOrder!!.orderType == TYPE_INSURE_COD) {
                mBinding.deliveryCodEt.setText(
                    if (BaseApplication.getInstance()
                            .isVietnamUser()
                    ) formatNumber(
                        oldOrder!!.codValue.toFloat()
                    ) else oldOrder!!.codValue.toString()
                )
                mBinding.deliveryInsureEt.setText(
                    if (BaseApplication.getInstance()
                            .isVietnamUser()
                    ) formatNumber(oldOrder!!.insuredValue.toFloat()) else oldOrder!!.insuredValue
                        .toString()
                )
            } else if (oldOrder!!.orderType == TYPE_INSURE) {
                mBinding.deliveryInsureEt.setText(
                    if (BaseApplication.getInstance()
                            .isVietnamUser()
                    ) formatNumber(oldOrder!!.insuredValue.toFloat()) else oldOrder!!.insuredValue.toString()
                )
            }

            // A null dimension writes null and leaves the field blank. The weight text passes
            // through deliveryTextChangedListener and is clamped like typed input.
            mBinding.deliveryWeightTv.setText(oldOrder!!.goodsWeight?.toString())
            mBinding.deliveryLengthTv.setText(oldOrder!!.goodsLength?.toString())
            mBinding.deliveryWidthTv.setText(oldOrder!!.goodsWidth?.toString())
            mBinding.deliveryHeightTv.setText(oldOrder!!.goodsHeight?.toString())

            if (oldOrder!!.sendType == ShippingMethod.APPOINTMENT.code) {
                mBinding.cbPickup.isChecked = true
            } else {
                mBinding.cbDropOff.isChecked = true
            }
            setItemName(oldOrder!!.itemName ?: "")
            setRemarks(oldOrder!!.remark ?: "")

            if(mBinding.llPay.visibility == View.VISIBLE) {
                if("receiver" == oldOrder!!.shipmentPayer) {
                    mBinding.rbReceiverPay.isChecked = true
                } else {
                    mBinding.rbSenderPay.isChecked = true
                }
            }
        }
    }

    /**
     * Takes effect only when called before onCreate and initView, which read oldOrder to skip the
     * view-model defaults and refill the form.
     */
    fun setExpressData(data: ExpressOrderDetail) {
        oldOrder = data
    }

    private fun initDeliveyPopWindow() {
        deliveryPopuWindow = DeliveryPopupWindow(requireActivity(), this)

        // Closing the popup by any means restores full window brightness after showPopupWindow
        // dimmed it.
        deliveryPopuWindow!!.setOnDismissListener { changeAlpha(1f) }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FormBinding {
        return FormBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun setOtherService(text: String) {
    }

    /**
     * Sets per-country visibility and input rules, then wires listeners and server lookups. The
     * calls near the end depend on this order: initDeliveryWay before the speed checkboxes are
     * checked, setPayMethodView before loadFromOldOrder.
     */
    override fun initView() {
        super.initView()
        initMalaiView()
        initAppointTime()
        if (BaseApplication.getInstance().isMalaysiaUser())
            mBinding.tvDeliveryTitle.setText(R.string.delivery_title_my)
        // Cross-border installs have no pack option row.
        if (BaseApplication.getInstance().isCrossBorder()) {
            mBinding.llPackOption.visibility = View.GONE
        }
        if (BaseApplication.getInstance().isMalaysiaUser() || BaseApplication.getInstance().isSingaporeUser()) {
            mBinding.llItemName.visibility = View.VISIBLE
        } else {
            mBinding.llItemName.visibility = View.GONE
        }

        if (BaseApplication.getInstance().isSingaporeUser() ||
            BaseApplication.getInstance().isMalaysiaUser() ||
            BaseApplication.getInstance().isVietnamUser()
        ) {
            mBinding.llPickTime.visibility = View.VISIBLE
        } else {
            mBinding.llPickTime.visibility = View.GONE
        }

        // Decimal keyboards are offered only when the service limits allow decimals; otherwise the
        // amount fields take whole numbers.
        if (BaseApplication.getInstance().serviceLimit.isDecimalAllowed) {
            mBinding.deliveryCodEt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            mBinding.deliveryInsureEt.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            mBinding.deliveryReportValueTv.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            mBinding.deliveryCodEt.inputType = InputType.TYPE_CLASS_NUMBER
            mBinding.deliveryInsureEt.inputType = InputType.TYPE_CLASS_NUMBER
            mBinding.deliveryReportValueTv.inputType = InputType.TYPE_CLASS_NUMBER
        }



        // For Vietnam, cross-border installs and Malaysia, COD and insurance are first hidden,
        // which resets them, and then shown again according to the rules below. Malaysia shows
        // them only while the order is not cross-border. Every other country keeps them hidden.
        if (BaseApplication.getInstance().isVietnamUser() || BaseApplication.getInstance()
                .isCrossBorder() || BaseApplication.getInstance().isMalaysiaUser())
        {
            showCodInsurance(false)
            if (BaseApplication.getInstance().isMalaysiaUser()) {
                showCodInsurance(!(isCrossBorderLiveData.value ?: false))
            } else {
                showCodInsurance(true)
            }
        } else{
            showCodInsurance(false)
        }

        if (BaseApplication.getInstance().isMalaysiaUser()) {
            showCod(!(isCrossBorderLiveData.value?:false))
        }

        // Allowed keys are digits and a dot, plus a comma where the locale separator is a comma.
        // The same set is reused for the three size fields.
        var s = "1234567890."
        if (getDecimalSeparator() == ',') {
            s += ","
        }
        mBinding.deliveryCodEt.keyListener = DigitsKeyListener.getInstance(s)
        mBinding.deliveryInsureEt.keyListener = DigitsKeyListener.getInstance(s)
        mBinding.deliveryWeightTv.keyListener = DigitsKeyListener.getInstance(s)
        mBinding.deliveryReportValueTv.keyListener = DigitsKeyListener.getInstance(s)

        mBinding.deliveryCodEt.hint =
            formatNumber(
                BaseApplication.getInstance().serviceLimit.expressAllowMinCodValue
            ) + "-" + formatNumber(BaseApplication.getInstance().serviceLimit.expressAllowMaxCodValue)
        mBinding.deliveryInsureEt.hint =
            formatNumber(
                BaseApplication.getInstance().serviceLimit.expressAllowMinInsuranceValue
            ) + "-" + formatNumber(BaseApplication.getInstance().serviceLimit.expressAllowMaxInsuranceValue)
        // The hint shows the single-piece range from the service limits; Malaysia and Singapore
        // replace it with the maximum times 10, matching the watcher's limit.
        mBinding.deliveryWeightTv.hint =
            (BaseApplication.getInstance().serviceLimit.expressAllowMinWeight.toString()
                    + "-" + BaseApplication.getInstance().serviceLimit.expressAllowMaxWeight)
        mBinding.deliveryWeightTv.filters = arrayOf(createDecimalFilter(mBinding.deliveryWeightTv))
        mBinding.deliveryWeightTv.addTextChangedListener(deliveryTextChangedListener)

        mBinding.deliverItemLengthLl.visibility = View.VISIBLE
        mBinding.deliverItemWidthLl.visibility = View.VISIBLE
        mBinding.deliverItemHeightLl.visibility = View.VISIBLE
        setSizeListener(s, mBinding.deliveryLengthTv, viewModel.length)
        setSizeListener(s, mBinding.deliveryWidthTv, viewModel.width)
        setSizeListener(s, mBinding.deliveryHeightTv, viewModel.height)
        if (BaseApplication.getInstance().isVietnamUser()) {
            mBinding.deliveryLengthTv.hint = getString(R.string.size_hint)
            mBinding.deliveryWidthTv.hint = getString(R.string.size_hint)
            mBinding.deliveryHeightTv.hint = getString(R.string.size_hint)
        }
        if (BaseApplication.getInstance().isMalaysiaUser() || BaseApplication.getInstance()
                .isSingaporeUser()
        ) {
            mBinding.deliveryWeightTv.hint =
                (BaseApplication.getInstance().serviceLimit.expressAllowMinWeight.toString()
                        + "-" + BaseApplication.getInstance().serviceLimit.expressAllowMaxWeight * 10)

            // The piece counter starts with minus disabled, and plus is also disabled for
            // Singapore. updateWeight enables both again and then applies the bounds of 1 and 10.
            mBinding.llPieceCount.visibility = View.VISIBLE
            mBinding.btnPieceMinus.isEnabled = false
            mBinding.btnPieceMinus.setOnClickListener {
                updateWeight(Integer.parseInt(mBinding.tvPieceCount.text.toString()) - 1)
                items.clear()
            }
            if (BaseApplication.getInstance().isSingaporeUser()) {
                mBinding.btnPiecePlus.isEnabled = false
            }
            mBinding.btnPiecePlus.setOnClickListener {
                updateWeight(Integer.parseInt(mBinding.tvPieceCount.text.toString()) + 1)
                items.clear()
            }
            // Sub-items exist only for more than one piece. The total weight must fit the range
            // scaled by the piece count: with limits 0.1 and 30 and 3 pieces, the toast reports
            // 0.3 and 90. An existing split is reused, and a new one is built only when the list
            // is empty.
            mBinding.tvSubItems.setOnClickListener {
                if (Integer.parseInt(mBinding.tvPieceCount.text.toString()) > 1) {
                    if (!isWeightLegal()) {

                        toast(
                            String.format(
                                requireContext().resources.getString(R.string.weight_range_format),
                                BigDecimal(
                                    BaseApplication.getInstance()
                                        .serviceLimit.expressAllowMinWeight.toString()
                                ).multiply(
                                    BigDecimal(
                                        parseToFloat(
                                            mBinding.tvPieceCount.text.toString()
                                        ).toString()
                                    )
                                ),
                                BigDecimal(
                                    BaseApplication.getInstance()
                                        .serviceLimit.expressAllowMaxWeight.toString()
                                ).multiply(
                                    BigDecimal(
                                        parseToFloat(
                                            mBinding.tvPieceCount.text.toString()
                                        ).toString()
                                    )
                                )
                            )
                        )

                        return@setOnClickListener
                    }
                    if (items.size > 0) {
                        showPopupWindow(DeliveryPopupWindow.TYPE_SUB_ITEMS)
                    } else {
                        if (genSubItems()) {
                            showPopupWindow(DeliveryPopupWindow.TYPE_SUB_ITEMS)
                        }
                    }

                }
            }
        } else {
            mBinding.llPieceCount.visibility = View.GONE
        }


        hasCreate = true
        mBinding.tvDeliveryTip.text = Html.fromHtml(String.format(getString(R.string.delivery_tip_format), "3"))
        // The declared value gets the general amount rules with no real upper bound and a minimum
        // of 0.
        addPriceSplit(mBinding.deliveryReportValueTv, Float.MAX_VALUE, 0f)
        initDeliveyPopWindow()

        // The checkbox listeners are wired before the fast or cheap box is checked below, so that
        // first check already updates the labels and viewModel.isFastDeliveryLiveData.
        initDeliveryWay()

        // Without an old order, the transport type used last time is restored, and cheap is the
        // default. An old order restores its own type, and any value other than TYPE_CHEEPWAY
        // selects fast.
        if (oldOrder == null) {
            if (TYPE_FASTWAY == viewModel.lastTransportType.value) {
                mBinding.cbFastWay.isChecked = true
            } else {
                mBinding.cbCheapWay.isChecked = true
            }
        } else {

            if (TYPE_CHEEPWAY == oldOrder!!.transportType) {
                mBinding.cbCheapWay.isChecked = true
            } else {
                mBinding.cbFastWay.isChecked = true
            }
        }

        initPackServiceView()

        if (BaseApplication.getInstance().isVietnamUser()) {
            mBinding.llCouponParent.visibility = View.VISIBLE
        } else {
            mBinding.llCouponParent.visibility = View.GONE
        }
        // the list index is the position handed to click()
        setOnClickListener(
            Arrays.asList(
                mBinding.llPackService,
                mBinding.llSendThing,
                mBinding.llInsureDetail,
                mBinding.llCodAccount,
                mBinding.llCodDetail,
                mBinding.llCouponParent
            ),
            object : BestFragment.ViewCallback<Int> {
                override fun onViewCallback(integer: Int?) {
                    click(integer!!)
                }
            }
        )

        // Each time the session reports ready, the protocol COD account is requested again.
        UserSession.readyLiveData.observe(this) {
            if (it) {
                viewModel.getProtocolCod()
            }
        }

        // Coupons are fetched up front only when the coupon row is shown, which is Vietnam, and
        // the user is logged in.
        if (mBinding.llCouponParent.visibility == View.VISIBLE && UserSession.isLoggedIn()) {
            getCouponData()
        }

        // Vietnam uses the price-limit config. It saves baseValue and reinstalls each amount field
        // with the server maximum and minimum, falling back to the local minimum when the server
        // sends none. Other countries use the value limits with the server maximum and the local
        // minimum. A field whose maximum is absent keeps its current rules. A failed or empty
        // response reinstalls both fields with the local limits.
        updateCodAndInsureData.observe(this, Observer<Boolean> {
            if (it) {
                showLoadingView(R.string.loading)
                if (BaseApplication.getInstance().isVietnamUser()) {
                    val server = BaseRequest.getPriceLimitConfig().toLiveData()
                    server.observe(
                        this@StepDeliveryFragment,
                        Observer<Resource<ValueLimits>> { result ->
                            dismissLoadingView()
                            if (result.isSuccess && result.data != null) {
                                val config = result.data!!
                                config.baseValue?.let { value ->
                                    AppPrefs.saveBaseValue(value.toDouble())
                                }
                                mBinding.deliveryWeightTv.hint = "${BaseApplication.getInstance()
                                    .serviceLimit.expressAllowMinWeight}-${BaseApplication.getInstance()
                                    .serviceLimit.expressAllowMaxWeight}"
                                config.maxCodValue?.let { maxCod ->
                                    val max = maxCod.toFloat()
                                    addPriceSplit(
                                        mBinding.deliveryCodEt,
                                        max,
                                        config.minCodValue?.toFloat() ?: COD_MIN
                                    )
                                    mBinding.deliveryCodEt.hint = "${config.minCodValue?.let { min ->
                                        formatNumber(min.toFloat())
                                    }}-${formatNumber(max)}"
                                }
                                config.maxInsuranceValue?.let { maxInsurance ->
                                    val max = maxInsurance.toFloat()
                                    addPriceSplit(
                                        mBinding.deliveryInsureEt,
                                        max,
                                        config.minInsuranceValue?.toFloat() ?: INSURANCE_MIN
                                    )
                                    mBinding.deliveryInsureEt.hint = "${config.minInsuranceValue?.let { min ->
                                        formatNumber(min.toFloat())
                                    }}-${formatNumber(max)}"
                                }
                            } else {
                                addPriceSplit(mBinding.deliveryCodEt, COD_LIMIT, COD_MIN)
                                addPriceSplit(mBinding.deliveryInsureEt, INSURANCE_LIMIT, INSURANCE_MIN)

                            }
                        }
                    )
                } else {
                    val server = BaseRequest.getValueLimits().toLiveData()
                    server.observe(
                        fragment,
                        Observer<Resource<ValueLimits>> { listApiResult ->
                            dismissLoadingView()
                            if (listApiResult?.data == null) {
                                addPriceSplit(mBinding.deliveryCodEt, COD_LIMIT, COD_MIN)
                                addPriceSplit(mBinding.deliveryInsureEt, INSURANCE_LIMIT, INSURANCE_MIN)
                                return@Observer
                            } else {
                                val valueLimits = listApiResult?.data
                                valueLimits?.maxCodValue?.let { maxCod ->
                                    val max = maxCod.toFloat()
                                    addPriceSplit(
                                        mBinding.deliveryCodEt,
                                        max,
                                        COD_MIN
                                    )
                                    mBinding.deliveryCodEt.hint = "${valueLimits?.minCodValue?.let { min ->
                                        formatNumber(min.toFloat())
                                    }}-${valueLimits?.maxCodValue?.let { value ->
                                        formatNumber(value.toFloat())
                                    }}"
                                }
                                valueLimits?.maxInsuranceValue?.let { maxInsurance ->
                                    val max = maxInsurance.toFloat()
                                    addPriceSplit(
                                        mBinding.deliveryInsureEt,
                                        max,
                                        INSURANCE_MIN
                                    )
                                    mBinding.deliveryInsureEt.hint =
                                        "${valueLimits?.minInsuranceValue?.let { min ->
                                            formatNumber(min.toFloat())
                                        }}-${formatNumber(max)}"
                                }
                            }
                        }
                    )
                }
            }
        })
        setPayMethodView()
        loadFromOldOrder()
    }

    private fun initPackServiceView() {
        mBinding.tvPackOption.setOnClickListener {
            showPopupWindow(
                DeliveryPopupWindow.TYPE_PACK_OPTION
            )
        }
    }

    /**
     * Pickup and drop-off, and fast and cheap, each behave as a pair of radio buttons. Checking
     * one unchecks and enables the other and disables itself, so a tap cannot uncheck the current
     * choice. The listeners react only to isChecked true, so the unchecking inside them does not
     * loop back.
     */
    private fun initDeliveryWay() {
        if (mBinding.cbPickup.isChecked) {
            modifyPickupCbView()
        }

        if (mBinding.cbDropOff.isChecked) {
            modifyDropOffCbView()
        }

        mBinding.cbPickup.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                modifyPickupCbView()
            }

        }
        mBinding.cbDropOff.setOnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                modifyDropOffCbView()
            }
        }
        mBinding.cbFastWay.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                mBinding.cbCheapWay.isChecked = false
                mBinding.tvFastWay.setTextColor(getColor(R.color.text_selected))
                mBinding.tvCheapWay.setTextColor(getColor(R.color.text_unselected))
                mBinding.cbFastWay.isEnabled = false
                mBinding.cbCheapWay.isEnabled = true
                viewModel.isFastDeliveryLiveData.value = true

            }
        }
        mBinding.cbCheapWay.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                mBinding.cbFastWay.isChecked = false
                mBinding.tvFastWay.setTextColor(getColor(R.color.text_unselected))
                mBinding.tvCheapWay.setTextColor(getColor(R.color.text_selected))
                mBinding.cbFastWay.isEnabled = true
                mBinding.cbCheapWay.isEnabled = false
                viewModel.isFastDeliveryLiveData.value = false
            }
        }
    }

    /**
     * Selecting pickup shows the pick-time row for Malaysia, Singapore and Vietnam unless the
     * order is cross-border. postValue hands the send type to the view model on the main thread
     * later rather than at once.
     */
    private fun modifyPickupCbView() {
        mBinding.cbDropOff.isChecked = false
        shippingMethod = ShippingMethod.APPOINTMENT
        mBinding.tvPickup.setTextColor(getColor(R.color.text_selected))
        mBinding.tvDropOff.setTextColor(getColor(R.color.text_unselected))
        mBinding.cbPickup.isEnabled = false
        mBinding.cbDropOff.isEnabled = true

        if (BaseApplication.getInstance().isMalaysiaUser() || BaseApplication.getInstance()
                .isSingaporeUser() || BaseApplication.getInstance().isVietnamUser()
        ) {
            if (isCrossBorderLiveData.value == true) {
                mBinding.llPickTime.visibility = View.GONE
            } else {
                mBinding.llPickTime.visibility = View.VISIBLE
            }
        }

        viewModel.sendTypeLiveData.postValue(shippingMethod.code)
    }

    /**
     * Drop-off has no pickup slot, so the pick-time row is always hidden.
     */
    private fun modifyDropOffCbView() {
        mBinding.cbPickup.isChecked = false
        shippingMethod =
            ShippingMethod.SELF
        mBinding.tvPickup.setTextColor(getColor(R.color.text_unselected))
        mBinding.tvDropOff.setTextColor(getColor(R.color.text_selected))
        mBinding.cbPickup.isEnabled = true
        mBinding.cbDropOff.isEnabled = false

        mBinding.llPickTime.visibility = View.GONE

        viewModel.sendTypeLiveData.postValue(shippingMethod.code)
    }

    /**
     * Picks the default slot from the current hour. Up to 15:59 the first argument is 0, and from
     * 16:00 it is 1. The third argument is 17 for Vietnam and 18 elsewhere. The slot is then shown
     * through setPickTime.
     */
    fun initAppointTime() {
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val display = 0
        val displayEnd = 12
        val time = if(BaseApplication.getInstance().isVietnamUser())17 else 18
        if (hour <= 15) {
            mAppointTime = DeliveryTimeSlot(display, displayEnd, time)
        } else {
            mAppointTime = DeliveryTimeSlot(1, displayEnd, time)
        }

        setPickTime(mAppointTime!!)
    }

    /**
     * Checks the form in a fixed order, showing a toast and stopping at the first failure. The
     * checks are pick time, COD amount and account, insured amount, item name, weight range,
     * dimensions and declared value. After that it settles the coupon question and creates the
     * order. Nothing happens while the fragment has no parent.
     */
    fun getOrderInfo(
        mSelectedSender: SenderAddress,
        mSelectedReceiver: ReceiverAddress
    ) {
        if (parentFragment == null) {
            return
        }
        if (BaseApplication.getInstance().isMalaysiaUser() ||
            BaseApplication.getInstance().isSingaporeUser() ||
            BaseApplication.getInstance().isVietnamUser()
        ) {
            if (shippingMethod.code == 1) {
                if (mAppointTime == null) {
                    toast(getString(R.string.pick_time_empty))
                    return
                }
            }
        }

        if (mPackageServiceType == TYPE_COD || mPackageServiceType == TYPE_INSURE_COD) {
            // A COD amount that is blank after cleaning, or below the configured minimum, is
            // rejected before the account is checked.
            if (cleanNumberText(mBinding.deliveryCodEt.text.toString()).length == 0 ||
                parseFormattedFloat(mBinding.deliveryCodEt.text.toString()) < BaseApplication.getInstance().serviceLimit.expressAllowMinCodValue
            ) {


                codToast()

                return
            }
            if (mCodAccount == null) {
                toast(getString(R.string.cod_account_empty))
                return
            }
        }

        if ((mPackageServiceType == DeliveryViewFragment.TYPE_INSURE
            || mPackageServiceType == DeliveryViewFragment.TYPE_INSURE_COD)
            && cleanNumberText(mBinding.deliveryInsureEt.text.toString()).length == 0) {
            toast(getString(R.string.insured_value_empty))
            return
        }
        //马来，新加坡入口，物品名称
        if (BaseApplication.getInstance().isMalaysiaUser() || BaseApplication.getInstance()
                .isSingaporeUser()
        ) {
            if (TextUtils.isEmpty(mBinding.deliveryItemNameTv.text.toString())) {
                toast(resources.getString(R.string.item_name_required))
                return
            }
        }


        //重量输入不合法
        if (!isWeightLegal()) {

            toast(
                String.format(
                    requireContext().resources.getString(R.string.weight_range_format),
                    BigDecimal(
                        BaseApplication.getInstance()
                            .serviceLimit.expressAllowMinWeight.toString()
                    ).multiply(
                        BigDecimal(
                            parseToFloat(
                                mBinding.tvPieceCount.text.toString()
                            ).toString()
                        )
                    ),
                    BigDecimal(
                        BaseApplication.getInstance()
                            .serviceLimit.expressAllowMaxWeight.toString()
                    ).multiply(
                        BigDecimal(
                            parseToFloat(
                                mBinding.tvPieceCount.text.toString()
                            ).toString()
                        )
                    )
                )
            )

            return
        }

        //尺寸验证
        if (mBinding.deliverItemLengthLl.visibility == View.VISIBLE && mBinding.deliverItemWidthLl.visibility == View.VISIBLE && mBinding.deliverItemHeightLl.visibility == View.VISIBLE) {
            val length = mBinding.deliveryLengthTv.text.toString().replace(
                getDecimalSeparator().toString(),
                "."
            )
            val width = mBinding.deliveryWidthTv.text.toString().replace(
                getDecimalSeparator().toString(),
                "."
            )
            val height = mBinding.deliveryHeightTv.text.toString().replace(
                getDecimalSeparator().toString(),
                "."
            )

            val isEmptyLenth = length.length == 0 && width.length == 0 && height.length == 0
            val isEffectiveSize = parseDoubleOrZero(length) > 0 && parseDoubleOrZero(width) > 0 && parseDoubleOrZero(height) > 0
            val isZero = parseDoubleOrZero(length) == 0.0 && parseDoubleOrZero(width) == 0.0 && parseDoubleOrZero(height) == 0.0

            if (!(isEmptyLenth || isEffectiveSize || isZero)) {
                toast(R.string.size_invalid)
                return
            }
            if (BaseApplication.getInstance().isVietnamUser()) {
                val totalSize: Double =
                    parseDoubleOrZero(length.trim()) + parseDoubleOrZero(width.trim()) +
                        parseDoubleOrZero(height.trim())

                if (totalSize > 300) {
                    toast(getString(R.string.size_too_large))
                    return
                }
            }
        }

        if (BaseApplication.getInstance().isMalaysiaUser()) {
            if (isCrossBorderLiveData.value == true) {
                if (cleanNumberText(mBinding.deliveryReportValueTv.text.toString()).length == 0) {
                    this.toast(getString(R.string.declared_value_empty))
                    return
                }
            }
        }
        // Without a chosen coupon, the unused list is fetched first. If any coupons exist, the
        // user is asked whether to use one; an empty list creates the order at once. On failure,
        // the cached list from getCouponData decides between the dialog and direct creation.
        if (mCouponDetail == null) {
            showLoadingView(R.string.loading, false)
            val server = BaseRequest.getCouponList(CouponListFragment.TYPE_UNUSED)
            val apiResultLiveData = server.toLiveData()
            apiResultLiveData.observe(fragment, Observer<ApiResult<CouponListResponse>> {

                dismissLoadingView()
                if (it != null && it.isSuccess && it.data != null) {

                    if (it.data!!.coupons != null && it.data!!.coupons!!.isNotEmpty()) {
                        mBinding.tvCoupon.setTextColor(getColor(R.color.coupon_highlight))
                        mBinding.tvCoupon.text = getString(R.string.coupon_available)
                        mBinding.tvCoupon.background = getDrawable(R.drawable.bg_coupon)

                        showCouponDialog(mSelectedSender, mSelectedReceiver)
                    } else {
                        mBinding.tvCoupon.setTextColor(getColor(R.color.text_hint))
                        mBinding.tvCoupon.text = getString(R.string.no_coupon)
                        mBinding.tvCoupon.background = null

                        createOrder(mSelectedSender, mSelectedReceiver)
                    }
                } else {
                    if (null == mCouponListResp) {
                        createOrder(
                            mSelectedSender,
                            mSelectedReceiver
                        )

                        return@Observer
                    }
                    if (mCouponListResp!!.coupons == null || mCouponListResp!!.coupons!!
                            .isEmpty()
                    ) {
                        createOrder(mSelectedSender, mSelectedReceiver)
                    } else {
                        showCouponDialog(mSelectedSender, mSelectedReceiver)
                    }
                }
            })
        } else {
            createOrder(mSelectedSender, mSelectedReceiver)
        }


    }

    /**
     * The allowed range is scaled by the piece count. With limits 0.1 and 30 and 2 pieces, a
     * weight of 70 exceeds 60 and fails. A blank field fails without changing colour, and an
     * out-of-range value turns red until the next edit.
     */
    private fun isWeightLegal(): Boolean {
        if (mBinding.deliveryWeightTv.text.toString().isEmpty()) {
            return false
        }
        val decimal = parseToBigDecimal(
            mBinding.deliveryWeightTv.text.toString().replace(
                getDecimalSeparator().toString(),
                "."
            )
        )
        val multiply = BigDecimal(parseToFloat(mBinding.tvPieceCount.text.toString()).toString())
        val max = BigDecimal(
            BaseApplication.getInstance()
                .serviceLimit.expressAllowMaxWeight.toString()
        ).multiply(multiply)

        val min = BigDecimal(
            BaseApplication.getInstance()
                .serviceLimit.expressAllowMinWeight.toString()
        ).multiply(multiply)

        if (decimal > max) {
            mBinding.deliveryWeightTv.setTextColor(requireContext().resources.getColor(R.color.weight_error))
            return false
        }
        if (decimal < min) {
            mBinding.deliveryWeightTv.setTextColor(requireContext().resources.getColor(R.color.weight_error))
            return false
        }
        return true
    }

    /**
     * get coupon data
     */
    private fun getCouponData() {
        // Only updates the coupon label and mCouponListResp. A failed or empty response shows the
        // no-coupon style.
        val server = BaseRequest.getCouponList(CouponListFragment.TYPE_UNUSED)
        val liveData = server.toLiveData()
        liveData.observe(fragment, Observer<ApiResult<CouponListResponse>> { apiResult ->
            if (apiResult != null && apiResult.isSuccess && apiResult.data != null) {
                mCouponListResp = apiResult.data
                if (apiResult.data?.coupons != null && apiResult.data?.coupons!!.isNotEmpty()) {
                    mBinding.tvCoupon.setTextColor(getColor(R.color.coupon_highlight))
                    mBinding.tvCoupon.text = getString(R.string.coupon_available)
                    mBinding.tvCoupon.background = getDrawable(R.drawable.bg_coupon)
                } else {
                    mBinding.tvCoupon.setTextColor(getColor(R.color.text_hint))
                    mBinding.tvCoupon.text = getString(R.string.no_coupon)
                    mBinding.tvCoupon.background = null
                }
            } else {
                mBinding.tvCoupon.setTextColor(getColor(R.color.text_hint))
                mBinding.tvCoupon.text = getString(R.string.no_coupon)
                mBinding.tvCoupon.background = null
            }
        })
    }

    private fun showCouponDialog(mSelectedSender: SenderAddress, mSelectedReceiver: ReceiverAddress) {
        // The dialog cannot be cancelled, so the user must either open the coupon popup or create
        // the order without a coupon.
        AlertDialog.Builder(context)
            .setMessage(R.string.coupon_dialog_message)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.use_coupon)) { dialog, which ->
                dialog.dismiss()
                showPopupWindow(DeliveryPopupWindow.TYPE_COUPON)
            }
            .setNegativeButton(getString(R.string.skip_coupon)) { dialog, which ->
                dialog.dismiss()
                //创建订单
                createOrder(mSelectedSender, mSelectedReceiver)
            }
            .show()
    }

    override fun dismissLoading() {
        CommonHelper.dismissLoading()
    }

    override fun showLoading() {
        showDefaultLoadingView()
    }

    /**
     * The payer row is shown only for Vietnam with pay method enabled. Choosing rb_pay_no_detail
     * hides the detail section, and any other option shows it.
     */
    private fun setPayMethodView() {
        if (BaseApplication.getInstance().isVietnamUser() && DeliveryNavigator.isPayMethodEnabled) {
            mBinding.llPay.visibility = View.VISIBLE
            mBinding.rgPayMethod.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_pay_no_detail ->
                    {
                        mBinding.llPayDetail.visibility = View.GONE
                    }
                    else -> {
                        mBinding.llPayDetail.visibility = View.VISIBLE
                    }
                }
            })
        } else {
            mBinding.llPay.visibility = View.GONE
        }
    }

    /**
     * An unavailable coupon clears the selection but keeps the "coupon available" label. The view
     * model always receives the resulting selection, null included.
     */
    override fun setCoupon(coupon: Coupon?) {
        if (null != coupon) {
            if (coupon.isAvailable) {
                mCouponDetail = coupon
                mBinding.tvCoupon.text = coupon.getDisplayText("-", false)
                mBinding.tvCoupon.setTextColor(getColor(R.color.coupon_highlight))
                mBinding.tvCoupon.background = getDrawable(R.drawable.bg_coupon)

            } else {
                mCouponDetail = null
                mBinding.tvCoupon.setTextColor(getColor(R.color.coupon_highlight))
                mBinding.tvCoupon.text = getString(R.string.coupon_available)
                mBinding.tvCoupon.background = getDrawable(R.drawable.bg_coupon)
            }
        } else {
            mCouponDetail = null
            mBinding.tvCoupon.setTextColor(getColor(R.color.text_hint))
            mBinding.tvCoupon.text = getString(R.string.no_coupon)
            mBinding.tvCoupon.background = null
        }
        viewModel.couponLiveData.value = mCouponDetail

    }

    override fun createNewAccount() {

        // When the account manager reports true, the popup reloads its account list so a newly
        // added account can be picked.
        CodAccountManageFragment().setCallback(object : BestFragment.ViewCallback<Boolean> {
            override fun onViewCallback(result: Boolean?) {
                if (result == true) deliveryPopuWindow?.refreshAccounts()
            }
        }).show(activity)
    }

    fun setCodRefresh() {
        deliveryPopuWindow?.refreshCod()
    }

    /**
     * Returns early on an unchanged type, so the view model and the parent's changeService are
     * notified only on a real change. TYPE_COD and TYPE_INSURE_COD show the COD-account row, and
     * the other types hide it.
     */
    override fun setPackageServiceType(mPackageServiceType: Int) {
        if (mPackageServiceType == this.mPackageServiceType) {
            return
        }
        this.mPackageServiceType = mPackageServiceType
        viewModel.packageServiceLiveData.value = mPackageServiceType.toString()
        when (mPackageServiceType) {
            TYPE_NORMAL -> {
                mBinding.llCodAccount.visibility = View.GONE
                mBinding.tvPackService.setText(R.string.service_normal)
            }
            TYPE_COD -> {
                mBinding.llCodAccount.visibility = View.VISIBLE
                mBinding.tvPackService.setText(R.string.service_cod)
            }
            TYPE_INSURE -> {
                mBinding.llCodAccount.visibility = View.GONE
                if (BaseApplication.getInstance().isMalaysiaUser()) {
                    mBinding.tvPackService.setText(R.string.service_insure_my)
                } else {
                    mBinding.tvPackService.setText(R.string.service_insure)
                }
            }
            TYPE_INSURE_COD -> {
                mBinding.llCodAccount.visibility = View.VISIBLE
                mBinding.tvPackService.setText(R.string.service_insure_cod)
            }
        }
        (parentFragment as DeliveryViewFragment).changeService(this.mPackageServiceType)
    }

    /**
     * The slot text is start time, "~", end time. A weekend slot shows a fee tip, with the local
     * wording for Vietnam and Malaysia and the general wording elsewhere.
     */
    override fun setPickTime(appointTime: DeliveryTimeSlot) {
        mAppointTime = appointTime
        mBinding.tvPickTime.setTextColor(getColor(R.color.text_normal))
        mBinding.tvPickTime.text = "${mAppointTime!!.getStartDateTimeText()}~${mAppointTime!!.getEndTimeText()}"
        if (mAppointTime!!.isWeekendDay()) { //需要综合费
            if (!BaseApplication.getInstance().isVietnamUser() && !BaseApplication.getInstance()
                    .isMalaysiaUser()
            ) {
                mBinding.tvPickTimeFee.setText(R.string.pick_fee_tip)
            } else {
                mBinding.tvPickTimeFee.setText(R.string.pick_fee_tip_local)
            }
            mBinding.tvPickTimeFee.visibility = View.VISIBLE
        } else {
            mBinding.tvPickTimeFee.visibility = View.GONE
        }

    }

    /**
     * The coupon popup first fetches unused coupons and marks the chosen one as checked by
     * code. If the fetch fails, the popup opens without coupon data.
     */
    private fun showPopupWindow(type: Int) {
        // For coupons, a successful fetch marks as selected the entry whose code equals the chosen
        // coupon's code. Other popup types open at once with the listener given when the popup was
        // constructed.
        if (type == DeliveryPopupWindow.TYPE_COUPON) {
            showLoadingView(R.string.loading, false)
            val server = BaseRequest.getCouponList(CouponListFragment.TYPE_UNUSED)
            val apiResultLiveData = server.toLiveData()
            apiResultLiveData.observe(
                fragment,
                Observer<ApiResult<CouponListResponse>> { apiResult ->
                    dismissLoadingView()
                    if (apiResult != null && apiResult.isSuccess && apiResult.data != null) {
                        if (mCouponDetail != null) {
                            val data = apiResult.data
                            data?.coupons?.forEach { cou ->
                                cou.selected = mCouponDetail!!.code == cou.code
                            }
                        }
                        deliveryPopuWindow!!.setDeliveryListener(this).setCouponData(apiResult.data)
                            .setOrderType(viewModel.lastOrderType.value).setItems(items)
                            .setShowType(type)
                            .showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
                        changeAlpha(0.5f)
                    } else {
                        deliveryPopuWindow!!.setDeliveryListener(this)
                            .setOrderType(viewModel.lastOrderType.value).setItems(items)
                            .setShowType(type)
                            .showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
                        changeAlpha(0.5f)
                    }
                })
        } else {
            deliveryPopuWindow!!.setOrderType(viewModel.lastOrderType.value).setItems(items)
                .setShowType(type)
                .showAtLocation(requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
            changeAlpha(0.5f)
        }


    }

    /**
     * Replaces the sub-item list and writes the summed weight, e.g. items of 1.25 and 2.5 give
     * "3.75". A null itemWeight throws here.
     */
    override fun subItems(items: ArrayList<ItemInfo>) {
        // The list is replaced in place, so the reference already given to the popup sees the new
        // contents.
        this.items.clear()
        this.items.addAll(items)
        var weight = 0.0
        items.forEach { weight += it.itemWeight!! }

        val decimalFormat = DecimalFormat("0.00")
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = getDecimalSeparator()
        decimalFormat.decimalFormatSymbols = symbols
        val text = decimalFormat.format(weight)
        // The summed weight is written with the watcher detached. updateWeight then re-sets the
        // text with the watcher attached, so the limits still apply.
        mBinding.deliveryWeightTv.removeTextChangedListener(deliveryTextChangedListener)
        mBinding.deliveryWeightTv.setText(text)
        mBinding.deliveryWeightTv.addTextChangedListener(deliveryTextChangedListener)
        // An empty list or a single item both count as one piece.
        var size = if (items.size > 1) items.size else 1
        mBinding.tvPieceCount.setText(size.toString())
        updateWeight(size)
    }


    /**
     * Applies a new piece count. The sub-items link is shown only above one piece, and the
     * part-of-sign row only at one piece. Malaysia shows COD and insurance only for one piece on a
     * domestic order. Minus is disabled at 1 and plus at 10, so a count of 10 leaves only minus
     * enabled.
     */
    private fun updateWeight(size: Int) {
        if (size > 1) {
            mBinding.tvSubItems.visibility = View.VISIBLE
        } else {
            mBinding.tvSubItems.visibility = View.GONE
        }
        if (BaseApplication.getInstance().isMalaysiaUser()) {
            showCod(size == 1 && (isCrossBorderLiveData.value?.not() ?: true))
            showCodInsurance(size == 1 && (isCrossBorderLiveData.value?.not() ?: true))
        }
        mBinding.llPartOfSign.visibility = if (size <= 1) View.VISIBLE else View.GONE
        mBinding.tvPieceCount.setText(size.toString())
        mBinding.btnPiecePlus.isEnabled = true
        mBinding.btnPieceMinus.isEnabled = true
        if (size <= 1) {
            mBinding.btnPieceMinus.isEnabled = false
        }
        if (size >= 10) {
            mBinding.btnPiecePlus.isEnabled = false
        }
        // re-setting the text re-runs the weight watcher
        mBinding.deliveryWeightTv.setText(mBinding.deliveryWeightTv.text)
    }

    /**
     * Builds one item per piece, named "<item name>-<n>", by splitting the weight evenly and
     * formatting each share with "0.00". 10 over 3 pieces gives 3.33 each, and any share that
     * formats below 0.01 is raised to 0.01. It appends to items without clearing, so callers call
     * it only on an empty list.
     */
    private fun genSubItems(): Boolean {
        if (TextUtils.isEmpty(mBinding.deliveryWeightTv.text.toString())) {
            toast(resources.getString(R.string.weight_empty))
            return false
        }
        if (TextUtils.isEmpty(mBinding.deliveryItemNameTv.text.toString())) {
            toast(resources.getString(R.string.item_name_empty))
            return false
        }
        val curSize = Integer.parseInt(mBinding.tvPieceCount.text.toString())
        val totalPrice = if (mBinding.deliveryWeightTv.text.isEmpty()) 0.0 else
            parseToDouble(mBinding.deliveryWeightTv.text.toString().replace(getDecimalSeparator().toString(), "."))
        val itemName = mBinding.deliveryItemNameTv.text.toString()
        for (i in 1..curSize) {
            val item = ItemInfo()
            item.setItemName("$itemName-$i")
            val format = DecimalFormat("0.00")
            item.setItemWeight(
                if (parseDoubleOrZero(format.format(totalPrice / curSize)) < 0.01)
                    0.01
                else
                    parseDoubleOrZero(format.format(totalPrice / curSize))
            )
            items.add(item)
        }
        return true
    }

    private fun getExpressOrder(
        sender: SenderAddress,
        receiver: ReceiverAddress
    ): ExpressOrderRequest {

        // Copies addresses, sizes, service type, COD and insurance data and sub-items into a new
        // request. Blank weight or size fields become 0.0, and decimal commas are turned into dots
        // before parsing.
        val order = ExpressOrderRequest()

        order.couponNo = if (mCouponDetail == null) null else mCouponDetail!!.code
        order.isProtocol = false
        // Sender uuids come first, then receiver uuids, and a null list on either side is skipped.
        val uuids: MutableList<String> = java.util.ArrayList()
        val senderUuids = sender.uuids
        if (senderUuids != null) {
            uuids.addAll(senderUuids)
        }

        val receiverUuids = receiver.uuids
        if (receiverUuids != null) {
            uuids.addAll(receiverUuids)
        }
        order.uuids = uuids
        order.senderName = sender.senderName
        order.senderPhone = sender.senderPhone
        order.senderProvId = sender.provinceId
        order.senderProvName = sender.province
        order.senderCountyId = sender.cityId
        order.senderSubCountyId = sender.countryId
        order.senderCountyName = sender.city
        order.senderSubCountyName = sender.country
        order.senderAddress = sender.senderAddressDetail
        order.senderParseId = sender.parseId
        order.sendLatitude = sender.latitude
        order.sendLongitude = sender.longitude
        order.senderLicenceType = sender.licenceType
        order.senderLicenceNumber = sender.licenceNumber
        order.saveSenderInfo = sender.isSaveAddress
        order.recLatitude = receiver.latitude
        order.recLongitude = receiver.longitude
        order.addresseeName = receiver.receiverName
        order.addresseePhone = receiver.receiverPhone
        order.addresseePostCode = receiver.zipCode
        order.addresseeProvName = receiver.province
        order.addresseeProvId = receiver.provinceId
        order.addresseeCountry = receiver.code
        order.addresseeCountyId = receiver.cityId
        order.addresseeSubCountyName = receiver.country
        order.addresseeSubCountyId = receiver.countryId
        order.shippingAddress = receiver.receiverAddressDetail
        order.addresseeParseId = receiver.parseId
        order.isCrossBorder = isCrossBorderLiveData.value ?: false
        order.saveAddresseeInfo = receiver.isSaveAddress
        // The declared value is sent only for a cross-border order and is null otherwise.
        order.declaredValue = if (order.isCrossBorder) parseFormattedFloat(mBinding.deliveryReportValueTv.text.toString()) else null
        order.senderPostCode = sender.zipCode
        order.goodsWeight = (if (mBinding.deliveryWeightTv.text.isEmpty()) 0.0 else parseToDouble(mBinding.deliveryWeightTv.text.toString().replace(
            getDecimalSeparator().toString(), "."
        )))
        order.goodsLength = (if (mBinding.deliveryLengthTv.text.isEmpty()) 0.0 else parseToDouble(mBinding.deliveryLengthTv.text.toString().replace(
            getDecimalSeparator().toString(), "."
        )))
        order.goodsWidth = (if (mBinding.deliveryWidthTv.text.isEmpty()) 0.0 else parseToDouble(mBinding.deliveryWidthTv.text.toString().replace(
            getDecimalSeparator().toString(), "."
        )))
        order.goodsHeight = (if (mBinding.deliveryHeightTv.text.isEmpty()) 0.0 else parseToDouble(mBinding.deliveryHeightTv.text.toString().replace(
            getDecimalSeparator().toString(), "."
        )))
        order.transportType = if (mBinding.cbFastWay.isChecked) TYPE_FASTWAY else TYPE_CHEEPWAY
        if (mBinding.deliveryRemarksTv.length() > 0) {
            order.remark = mBinding.deliveryRemarksTv.text.toString()
        }
        if (mBinding.deliveryItemNameTv.length() > 0) {
            order.itemName = mBinding.deliveryItemNameTv.text.toString()
        }
        if (mBinding.deliveryBoundWaybillTv.length() > 0) {
            order.billCode = mBinding.deliveryBoundWaybillTv.text.toString()
        }
        order.orderType = mPackageServiceType
        order.sendType = shippingMethod.code


        val orderType = order.orderType
        // Collect times are set only for TYPE_NORMAL orders, whose value is 1, on domestic
        // installs and domestic orders.
        if (orderType != null && orderType == 1
                && !BaseApplication.getInstance().isCrossBorder() && !order.isCrossBorder
        ) //普通订单
        {
                order.collectStartTime = mAppointTime?.getStartTime()
                order.collectEndTime = mAppointTime?.getEndTime()
        }
        if (BaseApplication.getInstance().isMalaysiaUser()
                || BaseApplication.getInstance().isSingaporeUser()
        ) {
            //当可选的时候，有包裹和不是包裹两种
            if (mBinding.partOfSignSelector.selectPosition == 0) {
                order.partOfSign = "1"
            } else {
                order.partOfSign = "0"
            }
        }
        //cod 信息相关的
        if (mPackageServiceType == TYPE_COD ||
            mPackageServiceType == TYPE_INSURE_COD
        )//保价cod
        {
            // The !! on mCodAccount relies on getOrderInfo having rejected COD orders without an
            // account.
            order.codValue = parseFormattedFloat(mBinding.deliveryCodEt.text.toString())
            order.bankAccount = mCodAccount!!.bankAccount
            order.bankName = mCodAccount!!.bankName
            order.bankBranchName = mCodAccount!!.bankBranchName
            order.bankProvinceId = mCodAccount!!.bankProvinceId
            order.bankCode = mCodAccount!!.openBankCode
        }
        //保价
        if (mPackageServiceType == TYPE_INSURE || mPackageServiceType == TYPE_INSURE_COD) {
            order.insuredValue = parseFormattedFloat(mBinding.deliveryInsureEt.text.toString())
        }
        // With more than one piece and no sub-items yet, sub-items are generated here, so items
        // below never gets an empty list for a multi-piece order.
        if (Integer.parseInt(mBinding.tvPieceCount.text.toString()) > 1) {
            order.piece = mBinding.tvPieceCount.text.toString().toLong()
            if (items.size == 0) {
                genSubItems()
            }
        } else {
            order.piece = mBinding.tvPieceCount.text.toString().toLong()
        }
        if (BaseApplication.getInstance()
                .isVietnamUser()
        ) {
            order.businessType = viewModel.businessTypeLiveData.value.toString()
        }
        order.items = items
        // The payer is sent only while the payer row is visible; any state other than sender
        // checked sends "receiver".
        if (mBinding.llPay.visibility == View.VISIBLE) {
            if (mBinding.rbSenderPay.isChecked) {
                order.shipmentPayer = "sender"
            } else {
                order.shipmentPayer = "receiver"
            }
        }

        return order
    }

    override fun setBoundWaybill(text: String) {
        mBinding.deliveryBoundWaybillTv.setText(text)
    }

    /**
     * Feeds isCrossBorderLiveData; its observer updates the rows at once, and getExpressOrder
     * reads the same value.
     */
    fun setCrossBorder(z: Boolean) {
        isCrossBorderLiveData.value = z
    }

    /**
     * Hiding also blanks both amounts and the COD account and hides the account row. The blanked
     * text passes through any installed price watcher.
     */
    private fun showCodInsurance(show: Boolean) {
        if(show) {
            mBinding.llCod.visibility = View.VISIBLE
            mBinding.llInsure.visibility = View.VISIBLE
        } else {
            mBinding.llCod.visibility = View.GONE
            mBinding.llInsure.visibility = View.GONE
            mBinding.deliveryCodEt.setText(null)
            mBinding.deliveryInsureEt.setText(null)
            setCodInfo(null)
            mBinding.llCodAccount.visibility = View.GONE
        }
    }

    /**
     * Same as showCodInsurance, but only the COD part is shown or reset.
     */
    private fun showCod(show: Boolean) {
        if(show) {
            mBinding.llCod.visibility = View.VISIBLE
        } else {
            mBinding.llCod.visibility = View.GONE
            mBinding.deliveryCodEt.setText(null)
            setCodInfo(null)
            mBinding.llCodAccount.visibility = View.GONE
        }
    }

    /**
     * Order types are Ints sent as orderType, and TYPE_NORMAL's value of 1 is the one
     * getExpressOrder checks for collect times. Transport types are the strings "0" and "1".
     */
    companion object {
        val TYPE_COD = 0
        val TYPE_NORMAL = 1
        val TYPE_INSURE = 4
        val TYPE_INSURE_COD = 5
        val TYPE_CHEEPWAY = "0"
        val TYPE_FASTWAY = "1"
    }

}
