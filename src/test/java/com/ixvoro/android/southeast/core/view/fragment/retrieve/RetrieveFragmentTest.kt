/*
 * Tests password recovery in RetrieveFragment against the stub store. Tapping the code label sends
 * an SMS code under the retrieve purpose. Entering that code and a matching password pair saves
 * the new password as an MD5 hash. For a phone the store does not know, a dialog offers
 * registration instead.
 */
package com.ixvoro.android.southeast.core.view.fragment.retrieve

import testing.tap
import android.view.View
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.register.RegisterFragment
import com.ixvoro.android.southeast.core.view.screenOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class RetrieveFragmentTest : AppTest() {

    @Test
    fun resetThePasswordWithAnSmsCode() {
        // The registered account object is kept so its stored hash can be checked after the reset.
        val account = store.register("0123456789", "Old12345")
        val screen = RetrieveFragment().setMode(1).setAccount("0123456789")
        val activity = open(screen)
        screen.mBinding.secondLabel.tap()
        // The code is sent asynchronously, so the test waits until the store records one for this
        // phone.
        waitFor("the code") { store.sentCode("retrieve", "0123456789") != null }
        screenshot(activity, "retrieve.png")
        screen.mBinding.fourthInput.setText(store.sentCode("retrieve", "0123456789"))
        screen.mBinding.firstInput.setText("Newpass77")
        screen.mBinding.secondInput.setText("Newpass77")
        screen.mBinding.button.tap()
        waitFor("the confirmation") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.text_reset_password_completion) }
        // The store keeps only the MD5 of the password, so the new one is compared in hashed form.
        assertEquals(Store.md5("Newpass77"), account.md5Password)
    }

    @Test
    fun unknownPhoneIsOfferedToRegister() {
        // This phone was never registered in the store.
        val screen = RetrieveFragment().setMode(1).setAccount("0199999999")
        val activity = open(screen)
        screen.mBinding.secondLabel.tap()
        waitFor("the offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.registerButton)!!.tap()
        assertTrue(screenOf(shadowOf(activity).nextStartedActivity) is RegisterFragment)
    }
}
