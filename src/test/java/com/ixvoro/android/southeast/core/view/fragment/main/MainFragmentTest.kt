/*
 * Tests for the main tab screen, run under Robolectric against the stub store from AppTest:
 * prompts for unactivated and closed accounts, tab switching by command code, the send tab's
 * layout, push-token registration, and the login screen brought up after a language restart. Most
 * tests start MainActivity through startMain, which waits until the application's main fragment
 * has a view and then collects every activity that start launched. The signed-in user lives in
 * UserSession across tests, so the @After step resets both the splash and the logged-in flag, and
 * prompt matches dialogs by owning activity rather than taking the latest one.
 */
package com.ixvoro.android.southeast.core.view.fragment.main

import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import app.core.BaseApplication
import app.core.BaseRequest
import app.core.UserSession
import app.message.PushClient
import app.view.event.BestFragment
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.MainActivity
import com.ixvoro.android.southeast.core.view.fragment.delivery.BestCargoDeliveryViewFragment
import com.ixvoro.android.southeast.core.view.fragment.delivery.OrderHomeFragment
import com.ixvoro.android.southeast.core.view.fragment.inquire.SiteFragment
import com.ixvoro.android.southeast.core.view.fragment.opened
import com.ixvoro.android.southeast.core.view.fragment.login.LoginFragment
import com.ixvoro.android.southeast.core.view.screenOf
import com.ixvoro.android.southeast.core.view.splashAgainForOtherTests
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class MainFragmentTest : AppTest() {

    /**
     * Runs after each test so that the next test starts at the splash again with no signed-in
     * state.
     */
    @After
    fun splashAgain() {
        splashAgainForOtherTests()
        UserSession.loggedInLiveData.value = false
    }

    /**
     * Returns the visible activity together with every activity it started. Those started
     * activities can be read only here, because nextStartedActivity consumes each intent it
     * returns.
     */
    private fun startMain(): Pair<MainActivity, List<Intent>> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitFor("the tabs") { BaseApplication.getInstance().mainFragment.view != null }
        // generateSequence stops at the first null, so the list holds all pending started intents
        // in launch order, or is empty.
        return main to generateSequence { shadowOf(main).nextStartedActivity }.toList()
    }

    /** UserSession outlives a test, so main screens of earlier tests show its prompts too. */
    private fun prompt(main: MainActivity, message: Int): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { (it.context as ContextWrapper).baseContext === main && it.isShowing && shadowOf(it).message == main.getString(message) }

    @Test
    fun unactivatedAccountIsSentToTheStoreAndCommandsSwitchTabs() {
        // The controller is kept so the test can pause and resume the same activity after the user
        // changes.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val main = controller.get()
        waitFor("the tabs") { BaseApplication.getInstance().mainFragment.view != null }
        logIn()
        // Changes the stored user's level after login, so the level check on the next resume sees
        // it.
        UserSession.setCurrentUser(UserSession.getCurrentUser()!!.also { it.level = 6 })
        // The pause-resume cycle makes the activity re-run its resume checks without being
        // recreated.
        controller.pause().resume()
        waitFor("the store prompt") { prompt(main, R.string.marketDialogMessage) != null }
        val store = prompt(main, R.string.marketDialogMessage)!!
        // The store prompt must not be dismissable by back or an outside tap.
        assertFalse(shadowOf(store).isCancelable)
        store.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button must launch an intent whose data ends with this app's package id.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith("id=" + main.packageName))

        Thread.sleep(550) // the tabs drop a click within 300 ms of the one onResume made
        // The test then waits for command code 2 to make a SiteFragment visible, found among the
        // child fragments of the activity's fragments.
        BaseApplication.getInstance().postCommandCode(2)
        waitFor("the services tab") { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .any { it is SiteFragment && it.isVisible } }
        screenshot(main, "main.png")
    }

    @Test
    fun sendTabShowsTheOrderTypesUnderItsTitle() {
        logIn()
        // Saves the logged-in user before MainActivity starts, so the main screen starts with that
        // account.
        BaseApplication.getInstance().saveUser(UserSession.getCurrentUser()!!)
        val (main, _) = startMain()
        Thread.sleep(550) // the tabs drop a click within 300 ms of the one onResume made
        BaseApplication.getInstance().postCommandCode(1)
        waitFor("the send tab") { BestFragment.fragments().any { it is OrderHomeFragment && it.isVisible && it.activity === main } }
        val send = BestFragment.fragments().filterIsInstance<OrderHomeFragment>().single { it.isVisible && it.activity === main }
        screenshot(main, "send-tab.png")
        // The title must have some height but take less than half of the root, for example 40 px
        // in a 1000 px root.
        assertTrue(send.mBinding.titleView.height in 1 until send.mBinding.root.height / 2)
        assertTrue(send.mBinding.linearLayout2.isShown && send.mBinding.linearLayout2.height > 0)
        send.mBinding.linearLayout2.tap()
        opened(main, BestCargoDeliveryViewFragment::class.java)
    }

    @Test
    fun pushTokenIsRegisteredForTheUser() {
        val account = logIn()
        BaseApplication.getInstance().saveUser(UserSession.getCurrentUser()!!)
        startMain()
        // The token is registered asynchronously, so the test waits until the store has an entry
        // under the user's id.
        waitFor("the push registration") { store.pushTokens[account.userId] != null }
        assertEquals(PushClient.getToken(context), store.pushTokens[account.userId]!!["pushToken"])
        assertEquals(context.packageName, store.pushTokens[account.userId]!!["serviceId"])
    }

    @Test
    fun closedSessionSignsOutWithAPromptAndOpensLogin() {
        // A login screen left open by an earlier test would be brought forward instead.
        BestFragment.fragments().filterIsInstance<LoginFragment>().mapNotNull { it.activity }
            .forEach { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        // Main starts before login, so the closed session is found by a request made while the
        // main screen is already showing.
        val (main, _) = startMain()
        logIn()
        // Closing the session in the stub store makes the next userInfo request fail as signed
        // out.
        store.closeSession(UserSession.getCurrentUser()!!.token)
        BaseRequest.userInfo().prepare()
        waitFor("the signed-out prompt") { prompt(main, R.string.passwordDialogMessage) != null }
        assertNull(UserSession.getCurrentUser())
        // Login is started from the application context, not from the activity, so the test drains
        // the application's started intents.
        val started = generateSequence { shadowOf(BaseApplication.getInstance()).nextStartedActivity }.toList()
        assertTrue(started.any { screenOf(it) is LoginFragment })
    }

    @Test
    fun languageChosenAtLoginReopensLoginAfterTheRestart() {
        logIn()
        val login = LoginFragment()
        open(login)
        login.mBinding.nameLabel.tap()
        // Tapping the label must start an intent carrying the application's recreate extra. The
        // next main start must then open login.
        assertTrue(BaseApplication.getInstance().hasRecreateExtra(shadowOf(BaseApplication.getInstance()).nextStartedActivity))
        val (_, started) = startMain()
        assertTrue(started.any { screenOf(it) is LoginFragment })
    }
}
