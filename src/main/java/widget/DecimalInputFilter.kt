package widget

import android.text.InputFilter
import android.text.Spanned
import app.core.BaseApplication

/**
 * Keeps a number field at or below maxValue with at most decimalDigits digits after the "."
 * (0 allows whole numbers only). An edit that would break either rule is dropped; one that goes
 * over maxValue also shows tip.
 */
class DecimalInputFilter(
    private val maxValue: Double,
    private val decimalDigits: Int,
    private val tip: String
) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
                dest.subSequence(dend, dest.length)
        if (result.isEmpty()) {
            return null
        }
        val point = result.indexOf('.')
        if (point >= 0 && (decimalDigits == 0 || result.length - point - 1 > decimalDigits)) {
            return ""
        }
        val value = result.toDoubleOrNull() ?: return ""
        if (value > maxValue) {
            BaseApplication.getInstance().showToast(tip)
            return ""
        }
        return null
    }
}
