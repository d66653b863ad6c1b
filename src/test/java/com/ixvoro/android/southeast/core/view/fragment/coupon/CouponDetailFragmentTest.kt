/*
 * Reaches the coupon detail from the activation-success screen, which is given a coupon whose url
 * is the coupon number. It checks what the detail loads for that number from the store. The first
 * test also opens the rules screen from the menu as a new activity and rebuilds it. The second
 * seeds a coupon owned by another user and expects an empty detail.
 */
package com.ixvoro.android.southeast.core.view.fragment.coupon

import app.coupon.CouponRule
import app.view.event.BestFragment
import app.view.event.LoadingFragment
import com.ixvoro.android.kit.view.BestActivity
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.activation.AccountActivationSuccessFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.AppTest
import testing.next
import testing.qrText

/** The activation coupon opens its detail with a scannable code. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailFragmentTest : AppTest() {
    /**
     * One number serves as the coupon's url, the store's key and the expected QR content.
     */
    private val number = "MYC20260000000001"

    private fun openDetail(): Pair<CouponDetailFragment, com.ixvoro.android.kit.view.BestActivity> {
        // Only the url links the detail to the stored coupon; the marquee check shows the name
        // comes from what the detail loads.
        val coupon = CouponRule().apply { name = "RM5 off"; amount = "5"; url = number }
        val success = AccountActivationSuccessFragment().setCouponResponse(coupon).setParam("Done", "Phone bound")
        val host = open(success)
        success.mBinding.secondaryText.performClick()
        return next(host)
    }

    @Test
    fun couponShowsCodesAndRules() {
        val account = logIn()
        // Start and end are at noon UTC. Noon UTC stays on the same calendar day in any zone
        // within twelve hours of UTC, so the shown validity days do not shift with the machine's
        // zone.
        store.coupons[number] = mapOf("owner" to account.userId, "name" to "RM5 off your first parcel", "amount" to "5",
            "starttime" to "2026-01-01T12:00:00Z", "endtime" to "2026-12-31T12:00:00Z", "description" to "One use per account")
        val (detail, activity) = openDetail()
        waitFor("the coupon") { detail.mBinding.marquee.text.isNotEmpty() }
        screenshot(activity, "coupon.png")
        assertEquals("RM5 off your first parcel", detail.mBinding.marquee.text.toString())
        // qrText reads back the code drawn into the image, which must be the bare coupon number.
        assertEquals(number, detail.mBinding.imgQr.qrText())

        detail.onOptionsItemSelected(RoboMenuItem(R.id.action_rules))
        // The rules open as a separate activity, built here from the intent the detail started.
        val screen = Robolectric.buildActivity(BestActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible()
        // Turning the device rebuilds the screen, and the rules stay on it.
        screen.recreate()
        val rules = BestFragment.get(screen.get()) as RulesFragment
        assertEquals("One use per account", rules.mBinding.labelOne.text.toString())
        // The rules show the description, plus the start and end days reformatted as
        // day/month/year with a hyphen between them.
        assertEquals("Valid: 01/01/2026-31/12/2026", rules.mBinding.labelThree.text.toString())
    }

    @Test
    fun anotherUsersCouponShowsNothingAndStopsLoading() {
        logIn()
        store.coupons[number] = mapOf("owner" to "someone-else", "name" to "Not yours")
        val (detail, _) = openDetail()
        // The loading overlay going away shows the refusal was handled, after which neither the
        // name nor the QR image was filled.
        waitFor("the answer") { LoadingFragment.current == null }
        assertEquals("", detail.mBinding.marquee.text.toString())
        assertNull(detail.mBinding.imgQr.drawable)
    }
}
