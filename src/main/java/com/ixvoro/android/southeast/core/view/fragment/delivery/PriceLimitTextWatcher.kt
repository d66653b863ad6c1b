/*
 * Limits the cod or insure amount field to maxInput, converting the locale decimal separator to a
 * dot before parsing, and pushes the typed amount into the fragment's view model. Clearing a field
 * resets its value to 0 and, for Malaysian users on the cod field, shows a tip view that is hidden
 * again once text is entered.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.view.View
import android.widget.EditText
import app.bank.select.SimpleTextWatcher
import app.core.BaseApplication
import app.core.getDecimalSeparator
import app.core.parseDoubleValue
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class PriceLimitTextWatcher(private val editText: EditText, private val fragment: StepDeliveryFragment,
                            private val maxInput: Float, private val minInput: Float) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val length = s.length
        if (length == 0) {
            if (editText == fragment.mBinding.deliveryCodEt) {
                if (BaseApplication.getInstance().isMalaysiaUser()) {
                    fragment.mBinding.codTipView.visibility = View.VISIBLE
                }
                fragment.viewModel.codValueLiveData.value = 0.0F

            } else if (editText == fragment.mBinding.deliveryInsureEt) {
                fragment.viewModel.insValueLiveData.value = 0.0F
            }
            return
        }

        val codFlag = BaseApplication.getInstance().isMalaysiaUser() && editText == fragment.mBinding.deliveryCodEt
        if (codFlag) {
            fragment.mBinding.codTipView.visibility = View.GONE
        }

        val string = s.toString().replace(getDecimalSeparator().toString(), ".")
        val value = string.parseDoubleValue()

        // Over the limit, the field is replaced by the Float text, e.g. 600 with maxInput 500
        // becomes 500.0, and the cursor moves to its end.
        if (value > maxInput) {
            val maxText = maxInput.toString()
            editText.setText(maxText)
            editText.setSelection(maxText.length)
            return
        }

        // When fragment.rex matches, the text is truncated to two decimals, e.g. 12.345 becomes
        // 12.34, and this pass sets no view model value.
        if (Regex(fragment.rex).matches(string)) {
            val decimalFormat = DecimalFormat("0.00")
            decimalFormat.roundingMode = RoundingMode.DOWN
            val symbols = DecimalFormatSymbols()
            symbols.decimalSeparator = getDecimalSeparator()
            decimalFormat.decimalFormatSymbols = symbols
            val formatted = decimalFormat.format(value)
            // Comparing with the raw text ends the rewriting, since setText runs this watcher
            // again when it is registered on editText.
            if (formatted != s.toString()) {
                editText.setText(formatted)
                editText.setSelection(formatted.length)
            }

        } else {

            if (editText == fragment.mBinding.deliveryCodEt) {
                fragment.viewModel.codValueLiveData.value = string.toFloat()

            } else if (editText == fragment.mBinding.deliveryInsureEt) {
                fragment.viewModel.insValueLiveData.value = string.toFloat()
            }
        }
    }
}
