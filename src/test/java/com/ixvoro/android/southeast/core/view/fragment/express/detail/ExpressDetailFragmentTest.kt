/*
 * Seeds track steps, orders, signature pictures and sign codes into the test store, then opens
 * ExpressDetailFragment for one waybill. Each test waits on the list adapter's data before reading
 * rows, because the track loads after the screen opens. Rows are reached through row(1), whose tag
 * is the item's ExpressDetailItemBinding. The info text view of that binding is what the tests
 * compare or click.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.detail

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import app.ui.binding.ExpressDetailItemBinding
import app.ui.binding.PasswordLayoutBinding
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.express.info.PictureFragment
import com.ixvoro.android.southeast.core.view.fragment.opened
import com.ixvoro.android.southeast.core.view.widget.PasswordDialogFragment
import testing.row
import app.base.ui.BaseLoadMoreAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.TraceResponse.TraceBill.TraceStep
import testing.AppTest

/** A waybill's track, newest step first, and its signature pictures; an unknown waybill shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class ExpressDetailFragmentTest : AppTest() {

    @Test
    fun showsTheTrackNewestFirst() {
        store.ship.addStep("MY500", "01", "Picked up", "Kuala Lumpur")
        store.ship.addStep("MY500", "06", "Signed", "Penang")
        val fragment = ExpressDetailFragment.getInstance("MY500")
        val activity = open(fragment)
        val steps = fragment.mBinding.listView.adapter as BaseLoadMoreAdapter<*, *>
        waitFor("the track") { steps.dataList.size == 2 }
        // The steps were added as Picked up and then Signed, and the list shows them in the
        // reverse order.
        assertEquals(listOf("Signed", "Picked up"), steps.dataList.map { (it as TraceStep).text })
        screenshot(activity, "track.png")
    }

    @Test
    fun signaturePicturesForWhoCompletesTheReceiversPhone() {
        // The receiver phone 0198765432 is the number the phone check asks about later in this
        // test.
        val bill = store.ship.addOrder(store.register("0123456789", "Secret99"), "06", "Wei Ling", "0198765432")["billCode"] as String
        store.ship.addStep(bill, "17", "Signed", "Penang")
        store.ship.addSignedPicture(bill)
        val fragment = ExpressDetailFragment.getInstance(bill)
        val activity = open(fragment)
        waitFor("the track") { (fragment.mBinding.listView.adapter as BaseLoadMoreAdapter<*, *>).dataList.size == 1 }
        // The picture link is a span inside the step's info text. It is found by its class name
        // and its onClick is called directly, with no touch event.
        val text = (fragment.mBinding.listView.row(1).tag as ExpressDetailItemBinding).expressDetailItemInfoTv
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).first { it.javaClass.simpleName == "PodPictureSpan" }.onClick(text)
        lateinit var check: PasswordDialogFragment
        waitFor("the phone check") {
            // Returning false keeps waitFor polling until the dialog is attached and its view has
            // been created.
            check = fragment.childFragmentManager.fragments.filterIsInstance<PasswordDialogFragment>().firstOrNull() ?: return@waitFor false
            check.view != null
        }
        val dialog = PasswordLayoutBinding.bind(check.requireView())
        // The dialog shows 0198, the first four digits of 0198765432, and the next line types the
        // other six digits, one per box. The picture screen opening afterwards shows that filling
        // the sixth box completes the check.
        assertEquals("0198", dialog.subtitleText.text.toString())
        "765432".forEachIndexed { i, digit -> (dialog.passwordView.getChildAt(i) as EditText).setText(digit.toString()) }
        val (pictures) = opened(activity, PictureFragment::class.java)
        waitFor("the signature picture") { pictures.mBinding.viewPager.adapter!!.count == 1 }
    }

    @Test
    fun shoeSignStepAsksACallBackOnTheSignCodeUntilSigned() {
        val sender = store.register("0123456789", "Secret99")
        // Both orders share the same step and sign code and differ only in status, 16 and then 06.
        // The list of texts keeps that order.
        val texts = listOf("16", "06").map { status ->
            val bill = store.ship.addOrder(sender, status, "Wei Ling", "0198765432")["billCode"] as String
            store.ship.addStep(bill, "17", "Left with the guard", "Penang")
            store.ship.signCodes[bill] = "0312345678"
            val fragment = ExpressDetailFragment.getInstance(bill)
            open(fragment)
            waitFor("the track") { (fragment.mBinding.listView.adapter as BaseLoadMoreAdapter<*, *>).dataList.size == 1 }
            (fragment.mBinding.listView.row(1).tag as ExpressDetailItemBinding).expressDetailItemInfoTv.text.toString()
        }
        // Two spaces separate the step text from the sign photo label.
        val step = "Left with the guard  " + context.getString(R.string.detail_sign_photo)
        // Only the order with status 16 gets the call-back line, which is appended after a comma
        // with the sign code 0312345678. The order with status 06 ends at the photo label.
        assertEquals(listOf(step + "," + context.getString(R.string.phone_reading) + "0312345678", step), texts)
    }

    /** The user opens a track whose step names another waybill that its text does not mention, and sees that step's text. */
    @Test
    fun stepNamingAWaybillNotInItsTextIsShown() {
        // addStep returns the step's map, so its extra field can name MY777 while the step text
        // never mentions it.
        store.ship.addStep("MY502", "03", "Sent on under a new waybill", "Kuala Lumpur")["extra"] = "MY777"
        val fragment = ExpressDetailFragment.getInstance("MY502")
        open(fragment)
        waitFor("the track") { (fragment.mBinding.listView.adapter as BaseLoadMoreAdapter<*, *>).dataList.size == 1 }
        assertEquals("Sent on under a new waybill", (fragment.mBinding.listView.row(1).tag as ExpressDetailItemBinding).expressDetailItemInfoTv.text.toString())
    }

    @Test
    fun unknownWaybillShowsEmpty() {
        // No steps were seeded for MY404, so its track comes back empty.
        val fragment = ExpressDetailFragment.getInstance("MY404")
        open(fragment)
        waitFor("the empty state") { fragment.mBinding.emptyLayout.visibility == View.VISIBLE }
    }
}
