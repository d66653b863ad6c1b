/*
 * Drives ExpressInfoFragment on an order that the logged-in user placed, in one of several
 * statuses. openOrder seeds the order, opens the detail and waits for the receiver name, so each
 * test starts from a loaded screen. It returns the store's order map, which the store updates when
 * the screen cancels or edits the order. The tests poll that map to see the change.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.info

import android.view.View
import app.bank.select.BankSelectDialog
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.opened
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import testing.AppTest

/** The order detail shows the order and a signed one's pictures; a new order is edited, or cancelled with a chosen reason. */
@RunWith(RobolectricTestRunner::class)
class ExpressInfoFragmentTest : AppTest() {

    private fun openOrder(status: String): Pair<Map<String, Any?>, ExpressInfoFragment> {
        val order = store.ship.addOrder(logIn(), status, "Aminah", "0198887777")
        val fragment = ExpressInfoFragment().setParam(order["orderId"] as String, 0, "VIAPP")
        open(fragment)
        waitFor("the order") { fragment.mBinding.layoutReceiver.tvName.text == "Aminah" }
        return order to fragment
    }

    @Test
    fun cancelsANewOrderWithTheChosenReason() {
        val (order, fragment) = openOrder("00")
        screenshot(fragment.requireActivity(), "order.png")
        fragment.mBinding.btnCancelOrder.performClick()
        lateinit var dialog: BankSelectDialog<*>
        waitFor("the reasons") {
            // The reason dialog is added to the activity's fragment manager, not to the detail's
            // own. It is ready once its three reasons are laid out.
            dialog = fragment.requireActivity().supportFragmentManager.fragments.filterIsInstance<BankSelectDialog<*>>().firstOrNull() ?: return@waitFor false
            dialog.mBinding.listView.childCount == 3
        }
        // The second of the three reasons is the one stored as C02.
        dialog.mBinding.listView.getChildAt(1).performClick()
        Thread.sleep(300)
        dialog.mBinding.cancelButton.performClick()
        waitFor("the cancel") { order["canceled"] == true }
        assertEquals("C02", order["cancelReason"])
        waitFor("the cancelled mark") { fragment.mBinding.tvCancelled.visibility == View.VISIBLE }
    }

    @Test
    fun editsTheReceiverOfANewOrder() {
        val (order, fragment) = openOrder("00")
        // The edit menu item is passed straight to onOptionsItemSelected, with no toolbar click.
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_edit))
        val (edit, _) = opened(fragment.requireActivity(), ExpressEditFragment::class.java)
        edit.mBinding.nameInput.setText("Aminah Ali")
        edit.mBinding.saveButton.tap()
        waitFor("the change") { order["addresseeName"] == "Aminah Ali" }
        // The detail reloads after the edit screen saves, so it shows the new receiver name.
        waitFor("the reloaded order") { fragment.mBinding.layoutReceiver.tvName.text == "Aminah Ali" }
    }

    @Test
    fun showsTheSignaturePictures() {
        val (order, fragment) = openOrder("06")
        // The picture is added after the detail has loaded, so the button tap must fetch it for
        // the viewer to count one.
        store.ship.addSignedPicture(order["billCode"] as String)
        fragment.mBinding.btnSignedPic.tap()
        val (pictures) = opened(fragment.requireActivity(), PictureFragment::class.java)
        waitFor("the signature picture") { pictures.mBinding.viewPager.adapter!!.count == 1 }
    }

    @Test
    fun pickedUpOrderOffersNoCancel() {
        val (_, fragment) = openOrder("03")
        assertEquals(View.GONE, fragment.mBinding.btnCancelOrder.visibility)
    }
}
