package app.core

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import app.kit.JsonHelper
import app.kit.Kit
import com.ixvoro.android.southeast.core.R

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

fun getDecimalSeparator(): Char = BaseApplication.getInstance().repository.decimalSeparator

/**
 * The number in this text, or 0.0 when there is none.
 */
fun String.parseDoubleOrZero(): Double = trim().toDoubleOrNull() ?: 0.0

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

fun String.copyToClipboardWithToast() = copyToClipboardWithToast(this)

/**
 * Runs the action on a click, ignoring clicks that come within 500 ms of the last one it ran.
 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500) {
            lastClick = now
            action(it)
        }
    }
}

fun setDebouncedClickListener(view: View, action: (View) -> Unit) = view.setDebouncedClickListener(action)

fun getApplicationContext(): Context = BaseApplication.getInstance()

/**
 * A string in the language the app shows.
 */
fun getLocalizedString(resId: Int): String = BaseApplication.getInstance().getString(resId)

fun formatStringRes(resId: Int, vararg args: Any?): String = getLocalizedString(resId).format(*args)

fun formatLocalized(format: String, vararg args: Any?): String = String.format(format, *args)

/**
 * An amount as the country writes it: whole values without decimals, others with at most two.
 */
fun formatNumber(value: Number): String = DeliveryNavigator.formatNumber(value.toFloat())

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
 * Registers this device with the push server once the push service hands out a token. The push
 * service itself is not part of this build, so no token comes and nothing is registered.
 */
fun requestPushToken(context: Context) {
}

/**
 * Keeps what the store told the app about its install, under the given key.
 */
fun saveGoogleInstallInfo(info: String, key: String) {
    AppPrefs.preferences.edit().putString(key, info).apply()
}
