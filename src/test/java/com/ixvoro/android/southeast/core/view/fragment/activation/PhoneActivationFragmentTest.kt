package com.ixvoro.android.southeast.core.view.fragment.activation

import android.view.View
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.coupon.CouponDetailFragment
import com.ixvoro.android.southeast.core.view.fragment.opened
import testing.qrText
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class PhoneActivationFragmentTest : AppTest() {

    /** An account that logged in by e-mail binds a phone; the coupon it earned opens with its codes. */
    @Test
    fun bindAPhoneWithItsCodeAndSeeTheCoupon() {
        val account = logIn("aina@mail.my").apply { email = phone; phone = null }
        val screen = PhoneActivationFragment().setSkipEnable(false)
        val activity = open(screen)
        screen.mBinding.phoneEt.setText("0187654321")
        screen.mBinding.activeVerifyCounterTv.tap()
        waitFor("the code") { store.sentCode("activate", "0187654321") != null }
        screenshot(activity, "activation.png")
        screen.mBinding.verifyCodeEt.setText("12")
        screen.mBinding.submitTv.tap()
        assertEquals(activity.getString(R.string.recheck_code_error), ShadowToast.getTextOfLatestToast())
        screen.mBinding.verifyCodeEt.setText(store.sentCode("activate", "0187654321"))
        screen.mBinding.submitTv.tap()
        waitFor("the binding") { account.phone == "0187654321" }
        assertTrue(store.account("0187654321") === account && store.account("aina@mail.my") === account)
        val (success, successActivity) = opened(activity, AccountActivationSuccessFragment::class.java)
        success.mBinding.secondaryText.tap()
        val (coupon, _) = opened(successActivity, CouponDetailFragment::class.java)
        waitFor("the coupon") { coupon.mBinding.marquee.text.isNotEmpty() }
        assertEquals("Welcome coupon", coupon.mBinding.marquee.text.toString())
        assertEquals(account.userId, store.coupons[coupon.mBinding.imgQr.qrText()]!!["owner"])
    }

    /** An account that logged in by e-mail types the phone as given, enters the code 0187654321 got, and lands on the success screen. */
    private fun bindByEmailAccount(typed: String): AccountActivationSuccessFragment {
        val account = logIn("aina@mail.my").apply { email = phone; phone = null }
        val screen = PhoneActivationFragment().setSkipEnable(false)
        val activity = open(screen)
        screen.mBinding.phoneEt.setText(typed)
        screen.mBinding.activeVerifyCounterTv.tap()
        waitFor("the code") { store.sentCode("activate", "0187654321") != null }
        screen.mBinding.verifyCodeEt.setText(store.sentCode("activate", "0187654321"))
        screen.mBinding.submitTv.tap()
        waitFor("the binding") { account.phone == "0187654321" }
        return opened(activity, AccountActivationSuccessFragment::class.java).first
    }

    /** The user types the phone with a trailing space, enters the code it got, and the success screen shows the coupon amount. */
    @Test
    fun aPhoneTypedWithATrailingSpaceIsBoundAndTheSuccessShowsTheAmount() {
        val success = bindByEmailAccount("0187654321 ")
        assertEquals("5", success.mBinding.primaryText.text.lines().first())
    }

    /** With no welcome coupon on offer, binding the phone still ends on the success screen, without a coupon. */
    @Test
    fun aBindThatEarnsNoCouponShowsTheSuccess() {
        store.welcomeCoupon = null
        val success = bindByEmailAccount("0187654321")
        assertEquals(View.GONE, success.mBinding.contentLayout.visibility)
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
