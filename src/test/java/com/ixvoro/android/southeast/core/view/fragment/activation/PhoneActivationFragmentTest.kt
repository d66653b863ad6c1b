package com.ixvoro.android.southeast.core.view.fragment.activation

import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.screenOf
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class PhoneActivationFragmentTest : AppTest() {

    @Test
    fun j12BindAPhoneWithItsCodeAndSeeTheCoupon() {
        val account = logIn()
        val screen = PhoneActivationFragment().setSkipEnable(false)
        val activity = open(screen)
        screen.mBinding.phoneEt.setText("0187654321")
        screen.mBinding.activeVerifyCounterTv.tap()
        waitFor("the code") { store.sentCode("activate", "0187654321") != null }
        screenshot(activity, "j12-activation.png")
        screen.mBinding.verifyCodeEt.setText("12")
        screen.mBinding.submitTv.tap()
        assertEquals(activity.getString(R.string.recheck_code_error), ShadowToast.getTextOfLatestToast())
        screen.mBinding.verifyCodeEt.setText(store.sentCode("activate", "0187654321"))
        screen.mBinding.submitTv.tap()
        waitFor("the binding") { account.phone == "0187654321" }
        waitFor("the success screen") { screenOf(shadowOf(activity).nextStartedActivity) is AccountActivationSuccessFragment }
    }

    @Test
    fun aPhoneOfAnotherAccountIsRefused() {
        store.register("0187654321", "Other555")
        logIn()
        val screen = PhoneActivationFragment()
        open(screen)
        screen.mBinding.phoneEt.setText("0187654321")
        screen.mBinding.activeVerifyCounterTv.tap()
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast()?.contains("another account") == true }
    }
}
