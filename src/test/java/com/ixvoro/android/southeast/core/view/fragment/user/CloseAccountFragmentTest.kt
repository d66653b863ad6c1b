/*
 * Drives the close-account screen through its confirmation dialog and checks both outcomes. With
 * nothing in transit, the account is deleted from the server store, the session is cleared and the
 * app is restarted with the recreate extra. With a recent order, the server refuses with a
 * message, and the session and account both stay. Both tests log in before calling
 * closeAndConfirm.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import android.app.AlertDialog
import android.content.DialogInterface
import app.core.BaseApplication
import app.core.UserSession
import testing.tap
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class CloseAccountFragmentTest : AppTest() {

    /**
     * Opens a fresh close-account screen, taps its button and clicks the negative button of the
     * latest alert dialog, which is the button that goes on with closing here.
     */
    private fun closeAndConfirm() {
        val screen = CloseAccountFragment()
        screenshot(open(screen), "close.png")
        screen.mBinding.button.tap()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    }

    @Test
    fun closedAccountIsGoneAndTheAppRestarts() {
        val account = logIn()
        closeAndConfirm()
        waitFor("the restart") { UserSession.getCurrentUser() == null }
        assertNull(store.account(account.phone))
        assertTrue(BaseApplication.getInstance().hasRecreateExtra(shadowOf(BaseApplication.getInstance()).nextStartedActivity))
    }

    @Test
    fun openShipmentsKeepTheAccount() {
        val account = logIn()
        account.recentOrders.add(mapOf("orderid" to "OR1"))
        closeAndConfirm()
        waitFor("the refusal") { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message == "Shipments are still on their way" }
        assertNotNull(UserSession.getCurrentUser())
        assertNotNull(store.account(account.phone))
    }
}
