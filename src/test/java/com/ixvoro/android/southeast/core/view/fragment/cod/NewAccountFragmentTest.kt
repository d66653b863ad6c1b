/*
 * Seeds one bank with a branch under it and a second bank, then opens the empty account list and
 * taps its button to reach the new-account form. The form is filled through two bank-select
 * dialogs, one for the bank and one for the branch, both handled by the pick helper. After
 * submission the test checks the stored account record and then waits for the list to show the new
 * row.
 */
package com.ixvoro.android.southeast.core.view.fragment.cod

import app.bank.select.BankSelectDialog
import com.ixvoro.android.southeast.core.R
import com.ixvoro.android.southeast.core.view.fragment.opened
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** A COD account is added from the empty account list: bank and branch picked, fields filled. */
@RunWith(RobolectricTestRunner::class)
class NewAccountFragmentTest : AppTest() {

    /**
     * Expects the caller to have tapped the field already. It waits for the newest attached bank
     * dialog to have more than row children, taps that row and closes the dialog.
     */
    private fun pick(form: NewAccountFragment, row: Int) {
        lateinit var dialog: BankSelectDialog<*>
        waitFor("the bank list") {
            // lastOrNull with isAdded skips dialogs that are already removed, so the second pick
            // finds the branch dialog and not the bank one. While no dialog is attached the
            // predicate returns false and the wait goes on.
            dialog = form.requireActivity().supportFragmentManager.fragments.filterIsInstance<BankSelectDialog<*>>().lastOrNull { it.isAdded } ?: return@waitFor false
            dialog.mBinding.listView.childCount > row
        }
        dialog.mBinding.listView.getChildAt(row).performClick()
        // The row tap is followed by cancel, and the helper returns only once the dialog is
        // detached, before the form is used again.
        dialog.mBinding.cancelButton.performClick()
        waitFor("the list to close") { !dialog.isAdded }
    }

    @Test
    fun addsAnAccountOnceTheBranchIsPicked() {
        val me = logIn()
        val bank = store.ship.addBank(0, "MBB", "Maybank", "10,12")
        store.ship.addBank(0, "CIMB", "CIMB", "10")
        // The branch is seeded under the first bank's id, so once that bank is picked, row 0 of
        // the branch list is this branch.
        store.ship.addBank(bank["bankId"] as Long, "MBB01", "Maybank KL", "10,12")
        val list = CodAccountManageFragment()
        val home = open(list)
        waitFor("the empty list") { list.mBinding.button.isShown }
        list.mBinding.button.tap()
        val (form, activity) = opened(home, NewAccountFragment::class.java)
        with(form.mBinding) {
            tvBank.tap()
            pick(form, 0)
            assertEquals("Maybank", tvBank.text.toString())
            etAccountName.setText("Aminah")
            etBankAccount.setText("1122334455")
            etBankNumber.setText("001")
            btnSubmit.tap()
            // A submit with the bank and all fields filled but no branch picked is refused with
            // the select-branch toast.
            assertEquals(form.getString(R.string.selectBranchBank), ShadowToast.getTextOfLatestToast())
            tvBranchBank.tap()
            pick(form, 0)
            screenshot(activity, "new-cod-account.png")
            btnSubmit.tap()
        }
        waitFor("the new account") { store.ship.codAccounts.isNotEmpty() }
        // The saved record pairs the bank and branch names with the typed account number and
        // holder name, and the logged-in user as owner.
        assertEquals(listOf("Maybank", "Maybank KL", "1122334455", "Aminah", me.userId),
            store.ship.codAccounts[0].let { listOf(it["bankName"], it["bankBranchName"], it["bankAccount"], it["openAccount"], it["ownerId"]) })
        waitFor("the list again") { list.mBinding.recyclerView.childCount > 0 }
    }
}
