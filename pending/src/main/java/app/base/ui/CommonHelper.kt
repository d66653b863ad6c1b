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
import B0.c_2
import E0.a_2
import H0.j_2
import H0.q_2
import Y0.g_2
import Y0.h_2
import Z0.i_2
import app.core.BaseApplication
import app.core.formatNumber
import app.core.getApplicationContext
import app.core.getLocalizedString
import app.logistics.ColorTextResources
import app.model.ReceiptTrackData
import app.resources.ColorRes
import app.resources.ResourceIds
import app.view.event.LoadingFragment

object CommonHelper {
    private val invoiceStatuses = InvoiceStatusMap()
    private val paymentStatuses = PaymentStatusMap()
    fun openScanInvoice(uri: Uri) {
        val track = ReceiptTrackData()
        // A missing query parameter leaves the field null; nothing here rejects it.
        val bi = uri.getQueryParameter("BI")
        val br = uri.getQueryParameter("BR")
        track.bi = bi
        track.br = br
        RecptTrackFragment().setData(track).show(getApplicationContext())
    }
    @ColorInt
    fun getStatusColor(context: Context, state: String): Int {
        val resources = context.resources
        val color: Int

        color = when (state) {
            "02" -> resources.getColor(ColorRes.status02)
            "03" -> resources.getColor(ColorRes.status03)
            "04", "09" -> resources.getColor(ColorRes.status09)
            "06" -> resources.getColor(ColorRes.status06)
            "16" -> resources.getColor(ColorRes.status16)
            "20" -> resources.getColor(ColorRes.status20)
            else -> resources.getColor(ColorRes.statusDefault)
        }
        return color
    }
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val drawable = copyDrawable(drawable)
        DrawableCompat.setTint(drawable, color)
        return drawable
    }
    fun copyDrawable(drawable: Drawable): Drawable {
        val constantState = drawable.constantState
        val drawable2 = if (constantState == null) drawable else constantState
            .newDrawable()
        // mutate() gives this drawable its own state, so tinting it leaves other drawables from
        // the same resource unchanged. Without a constant state, the original itself is wrapped
        // and is what gets tinted.
        val drawable3 = DrawableCompat.wrap(drawable2).mutate()
        return drawable3
    }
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
        val host = email.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        return emailDomains[host] ?: "https://mail.$host"
    }
    fun getPaymentStatusInfo(status: String): ColorTextResources {
        // An unknown status falls back to the same resources as invoice status "00".
        return if (paymentStatuses.containsKey(status)) paymentStatuses[status]!! else ColorTextResources(
            ResourceIds.invoiceStatus00,
            ColorRes.statusDefault,
            ResourceIds.invoiceDetail00)
    }
    fun getInvoiceStatusInfo(status: String): ColorTextResources {
        return if (invoiceStatuses.containsKey(status)) invoiceStatuses[status]!! else ColorTextResources(
            ResourceIds.invoiceStatus00,
            ColorRes.statusDefault,
            ResourceIds.invoiceDetail00)
    }
    fun currencySymbol(): String {
        // Vietnam users get the dong sign and everyone else gets "$"; both are one character,
        // which formatPriceText relies on for span offsets.
        return if (BaseApplication.getInstance().isVietnamUser) "\u20ab" else "$"
    }
    class LengthLimitWatcher(private val et: EditText, private val maxLength: Int, @StringRes
    private val errorRes: Int) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
        /**
         * setText below fires this watcher again; that nested call finds the text within maxLength
         * and does nothing, so truncation never recurses.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val etTxt = et.text
            if (etTxt.length > maxLength) {
                val selectionEnd = Selection.getSelectionEnd(et.text)
                val str = et.text.toString().substring(0, maxLength)
                et.setText(str)
                val newEditable = et.text
                // The caret goes back where it was, clamped to the new length. Text pasted past
                // the limit is cut off, not rejected.
                Selection.setSelection(newEditable, if (selectionEnd > newEditable.length) newEditable.length else selectionEnd)
                BaseApplication.getInstance().showToastRes(errorRes)
            }
        }
    }
    fun limitInputLength(et: EditText, maxLength: Int, @StringRes
    errorRes: Int) {
        et.addTextChangedListener(LengthLimitWatcher(et, maxLength, errorRes))
    }
    fun isLengthBelow(text: EditText?, minLength: Int): Boolean {
        // A null field counts as too short.
        return text == null || text.text.length < minLength
    }
    fun isEmail(email: String): Boolean {
        // Any non-empty string containing '@' counts as an email; no further format check is made.
        return if (TextUtils.isEmpty(email)) false else email.contains("@")
    }
    fun validatePasswordField(et: EditText, textInputLayout: TextInputLayout): Boolean {
        val s = et.text.toString()
        // Each regex must match the whole string, so this rejects anything under 6 characters or
        // made only of letters or only of digits. "abcdef" fails and "abc123" passes.
        return if (s.length < 6 || Regex("[a-zA-Z]*").matches(s) || Regex("[0-9]*").matches(s)) {
            textInputLayout.error = getLocalizedString(ResourceIds.passwordFormatError)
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
            BaseApplication.getInstance().showToastRes(ResourceIds.passwordRuleError)
            false
        }
    }
    fun isPhone(phone: String): Boolean {
        return if (TextUtils.isEmpty(phone)) false else Regex(phonePattern()).matches(phone)
    }
    fun isEmailOrPhone(name: String): Boolean {
        return isPhone(name) || isEmail(name)
    }
    fun startCountdown(view: TextView, time_seconds: Int) {
        view.isEnabled = false
        val remaining = intArrayOf(time_seconds)
        object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                view.isEnabled = true
                view.text = getLocalizedString(ResourceIds.countdownFinished)
                view.requestLayout()
            }
            override fun onTick(millisUntilFinished: Long) {
                val text = getLocalizedString(ResourceIds.countdownFormat)
                // The count is decremented before it is shown, so the first tick shows
                // time_seconds - 1. The text goes through Html, so the format string may carry
                // markup.
                view.text = Html.fromHtml(String.format(text, --remaining[0]))
            }
        }.start()
    }
    // Valid when only letters, digits and the listed special characters are used
    // and at least three of the four character kinds appear.
    fun isValidPassword(password: String): Boolean {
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
        val containsUppercase = password.any { it.isUpperCase() }
        val containsLowercase = password.any { it.isLowerCase() }
        val containsDigits = password.any { it.isDigit() }
        val containsSpecial = password.any { allowSet.contains(it) }
        val boolList = listOf(containsUppercase, containsLowercase, containsDigits, containsSpecial)
        val conditionMetCount= boolList.count { it == true }
        val cntConditionRequired = 3
        return conditionMetCount >= cntConditionRequired
    }



    fun loadImage(string: String,
                  requestOptions: h_2, ivImage:
                  ImageView) {
        // Errors raised while building the request are printed and swallowed, so callers get no
        // signal.
        try {
            c_2.t(getApplicationContext())
                .g()
                .y0(string)
                .a(requestOptions)
                .t0(object : g_2<Bitmap> {

                    override fun c(
                        resource: Bitmap,
                        model: Any,
                        target: i_2<Bitmap>,
                        dataSource: a_2,
                        isFirstResource: Boolean
                    ): Boolean {
                        ivImage.setImageBitmap(resource)
                        return false
                    }
                    override fun g(e: q_2?,
                                   model: Any,
                                   target: i_2<Bitmap>,
                                   isFirstResource: Boolean): Boolean {
                        BaseApplication.getInstance().showToast("load pic failed")
                        return false
                    }
                })
                .r0(ivImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun loadImageCached(string: String, ivImage: ImageView) {
        val options = h_2().g(j_2.a)
        loadImage(string, options, ivImage)
    }
    fun dpToPx(dp: Float): Int {
        // The result is truncated, not rounded: 1.5dp at density 2.625 is 3.9375px, which becomes
        // 3.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp, getApplicationContext().resources.displayMetrics).toInt()
        return px
    }
    fun formatAmount(amount: Double): String {
        val result = formatNumber(amount)
        return result
    }
    fun parseDouble(value: String): Double {
        return try {
            // Any unparsable text gives 0.0, so a caller cannot tell it apart from a real zero.
            java.lang.Double.valueOf(value)
        } catch (e: NumberFormatException) {
            0.0
        }
    }
    fun formatPriceText(price: String, addStyle: Boolean): SpannableString {
        val str = price + currencySymbol()
        val result = SpannableString(str)
        // Spans are placed by the length of the price. For "12.5" plus "$", the symbol span covers
        // 4..5 and is grey at 11dp, and only 0..4 is bolded.
        var len = price.length
        result.setSpan(ForegroundColorSpan(Color.parseColor("#8E8989")), len, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        result.setSpan(AbsoluteSizeSpan(11, true), len, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (addStyle) {
            result.setSpan(StyleSpan(Typeface.BOLD), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }
    fun dialPhone(mobile: String) {
        try {
            val phoneNumb = if (TextUtils.isEmpty(mobile)) "" else mobile
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumb"))
            // The activity is started from the application context rather than an Activity, so
            // Android requires a new task.
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getInstance().applicationInstance!!.startActivity(callIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun sendEmail(email: String) {
        try {
            val emailAddress = if (TextUtils.isEmpty(email)) "" else email
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailAddress"))
            // As with dialing, the new-task flag is required when starting from the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.getInstance().applicationInstance!!.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    class PaymentStatusMap : TreeMap<String, ColorTextResources>() {
        init {
            put("0", ColorTextResources(ResourceIds.payStatus0, ColorRes.status20, -1))
            put("1", ColorTextResources(ResourceIds.payStatus1, ColorRes.statusDefault, -1))
            put("2", ColorTextResources(ResourceIds.payStatus2, ColorRes.status02, -1))
            put("PAYING", ColorTextResources(ResourceIds.payStatusPaying, ColorRes.status20, -1))
            put("CANCEL", ColorTextResources(ResourceIds.payStatusCancel, ColorRes.statusCancel, -1))
            put("SUCCESS", ColorTextResources(ResourceIds.payStatusSuccess, ColorRes.statusDefault, -1))
            put("PARTIALLY_CREDITED", ColorTextResources(ResourceIds.payStatusPartiallyCredited, ColorRes.status03, -1))
            put("ALL_CREDITED", ColorTextResources(ResourceIds.payStatusAllCredited, ColorRes.statusDefault, -1))
        }
    }
    /**
     * Entries with -1 as the third value have no detail text.
     */
    class InvoiceStatusMap : TreeMap<String, ColorTextResources>() {
        init {
            put("00", ColorTextResources(ResourceIds.invoiceStatus00, ColorRes.statusDefault, ResourceIds.invoiceDetail00))
            put("02", ColorTextResources(ResourceIds.invoiceStatus02, ColorRes.status02, ResourceIds.invoiceDetail02))
            put("01", ColorTextResources(ResourceIds.invoiceStatus01, ColorRes.statusDefault, ResourceIds.invoiceDetail01))
            put("03", ColorTextResources(ResourceIds.invoiceStatus03, ColorRes.status03, -1))
            put("20", ColorTextResources(ResourceIds.invoiceStatus20, ColorRes.status20, -1))
            put("16", ColorTextResources(ResourceIds.invoiceStatus16, ColorRes.status16, -1))
            put("06", ColorTextResources(ResourceIds.invoiceStatus06, ColorRes.status06, -1))
            put("09", ColorTextResources(ResourceIds.invoiceStatus09, ColorRes.statusCancel, ResourceIds.invoiceDetail09))
            put("04", ColorTextResources(ResourceIds.invoiceStatus04, ColorRes.statusCancel, ResourceIds.invoiceDetail04))
            put("08", ColorTextResources(ResourceIds.invoiceStatus08, ColorRes.status20, -1))
            put("21", ColorTextResources(ResourceIds.invoiceStatus21, ColorRes.status21, -1))
            put("17", ColorTextResources(ResourceIds.invoiceStatus17, ColorRes.status17, -1))
        }
    }
    /**
     * Patterns allow digits only and are anchored, so "+84..." or spaced numbers fail. Cambodia is
     * checked first and wins if several country flags are set.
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

    fun handleDeepLink(context: Context, uri: Uri): Boolean {
        if (BaseApplication.getInstance().isDebugEnabled) {
            // Debug builds accept only http on the staging host and release builds only https on
            // the portal host. The path must equal "/scaninvoice" exactly, so a trailing slash is
            // ignored.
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

    fun clearCaches() {
        LoadingFragment.dismissLoading()
    }


}
