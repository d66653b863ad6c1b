package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import app.kit.JsonHelper
import app.kit.Kit
import com.ixvoro.android.southeast.core.R
import android.location.LocationManager
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.widget.TextView
import app.base.ui.CommonHelper
import app.device.PushRequest
import app.message.PushClient
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * The app's JSON reader and writer (lower-case field names, Joda and java.util dates).
 */
val jsonMapper: JsonHelper
    get() = Kit.instance().json

fun toJsonString(value: Any): String? = jsonMapper.toJson2(value)

/**
 * The decimal separator of the country the app serves.
 */
val decimalSeparator: Char
    get() = getDecimalSeparator()

@JvmName("decimalSeparatorOf")
fun getDecimalSeparator(): Char = BaseApplication.getInstance().repository.decimalSeparator

/**
 * The number in this text, or 0.0 when there is none.
 */
fun String.parseDoubleOrZero(): Double = trim().toDoubleOrNull() ?: 0.0

@JvmName("parseDoubleOrZeroOf")
fun parseDoubleOrZero(text: String): Double = text.parseDoubleOrZero()

/**
 * Copies the text and says so in a toast.
 */
fun copyToClipboardWithToast(text: String) {
    val context = BaseApplication.getInstance()
    if (Kit.instance().deviceInfo.copyToClipboard(context, text)) {
        BaseApplication.getInstance().showToastRes(R.string.copied)
    }
}

@JvmName("copyToClipboardWithToastExt")
fun String.copyToClipboardWithToast() = copyToClipboardWithToast(this)

/**
 * Runs the action on a click, ignoring clicks that come within 500 ms of the last one it ran.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.setDebouncedClickListener(action: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500) {
            lastClick = now
            action(it as T)
        }
    }
}

@JvmName("setDebouncedClickListenerOf")
fun <T : View> setDebouncedClickListener(view: T, action: (T) -> Unit) = view.setDebouncedClickListener(action)

// The same debounced click under the other names the screens use.
fun <T : View> T.setDebouncedClick(action: (T) -> Unit) = setDebouncedClickListener(action)

fun <T : View> T.setClickInterval(action: (T) -> Unit) = setDebouncedClickListener(action)

@JvmName("setClickIntervalOf")
fun <T : View> setClickInterval(view: T, action: (T) -> Unit) = view.setDebouncedClickListener(action)

fun <T : View> T.throttledClick(action: (T) -> Unit) = setDebouncedClickListener(action)

fun <T : View> T.onSingleClick(action: (T) -> Unit) = setDebouncedClickListener(action)

fun <T : View> T.clickEvent(action: (T) -> Unit) = setDebouncedClickListener(action)

fun getApplicationContext(): Context = BaseApplication.getInstance()

/**
 * A string in the language the app shows.
 */
fun getLocalizedString(resId: Int): String = BaseApplication.getInstance().getString(resId)

fun formatStringRes(resId: Int, vararg args: Any?): String = getLocalizedString(resId).format(*args)

fun formatLocalized(format: String, vararg args: Any?): String = String.format(format, *args)

@JvmName("formatLocalizedExt")
fun String.formatLocalized(vararg args: Any?): String = String.format(this, *args)

/**
 * An amount as the country writes it: whole values without decimals, others with at most two.
 */
fun formatNumber(value: Number?): String = DeliveryNavigator.formatNumber(value?.toFloat() ?: 0f)

@JvmName("formatNumberExt")
fun Number.formatNumber(): String = formatNumber(this)

/**
 * A long press copies the text and says so.
 */
fun View.setLongClickToCopy(text: String) {
    setOnLongClickListener {
        copyToClipboardWithToast(text)
        true
    }
}

/**
 * Lets the window shrink above the keyboard, so the focused field stays in sight.
 */
