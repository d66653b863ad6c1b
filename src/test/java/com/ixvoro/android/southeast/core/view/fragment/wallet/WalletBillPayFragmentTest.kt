/*
 * Gives the account a wallet holding 30.0 and a pay bill D100, opens the payment screen for that
 * bill and shows the amount to pay. A wrong pay password is refused and the bill stays unpaid; the
 * right one completes the payment. The shown amount and the new balance agree: 30.0 − 17 = 13.0.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.view.View
import android.widget.EditText
import com.ixvoro.android.southeast.core.R
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** A scanned shipping bill is shown and paid from the wallet with the 6-digit pay password. */
@RunWith(RobolectricTestRunner::class)
class WalletBillPayFragmentTest : AppTest() {

    @Test
    fun paysTheBillWithTheRightPasswordOnly() {
        val me = logIn()
        store.ship.addWallet(me, 30.0, "123456")
        store.ship.addPayBill("D100", 8.5, "MY1", "MY2")
        val pay = WalletBillPayFragment().setParam("D100", "1")
        val activity = open(pay)
        waitFor("the bill") { pay.mBinding.btnPay.visibility == View.VISIBLE }
        assertTrue(pay.mBinding.tvPayAmount.text.toString(), pay.mBinding.tvPayAmount.text.startsWith("-17"))
        screenshot(activity, "bill-pay.png")

        pay.mBinding.btnPay.tap()
        waitFor("the password dialog") { ShadowDialog.getLatestDialog() != null }
        val password = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.payPwdEditText)!!
        // Filling the six digits in the dialog submits on its own; no confirm tap follows.
        password.setText("000000")
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Wrong pay password" }
        assertFalse(store.ship.payBills["D100"]!!["paid"] as Boolean)
        password.setText("123456")
        waitFor("the payment") { pay.mBinding.layoutPaySuccess.visibility == View.VISIBLE }
        // The store keeps the balance as a string.
        assertEquals("13.0", store.ship.wallets[me.userId]!!["balance"])
    }
}
