/*
 * Starts from a wallet home built on the server's wallet info for a fresh login, which shows the
 * inactive layout, and follows the activate button into the form. An 8-digit ID is refused with
 * the length-12 message. A mismatched confirmation is then refused and no wallet is created. Only
 * the full valid form activates the wallet: it stores the pay password's MD5, finishes the form's
 * activity and switches home to the activated layout.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import android.view.View
import app.core.BaseRequest
import com.ixvoro.android.southeast.core.view.fragment.opened
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** An inactive wallet is activated with name, ID, account and a confirmed pay password. */
@RunWith(RobolectricTestRunner::class)
class WalletActiveFragmentTest : AppTest() {

    @Test
    fun activatesTheWalletOnlyWithAValidForm() {
        val me = logIn()
        // The home is built from the data of the wallet info response, which for this new account
        // holds no active wallet.
        val wallet = WalletFragment.getInstance(BaseRequest.walletInfo().prepare().getResponse()!!.data)
        val home = open(wallet)
        assertEquals(View.VISIBLE, wallet.mBinding.layoutInactive.visibility)
        wallet.mBinding.btnActivate.performClick()
        // Gives the form fragment started from home and its activity, which is later checked to be
        // finishing.
        val (active, activity) = opened(home, WalletActiveFragment::class.java)
        with(active.mBinding) {
            nameInput.setText("Aminah Binti Ali")
            idInput.setText("90010114")
            passwordInput.setText("123456")
            confirmPasswordInput.setText("123456")
            agreeCheckBox.isChecked = true
            screenshot(activity, "wallet-active.png")
            submitButton.performClick()
            assertEquals(active.getString(com.ixvoro.android.southeast.core.R.string.wallet_active_id_should_length_12), ShadowToast.getTextOfLatestToast())
            idInput.setText("900101145678")
            confirmPasswordInput.setText("654321")
            Thread.sleep(600)
            submitButton.performClick()
            assertEquals(active.getString(com.ixvoro.android.southeast.core.R.string.wallet_update_confirm_not_equal), ShadowToast.getTextOfLatestToast())
            assertFalse(store.ship.wallets.containsKey(me.userId))
            confirmPasswordInput.setText("123456")
            Thread.sleep(600)
            submitButton.performClick()
        }
        waitFor("the activated wallet") { wallet.mBinding.layoutActivated.visibility == View.VISIBLE }
        assertEquals(stubserver.Store.md5("123456"), store.ship.wallets[me.userId]!!["password"])
        assertTrue(activity.isFinishing)
    }
}
