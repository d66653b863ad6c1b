package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import app.core.BaseApplication

class PriceSplitInputFilter(
        private val editText: EditText,
        private val fragment: BestCargoDeliveryViewFragment
) : InputFilter {
    /**
     * The checks look at the field's current text, not dest. Returning "" drops the typed
     * characters, and returning source keeps them.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        when {
            // A symbol matching symbolRex cannot be the first character.
            editText.text.toString().isEmpty() && Regex(fragment.symbolRex).matches(source) -> return ""
            // Once the locale decimal separator is present, further symbols matching symbolRex are
            // rejected.
            editText.text.toString().isNotEmpty() && editText.text.toString().contains(BaseApplication.instance.repository.decimalSeparator.toString())
                    && Regex(fragment.symbolRex).matches(source) -> return ""
            // A typed "." becomes the repository's decimal separator.
            editText.text.toString().isNotEmpty() && source.toString() == "." -> return BaseApplication.instance.repository.decimalSeparator.toString()
        }
        return source
    }
}
