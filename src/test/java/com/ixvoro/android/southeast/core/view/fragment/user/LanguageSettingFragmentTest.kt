/*
 * Opens the language list, checks that it shows the application's site list, and taps the second
 * row twice. The first tap sets the region tag to English and restarts the app. The second tap
 * picks the language that is already chosen and starts nothing.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import testing.tap
import app.base.ui.BaseLoadMoreAdapter
import app.core.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class LanguageSettingFragmentTest : AppTest() {

    @Test
    fun choosingEnglishRestartsInEnglishOnce() {
        val app = BaseApplication.getInstance()
        val screen = LanguageSettingFragment()
        val activity = open(screen)
        screenshot(activity, "language.png")
        val list = screen.mBinding.recyclerView
        assertEquals(app.getSiteList(), (list.adapter as BaseLoadMoreAdapter<*, *>).dataList)
        // Cleared so that any intent seen below can only come from the taps that follow.
        shadowOf(app).clearNextStartedActivities()
        list.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        assertEquals("en", app.regionTag)
        assertTrue(app.hasRecreateExtra(shadowOf(app).nextStartedActivity))
        list.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
