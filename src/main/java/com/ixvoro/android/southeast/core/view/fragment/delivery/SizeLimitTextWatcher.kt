/*
 * Caps a size field at 180 for Vietnam users and 150 elsewhere, truncates matching input to two
 * decimals, and passes accepted text to publishSubject for its subscribers. Text the watcher
 * rewrites is not emitted at once; only text it leaves unchanged is passed on.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import app.bank.select.SimpleTextWatcher
import app.core.BaseApplication
import app.core.getDecimalSeparator
import app.core.parseDoubleValue
import com.ixvoro.android.southeast.core.view.widget.NullMenuEditText
import io.reactivex.subjects.PublishSubject
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * 体积校验
 */
class SizeLimitTextWatcher(private val publishSubject: PublishSubject<CharSequence>, private val editText: NullMenuEditText,
                           private val fragment: StepDeliveryFragment) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Empty text is still emitted so that subscribers see the field cleared.
        if (s.isEmpty()) {
            publishSubject.onNext(s)
            return
        }

        val input = s.toString().replace(getDecimalSeparator().toString(), ".").parseDoubleValue()
        val maxSize = if (BaseApplication.getInstance().isVietnamUser()) 180 else 150
        // 200 typed by a non-Vietnam user becomes 150, written from an Int so no .0 is added.
        if (input > maxSize) {
            editText.setText(maxSize.toString())
            editText.setSelection(maxSize.toString().length)
            return
        }

        // The pattern is tested on the parsed Double's own text, which uses a dot, e.g. 12.5, and
        // not on the typed string.
        if (Regex(fragment.rex).matches(input.toString())) {
            val decimalFormat = DecimalFormat("0.00")
            decimalFormat.roundingMode = RoundingMode.DOWN
            val symbols = DecimalFormatSymbols()
            symbols.decimalSeparator = getDecimalSeparator()
            decimalFormat.decimalFormatSymbols = symbols
            val formatted = decimalFormat.format(input)
            if (formatted == s.toString()) {
                publishSubject.onNext(s)
            } else {
                editText.setText(formatted)
                editText.setSelection(formatted.length)
            }
        } else publishSubject.onNext(s)
    }
}
