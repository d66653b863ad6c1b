/*
 * Collects stateless UI helpers used across screens: status-to-color and status-to-text lookups,
 * input validation for email, phone and passwords, text formatting, image loading, and launching
 * dial, mail and scan-invoice screens. Most helpers read region and debug flags from the
 * BaseApplication singleton, so their results depend on that object's current state. Two TreeMap
 * subclasses are filled once when the object is created, and the lookup methods fall back to a
 * fixed default triple for any key they do not contain. Deep links reach openScanInvoice only
 * after handleDeepLink has checked the scheme, host and path.
 */
package app.base.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.DrawableCompat
import com.ixvoro.android.southeast.core.view.fragment.recptrack.RecptTrackFragment
import com.ixvoro.android.southeast.core.view.widget.PasswordTipView
import com.google.android.material.textfield.TextInputLayout
import java.util.TreeMap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.core.BaseApplication
import app.core.formatNumber
import app.core.getApplicationContext
import app.core.getLocalizedString
import app.logistics.ColorTextResources
import app.model.ReceiptTrackData
import com.ixvoro.android.southeast.core.R
import app.view.event.LoadingFragment

object CommonHelper {
    /** Callers reach the helpers through CommonHelper.shared as well. */
    val shared: CommonHelper get() = this
    private val invoiceStatuses = InvoiceStatusMap()
    private val paymentStatuses = PaymentStatusMap()
    /**
     * Copies the BI and BR query parameters into a new ReceiptTrackData, where each is null if
     * absent, and shows RecptTrackFragment with the application context rather than an activity.
     */
    fun openScanInvoice(uri: Uri) {
        val track = ReceiptTrackData()
        val bi = uri.getQueryParameter("BI")
        val br = uri.getQueryParameter("BR")
        track.bi = bi
        track.br = br
        RecptTrackFragment().setData(track).show(getApplicationContext())
    }
    /**
     * Maps a status code to a color resource. Codes "04" and "09" share one color, and any other
     * code, including an empty string, gets the default color.
     */
    @ColorInt
    fun getStatusColor(context: Context, state: String): Int {
        val resources = context.resources
        val color: Int

        color = when (state) {
            "02" -> resources.getColor(R.color.status02)
            "03" -> resources.getColor(R.color.status03)
            "04", "09" -> resources.getColor(R.color.status09)
            "06" -> resources.getColor(R.color.status06)
            "16" -> resources.getColor(R.color.status16)
            "20" -> resources.getColor(R.color.status20)
            else -> resources.getColor(R.color.statusDefault)
        }
        return color
    }
    /**
     * Tints a copy so the caller's drawable keeps its own color.
     */
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val drawable = copyDrawable(drawable)
        DrawableCompat.setTint(drawable, color)
        return drawable
    }
    /**
     * A fresh instance from the constant state, wrapped and then mutated, no longer shares state,
     * so a later tint changes only this copy. When constantState is null, the original object
     * itself is wrapped and mutated instead.
     */
    fun copyDrawable(drawable: Drawable): Drawable {
        val constantState = drawable.constantState
        val drawable2 = if (constantState == null) drawable else constantState
            .newDrawable()
        val drawable3 = DrawableCompat.wrap(drawable2).mutate()
        return drawable3
    }
    /**
     * The built-in mail hosts that getEmailLoginUrl checks before falling back to a "mail."
     * prefix.
     */
    val emailDomains = object : HashMap<String, String>() {
        init {
            put("gmail.com", "https://mail.google.com")
            put("139.com", "https://mail.10086.cn")
            put("hotmail.com", "https://www.hotmail.com")
            put("foxmail.com", "https://www.foxmail.com")
            put("outlook.com", "https://www.outlook.com")
        }
    }
    fun getEmailLoginUrl(email: String): String {
        if (!isEmail(email)) {
            return ""
        }
        val host = email.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().getOrNull(1) ?: return ""
        return emailDomains[host] ?: "https://mail.$host"
    }
    /**
     * Unknown keys get the same default triple as unknown invoice statuses, built fresh on each
     * miss.
     */
    fun getPaymentStatusInfo(status: String): ColorTextResources {
        return if (paymentStatuses.containsKey(status)) paymentStatuses[status]!! else ColorTextResources(
            R.string.invoiceStatus00,
            R.color.statusDefault,
            R.string.invoiceDetail00)
    }
    fun getInvoiceStatusInfo(status: String): ColorTextResources {
        return if (invoiceStatuses.containsKey(status)) invoiceStatuses[status]!! else ColorTextResources(
            R.string.invoiceStatus00,
            R.color.statusDefault,
            R.string.invoiceDetail00)
    }
    fun currencySymbol(): String {
        return if (BaseApplication.getInstance().isVietnamUser) "\u20ab" else "$"
    }
    /**
     * Trims the field back to maxLength whenever an edit makes it longer, then shows errorRes as a
     * toast.
     */
    class LengthLimitWatcher(private val et: EditText, private val maxLength: Int, @StringRes
    private val errorRes: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
        /**
         * Calling setText here fires this watcher again. On that pass the length is no longer
         * above maxLength, so nothing more happens and the calls do not loop.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val etTxt = et.text
            if (etTxt.length > maxLength) {
                val selectionEnd = Selection.getSelectionEnd(et.text)
                val str = et.text.toString().substring(0, maxLength)
                et.setText(str)
                val newEditable = et.text
                // Keeps the cursor where it was, clamped to the new end. With maxLength 5 and the
                // cursor at 6 after typing, it lands at 5.
                Selection.setSelection(newEditable, if (selectionEnd > newEditable.length) newEditable.length else selectionEnd)
                BaseApplication.getInstance().showToastRes(errorRes)
            }
        }
    }
    fun limitInputLength(et: EditText, maxLength: Int, @StringRes
    errorRes: Int) {
        et.addTextChangedListener(LengthLimitWatcher(et, maxLength, errorRes))
    }
    /**
     * A null field counts as too short.
     */
    fun isLengthBelow(text: EditText?, minLength: Int): Boolean {
        return text == null || text.text.length < minLength
    }
    /**
     * Any non-empty text containing "@" passes, so "a@" is accepted here.
     */
    fun isEmail(email: String): Boolean {
        return if (TextUtils.isEmpty(email)) false else email.contains("@")
    }
    /**
     * Fails when the text is shorter than 6 or is made only of ASCII letters or only of digits.
     * "abcdef" fails, while "abc123" passes and clears the error.
     */
    fun validatePasswordField(et: EditText, textInputLayout: TextInputLayout): Boolean {
        val s = et.text.toString()
        return if (s.length < 6 || Regex("[a-zA-Z]*").matches(s) || Regex("[0-9]*").matches(s)) {
            textInputLayout.error = getLocalizedString(R.string.passwordFormatError)
            false
        } else {
            textInputLayout.error = ""
            true
        }
    }
    fun validatePasswordTip(et: EditText,
                            passwordTip: PasswordTipView): Boolean {
        return if (isValidPassword(et.text.toString())) {
            passwordTip.setTextNormal(true)
            true
        } else {
            passwordTip.setTextNormal(false)
            BaseApplication.getInstance().showToastRes(R.string.passwordRuleError)
            false
        }
    }
    /**
     * The whole string must match the region's digit-only pattern from phonePattern.
     */
    fun isPhone(phone: String): Boolean {
        return if (TextUtils.isEmpty(phone)) false else Regex(phonePattern()).matches(phone)
    }
    fun isEmailOrPhone(name: String): Boolean {
        return isPhone(name) || isEmail(name)
    }
    /**
     * Disables the view until the timer finishes. The single-element array is a mutable counter
     * that the timer callbacks share.
     */
    fun startCountdown(view: TextView, time_seconds: Int) {
        view.isEnabled = false
        val remaining = intArrayOf(time_seconds)
        object : CountDownTimer(time_seconds * 1000L, 1000) {
            override fun onFinish() {
                view.isEnabled = true
                view.text = getLocalizedString(R.string.countdownFinished)
                view.requestLayout()
            }
            override fun onTick(millisUntilFinished: Long) {
                val text = getLocalizedString(R.string.countdownFormat)
                // The counter is decremented before formatting, so the first value shown is
                // time_seconds minus 1.
                view.text = Html.fromHtml(String.format(text, --remaining[0]))
            }
        }.start()
    }
    // Valid when only letters, digits and the listed special characters are used
    // and at least three of the four character kinds appear.
    fun isValidPassword(password: String): Boolean {
        // Traced: "abcDEF12" has 8 allowed characters with lowercase, uppercase and digits, so
        // three kinds are met and it is valid. "abcdefg1" meets only two kinds and fails.
        val passwordMinLength = 8
        if (password.length < passwordMinLength) {
            return false
        }
        val SPECIAL_CHARACTERS = ".,_*&#/@~?-!():;'\$%"
        val allowSet = SPECIAL_CHARACTERS.toSet()
        for (i in password.indices) {
            val c = password[i]
            val matchAlphabet = c in 'A'..'Z' || c in 'a'..'z'
            val matchNumber = c in '0'..'9'
            if (!matchAlphabet && !matchNumber && !allowSet.contains(c)) {
                return false
            }
        }
        // The loop above has already limited letters to ASCII, so these checks count only ASCII
        // upper- and lowercase.
        val containsUppercase = password.any { it.isUpperCase() }
        val containsLowercase = password.any { it.isLowerCase() }
        val containsDigits = password.any { it.isDigit() }
        val containsSpecial = password.any { allowSet.contains(it) }
        val boolList = listOf(containsUppercase, containsLowercase, containsDigits, containsSpecial)
        val conditionMetCount= boolList.count { it == true }
        val cntConditionRequired = 3
        return conditionMetCount >= cntConditionRequired
    }



    /**
     * Exceptions thrown while building the request are caught and printed. Load failures go to
     * onLoadFailed instead.
     */
    fun loadImage(string: String,
                  requestOptions: RequestOptions, ivImage:
                  ImageView) {
        try {
            Glide.with(getApplicationContext())
                .asBitmap()
                .load(string)
                .apply(requestOptions)
                .listener(object : RequestListener<Bitmap> {

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide go on and deliver the bitmap to ivImage
                        // through into() as well.
                        ivImage.setImageBitmap(resource)
                        return false
                    }
                    override fun onLoadFailed(e: GlideException?,
                                   model: Any,
                                   target: Target<Bitmap>,
                                   isFirstResource: Boolean): Boolean {
                        BaseApplication.getInstance().showToast("load pic failed")
                        return false
                    }
                })
                .into(ivImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk.
     */
    fun loadImageCached(string: String, ivImage: ImageView) {
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        loadImage(string, options, ivImage)
    }
    /**
     * Scales by the application's display density and truncates. At density 1.5, 10 dp gives 15 px
     * and 0.5 dp gives 0.
     */
    fun dpToPx(dp: Float): Int {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp, getApplicationContext().resources.displayMetrics).toInt()
        return px
    }
    fun formatAmount(amount: Double): String {
        val result = formatNumber(amount)
        return result
    }
    /**
     * Unparseable input such as "abc" returns 0.0 instead of throwing.
     */
    fun parseDouble(value: String): Double {
        return try {
            java.lang.Double.valueOf(value)
        } catch (e: NumberFormatException) {
            0.0
        }
    }
    /**
     * Appends the currency symbol and styles only that suffix grey at 11 dp. With price "12.50",
     * len is 5, so the symbol span runs from 5 to the end, and addStyle bolds characters 0 to 5.
     */
    fun formatPriceText(price: String, addStyle: Boolean): SpannableString {
        val str = price + currencySymbol()
        val result = SpannableString(str)
        var len = price.length
        result.setSpan(ForegroundColorSpan(Color.parseColor("#8E8989")), len, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.setSpan(AbsoluteSizeSpan(11, true), len, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (addStyle) {
            result.setSpan(StyleSpan(Typeface.BOLD), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }
    /**
     * The new-task flag is needed because the intent is started from the application object, not
     * an activity. Failures, including a missing dialer, are printed and swallowed.
     */
    fun dialPhone(mobile: String) {
        try {
            val phoneNumb = if (TextUtils.isEmpty(mobile)) "" else mobile
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumb"))
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getInstance().applicationInstance!!.startActivity(callIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Opens a mail app addressed to the given address with a mailto URI. Failures are printed and
     * swallowed, as in dialPhone.
     */
    fun sendEmail(email: String) {
        try {
            val emailAddress = if (TextUtils.isEmpty(email)) "" else email
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailAddress"))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getInstance().applicationInstance!!.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Payment status keys, in both numeric and word forms, mapped to a text, a color and a third
     * value that is always -1 here.
     */
    class PaymentStatusMap : TreeMap<String, ColorTextResources>() {
        init {
            put("0", ColorTextResources(R.string.payStatus0, R.color.status20, -1))
            put("1", ColorTextResources(R.string.payStatus1, R.color.statusDefault, -1))
            put("2", ColorTextResources(R.string.payStatus2, R.color.status02, -1))
            put("PAYING", ColorTextResources(R.string.payStatusPaying, R.color.status20, -1))
            put("CANCEL", ColorTextResources(R.string.payStatusCancel, R.color.statusCancel, -1))
            put("SUCCESS", ColorTextResources(R.string.payStatusSuccess, R.color.statusDefault, -1))
            put("PARTIALLY_CREDITED", ColorTextResources(R.string.payStatusPartiallyCredited, R.color.status03, -1))
            put("ALL_CREDITED", ColorTextResources(R.string.payStatusAllCredited, R.color.statusDefault, -1))
        }
    }
    /**
     * Invoice status keys mapped to a text, a color and a detail string where one exists. A
     * TreeMap keeps the keys sorted no matter the put order.
     */
    class InvoiceStatusMap : TreeMap<String, ColorTextResources>() {
        init {
            put("00", ColorTextResources(R.string.invoiceStatus00, R.color.statusDefault, R.string.invoiceDetail00))
            put("02", ColorTextResources(R.string.invoiceStatus02, R.color.status02, R.string.invoiceDetail02))
            put("01", ColorTextResources(R.string.invoiceStatus01, R.color.statusDefault, R.string.invoiceDetail01))
            put("03", ColorTextResources(R.string.invoiceStatus03, R.color.status03, -1))
            put("20", ColorTextResources(R.string.invoiceStatus20, R.color.status20, -1))
            put("16", ColorTextResources(R.string.invoiceStatus16, R.color.status16, -1))
            put("06", ColorTextResources(R.string.invoiceStatus06, R.color.status06, -1))
            put("09", ColorTextResources(R.string.invoiceStatus09, R.color.statusCancel, R.string.invoiceDetail09))
            put("04", ColorTextResources(R.string.invoiceStatus04, R.color.statusCancel, R.string.invoiceDetail04))
            put("08", ColorTextResources(R.string.invoiceStatus08, R.color.status20, -1))
            put("21", ColorTextResources(R.string.invoiceStatus21, R.color.status21, -1))
            put("17", ColorTextResources(R.string.invoiceStatus17, R.color.status17, -1))
        }
    }
    /**
     * The region flags are checked in order, so a user with several flags set gets the first
     * match. For example, "0123456789" has 10 digits and passes "^\\d{9,11}$".
     */
    fun phonePattern(): String {
        return when {
            BaseApplication.getInstance().isCambodiaUser -> {
                "^\\d{9,11}$"
            }
            BaseApplication.getInstance().isVietnamUser -> {
                "^\\d{8,11}$"
            }
            BaseApplication.getInstance().isMalaysiaUser ||
                    BaseApplication.getInstance().isSingaporeUser -> {
                "^\\d{8,15}$"
            }
            else -> "^\\d{9,11}$"
        }
    }
    fun getDatePattern(): String {
        return "dd/MM/yyyy"
    }

    /**
     * In debug builds only http links to the staging host are accepted, and otherwise only https
     * links to the portal host. The path must be exactly "/scaninvoice" to open the scan screen
     * and return true, and every other link returns false.
     */
    fun handleDeepLink(context: Context, uri: Uri): Boolean {
        if (BaseApplication.getInstance().isDebugEnabled) {
            if (uri.scheme == null || uri.scheme != "http" || uri.host == null || uri.host != "staging.courier.example") return false
            val path = uri.path
            when {
                path == null -> return false
                else -> if (path == "/scaninvoice") {
                    openScanInvoice(uri)
                    return true
                }
            }
        } else {
            if (uri.scheme == null || uri.scheme != "https" || uri.host == null || uri.host != "portal.courier.example") return false
            val path = uri.path
            when {
                path == null -> return false
                else -> if (path == "/scaninvoice") {
                    openScanInvoice(uri)
                    return true
                }
            }
        }
        return false
    }

    fun dismissLoading() {
        LoadingFragment.dismissLoading()
    }


}
