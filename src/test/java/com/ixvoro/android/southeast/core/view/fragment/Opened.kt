/*
 * Waits for the app to start a screen of a given BestFragment type. Each round idles the main
 * looper, then takes the next started intent from the activity, or else from its application. It
 * builds a BestActivity for that intent. If the activity's fragment matches the type, it sets the
 * activity up, makes it visible and returns both; intents for other screens are dropped.
 */
package com.ixvoro.android.southeast.core.view.fragment

import android.app.Activity
import android.os.Looper
import app.view.event.BestFragment
import com.ixvoro.android.kit.view.BestActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The screen of this type that a tap opened with show(), on the activity the app started for it. */
fun <F : BestFragment> opened(from: Activity, type: Class<F>): Pair<F, BestActivity> {
    // 400 rounds, each sleeping 25 ms when nothing was started, give up to ten seconds of sleeping
    // before the AssertionError.
    for (i in 0 until 400) {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
        if (intent == null) Thread.sleep(25) else {
            val controller = Robolectric.buildActivity(BestActivity::class.java, intent)
            val fragment = BestFragment.get(controller.get())
            if (type.isInstance(fragment)) {
                controller.setup().visible()
                shadowOf(Looper.getMainLooper()).idle()
                return type.cast(fragment) to controller.get()
            }
        }
    }
    throw AssertionError("no ${type.simpleName} was opened")
}
