/*
 * Stores the administrative division picked in a dialog on the create-address fragment and shows
 * it in the given text view. The formatted division is followed by a newline and then the detail
 * address, which becomes an empty second line when null.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import android.widget.TextView
import R.AddressData
import R.AdministrativeDivision
import app.view.event.BestFragment

internal class AddressDialogCallback constructor(private val fragment: CreateAddressFragment,
                                     private val addressTv: TextView,
                                     private val data: AddressData) : BestFragment.ViewCallback<AdministrativeDivision> {

    override fun onViewCallback(localDto: AdministrativeDivision) {
        fragment.mSelectedLocalDto = localDto
        addressTv.text = "${fragment.mSelectedLocalDto!!.formatAddress()}\n${data.detailAddress
            ?: ""}"
    }
}
