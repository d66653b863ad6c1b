/*
 * Changes the password in two ways, first with the current password and then with an SMS code, and
 * checks that unequal new passwords are never sent. The store keeps an MD5 hex of each password,
 * so every check compares against Store.md5 of the plain text.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import testing.tap
import com.ixvoro.android.southeast.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class PasswordManageFragmentTest : AppTest() {

    /**
     * Types the new password and its repeat, which defaults to the same value, then taps submit.
     */
    private fun submit(screen: PasswordManageFragment, new: String, again: String = new) {
        screen.mBinding.phoneInput.setText(new)
        screen.mBinding.nameInput.setText(again)
        screen.mBinding.loginButton.tap()
    }

    @Test
    fun changeWithTheOldPasswordOrAnSmsCode() {
        val account = logIn()
        val screen = PasswordManageFragment()
        val activity = open(screen)
        screenshot(activity, "password.png")
        screen.mBinding.codeInput.setText("Secret99")
        submit(screen, "Newpass77")
        // The hashes are compared without regard to case, so either case of hex digits passes.
        waitFor("the change") { account.md5Password.equals(Store.md5("Newpass77"), true) }

        // These taps lead to an SMS code being sent for the changepwd purpose. The code is read
        // back from the store and typed in as the proof in place of the old password.
        screen.mBinding.titleText.tap()
        screen.mBinding.errorText.tap()
        waitFor("the code") { store.sentCode("changepwd", account.phone) != null }
        screen.mBinding.passwordInput.setText(store.sentCode("changepwd", account.phone))
        submit(screen, "Other555")
        waitFor("the second change") { account.md5Password.equals(Store.md5("Other555"), true) }
    }

    @Test
    fun mismatchedNewPasswordsAreNotSent() {
        val account = logIn()
        val screen = PasswordManageFragment()
        val activity = open(screen)
        screen.mBinding.codeInput.setText("Secret99")
        submit(screen, "Newpass77", "Newpass78")
        // The stored hash still matches the login password, so the mismatch stopped the change
        // before any request.
        assertEquals(activity.getString(R.string.passwordMismatchTip), ShadowToast.getTextOfLatestToast())
        assertEquals(Store.md5("Secret99"), account.md5Password)
    }
}
