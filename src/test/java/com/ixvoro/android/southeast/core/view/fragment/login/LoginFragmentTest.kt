package com.ixvoro.android.southeast.core.view.fragment.login

import android.widget.TextView
import app.core.AppPrefs
import app.core.UserSession
import com.ixvoro.android.southeast.core.R
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import android.Manifest
import android.app.Application
import android.webkit.WebView
import app.web.WebViewDialog
import com.ixvoro.android.southeast.core.view.fragment.opened
import org.robolectric.Shadows.shadowOf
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
    fun j10LogInWithAnSmsCode() {
        store.register("0123456789", "Secret99")
        val login = LoginFragment()
        open(login)
        login.mBinding.titleText.tap()
        login.mBinding.emailInput.setText("0123456789")
        login.mBinding.codeLabel.tap()
        waitFor("the code") { store.sentCode("login", "0123456789") != null }
        login.mBinding.confirmInput.setText(store.sentCode("login", "0123456789"))
        login.mBinding.submitButton.tap()
        waitFor("the login") { UserSession.isLoggedIn() }
    }

    @Test
    fun j6AnAgreementToAcceptOpensAfterLogin() {
        store.register("0123456789", "Secret99").needAgreement = true
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        val login = logInWith("Secret99")
        val (agreement, _) = opened(login.requireActivity(), WebViewDialog::class.java)
        UserSession.enabled = true
        assertEquals(server.baseUrl() + "view/agreement", shadowOf(agreement.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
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
