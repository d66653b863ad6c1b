/*
 * Keeps the Address2 chosen on the map on the create-address fragment and copies its detail text
 * into the detail input, where the user can still edit it.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import app.view.event.BestFragment
import app.model.Address2

internal class MapChoseCallback: BestFragment.ViewCallback<Address2> {

    private val fragment: CreateAddressFragment

    constructor(fragment: CreateAddressFragment) : super() {
        this.fragment = fragment
    }

    override fun onViewCallback(mapChoseData: Address2) {
        fragment.mChoseData = mapChoseData
        fragment.mBinding.createAddressDetailEt.setText(mapChoseData.detailAddress)
    }
}
