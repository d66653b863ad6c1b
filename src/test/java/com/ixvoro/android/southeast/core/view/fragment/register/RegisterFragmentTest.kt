/*
 * Tests sign-up through RegisterFragment against the stub store. fill enters a phone, a name, a
 * matching password pair and an optional SMS code, then submits. A successful sign-up logs the
 * user in and opens UserInfoFragment, and the session survives a MainActivity start. A name that
 * is too short is refused in the form. A phone already registered is offered login instead.
 */
package com.ixvoro.android.southeast.core.view.fragment.register

import testing.tap
import android.view.View
import app.core.BaseApplication
import app.core.UserSession
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.login.LoginFragment
import com.ixvoro.android.southeast.core.view.fragment.user.UserInfoFragment
import com.ixvoro.android.southeast.core.view.MainActivity
import com.ixvoro.android.southeast.core.view.screenOf
import com.ixvoro.android.southeast.core.view.splashAgainForOtherTests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest : AppTest() {

    /**
     * The code defaults to empty for cases refused before any code is checked.
     */
    private fun fill(screen: RegisterFragment, name: String, code: String = "") = with(screen.mBinding) {
        editSecond.setText("0123456789")
        editFourth.setText(name)
        editFifth.setText("Newpass77")
        editSixth.setText("Newpass77")
        editSeventh.setText(code)
        submitButton.tap()
    }

    /**
     * Resets the splash so that tests run later start fresh.
     */
    @After
    fun splashAgain() = splashAgainForOtherTests()

    @Test
    fun signUpLogsTheNewUserInAndTheNextStartKeepsThem() {
        val screen = RegisterFragment()
        val activity = open(screen)
        screenshot(activity, "register.png")
        // The invite code is entered separately because fill does not touch this field.
        screen.mBinding.editThird.setText("INV-2024")
        // The code the SMS brings after the captcha.
        fill(screen, "Nur Aina", store.sendCode("signup", "0123456789"))
        waitFor("the sign-up") { UserSession.getCurrentUser() != null }
        // The account created in the store must carry the entered name and invite code.
        assertEquals("Nur Aina", store.account("0123456789")!!.name)
        assertEquals("INV-2024", store.account("0123456789")!!.inviteCode)
        assertTrue(screenOf(shadowOf(activity).nextStartedActivity) is UserInfoFragment)
        // Starting MainActivity runs its session check, which must keep the new user signed in.
        Robolectric.buildActivity(MainActivity::class.java).setup() // the forced re-login check
        assertEquals("0123456789", UserSession.getCurrentUser()?.account)
    }

    @Test
    fun shortNameAndRegisteredPhoneAreRefused() {
        store.register("0123456789", "Secret99")
        val screen = RegisterFragment()
        val activity = open(screen)
        fill(screen, "Nur")
        // The refusal appears as the error of the name field's layout, and no request is needed.
        assertEquals(activity.getString(R.string.invalidUserName), screen.mBinding.layoutFourth.error)
        fill(screen, "Nur Aina")
        waitFor("the offer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.loginButton)!!.tap()
        // Login is started from the application context, so its started intents are read there.
        assertTrue(screenOf(shadowOf(BaseApplication.getInstance()).nextStartedActivity) is LoginFragment)
    }
}