fun setAdjustResize(activity: Activity?) {
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/**
 * Registers the push service's token of this device with the push server, under the logged-in
 * user; without one there is no account to send it for.
 */
fun requestPushToken(context: Context) {
    val user = UserSession.getCurrentUser() ?: return
    val push = PushRequest()
    push.setPushToken(PushClient.getToken(context))
    push.setUserId(user.userId)
    push.setProjectId(context.packageName)
    push.setDeviceId(Kit.instance().deviceInfo.getAndroidId(context))
    push.setDeviceManufacturers(android.os.Build.MANUFACTURER)
    push.setDeviceModel(Kit.instance().deviceInfo.model)
    push.setSystemType("android")
    push.setSystemVersion(Kit.instance().deviceInfo.osVersion)
    push.setAppVersion(BaseApplication.getInstance().versionLabel)
    Kit.instance().executor.execute { PushRegisterRequest(push).prepare() }
}

/**
 * Keeps what the store told the app about its install, under the given key.
 */
fun saveGoogleInstallInfo(info: String, key: String) {
    AppPrefs.preferences.edit().putString(key, info).apply()
}

/**
 * A phone number with its middle hidden: "0123456789" becomes "012***6789".
 */
fun String.maskMiddle(): String {
    if (length < 8) {
        return this
    }
    return substring(0, 3) + "*".repeat(length - 7) + substring(length - 4)
}

/**
 * The picture in a Base64 text, such as a captcha image.
 */
fun decodeBase64Bitmap(base64: String): Bitmap {
    val bytes = Base64.decode(base64, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/**
 * Puts the keyboard away when the field loses focus.
 */
fun EditText.setFocusChangeListener() {
    setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            Kit.instance().strings.hideSoftInput(this)
        }
    }
}

/**
 * Lets the screen draw under a see-through status bar.
 */
fun Activity.setTransparentStatusBar() {
    window.statusBarColor = Color.TRANSPARENT
}

/**
 * The app's toolkit (device, crypto, files, ...).
 */
fun getTimeConfig(): Kit = Kit.instance()

@JvmName("jsonMapperOf")
fun getJsonMapper(): JsonHelper = jsonMapper

fun resString(resId: Int): String = getLocalizedString(resId)

fun getStringRes(resId: Int): String = getLocalizedString(resId)

fun BaseApplication.getResString(resId: Int): String = getString(resId)

fun Any?.toNonNullString(): String = this?.toString() ?: ""

fun String.wrapWithBrackets(): String = "($this)"

@JvmName("wrapWithBracketsOrEmpty")
fun String?.wrapWithBrackets(): String = if (this.isNullOrEmpty()) "" else "($this)"

// Numbers as the country writes them: the decimal separator may be ',' instead of '.'.

/**
 * The text with the country's decimal separator turned into '.', trimmed.
 */
fun String.normalizeDecimal(): String = trim().replace(decimalSeparator, '.')

@JvmName("normalizeDecimalOf")
fun normalizeDecimal(text: String): String = text.normalizeDecimal()

fun cleanNumberText(text: String): String = text.normalizeDecimal()

private fun Any?.asNumberText(): String = when (this) {
    null -> ""
    is Number -> toString()
    else -> toString().normalizeDecimal()
}

/**
 * The number in a text or a Number, as Float, Double or BigDecimal; 0 when there is none.
 */
fun Any?.parseFormattedFloat(): Float = asNumberText().toFloatOrNull() ?: 0f

@JvmName("parseFormattedFloatOf")
fun parseFormattedFloat(value: Any?): Float = value.parseFormattedFloat()

fun Any?.parseFloatValue(): Float = parseFormattedFloat()

fun Any?.parseLocalFloat(): Float = parseFormattedFloat()

fun Any?.formatDecimalFloat(): Float = parseFormattedFloat()

fun parseToFloat(value: Any?): Float = value.parseFormattedFloat()

fun Any?.formatToDouble(): Double = asNumberText().toDoubleOrNull() ?: 0.0

@JvmName("formatToDoubleOf")
fun formatToDouble(value: Any?): Double = value.formatToDouble()

fun Any?.parseDoubleValue(): Double = formatToDouble()

fun parseToDouble(value: Any?): Double = value.formatToDouble()

fun Any?.parseDecimal(): BigDecimal = asNumberText().toBigDecimalOrNull() ?: BigDecimal.ZERO

fun Any?.toSafeBigDecimal(): BigDecimal = parseDecimal()

fun parseToBigDecimal(value: Any?): BigDecimal = value.parseDecimal()

/**
 * The number with two decimals: "3.333" gives "3.33".
 */
fun String.formatDecimal(): String = parseDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString()

fun formatDoubleScaled(value: Any?): String = value.parseDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString()

fun Double.roundDecimal(): Double = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toDouble()

/**
 * The number without trailing zeros: 2.50 gives "2.5", 3.0 gives "3".
 */
fun Any?.formatCompactNumber(): String = parseDecimal().stripTrailingZeros().toPlainString()

@JvmName("formatCompactNumberOf")
fun formatCompactNumber(value: Any?): String = value.formatCompactNumber()

// Dates. A date may come as a Joda DateTime, a java.util.Date, milliseconds or ISO text.

private fun Any?.asDateTime(): DateTime? = when (this) {
    null -> null
    is DateTime -> this
    is Date -> DateTime(this)
    is Number -> DateTime(toLong())
    is String -> if (isEmpty()) null else try {
        DateTime(this)
    } catch (e: IllegalArgumentException) {
        toLongOrNull()?.let { DateTime(it) }
    }
    else -> null
}

/**
 * The date, and unless told otherwise its time, in this device's time zone: "31/12/2024 18:30".
 * A pattern replaces the default one. With isFormat false, text is shown as it came. No date
 * gives "".
 */
fun Any?.formatDateTime(pattern: String? = null, showTime: Boolean = true, withTime: Boolean = showTime,
                        isFormat: Boolean = true): String {
    if (!isFormat && this is String) {
        return this
    }
    val date = asDateTime() ?: return ""
    val format = pattern ?: if (withTime) CommonHelper.getDatePattern() + " HH:mm" else CommonHelper.getDatePattern()
    return DateTimeFormat.forPattern(format).withZone(DateTimeZone.getDefault()).print(date)
}

fun formatDateTime(value: Any?, pattern: String? = null, showTime: Boolean = true, isFormat: Boolean = true): String =
    value.formatDateTime(pattern, showTime, isFormat = isFormat)

fun Any?.formatDate(pattern: String? = null, withTime: Boolean = false): String = formatDateTime(pattern, withTime)

fun formatDate(value: Any?): String = value.formatDate()

fun Any?.formatTime(pattern: String? = null, withTime: Boolean = true): String = formatDateTime(pattern, withTime)

@JvmName("formatTimeOf")
fun formatTime(value: Any?, pattern: String? = null, withTime: Boolean = true): String = value.formatTime(pattern, withTime)

fun formatDateTimeText(value: Any?): String = value.formatDateTime()

fun Any?.toDateText(withTime: Boolean = true): String = formatDateTime(showTime = withTime)

fun Any?.formatLongDate(): String = formatDateTime()

fun DateTime.startOfDay(): DateTime = withTimeAtStartOfDay()

// Views.

/**
 * Puts the keyboard away from this field.
 */
fun EditText.hideKeyboard(context: Context?) {
    Kit.instance().strings.hideSoftInput(this)
}

fun hideKeyboard(context: Context?, view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A one-line search box whose search key puts the keyboard away.
 */
fun initInput(editText: EditText) {
    editText.isSingleLine = true
    editText.imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
    editText.setOnEditorActionListener { view, _, _ ->
        hideKeyboard(view.context, view)
        false
    }
}

/**
 * Calls the number: straight away with the permission, else through the dialler.
 */
fun Context.callPhone(phone: String) = Kit.instance().deviceInfo.dial(this, phone)

@JvmName("callPhoneOf")
fun callPhone(context: Context, phone: String) = context.callPhone(phone)

/**
 * Adds the text in this colour.
 */
fun SpannableStringBuilder.appendStyledText(text: String, color: Int): SpannableStringBuilder =
    Kit.instance().strings.appendColored(this, text, color)

/**
 * Shows the picture at this path or URL, or this drawable resource, in the view.
 */
fun View.applyViewStyleName(path: String?) = BaseApplication.getInstance().imageEncoder.loadUrlInto(this, path)

fun View.applyViewStyleId(resId: Int) = BaseApplication.getInstance().imageEncoder.loadResourceInto(this, resId)

fun <T : EditText> T.onEditorAction(function: (TextView, Int, KeyEvent?) -> Boolean) = setOnEditorAction(function)

fun <T : EditText> T.setOnEditorActionCallback(function: (TextView, Int, KeyEvent?) -> Boolean) = setOnEditorAction(function)

fun <T : EditText> T.doOnEditorAction(function: (TextView, Int, KeyEvent?) -> Boolean) = setOnEditorAction(function)

/**
 * Whether the phone's location service is on.
 */
fun isLocationEnabled(): Boolean {
    val manager = BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

/**
 * Whether a scanned text can be a waybill or account number: letters, digits and dashes only.
 */
fun isValidAccountNumber(text: String?): Boolean =
    !text.isNullOrBlank() && text.all { it.isLetterOrDigit() || it == '-' }

/**
 * Moves the map's camera, ignoring a map that is not laid out yet.
 */
fun GoogleMap.moveCameraSafely(update: CameraUpdate) {
    try {
        moveCamera(update)
    } catch (e: IllegalStateException) {
        Kit.instance().logError(e)
    }
}

/**
 * A call length in seconds as minutes and seconds, in the app's language.
 */
fun formatDuration(seconds: Long, context: Context): String =
    if (seconds >= 60) context.getString(R.string.duration_minutes_seconds, seconds / 60, seconds % 60)
    else context.getString(R.string.duration_seconds, seconds)

/**
 * Writes the bitmap as "<name>.png" to the shared pictures folder and has the gallery list it.
 */
fun saveBitmapToGallery(context: Context, bitmap: Bitmap, name: String): java.io.File {
    val dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)
        ?: context.filesDir
    dir.mkdirs()
    val file = java.io.File(dir, "$name.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    Kit.instance().files.addToGallery(file)
    return file
}

/**
 * The barcode or QR code in a picture, or null when none is found.
 */
fun decodeQrCode(bitmap: Bitmap): com.google.zxing.Result? =
    com.ixvoro.android.bscan.core.decoder.BDecoder().decode(bitmap)
