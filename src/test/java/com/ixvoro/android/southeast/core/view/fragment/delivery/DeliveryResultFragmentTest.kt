/*
 * Opens the delivery result for an order already in the store, taps the scan button and feeds
 * decoded codes straight into the capture screen. One test checks that a code with a space is
 * refused, while a plain one is bound to the order and the button is turned off. The other checks
 * that an order that already has a waybill refuses a new one, shows the server's reason and keeps
 * the button on.
 */
package com.ixvoro.android.southeast.core.view.fragment.delivery

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.address.startedScreen
import com.ixvoro.android.southeast.core.view.fragment.capture.CaptureFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** The order result scans a waybill and binds it to the new order; a code with other signs is refused. */
@RunWith(RobolectricTestRunner::class)
class DeliveryResultFragmentTest : AppTest() {

    @Test
    fun bindsAScannedWaybill() {
        val account = logIn()
        // The order is seeded with only an id and an unprinted flag, and the result screen is
        // given the same id.
        store.orders(account).add(mutableMapOf<String, Any>("orderId" to "OD1", "printed" to false))
        val result = DeliveryResultFragment.getInstance(DeliveryResultFragment.SUCCESS, "OD1", true, 0)
        val activity = open(result)
        screenshot(activity, "result.png")
        result.mBinding.leftButton.performClick()
        val (scan) = startedScreen<CaptureFragment>(activity)
        waitFor("the scanner") { scan.view != null }
        scan.ondecode(Result("MY 1001", null, null, BarcodeFormat.CODE_128), null, null)
        // A code containing a space is refused on the scan screen with the invalid-code toast,
        // before anything is bound.
        assertEquals(scan.getString(R.string.invalidScanCode), ShadowToast.getTextOfLatestToast())
        scan.ondecode(Result("MY1001", null, null, BarcodeFormat.CODE_128), null, null)
        waitFor("the bound waybill") { store.orders(account)[0]["billCode"] == "MY1001" }
        // Once the waybill is bound, the scan button is turned off.
        waitFor("the button off") { !result.mBinding.leftButton.isEnabled }
    }

    /** An order that has a waybill already refuses a second one, and the screen says why. */
    @Test
    fun aRefusedWaybillShowsWhy() {
        val account = logIn()
        store.orders(account).add(mutableMapOf<String, Any>("orderId" to "OD1", "printed" to false, "billCode" to "MY1000"))
        val result = DeliveryResultFragment.getInstance(DeliveryResultFragment.SUCCESS, "OD1", true, 0)
        val activity = open(result)
        result.mBinding.leftButton.performClick()
        val (scan) = startedScreen<CaptureFragment>(activity)
        waitFor("the scanner") { scan.view != null }
        scan.ondecode(Result("MY1001", null, null, BarcodeFormat.CODE_128), null, null)
        // The toast shows the server's message text as it is.
        waitFor("the reason") { ShadowToast.getTextOfLatestToast() == "The order already has a waybill" }
        // After a refusal the button stays on, so another code can be scanned.
        assertTrue(result.mBinding.leftButton.isEnabled)
    }
}
