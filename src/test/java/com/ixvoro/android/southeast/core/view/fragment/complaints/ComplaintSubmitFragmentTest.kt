/*
 * Covers the complaint path that starts from the home screen's online-service entry. It tests the
 * help page, a signed-in user filing a complaint, and a guest who meets the form's checks and is
 * sent to registration after filing. Before each test, one reason group with one sub-reason is
 * added to the store. submitPage walks through home, the service menu and the first form;
 * pickReasonAndSend picks the group and sub-reason and waits for the stored feedback.
 */
package com.ixvoro.android.southeast.core.view.fragment.complaints

import android.widget.Button
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.home.HomeFragment
import com.ixvoro.android.southeast.core.view.fragment.register.RegisterFragment
import android.webkit.WebView
import app.web.WebViewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import testing.page
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest
import testing.next
import testing.tap
import testing.tapRow

/** The online-service page leads to the complaint form, whose reasons come from the server. */
@RunWith(RobolectricTestRunner::class)
class ComplaintSubmitFragmentTest : AppTest() {

    @Before
    fun reasons() {
        // One group holding one sub-reason gives each list exactly one row, which is why the
        // helpers wait for an item count of 1 and tap row 0.
        store.feedbackTypes += mapOf("code" to "01", "name" to "Late delivery",
            "item" to listOf(mapOf("code" to "0101", "name" to "Not delivered on the promised day")))
    }

    /**
     * Opens a fresh home screen on each call, so it also works after earlier screens in the same
     * test. The phone is passed in because it decides whether the first form lets the user
     * through.
     */
    private fun submitPage(phone: String): Pair<ComplaintSubmitFragment, BestActivity> {
        val home = HomeFragment()
        val homeActivity = open(home)
        home.mBinding.llOnlineService.tap()
        val (main, host) = next<ComplaintMainFragment>(homeActivity)
        main.mBinding.complaintText.tap()
        val (form, formActivity) = next<ComplaintFragment>(host)
        form.mBinding.firstInput.setText("Ali")
        form.mBinding.phoneInput.setText(phone)
        form.mBinding.expressInput.setText("MY5550001")
        form.mBinding.button.tap()
        // The returned pair is the submit page and the activity that hosts it.
        return next(formActivity)
    }

    @Test
    fun theHelpPageIsServed() {
        val home = HomeFragment()
        val homeActivity = open(home)
        home.mBinding.llOnlineService.tap()
        val (main, host) = next<ComplaintMainFragment>(homeActivity)
        main.mBinding.helpText.tap()
        val (_, web) = next<WebViewDialog>(host)
        assertTrue(web.findViewById<WebView>(R.id.webView)!!.page().contains("<h1>Online service</h1>"))
    }

    private fun pickReasonAndSend(page: ComplaintSubmitFragment) {
        // The reasons load from the server, so rows are tapped only after they have arrived.
        waitFor("the reasons") { page.mBinding.firstList.adapter!!.itemCount == 1 }
        page.mBinding.firstList.tapRow(0)
        page.mBinding.secondList.tapRow(0)
        page.mBinding.input.setText("Waited three days")
        page.mBinding.button.tap()
        // Returns only once the store holds a feedback, so callers can read it directly.
        waitFor("the complaint") { store.feedbacks.isNotEmpty() }
    }

    @Test
    fun userFilesComplaint() {
        val account = logIn()
        val (page, activity) = submitPage("0123456789")
        pickReasonAndSend(page)
        screenshot(activity, "complaint.png")
        val sent = store.feedbacks.single()
        // The stored complaint carries the sub-reason code 0101, not the group code, along with
        // the waybill typed on the first form.
        assertEquals(listOf(account.userId, "MY5550001", "0101", "Waited three days"),
            listOf(sent["owner"], sent["wayBill"], sent["reason"], sent["detailDesc"]))
        waitFor("the thank-you") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirmButton)!!.tap()
        // For a signed-in user, confirming the thank-you dialog starts no further screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun formRulesAndGuestIsOfferedAnAccount() {
        // There is no logIn here, so this test runs as a guest.
        val main = ComplaintMainFragment()
        val host = open(main)
        main.mBinding.complaintText.tap()
        val (form, formActivity) = next<ComplaintFragment>(host)
        form.mBinding.firstInput.setText("Ali")
        form.mBinding.phoneInput.setText("12345678")
        form.mBinding.expressInput.setText("MY5550001")
        form.mBinding.button.tap()
        // An eight-digit phone is refused with the invalid-phone toast and the form goes no
        // further. The ten-digit number used below passes.
        assertEquals(context.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(formActivity).nextStartedActivity)

        val (page, activity) = submitPage("0123456789")
        waitFor("the reasons") { page.mBinding.firstList.adapter!!.itemCount == 1 }
        // Sending before any reason is chosen is refused with the choose-reason toast.
        page.mBinding.button.tap()
        assertEquals(context.getString(R.string.chooseComplaintReason), ShadowToast.getTextOfLatestToast())
        pickReasonAndSend(page)
        // A guest's complaint is stored without an owner.
        assertNull(store.feedbacks.single()["owner"])
        waitFor("the thank-you") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.confirmButton)!!.tap()
        // For a guest, the same confirm button leads to the registration screen instead.
        next<RegisterFragment>(activity)
    }
}
