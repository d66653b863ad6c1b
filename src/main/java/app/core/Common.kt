package app.core

import android.os.SystemClock
import android.view.View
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
