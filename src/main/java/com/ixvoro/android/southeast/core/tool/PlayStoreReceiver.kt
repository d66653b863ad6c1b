/*
 * Handles a broadcast by saving all of its intent extras as one text line through
 * saveGoogleInstallInfo, then passing the "referrer" extra to LogReporter.recordInstall.
 */
package com.ixvoro.android.southeast.core.tool

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.LogReporter
import app.core.saveGoogleInstallInfo
class PlayStoreReceiver : BroadcastReceiver() {

    val tag = "PlayStoreReceiver"

    var context: Context? = null

    var intent: Intent? = null

    /**
     * onReceive must set intent first, or the !! throws; with no extras nothing is recorded, and a
     * missing referrer key passes null.
     */
    fun reportReferrer() {
        val extra = intent!!.extras
        if (extra != null) {
            val referrer = extra.getString("referrer")
            LogReporter.recordInstall(referrer)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        this.intent = intent

        val action = intent.action

        logBundle(intent.extras)

        // Play Store 记录广播
        reportReferrer()

    }

    companion object {
        fun logBundle(bundle: Bundle?) {
            if (bundle == null) return
            var log = "Bundle{"
            // Keys "a"=1 and "b"=x give "Bundle{ a => 1; b => x; }Bundle".
            bundle.keySet().forEach { log += " $it => ${bundle.get(it)};" }

            saveGoogleInstallInfo("$log }Bundle", "bundleInfo")
        }
    }
}
