/*
 * Delivers an install-referrer broadcast straight to the receiver. It checks that the referrer
 * string and a printed form of the intent's extras are stored in the app preferences.
 */
package com.ixvoro.android.southeast.core.tool

import android.content.Intent
import app.core.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** The store's install broadcast, as the system hands it to the receiver, keeps the referrer. */
@RunWith(RobolectricTestRunner::class)
class PlayStoreReceiverTest : AppTest() {

    @Test
    fun installBroadcastKeepsReferrer() {
        PlayStoreReceiver().onReceive(context, Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=flyer"))
        assertEquals("utm_source=flyer", AppPrefs.preferences.getString("install_referrer", null))
        // bundleInfo is the extras as printed text, so any other extra on the intent would change
        // this string.
        assertEquals("Bundle{ referrer => utm_source=flyer; }Bundle", AppPrefs.preferences.getString("bundleInfo", null))
    }
}
