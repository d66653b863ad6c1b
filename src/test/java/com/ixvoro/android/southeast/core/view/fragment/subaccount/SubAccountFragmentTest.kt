/*
 * Tests the sub-account list in SubAccountFragment against the stub store. The first test deletes
 * one of two seeded sub-accounts through a confirmation dialog. The second adds one through
 * SubAccountAddFragment, choosing a role from an expandable list that role must lay out first, and
 * then renames it through SubAccountEditFragment.
 */
package com.ixvoro.android.southeast.core.view.fragment.subaccount

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.ui.binding.SwipeRowBinding
import testing.tap
import android.view.View
import android.widget.ExpandableListView
import com.ixvoro.android.southeast.core.R
import org.junit.Assert.assertEquals
import testing.next
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class SubAccountFragmentTest : AppTest() {

    @Test
    fun listAndDeleteSubAccounts() {
        val account = logIn()
        // Seeds two sub-accounts with ids 1 and 2 under the logged-in user.
        store.subAccounts[account.userId] = (1L..2L).map {
            mutableMapOf<String, Any>("id" to it, "username" to "clerk$it", "nickname" to "Clerk $it", "rolename" to "Staff")
        }.toMutableList()
        val screen = SubAccountFragment()
        val activity = open(screen)
        val list = screen.mBinding.recyclerView.adapter as BaseLoadMoreAdapter<*, *>
        waitFor("the sub-accounts") { list.dataList.size == 2 }
        screenshot(activity, "subaccounts.png")
        val row = screen.mBinding.recyclerView.findViewHolderForAdapterPosition(0) as BaseViewHolder
        // Tapping the title of the first row asks for confirmation, and the positive button
        // deletes that sub-account.
        row.getViewBinding<SwipeRowBinding>().titleText.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the list without it") { list.dataList.size == 1 }
        // Only the sub-account with id 2 must remain in the store.
        assertEquals(listOf(2L), store.subAccounts[account.userId]!!.map { it["id"] })
    }

    /** The role group at [position] of a role list on screen. */
    private fun role(roles: ExpandableListView, position: Int): View {
        // The list is measured 1080 px wide and at most 1920 px high, then laid out, so that its
        // group views exist as children.
        roles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        roles.layout(0, 0, 1080, roles.measuredHeight)
        // Returns the check view inside the group, which is the view that takes the click.
        return roles.getChildAt(position)!!.findViewById<View>(R.id.tv_checkO)!!
    }

    @Test
    fun addASubAccountThenRenameIt() {
        val account = logIn()
        val screen = SubAccountFragment()
        val activity = open(screen)
        val list = screen.mBinding.recyclerView.adapter as BaseLoadMoreAdapter<*, *>
        screen.mBinding.button.tap()
        val (add, _) = next<SubAccountAddFragment>(activity)
        with(add.mBinding) {
            firstInput.setText("0187654321")
            // The code is fetched from the store as the one sent for this phone, so no SMS is
            // involved.
            secondInput.setText(store.sendCode("signup", "0187654321")) // the code the SMS brings after the captcha
            thirdInput.setText("Clerk Amin")
            fourthInput.setText("Clerk1234")
            fifthInput.setText("Clerk1234")
            // Role group 1 must be saved as the role named International.
            role(expandableList, 1).performClick()
            button.tap()
        }
        waitFor("the new sub-account") { list.dataList.size == 1 }
        // The store entry must hold the phone as username, the entered name as nickname, and the
        // chosen role.
        assertEquals(listOf("0187654321", "Clerk Amin", "International"), listOf("username", "nickname", "rolename").map { store.subAccounts[account.userId]!![0][it] })
        assertEquals("Clerk Amin", store.account("0187654321")!!.name)

        val row = screen.mBinding.recyclerView.findViewHolderForAdapterPosition(0) as BaseViewHolder
        // Tapping the subtitle opens the edit screen for that sub-account.
        row.getViewBinding<SwipeRowBinding>().subtitleText.tap()
        val (edit, _) = next<SubAccountEditFragment>(activity)
        // The edit form is filled asynchronously, so the test waits until the name field has text.
        waitFor("the sub-account") { edit.mBinding.nameInput.getTextEdit().text.isNotEmpty() }
        edit.mBinding.nameInput.getTextEdit().setText("amin.k")
        edit.mBinding.submitButton.tap()
        waitFor("the new name") { store.subAccounts[account.userId]!![0]["username"] == "amin.k" }
    }
}
