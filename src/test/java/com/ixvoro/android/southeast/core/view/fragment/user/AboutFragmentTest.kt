/*
 * Tests that AboutFragment switches debug logging on only at the tenth tap on its title.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import testing.tap
import app.kit.Kit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest : AppTest() {

    @Test
    fun tenTapsOnTheTitleSwitchDebugLoggingOn() {
        val about = AboutFragment()
        val activity = open(about)
        screenshot(activity, "about.png")
        // Logging is switched off first so that the tap count starts from a known state.
        Kit.instance().logger.setEnabled(false)
        // Nine taps must leave logging off, and the tenth turns it on.
        repeat(9) { about.mBinding.titleText.tap() }
        assertFalse(Kit.instance().logger.isEnabled)
        about.mBinding.titleText.tap()
        assertTrue(Kit.instance().logger.isEnabled)
    }
}
