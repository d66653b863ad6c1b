/*
 * Drives the profile screen through renaming, logout, binding an e-mail and activating it. An
 * empty name is refused on the device. Logout is checked on both sides: the session is cleared,
 * the store no longer holds the old token, and the app restarts into MainActivity with the
 * recreate extra. The e-mail status moves from bind to activate to hidden as the store records the
 * address, the mail sent and the activation.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import testing.tap
import android.view.View
import android.widget.EditText
import app.core.BaseApplication
import app.core.UserSession
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.MainActivity
import com.ixvoro.android.southeast.core.view.fragment.activation.AccountActivationSuccessFragment
import com.ixvoro.android.southeast.core.view.fragment.opened
import com.ixvoro.android.southeast.core.view.screenOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class UserInfoFragmentTest : AppTest() {

    @Test
    fun renameThenLogOut() {
        val account = logIn()
        // Kept before logout so the test can later ask the store whether that session was ended.
        val token = UserSession.getCurrentUser()!!.token
        val profile = UserInfoFragment()
        val activity = open(profile)
        // The user code is "U" followed by the user id, so id 42 shows U42; once it shows, the
        // profile has loaded.
        waitFor("the user code") { profile.mBinding.tvUserCode.text.toString() == "U" + account.userId }
        screenshot(activity, "profile.png")
        profile.mBinding.etUserName.setText("")
        profile.mBinding.tvSave.tap()
        assertEquals(activity.getString(R.string.name_not_empty), ShadowToast.getTextOfLatestToast())
        profile.mBinding.etUserName.setText("Kamal")
        profile.mBinding.tvSave.tap()
        waitFor("the new name") { account.name == "Kamal" }

        val app = BaseApplication.getInstance()
        // Earlier starts are dropped so the peek and next below see the logout restart; peek
        // leaves the intent in place for the next call.
        shadowOf(app).clearNextStartedActivities()
        profile.mBinding.tvLogout.tap()
        waitFor("the logout") { UserSession.getCurrentUser() == null }
        assertNull(store.session(token))
        assertEquals(MainActivity::class.java.name, shadowOf(app).peekNextStartedActivity().component!!.className)
        assertTrue(app.hasRecreateExtra(shadowOf(app).nextStartedActivity))
    }

    @Test
    fun bindAnEmailThenSendItsActivationMail() {
        val account = logIn()
        val profile = UserInfoFragment()
        val activity = open(profile)
        waitFor("the bind offer") { profile.mBinding.tvEmailStatus.text == activity.getString(R.string.label_go_to_bind) }
        profile.mBinding.llEmail.tap()
        val dialog = ShadowDialog.getLatestDialog()
        // An address without @ is refused with the format toast, and the dialog stays open for a
        // second try.
        dialog.findViewById<EditText>(R.id.et_email)!!.setText("aina.mail.my")
        dialog.findViewById<View>(R.id.btn_confirm)!!.tap()
        assertEquals(activity.getString(R.string.user_email_format_error), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.et_email)!!.setText("aina@mail.my")
        dialog.findViewById<View>(R.id.btn_confirm)!!.tap()
        waitFor("the e-mail") { account.email == "aina@mail.my" }
        waitFor("the activate offer") { profile.mBinding.tvEmailStatus.text == activity.getString(R.string.label_go_to_activate) }
        profile.mBinding.llEmail.tap()
        waitFor("the activation mail") { store.activationMails == listOf("aina@mail.my") }
        val (mailbox, _) = opened(activity, EmailActivateFragment::class.java)
        assertEquals(activity.getString(R.string.email_open_mailbox), mailbox.mBinding.titleView.text.toString())
        screenshot(mailbox.requireActivity(), "mailbox.png")
        // The current profile object is kept so the wait below can tell, by identity, that the
        // refresh replaced it.
        val before = UserSession.resultLiveData.value
        mailbox.onRefresh()
        waitFor("the profile reloaded") { UserSession.resultLiveData.value !== before }
        assertEquals(View.VISIBLE, profile.mBinding.tvEmailStatus.visibility)
        assertNull(shadowOf(mailbox.requireActivity()).nextStartedActivity) // no success page before the link
        assertTrue(store.activateEmail("aina@mail.my")) // the user opens the mail's link
        mailbox.onRefresh()
        opened(mailbox.requireActivity(), AccountActivationSuccessFragment::class.java)
        // Only after the activation does a refresh open the success screen and hide the status
        // text.
        waitFor("the activated e-mail") { profile.mBinding.tvEmailStatus.visibility == View.GONE }
    }
}
