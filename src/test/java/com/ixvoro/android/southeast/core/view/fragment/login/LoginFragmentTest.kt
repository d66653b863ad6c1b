package com.ixvoro.android.southeast.core.view.fragment.login

import android.widget.TextView
import app.core.AppPrefs
import app.core.UserSession
import com.ixvoro.android.southeast.core.R
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest : AppTest() {

    private fun logInWith(password: String): LoginFragment {
        val login = LoginFragment()
        screenshot(open(login), "j10-login.png")
        login.mBinding.emailInput.setText("0123456789")
        login.mBinding.passwordInput.setText(password)
        login.mBinding.submitButton.tap()
        return login
    }

    @Test
    fun j10PasswordLoginThenJ6AccountCheck() {
        store.register("0123456789", "Secret99")
        store.supportOrderType = "02"
        val login = logInWith("Secret99")
        waitFor("the login") { UserSession.isLoggedIn() }
        waitFor("the account check") { AppPrefs.getMalaySupportOrderType() == "02" }
        assertEquals(true, UserSession.statusLiveData.value?.first)
        waitFor("the login screen to close") { login.activity?.isFinishing != false }
    }

    @Test
    fun wrongPasswordShowsTheServersAnswer() {
        store.register("0123456789", "Secret99")
        logInWith("Wrong9999")
        waitFor("the error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("The account or password is wrong",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_message)!!.text.toString())
        assertFalse(UserSession.isLoggedIn())
    }
}
