/*
 * Keeps the Address2 chosen on the map on the step-create fragment, fills the address input with
 * its detail and moves the cursor to the end. For Vietnam users, that text is then passed to
 * parseString with true.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import app.core.BaseApplication
import app.view.event.BestFragment
import app.model.Address2

internal class StepMapChoseCallback: BestFragment.ViewCallback<Address2> {

    private val fragment: StepCreateAddressFragment

    constructor(fragment: StepCreateAddressFragment) : super() {
        this.fragment = fragment
    }

    override fun onViewCallback(mapChoseData: Address2) {
        fragment.mChoseData = mapChoseData
        // Focus is requested before setText so the input is active when the cursor is placed at
        // the end of the new text.
        fragment.mBinding.addressInput.requestFocus()
        fragment.mBinding.addressInput.setText(mapChoseData.detailAddress)
        fragment.mBinding.addressInput.setSelection(fragment.mBinding.addressInput.length())
        if (BaseApplication.instance.isVietnamUser()) {
            fragment.parseString(fragment.mBinding.addressInput.text.toString(), true)
        }
    }
}
