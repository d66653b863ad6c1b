/*
 * Checks the Me screen for four cases: a logged-in account, an account with a return request, an
 * account with a confirmed identity, and a guest. The store is filled before logInOnScreen, so the
 * profile loaded at login already carries these details. Row taps are checked through the screen
 * inside the next started activity.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import testing.tap
import android.view.View
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.login.LoginFragment
import com.ixvoro.android.southeast.core.view.screenOf
import app.core.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class UserFragmentTest : AppTest() {

    @Test
    fun meShowsTheAccountAndOpensItsRows() {
        val account = logIn()
        val me = UserFragment()
        val activity = open(me)
        // The name arrives with the profile after the screen opens, so the test waits for it
        // before the screenshot.
        waitFor("the name") { me.mBinding.tvUserName.text.toString() == account.name }
        screenshot(activity, "me.png")
        assertEquals(View.VISIBLE, me.mBinding.tvSubAccount.visibility)
        me.mBinding.tvAbout.tap()
        assertTrue(screenOf(shadowOf(activity).nextStartedActivity) is AboutFragment)
    }

    @Test
    fun returnRequestsToReviewShowTheirRow() {
        val account = store.register("0123456789", "Secret99")
        // A single request with status "0" is enough to make the return row visible.
        store.returnApplies[account.userId] = mutableListOf(mutableMapOf<String, Any>("expressId" to "MY7001", "status" to "0", "applyTime" to System.currentTimeMillis()))
        logInOnScreen(account)
        val me = UserFragment()
        open(me)
        assertEquals(View.VISIBLE, me.mBinding.llReturnApplication.visibility)
        UserSession.errorLiveData.value = false // for the next tests' accounts
    }

    @Test
    fun aVerifiedIdentityIsNotOfferedAgain() {
        val account = store.register("0123456789", "Secret99")
        store.identities[account.userId] = mapOf("confirmresult" to mapOf("name" to "Nur Aina"))
        logInOnScreen(account)
        val me = UserFragment()
        open(me)
        // The second value of the status pair is true once the identity is confirmed, and the
        // identity row is then hidden.
        assertEquals(true, UserSession.statusLiveData.value?.second)
        assertEquals(View.GONE, me.mBinding.llAuth.visibility)
    }

    @Test
    fun guestIsAskedToLogInFirst() {
        val me = UserFragment()
        val activity = open(me)
        // A guest sees the login prompt in place of a name and no sub-account row, and tapping the
        // header starts the login screen.
        assertEquals(activity.getString(R.string.login_register), me.mBinding.tvUserName.text.toString())
        assertEquals(View.GONE, me.mBinding.tvSubAccount.visibility)
        me.mBinding.llTop.tap()
        assertTrue(screenOf(shadowOf(activity).nextStartedActivity) is LoginFragment)
    }
}
