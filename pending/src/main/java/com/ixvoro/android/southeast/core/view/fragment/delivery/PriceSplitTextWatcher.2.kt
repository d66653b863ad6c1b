package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.core.formatNumber
import app.core.normalizeDecimal
import app.core.parseFloatValue
import app.core.parseLocalFloat

class PriceSplitTextWatcher(private val maxInput: Float, private val editText: EditText, private val fragment: StepDeliveryFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var input = s.toString().normalizeDecimal()
        if (input.isNotEmpty()) {
            val value = input.parseFloatValue()
            // Clamps to the whole-number part of maxInput, e.g. 500.5 becomes "500".
            if (value > maxInput) input = maxInput.toInt().toString()
            val display = input.parseFloatValue().formatNumber()
            // setText runs this watcher again, so rewriting only on a difference stops the loop.
            if (display != editText.text.toString()) {
                editText.setText(display)
                editText.setSelection(display.length)
            }
        }

        // Runs even when the input is empty, so the LiveData always follows the field.
        if (editText == fragment.mBinding.codEditText) {
            fragment.viewModel.codValueLiveData.value = input.parseLocalFloat()

        } else if (editText == fragment.mBinding.insuranceEditText) {

            fragment.viewModel.insValueLiveData.value = input.parseLocalFloat()
        }
    }

    override fun afterTextChanged(editable: Editable) {}

}
