package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import app.core.BaseApplication

class PriceSplitInputFilter(
        private val editText: EditText,
        private val symbolRex: String,
        private val onlyAfterSeparator: Boolean
) : InputFilter {

    constructor(editText: EditText, fragment: BestCargoDeliveryViewFragment) : this(editText, fragment.symbolRex, false)

    /**
     * StepDeliveryFragment's form rejects a second symbol only right after a decimal separator.
     */
    constructor(editText: EditText, fragment: StepDeliveryFragment) : this(editText, fragment.symbolRex, true)

    /**
     * The checks look at the field's current text, not dest. Returning "" drops the typed
     * characters, and returning source keeps them.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val separator = BaseApplication.getInstance().repository.decimalSeparator.toString()
        val text = editText.text.toString()
        when {
            // A symbol matching symbolRex cannot be the first character.
            text.isEmpty() && Regex(symbolRex).matches(source) -> return ""
            // Once the locale decimal separator is present (or, for StepDeliveryFragment, ends the
            // text), further symbols matching symbolRex are rejected.
            text.isNotEmpty() && (if (onlyAfterSeparator) text.endsWith(separator) else text.contains(separator))
                    && Regex(symbolRex).matches(source) -> return ""
            // A typed "." becomes the repository's decimal separator.
            text.isNotEmpty() && source.toString() == "." -> return separator
        }
        return source
    }
}
