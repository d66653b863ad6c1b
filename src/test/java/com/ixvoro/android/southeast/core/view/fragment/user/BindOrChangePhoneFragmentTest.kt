/*
 * Tests changing the phone in two steps. The old phone is proved with an unbind code, which starts
 * a second BindOrChangePhoneFragment in a new activity. That screen gets an activate code for the
 * new phone, and submitting it updates the account's phone.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import android.content.Intent
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.southeast.core.view.screenOf
import testing.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class BindOrChangePhoneFragmentTest : AppTest() {

    @Test
    fun changeThePhoneAfterProvingTheOldOne() {
        val account = logIn()
        // The first screen receives the account's current phone so it can send the unbind code
        // there.
        val unbind = BindOrChangePhoneFragment().setParam(account.phone, 1)
        val activity = open(unbind)
        unbind.mBinding.nameLabel.tap()
        waitFor("the unbinding code") { store.sentCode("unbind", account.phone) != null }
        unbind.mBinding.codeInput.setText(store.sentCode("unbind", account.phone))
        unbind.mBinding.submitButton.tap()

        var intent: Intent? = null
        // The started intent is stored while waiting, because nextStartedActivity returns it only
        // once.
        waitFor("the new phone screen") { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        // The fragment is taken from the intent, and the activity built from that intent then
        // hosts it.
        val bind = screenOf(intent) as BindOrChangePhoneFragment
        val next = Robolectric.buildActivity(BestActivity::class.java, intent).setup().visible().get()
        waitFor("its form") { bind.view != null }
        bind.mBinding.nameInput.setText("0187654321")
        bind.mBinding.nameLabel.tap()
        waitFor("the new code") { store.sentCode("activate", "0187654321") != null }
        screenshot(next, "phone.png")
        bind.mBinding.codeInput.setText(store.sentCode("activate", "0187654321"))
        bind.mBinding.submitButton.tap()
        // The change is checked on the account object itself, which the store updates once the
        // code is accepted.
        waitFor("the change") { account.phone == "0187654321" }
    }
}
