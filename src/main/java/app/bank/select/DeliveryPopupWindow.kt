/*
 * Builds all content inside one popup layout: setShowType hides the optional text, input, add and
 * confirm views, clears the row list and refills it for the chosen type, so any setter feeding
 * that type (setCouponData, setOrderType, setItems, bindData) must be called before it. Row taps
 * call the listener and dismiss at once; entry types instead wait for confirm, which reads the
 * input or the weight rows back. The COD account list loads asynchronously, and both its observer
 * and refreshAccounts check showType so a late answer does not fill a list shown for another type.
 */
package app.bank.select

import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.cod.BankAccount
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.getDecimalSeparator
import app.core.parseDoubleOrZero
import app.coupon.CouponListResponse
import app.logistics.ItemInfo
import app.model.DeliveryTimeSlot
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.delivery.DeliveryListener
import com.ixvoro.android.southeast.core.view.fragment.delivery.StepDeliveryFragment
import java.util.ArrayList
import java.util.Calendar

/**
 * Bottom popup of the send forms. The type it is shown for decides what it offers: a list to pick
 * from (package service, goods name, COD account, coupon, pickup time), a text to enter (remarks,
 * other service), the weight of each piece, or a short explanation. Each choice goes back through
 * the DeliveryListener and closes the window.
 */
