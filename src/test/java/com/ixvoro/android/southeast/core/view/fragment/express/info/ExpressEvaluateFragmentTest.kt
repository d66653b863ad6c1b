/*
 * Rates the courier of a delivered order from start to finish. The order detail's evaluate button
 * opens ExpressEvaluateFragment, which shows the courier stored for that order. The test then
 * gives stars, a tag chip and a note, and checks the single rating saved to the test store.
 */
package com.ixvoro.android.southeast.core.view.fragment.express.info

import android.view.View
import com.ixvoro.android.southeast.core.view.fragment.opened
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** The courier of a delivered order is rated from its detail with stars, a tag and a comment. */
@RunWith(RobolectricTestRunner::class)
class ExpressEvaluateFragmentTest : AppTest() {

    @Test
    fun ratesTheCourierFromTheOrderDetail() {
        val order = store.ship.addOrder(logIn(), "06", "Aminah", "0198887777")
        store.ship.addCourier(order["orderId"] as String, "dispatch", "Ravi", "0123000111")
        val detail = ExpressInfoFragment().setParam(order["orderId"] as String, 0, "VIAPP")
        val home = open(detail)
        waitFor("the order") { detail.mBinding.layoutReceiver.tvName.text == "Aminah" }
        detail.mBinding.btnEvaluate.performClick()
        val (rate, activity) = opened(home, ExpressEvaluateFragment::class.java)
        with(rate.mBinding) {
            assertEquals("Ravi", detailLabel.text.toString())
            optionRating.rating = 5f
            // After the rating is set, the listener is called by hand with fromUser true, as a
            // user's drag would call it.
            optionRating.onRatingBarChangeListener.onRatingChanged(optionRating, 5f, true)
            optionFlexbox.getChildAt(0).performClick()
            noteInput.setText("Quick and kind")
            screenshot(activity, "rate.png")
            assertEquals(View.VISIBLE, saveButton.visibility)
            saveButton.tap()
        }
        waitFor("the rating") { store.ship.ratings.isNotEmpty() }
        // The role is sender because the logged-in user placed the order. The type matches the
        // dispatch courier entry, and the score of 5 comes from the stars.
        assertEquals(mapOf("orderId" to order["orderId"], "role" to "sender", "type" to "dispatch", "score" to 5, "label" to "d5", "content" to "Quick and kind"),
            store.ship.ratings[0])
    }
}
