/*
 * Sets the pay password by requesting an SMS code with purpose pay and typing it in, then entering
 * the new six digits twice. The server store must then hold their MD5 under the key userId:pay,
 * compared without regard to case.
 */
package com.ixvoro.android.southeast.core.view.fragment.user

import testing.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Store
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class PayManageFragmentTest : AppTest() {

    @Test
    fun setThePayPasswordWithAnSmsCode() {
        val account = logIn()
        val screen = PayManageFragment()
        screenshot(open(screen), "pay.png")
        screen.mBinding.errorText.tap()
        waitFor("the code") { store.sentCode("pay", account.phone) != null }
        screen.mBinding.passwordInput.setText(store.sentCode("pay", account.phone))
        screen.mBinding.phoneInput.setText("246810")
        screen.mBinding.nameInput.setText("246810")
        screen.mBinding.button.tap()
        waitFor("the pay password") { store.permissionPasswords[account.userId + ":pay"].equals(Store.md5("246810"), true) }
    }
}
