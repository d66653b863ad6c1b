package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import app.core.BaseApplication
class PriceSplitInputFilter(private val editText: EditText, private val fragment: StepDeliveryFragment) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {

        return when {
            // Blocks a symbol as the first character, and a second symbol right after a decimal
            // separator. A typed "." becomes the locale decimal symbol.
            editText.text.toString().isEmpty() && Regex(fragment.symbolRex).matches(source) -> ""

            editText.text.toString().isNotEmpty() && editText.text.toString().endsWith(BaseApplication.getInstance().repository.decimalSymbol.toString())
                    && Regex(fragment.symbolRex).matches(source) -> ""
            editText.text.toString().isNotEmpty() && source.toString() == "." -> BaseApplication.getInstance().repository.decimalSymbol.toString()
            else -> source
        }
    }
}
