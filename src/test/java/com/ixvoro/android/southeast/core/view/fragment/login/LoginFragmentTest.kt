/*
 * Drives LoginFragment through password, SMS code, Google and LINE sign-in against accounts
 * registered in the test store, and checks UserSession after each. logInWith fills in the phone
 * and password and submits; the other tests tap their own controls. The third-party tests set
 * system properties that the sign-in screens read. They build the started screen with Robolectric
 * and hand its result back to the login activity. The properties are cleared in finally so later
 * tests do not see them.
 */
package com.ixvoro.android.southeast.core.view.fragment.login

import android.widget.TextView
import app.core.AppPrefs
import app.core.UserSession
import com.google.android.gms.auth.api.signin.SignInActivity
import com.linecorp.linesdk.auth.LineLoginActivity
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.opened
import com.ixvoro.android.southeast.core.view.fragment.user.CompleteUserInfoFragment
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import android.Manifest
import android.app.Application
import android.content.Intent
import android.webkit.WebView
import app.web.WebViewDialog
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest : AppTest() {

    /**
     * The screenshot is taken before typing, so it shows the empty form.
     */
    private fun logInWith(password: String): LoginFragment {
        val login = LoginFragment()
        screenshot(open(login), "login.png")
        login.mBinding.emailInput.setText("0123456789")
        login.mBinding.passwordInput.setText(password)
        login.mBinding.submitButton.tap()
        return login
    }

    @Test
    fun passwordLoginThenAccountCheck() {
        store.register("0123456789", "Secret99")
        store.supportOrderType = "02"
        val login = logInWith("Secret99")
        waitFor("the login") { UserSession.isLoggedIn() }
        // The account check runs after login and copies the server's support order type, set to 02
        // above, into AppPrefs.
        waitFor("the account check") { AppPrefs.getMalaySupportOrderType() == "02" }
        assertEquals(true, UserSession.statusLiveData.value?.first)
        // A null activity also passes this check, because the fragment may already be detached
        // once its screen closes.
        waitFor("the login screen to close") { login.activity?.isFinishing != false }
    }

    @Test
    fun logInWithAnSmsCode() {
        store.register("0123456789", "Secret99")
        val login = LoginFragment()
        open(login)
        login.mBinding.titleText.tap()
        login.mBinding.emailInput.setText("0123456789")
        // Tapping the code label asks the server to send a login code, which the test then reads
        // back from the store.
        login.mBinding.codeLabel.tap()
        waitFor("the code") { store.sentCode("login", "0123456789") != null }
        login.mBinding.confirmInput.setText(store.sentCode("login", "0123456789"))
        login.mBinding.submitButton.tap()
        waitFor("the login") { UserSession.isLoggedIn() }
    }

    @Test
    fun anAgreementToAcceptOpensAfterLogin() {
        store.register("0123456789", "Secret99").needAgreement = true
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        val login = logInWith("Secret99")
        val (agreement, _) = opened(login.requireActivity(), WebViewDialog::class.java)
        UserSession.enabled = true
        // The agreement dialog's WebView must load view/agreement from the test server's base URL.
        assertEquals(server.baseUrl() + "view/agreement", shadowOf(agreement.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun googleSignInOfANewUserBindsAPhone() {
        System.setProperty("google.signin.id", "g-2001")
        System.setProperty("google.signin.name", "Aminah")
        try {
            val login = LoginFragment()
            val host = open(login)
            login.mBinding.closeImage.tap()
            // The sign-in screen is started for a result. The test builds it from that intent,
            // then passes its result code and data back to the host.
            val started = shadowOf(host).nextStartedActivityForResult
            val signIn = shadowOf(Robolectric.buildActivity(SignInActivity::class.java, started.intent).setup().get())
            shadowOf(host).receiveResult(started.intent, signIn.resultCode, signIn.resultIntent)
            val (complete, activity) = opened(host, CompleteUserInfoFragment::class.java)
            with(complete.mBinding) {
                titleInput.setText("0123456789")
                titleText.tap()
                waitFor("the code") { store.sentCode("signup", "0123456789") != null }
                codeInput.setText(store.sentCode("signup", "0123456789"))
                bodyInput.setText("Secret99")
                noteInput.setText("Secret99")
                screenshot(activity, "bind-phone.png")
                // Tapping cancelButton submits this form, and the login check below waits on it.
                cancelButton.tap()
            }
            waitFor("the login") { UserSession.isLoggedIn() }
            // The new account takes its name from the Google profile and its phone number from the
            // form.
            assertEquals("Aminah", store.account("0123456789")!!.name)
            assertEquals("0123456789", UserSession.getCurrentUser()?.phone)
        } finally {
            System.clearProperty("google.signin.id")
            System.clearProperty("google.signin.name")
        }
    }

    /** The user taps the LINE button, signs in with a LINE account bound to their login, and is logged in. */
    @Test
    fun lineSignInOfABoundAccountLogsIn() {
        System.setProperty("line.login.id", "U-line-3001")
        System.setProperty("line.login.name", "Somchai")
        try {
            // The LINE id is bound to a registered account, so signing in logs into that account
            // without the completion form.
            store.thirdPartyAccounts["3:U-line-3001"] = store.register("0123456789", "Secret99")
            val login = LoginFragment()
            val host = open(login)
            login.mBinding.helpImage.tap()
            var started: Intent? = null
            // Polls until the LINE screen has been started for a result, keeping the intent it was
            // started with.
            waitFor("the LINE login screen") { shadowOf(host).nextStartedActivityForResult?.also { started = it.intent } != null }
            val lineLogin = shadowOf(Robolectric.buildActivity(LineLoginActivity::class.java, started).setup().get())
            shadowOf(host).receiveResult(started, lineLogin.resultCode, lineLogin.resultIntent)
            waitFor("the login") { UserSession.isLoggedIn() }
            assertEquals("0123456789", UserSession.getCurrentUser()?.phone)
            waitFor("the login screen to close") { host.isFinishing }
        } finally {
            System.clearProperty("line.login.id")
            System.clearProperty("line.login.name")
        }
    }

    @Test
    fun wrongPasswordShowsTheServersAnswer() {
        store.register("0123456789", "Secret99")
        logInWith("Wrong9999")
        waitFor("the error") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_message) != null }
        // The dialog shows the server's own error text rather than a local string.
        assertEquals("The account or password is wrong",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_message)!!.text.toString())
        assertFalse(UserSession.isLoggedIn())
    }
}
