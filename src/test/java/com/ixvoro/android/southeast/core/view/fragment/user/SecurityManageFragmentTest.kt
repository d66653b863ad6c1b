/*
 * Covers both states of the security password. With none set, the old-password option is hidden
 * and the password is set with an SMS code. A second screen, opened once a password exists, offers
 * the old-password form and changes the password with the old one. The store keeps the MD5 under
 * userId:security.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import android.view.View
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Store
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class SecurityManageFragmentTest : AppTest() {

    @Test
    fun setTheSecurityPasswordThenChangeItWithTheOldOne() {
        val account = logIn()
        val first = SecurityManageFragment()
        screenshot(open(first), "security.png")
        // Hidden while the account has no security password, so only the SMS path is open.
        assertEquals(View.GONE, first.mBinding.titleText.visibility)
        first.mBinding.countText.tap()
        waitFor("the code") { store.sentCode("security", account.phone) != null }
        first.mBinding.noteInput.setText(store.sentCode("security", account.phone))
        first.mBinding.emailInput.setText("135790")
        first.mBinding.nameInput.setText("135790")
        first.mBinding.submitButton.tap()
        waitFor("the password") { store.permissionPasswords[account.userId + ":security"].equals(Store.md5("135790"), true) }

        // A new instance reads the now-set state when it opens; its old-password option shows only
        // once that state has arrived.
        val second = SecurityManageFragment()
        open(second)
        waitFor("the old-password mode") { second.mBinding.titleText.visibility == View.VISIBLE }
        second.mBinding.titleText.tap()
        waitFor("the old-password form") { second.mBinding.formLayout.visibility == View.VISIBLE }
        second.mBinding.phoneInput.setText("135790")
        second.mBinding.emailInput.setText("864200")
        second.mBinding.nameInput.setText("864200")
        second.mBinding.submitButton.tap()
        waitFor("the change") { store.permissionPasswords[account.userId + ":security"].equals(Store.md5("864200"), true) }
    }
}
