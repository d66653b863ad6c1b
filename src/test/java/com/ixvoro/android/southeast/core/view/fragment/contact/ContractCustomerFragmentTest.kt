/*
 * Opens the contract-customer screen with customers seeded under the signed-in phone and drives it
 * through views found by id. The steps are selecting a row, confirming the bind dialog, then
 * checking the stored binding and the changed title. The first test also checks the
 * empty-selection toast and that back then finishes the screen. The second makes the first bind
 * fail by removing the customer from the store, then confirms again and counts toasts to show the
 * refused request does not also answer the second one.
 */
package com.ixvoro.android.southeast.core.view.fragment.contact

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.event.LoadingFragment
import com.ixvoro.android.southeast.core.R
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class ContractCustomerFragmentTest : AppTest() {

    /** The user picks a customer, confirms the binding, sees the bound title, and back then closes the screen without asking again. */
    @Test
    fun pickAContractCustomerAndBindIt() {
        val account = logIn()
        // Customers are keyed by the account's phone, so the screen finds both only through the
        // signed-in user's phone.
        store.contractCustomers[account.phone] = mutableListOf<Map<String, Any>>(
            mapOf("cusid" to 7, "cusname" to "Kedai Ali", "phone" to account.phone, "address" to "Jalan 1"),
            mapOf("cusid" to 8, "cusname" to "Ali Trading", "phone" to account.phone, "address" to "Jalan 2"))
        val activity = open(ContractCustomerFragment())
        waitFor("the customers") { activity.findViewById<RecyclerView>(R.id.groupRecyclerList)?.adapter?.itemCount == 2 }
        screenshot(activity, "contract.png")
        activity.findViewById<Button>(R.id.groupRecyclerAddButton)!!.tap()
        // With nothing selected, the add button only shows the please-select toast.
        assertEquals(activity.getString(R.string.pleaseSelect), ShadowToast.getTextOfLatestToast())

        // Position 1 is the second customer, cusid 8, which the stored binding must name.
        activity.findViewById<RecyclerView>(R.id.groupRecyclerList)!!.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        activity.findViewById<Button>(R.id.groupRecyclerAddButton)!!.tap()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the binding") { store.contractBindings[account.userId]?.get("cusid") == 8 }
        waitFor("the bound title") {
            // The title switches to the bound text only after the bind answer arrives.
            activity.findViewById<TextView>(R.id.groupRecyclerName)!!.text == activity.getString(R.string.bindRelationShip) }

        activity.onBackPressed()
        // Back after binding closes the screen at once, and the confirm dialog seen earlier is not
        // showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog()!!.isShowing)
        assertTrue(activity.isFinishing)
    }

    /** The server refuses a bind; confirmed again once it takes it, the bind is answered once, not also by the refused try. */
    @Test
    fun aRefusedBindConfirmedAgainIsAnsweredOnce() {
        val account = logIn()
        val customers = mutableListOf<Map<String, Any>>(mapOf("cusid" to 7, "cusname" to "Kedai Ali", "phone" to account.phone, "address" to "Jalan 1"))
        store.contractCustomers[account.phone] = customers
        val activity = open(ContractCustomerFragment())
        waitFor("the customers") { activity.findViewById<RecyclerView>(R.id.groupRecyclerList)?.adapter?.itemCount == 1 }
        // The customer is removed from the store only after the screen has loaded it. The row is
        // still shown, but the bind for it is refused.
        val customer = customers.removeAt(0)
        activity.findViewById<RecyclerView>(R.id.groupRecyclerList)!!.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        activity.findViewById<Button>(R.id.groupRecyclerAddButton)!!.tap()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The loading overlay clearing marks the refused request as answered.
        waitFor("the refusal") { LoadingFragment.current == null }

        // Putting the same map back lets the second confirm succeed.
        customers.add(customer)
        val toasts = ShadowToast.shownToastCount()
        activity.findViewById<Button>(R.id.groupRecyclerAddButton)!!.tap()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the bound title") {
            activity.findViewById<TextView>(R.id.groupRecyclerName)!!.text == activity.getString(R.string.bindRelationShip) }
        // Exactly one new toast after the second confirm shows the result was reported once, not
        // also for the refused try.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }
}
