/*
 * Tests RecptTrackFragment opened from a scanned invoice link. The stub store holds three parcels,
 * two under one receipt code and invoice and a third under another receipt code. The link names
 * one receipt code, so only two parcels may be listed, and a search action narrows the list.
 */
package com.ixvoro.android.southeast.core.view.fragment.recptrack

import android.net.Uri
import android.view.inputmethod.EditorInfo
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.CommonHelper
import receipt.RecptTrackItem
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.southeast.core.view.fragment.opened
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** A scanned invoice link lists the parcels under the invoice; a search narrows them. */
@RunWith(RobolectricTestRunner::class)
class RecptTrackFragmentTest : AppTest() {

    @Test
    fun scannedInvoiceListsItsParcels() {
        // Only the first two parcels share the receipt code named in the scanned link.
        store.ship.addInvoiceParcel("RC1", "INV1", "MY7", 1)
        store.ship.addInvoiceParcel("RC1", "INV1", "MY8", 0)
        store.ship.addInvoiceParcel("RC2", "INV1", "MY9", 0)
        val host = Robolectric.buildActivity(BestActivity::class.java).setup().get()
        // Parses a link carrying invoice and receipt-code query parameters, then lets the helper
        // open the matching screen from the host.
        CommonHelper.openScanInvoice(Uri.parse("https://portal.courier.example/scaninvoice?BI=INV1&BR=RC1"))
        val (track, activity) = opened(host, RecptTrackFragment::class.java)
        val rows = track.mBinding.recptInfoRv.adapter as BaseLoadMoreAdapter<*, *>
        waitFor("the parcels") { rows.dataList?.size == 2 }
        // The count label must show the number of listed parcels.
        assertEquals("2", track.mBinding.countText.text.toString())
        screenshot(activity, "invoice.png")
        track.mBinding.searchEditText.setText("MY8")
        track.mBinding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search runs asynchronously and leaves only the parcel whose number was searched.
        waitFor("the search") { rows.dataList?.size == 1 }
        assertEquals("MY8", (rows.dataList[0] as RecptTrackItem).number)
    }
}
