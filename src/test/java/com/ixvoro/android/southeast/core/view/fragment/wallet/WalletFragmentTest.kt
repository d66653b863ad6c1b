/*
 * Opens the wallet from Me for an account holding 12.5, checks that it is shown as RM 12.5, and
 * picks the 50 top-up. Confirming with the terms unticked gives a toast and creates no bill.
 * Ticking them and confirming again makes the server record a recharge bill of 50 and opens the
 * recharge screen.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import com.ixvoro.android.southeast.core.view.fragment.opened
import testing.tap
import com.ixvoro.android.southeast.core.view.fragment.user.UserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** Wallet home from Me, and a top-up (terms must be ticked). */
@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest : AppTest() {

    @Test
    fun meOpensTheWalletAndATickedTopUpOrdersThePayment() {
        val me = logIn()
        store.ship.addWallet(me, 12.5, "123456")
        val user = UserFragment()
        val home = open(user)
        user.mBinding.tvWallet.performClick()
        val (wallet, activity) = opened(home, WalletFragment::class.java)
        assertEquals("RM 12.5", wallet.mBinding.tvBalance.text.toString())
        screenshot(activity, "wallet.png")

        wallet.mBinding.tvAmount50.tap()
        lateinit var dialog: WalletRechargeDialogFragment
        // On each poll the dialog is looked up among the activity's fragments and stored in the
        // lateinit once found, so it is assigned before use below.
        waitFor("the top-up dialog") { activity.supportFragmentManager.fragments.filterIsInstance<WalletRechargeDialogFragment>().firstOrNull()?.also { dialog = it } != null }
        dialog.mBinding.btnConfirm.performClick()
        waitFor("the refusal") { ShadowToast.getLatestToast() != null }
        assertNull(store.ship.walletBills.firstOrNull())

        dialog.mBinding.cbAgreement.isChecked = true
        Thread.sleep(600)
        dialog.mBinding.btnConfirm.performClick()
        waitFor("the top-up order") { store.ship.walletBills.isNotEmpty() }
        assertEquals("50", store.ship.walletBills[0]["rechargeamount"])
        assertNotNull(opened(activity, WalletRechargeFragment::class.java))
    }
}
