/*
 * Passes a decimal amount field's text through normalisation, capping and formatting, then hands
 * the result to a callback picked by the constructor. That callback is either the BestCargo form's
 * mSubject or the step form's COD or insurance LiveData.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.core.formatNumber
import app.core.normalizeDecimal
import app.core.parseFloatValue
import app.core.parseLocalFloat

/**
 * Caps typed amounts at maxInput and reformats them. Every change is pushed to onInput, including
 * an empty field.
 */
class PriceSplitTextWatcher(private val maxInput: Float,
                            private val editText: EditText,
                            private val onInput: (String) -> Unit) : TextWatcher {

    /**
     * For the BestCargo form, the normalised or capped string is emitted straight to mSubject.
     */
    constructor(maxInput: Float, editText: EditText, fragment: BestCargoDeliveryViewFragment) :
            this(maxInput, editText, { input -> fragment.mSubject.onNext(input) })

    /**
     * For StepDeliveryFragment the value goes to the COD or insurance LiveData, by field, so the
     * LiveData always follows the field.
     */
    constructor(maxInput: Float, editText: EditText, fragment: StepDeliveryFragment) :
            this(maxInput, editText, { input ->
                if (editText == fragment.mBinding.deliveryCodEt) {
                    // parseLocalFloat reads the string with the locale's decimal separator before
                    // it is stored.
                    fragment.viewModel.codValueLiveData.value = input.parseLocalFloat()
                } else if (editText == fragment.mBinding.deliveryInsureEt) {
                    fragment.viewModel.insValueLiveData.value = input.parseLocalFloat()
                }
            })

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var input = s.toString().normalizeDecimal()
        if (input.isNotEmpty()) {
            if (input.parseFloatValue() > maxInput) {
                // The cap is truncated to an integer. Example: with maxInput 99.5, an input of 120
                // becomes "99", not "99.5".
                input = maxInput.toInt().toString()
            }
            val inputText = input.parseFloatValue().formatNumber()
            // setText re-fires onTextChanged, so the field is written only when the formatted text
            // differs; once the text is stable, the loop stops.
            if (inputText != editText.text.toString()) {
                editText.setText(inputText)
                editText.setSelection(inputText.length)
            }
        }
        // onInput receives the normalised or capped string, not the formatted text shown in the
        // field.
        onInput(input)
    }
}
