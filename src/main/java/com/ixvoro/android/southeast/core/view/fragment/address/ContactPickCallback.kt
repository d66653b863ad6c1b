/*
 * Opens the system phone-contact picker when its callback delivers true. The fragment then
 * receives the picked contact as an activity result under its CONTACTS_PICK request code.
 */
package com.ixvoro.android.southeast.core.view.fragment.address

import android.content.Intent
import android.provider.ContactsContract
import app.view.event.BestFragment

internal class ContactPickCallback: BestFragment.ViewCallback<Boolean?> {

    private val fragment: CreateAddressFragment

    constructor(fragment: CreateAddressFragment) : super() {
        this.fragment = fragment
    }

    override fun onViewCallback(value: Boolean?) {
        // Null and false both skip the picker; only an explicit true starts it.
        if (value == true) {
            fragment.startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                ), CreateAddressFragment.CONTACTS_PICK
            )
        }
    }
}
