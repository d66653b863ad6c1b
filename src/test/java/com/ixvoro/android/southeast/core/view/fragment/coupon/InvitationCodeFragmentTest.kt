/*
 * Opens the Me screen signed in, taps the invitation row and waits for the invite page to draw its
 * QR image. It then reads back the image and compares it with a registration link built from the
 * user's id.
 */
package com.ixvoro.android.southeast.core.view.fragment.coupon

import app.core.UserSession
import com.ixvoro.android.southeast.core.view.fragment.user.UserFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppTest
import testing.next
import testing.qrText

/** The Me row opens the invite page, whose QR carries the user's code from the server. */
@RunWith(RobolectricTestRunner::class)
class InvitationCodeFragmentTest : AppTest() {

    @Test
    fun inviteQrCarriesTheUsersCode() {
        val account = logIn()
        // The session token is cleared after login, and the invite code must still arrive.
        UserSession.token = null
        val me = UserFragment()
        val host = open(me)
        me.mBinding.tvInvitationCode.performClick()
        val (invite, activity) = next<InvitationCodeFragment>(host)
        waitFor("the QR code") { invite.mBinding.qrCodeImage.drawable != null }
        screenshot(activity, "invite.png")
        // The code in the link is the letter U followed by the user id.
        assertEquals("https://app.example/wapp/register?type=user&code=U${account.userId}",
            invite.mBinding.qrCodeImage.qrText())
    }
}
