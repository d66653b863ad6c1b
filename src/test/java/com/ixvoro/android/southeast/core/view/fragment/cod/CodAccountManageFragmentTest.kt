/*
 * Lists one seeded COD payout account, checks its bank label, and checks that the add button hides
 * while an account exists. It then deletes twice: first with a wrong code, which is refused and
 * keeps the account, then with the code sent to the account's phone. The delete helper taps the
 * row's delete button and asks for an SMS code in the security dialog. It waits for the store to
 * record the code, types what the code function returns, and confirms the latest AlertDialog still
 * showing.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixvoro.android.southeast.core.R
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** The COD payout accounts are listed; deleting one needs the SMS code sent for it. */
@RunWith(RobolectricTestRunner::class)
class CodAccountManageFragmentTest : AppTest() {

    private fun delete(screen: CodAccountManageFragment, phone: String, code: (String) -> String) {
        screen.mBinding.recyclerView.getChildAt(0).findViewById<View>(R.id.deleteButton)!!.tap()
        val security = ShadowDialog.getLatestDialog()
        security.findViewById<View>(R.id.button_send_code)!!.tap()
        waitFor("the SMS code") { store.sentCode("cod", phone) != null }
        // code receives the sent code, so a test can type it as is or replace it.
        security.findViewById<EditText>(R.id.password_text)!!.setText(code(store.sentCode("cod", phone)))
        lateinit var confirm: AlertDialog
        // Takes the most recent AlertDialog still showing, since earlier dialogs stay in the shown
        // list.
        waitFor("the confirmation") { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }?.also { confirm = it } != null }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun deletesAnAccountWithTheSmsCodeOnly() {
        val me = logIn()
        store.ship.addCodAccount(me, "Maybank", "1122334455", "Aminah")
        val screen = CodAccountManageFragment()
        val activity = open(screen)
        waitFor("the accounts") { screen.mBinding.recyclerView.childCount > 0 }
        val row = screen.mBinding.recyclerView.getChildAt(0)
        assertEquals(screen.getString(R.string.cod_add_bank_name) + ":Maybank", row.findViewById<TextView>(R.id.textBankName)!!.text.toString())
        assertEquals(View.GONE, screen.mBinding.button.visibility)
        screenshot(activity, "cod-accounts.png")

        // The fixed code must be refused with a toast, and the account must stay in the store.
        delete(screen, me.phone) { "000000" }
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "Wrong verification code" }
        assertEquals(1, store.ship.codAccounts.size)
        delete(screen, me.phone) { it }
        waitFor("the delete") { store.ship.codAccounts.isEmpty() }
        // With no accounts left, the add button shows again.
        waitFor("the add button") { screen.mBinding.button.visibility == View.VISIBLE }
    }
}
