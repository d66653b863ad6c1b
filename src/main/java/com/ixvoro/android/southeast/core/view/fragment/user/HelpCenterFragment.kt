/*
 * Extends the web view dialog with a contact menu item that opens the feedback screen as a dialog.
 * setHasOptionsMenu is needed for the help_center_menu items to be shown. onOptionsItemSelected
 * records a tracking event before showing FeedbackFragment and passes every other item to the base
 * dialog.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import com.ixvoro.android.southeast.core.R

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import app.core.BaseApplication
import app.web.WebViewDialog

/**
 * 帮助中心
 */
class HelpCenterFragment : WebViewDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help_center_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_contact) {
            BaseApplication.instance.trackEvent("我的_帮助中心_联系我们")
            FeedbackFragment().showAsDialog(activity)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
