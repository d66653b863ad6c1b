package com.ixvoro.android.southeast.core.view.fragment.subaccount

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import app.base.ui.BaseLoadMoreAdapter
import app.base.ui.BaseViewHolder
import app.ui.binding.SwipeRowBinding
import testing.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

@RunWith(RobolectricTestRunner::class)
class SubAccountFragmentTest : AppTest() {

    @Test
    fun j82ListAndDeleteSubAccounts() {
        val account = logIn()
        store.subAccounts[account.userId] = (1L..2L).map {
            mutableMapOf<String, Any>("id" to it, "username" to "clerk$it", "nickname" to "Clerk $it", "rolename" to "Staff")
        }.toMutableList()
        val screen = SubAccountFragment()
        val activity = open(screen)
        val list = screen.mBinding.recyclerView.adapter as BaseLoadMoreAdapter<*, *>
        waitFor("the sub-accounts") { list.dataList.size == 2 }
        screenshot(activity, "j82-subaccounts.png")
        val row = screen.mBinding.recyclerView.findViewHolderForAdapterPosition(0) as BaseViewHolder
        row.getViewBinding<SwipeRowBinding>().titleText.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the list without it") { list.dataList.size == 1 }
        assertEquals(listOf(2L), store.subAccounts[account.userId]!!.map { it["id"] })
    }
}
