/*
 * Keeps an integer field of BestCargoDeliveryViewFragment within bounds read from shared
 * Ref.IntRef cells, so later changes to the bounds apply without re-attaching the watcher.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixvoro.android.southeast.core.R
import kotlin.jvm.internal.Ref

class FloorTextWatcher(private val maxInput: Ref.IntRef, private val fragment: BestCargoDeliveryViewFragment,
                       private val minInput: Ref.IntRef) : TextWatcher {
    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        var input = s.toString()
        if (input.isNotEmpty()) {
            // toInt requires digit-only text that fits an Int. Example: with max 500, typing 700
            // rewrites the field to 500; setText re-enters this method, which then sees 500 and
            // leaves it.
            if (input.toInt() > maxInput.element) {
                input = maxInput.element.toString()
                // The clamped maximum is written into the floor field with the cursor at the end.
                fragment.mBinding.inputField4.setText(input)
                fragment.mBinding.inputField4.setSelection(input.length)
            }
            // Example: with min 10, max 500 and input 5, the range hint shows; 10 or more hides
            // it.
            if (input.toInt() < minInput.element) {
                fragment.mBinding.valueLabel6.visibility = View.VISIBLE
                fragment.mBinding.valueLabel6.text = fragment.getString(R.string.secCargoPriceHint, minInput.element, maxInput.element)
            } else {
                fragment.mBinding.valueLabel6.visibility = View.GONE
            }
        }
        // Every change, including a cleared field, pushes an empty string to mSubject as a change
        // signal.
        fragment.mSubject.onNext("")
    }
}
