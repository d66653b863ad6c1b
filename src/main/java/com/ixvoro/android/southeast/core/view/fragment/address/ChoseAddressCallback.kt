/*
 * Forwards an Address2 chosen elsewhere straight to the create-address fragment's choseAddress,
 * adding no logic of its own.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import app.view.event.BestFragment
import app.model.Address2

internal class ChoseAddressCallback constructor(private val fragment: CreateAddressFragment) :
    BestFragment.ViewCallback<Address2> {

    override fun onViewCallback(data: Address2) {
        fragment.choseAddress(data)
    }
}