class DeliveryPopupWindow(private val activity: FragmentActivity, private var listener: DeliveryListener) :
    PopupWindow(activity) {

    /**
     * No parent is given, so the layout root's own layout params are dropped; the width and height
     * set in init size the window instead.
     */
    private val view = LayoutInflater.from(activity).inflate(R.layout.delivery_popup_window, null)
    private val title: TextView = view.findViewById(R.id.popupTitle)
    private val text: TextView = view.findViewById(R.id.popupText)
    private val input: EditText = view.findViewById(R.id.popupInput)
    private val list: LinearLayout = view.findViewById(R.id.popupList)
    private val addButton: Button = view.findViewById(R.id.popupAdd)
    private val confirmButton: Button = view.findViewById(R.id.popupConfirm)

    /**
     * -1 matches no type, so before the first setShowType refreshAccounts does nothing and confirm
     * only dismisses.
     */
    private var showType = -1
    /**
     * Only bindData changes this, so a later setShowType(CHOICE_ADD_BANK) reuses the last value
     * given.
     */
    private var mustAdd = false
    private var remark = ""
    /**
     * Survives dismissal, so the other-service input reopens with the last confirmed text until
     * reset clears it.
     */
    private var otherService = ""
    private var orderType: Int? = null
    private var couponData: CouponListResponse? = null
    /**
     * Read by index in confirm, so it must still hold the same pieces in the same order as when
     * the weight rows were built.
     */
    private var items = ArrayList<ItemInfo>()

    init {
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focus lets the EditTexts take the keyboard; with a background set, a touch outside
        // dismisses the window.
        isFocusable = true
        isOutsideTouchable = true
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.time_chose_background))
        view.findViewById<Button>(R.id.popupCancel).setOnClickListener { dismiss() }
        // The account screen opens as its own activity over this window, which then reloads the
        // list through refreshAccounts / refreshBankAccounts.
        addButton.setOnClickListener { listener.createNewAccount() }
        confirmButton.setOnClickListener { confirm() }
    }

    fun setDeliveryListener(listener: DeliveryListener): DeliveryPopupWindow {
        this.listener = listener
        return this
    }

    /** Used by the next coupon list only, so a failed fetch opens an empty list. */
    fun setCouponData(data: CouponListResponse?): DeliveryPopupWindow {
        couponData = data
        return this
    }

    /** The package service of the last order, marked in the package service list. */
    fun setOrderType(type: Int?): DeliveryPopupWindow {
        orderType = type
        return this
    }

    /** The pieces whose weights the sub-item list edits; they are handed back as copies. */
    fun setItems(items: ArrayList<ItemInfo>): DeliveryPopupWindow {
        this.items = items
        return this
    }

    /** Fills the window for one of the TYPE_* / CHOICE_* constants. */
    fun setShowType(type: Int): DeliveryPopupWindow {
        showType = type
        // Everything optional is hidden and the rows cleared first, so no view from the previous
        // type stays visible when the window is reused.
        list.removeAllViews()
        text.visibility = View.GONE
        input.visibility = View.GONE
        addButton.visibility = View.GONE
        confirmButton.visibility = View.GONE
        when (type) {
            TYPE_PACK_SERVICE, TYPE_PACK_SERVICE_NO_COD -> {
                title.setText(R.string.popup_pack_service_title)
                // Only the label differs for Malaysian users; the service value sent stays
                // TYPE_INSURE.
                val insure = if (BaseApplication.getInstance().isMalaysiaUser()) R.string.service_insure_my else R.string.service_insure
                // The NO_COD variant drops both cash-on-delivery services, leaving normal and
                // insured.
                val services = if (type == TYPE_PACK_SERVICE) listOf(
                    StepDeliveryFragment.TYPE_NORMAL to R.string.service_normal,
                    StepDeliveryFragment.TYPE_COD to R.string.service_cod,
                    StepDeliveryFragment.TYPE_INSURE to insure,
                    StepDeliveryFragment.TYPE_INSURE_COD to R.string.service_insure_cod
                ) else listOf(StepDeliveryFragment.TYPE_NORMAL to R.string.service_normal, StepDeliveryFragment.TYPE_INSURE to insure)
                // The service equal to orderType gets the tick; a null orderType ticks none.
                services.forEach { (service, name) ->
                    addRow(activity.getString(name), service == orderType) { listener.setPackageServiceType(service) }
                }
            }
            TYPE_SEND_THING -> {
                title.setText(R.string.popup_send_thing_title)
                activity.resources.getStringArray(R.array.popup_goods_names).forEach { name ->
                    addRow(name) { listener.setItemName(name) }
                }
            }
            TYPE_INSURE_DETAIL -> showText(R.string.popup_insure_title, R.string.popup_insure_text)
            TYPE_COD_DETAIL -> showText(R.string.popup_cod_title, R.string.popup_cod_text)
            TYPE_PACK_OPTION -> showText(R.string.popup_pack_option_title, R.string.popup_pack_option_text)
            TYPE_COD_ACCOUNT, CHOICE_ADD_BANK -> {
                title.setText(R.string.popup_cod_account_title)
                // TYPE_COD_ACCOUNT always offers adding an account; CHOICE_ADD_BANK offers it only
                // when bindData passed mustAdd.
                addButton.visibility = if (type == TYPE_COD_ACCOUNT || mustAdd) View.VISIBLE else View.GONE
                loadAccounts()
            }
            TYPE_COUPON -> {
                title.setText(R.string.popup_coupon_title)
                val coupons = couponData?.coupons.orEmpty()
                // Cleared once read, so reopening the coupon list without a new setCouponData
                // shows it empty.
                couponData = null
                coupons.forEach { coupon ->
                    addRow("${coupon.title ?: ""}  ${coupon.getDisplayText("-", false)}", coupon.selected) {
                        listener.setCoupon(coupon)
                    }
                }
                // With no coupons the note says so; otherwise the note is hidden.
                showNote(if (coupons.isEmpty()) activity.getString(R.string.popup_no_coupon) else null)
            }
            TYPE_SUB_ITEMS -> {
                title.setText(R.string.popup_sub_items_title)
                confirmButton.visibility = View.VISIBLE
                items.forEach { item ->
                    val weight = addRow(item.itemName ?: "").findViewById<EditText>(R.id.popupRowInput)
                    weight.visibility = View.VISIBLE
                    // Digits, dot and comma are accepted; confirm replaces only the locale's
                    // decimal separator with a dot before parsing.
                    weight.keyListener = DigitsKeyListener.getInstance("1234567890.,")
                    // A null weight gives null text, so that field starts empty.
                    weight.setText(item.itemWeight?.toString())
                }
            }
            CHOICE_PICK_TIME -> {
                // The slots the forms default to: 12:00 to 17:00 (Vietnam) or 18:00, from today
                // up to 15:59 and from tomorrow after, for three days.
                title.setText(R.string.popup_pick_time_title)
                // E.g. at 16:10 the hour is 16, first becomes 1 and the rows offered are days 1, 2
                // and 3.
                val first = if (Calendar.getInstance()[Calendar.HOUR_OF_DAY] <= 15) 0 else 1
                val end = if (BaseApplication.getInstance().isVietnamUser()) 17 else 18
                for (day in first until first + 3) {
                    // Each slot runs from 12 to end on its day offset.
                    val slot = DeliveryTimeSlot(day, 12, end)
                    addRow("${slot.getStartDateTimeText()}~${slot.getEndTimeText()}") { listener.setPickTime(slot) }
                }
            }
            CHOICE_OTHER_SERVICE -> showInput(R.string.popup_other_service_title, R.string.popup_other_service_hint, otherService)
            CHOICE_REMARK -> showInput(R.string.popup_remark_title, R.string.popup_remark_hint, remark)
        }
        return this
    }

    /** The cargo form's entry: mustAdd offers adding a COD account, remark fills the remark field. */
    fun bindData(type: Int, mustAdd: Boolean, remark: String): DeliveryPopupWindow {
        this.mustAdd = mustAdd
        this.remark = remark
        // The flags are stored before setShowType so the account and remark branches see the new
        // values.
        return setShowType(type)
    }

    /** Forgets the other-service text when the form is cleared. */
    fun reset() {
        otherService = ""
    }

    /** Reloads the COD accounts while they are shown. */
    fun refreshAccounts() {
        // Reloads only while the window is open on an account type, so a refresh after another
        // type or after dismissal does nothing.
        if (isShowing && (showType == TYPE_COD_ACCOUNT || showType == CHOICE_ADD_BANK)) {
            loadAccounts()
        }
    }

    fun refreshBankAccounts() = refreshAccounts()

    fun refreshCod() = refreshAccounts()

    /** The first page of the user's COD accounts, as the account screen loads it. */
    private fun loadAccounts() {
        listener.showLoading()
        // Observed with the activity as owner, so the answer still arrives after the window is
        // dismissed; the showType check below filters it.
        BaseRequest.getCodAccounts(1).toLiveDataResult().observe(activity) { response ->
            listener.dismissLoading()
            // If the type changed while loading, the answer is dropped, but the loading indicator
            // has already been dismissed.
            if (showType != TYPE_COD_ACCOUNT && showType != CHOICE_ADD_BANK) return@observe
            // Earlier rows are cleared, so a refresh replaces the list instead of appending to it.
            list.removeAllViews()
            val accounts: List<BankAccount> = response?.data?.list.orEmpty()
            accounts.forEach { account ->
                addRow(listOfNotNull(account.bankName, account.openAccount, account.bankAccount ?: account.bankNumber).joinToString("  ")) {
                    listener.setCodInfo(account)
                }
            }
            // Rows shown hide the note; a successful empty answer says there are no accounts; a
            // failure shows its message, or an empty but visible note when there is no message or
            // no response.
            showNote(when {
                accounts.isNotEmpty() -> null
                response?.isSuccess == true -> activity.getString(R.string.popup_no_account)
                else -> response?.message ?: ""
            })
        }
    }

    private fun confirm() {
        when (showType) {
            TYPE_SUB_ITEMS -> {
                val result = ArrayList<ItemInfo>()
                // Row i was built from items[i], so each weight maps back to its piece by index.
                for (i in 0 until list.childCount) {
                    val weight = parseDoubleOrZero(
                        list.getChildAt(i).findViewById<EditText>(R.id.popupRowInput).text.toString()
                            .replace(getDecimalSeparator(), '.')
                    )
                    // Any weight that parses to zero or less stops the whole confirm with a toast,
                    // keeps the window open and sends nothing; e.g. weights 1.5 and 0 send no
                    // list.
                    if (weight <= 0) {
                        Toast.makeText(activity, R.string.popup_weight_empty, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // Each result is a clone of its piece with the new weight set on the clone.
                    result.add((items[i].clone() as ItemInfo).apply { itemWeight = weight })
                }
                listener.subItems(result)
            }
            CHOICE_OTHER_SERVICE -> {
                // Kept so the next CHOICE_OTHER_SERVICE opens with this text.
                otherService = input.text.toString()
                listener.setOtherService(otherService)
            }
            // The remark is not stored here; the next bindData supplies the text the input opens
            // with.
            CHOICE_REMARK -> listener.setRemarks(input.text.toString())
        }
        // Reached for every type except a rejected weight, including types with nothing to
        // confirm.
        dismiss()
    }

    /** One row; a tap runs onClick and closes the window. A checked row carries a tick. */
    private fun addRow(label: String, checked: Boolean = false, onClick: (() -> Unit)? = null): View {
        val row = LayoutInflater.from(activity).inflate(R.layout.delivery_popup_row, list, false)
        // A checked row is marked by a tick character prefixed to its label.
        row.findViewById<TextView>(R.id.popupRowText).text = if (checked) "\u2713 $label" else label
        // Rows without onClick, such as the weight rows, do not react to taps.
        if (onClick != null) {
            row.setOnClickListener {
                onClick()
                dismiss()
            }
        }
        list.addView(row)
        return row
    }

    private fun showText(titleRes: Int, textRes: Int) {
        title.setText(titleRes)
        showNote(activity.getString(textRes))
    }

    private fun showNote(note: String?) {
        // Null hides the note; an empty string still shows it.
        text.text = note
        text.visibility = if (note == null) View.GONE else View.VISIBLE
    }

    private fun showInput(titleRes: Int, hintRes: Int, value: String) {
        title.setText(titleRes)
        input.setHint(hintRes)
        // The input reopens holding the stored value passed in.
        input.setText(value)
        input.visibility = View.VISIBLE
        confirmButton.visibility = View.VISIBLE
    }

    companion object {
        /**
         * TYPE_* and CHOICE_* share one number range without repeats, so each value selects
         * exactly one branch in setShowType and the showType checks.
         */
        const val TYPE_PACK_SERVICE = 0
        const val TYPE_PACK_SERVICE_NO_COD = 1
        const val TYPE_SEND_THING = 2
        const val TYPE_INSURE_DETAIL = 3
        const val TYPE_COD_ACCOUNT = 4
        const val TYPE_COD_DETAIL = 5
        const val TYPE_COUPON = 6
        const val TYPE_SUB_ITEMS = 7
        const val TYPE_PACK_OPTION = 8
        const val CHOICE_PICK_TIME = 9
        const val CHOICE_ADD_BANK = 10
        const val CHOICE_OTHER_SERVICE = 11
        const val CHOICE_REMARK = 12
    }
}
