/*
 * Opens a web view dialog titled with siteSendTitle that loads the freight schedule URL from
 * BaseRequest when it is created.
 */
package com.ixvoro.android.southeast.core.view.fragment.inquire

import android.os.Bundle
import app.core.BaseRequest
import app.web.WebViewDialog
import com.ixvoro.android.southeast.core.R

class SiteSendFragment : WebViewDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getString(R.string.siteSendTitle)
        setWebView(title, BaseRequest.freight_schedule_url)
    }
}
