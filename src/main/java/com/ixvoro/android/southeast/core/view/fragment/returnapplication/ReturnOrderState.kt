/*
 * Maps a return order status string to the string resource used for it in the order list.
 */
package com.ixvoro.android.southeast.core.view.fragment.returnapplication

import androidx.annotation.StringRes
import com.ixvoro.android.southeast.core.R

/**
 * Compares against each ReturnOrderState status in turn; any other status gives null.
 */
@StringRes
fun getReturnOrderListStateText(status: String): Int? {
    return if (status == ReturnOrderState.Pending.status) {
        R.string.return_application_list_state_pending
    } else if (status == ReturnOrderState.Passed.status) {
        R.string.return_application_list_state_passed
    } else if (status == ReturnOrderState.Refused.status) {
        R.string.sys_refused
    } else {
        null
    }
}
