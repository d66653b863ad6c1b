/*
 * Pairs each bill filter status with the code string kept in the filter lists and the string
 * resource shown as its label. The first three are recharge states with numeric codes; the rest
 * are payment states with word codes.
 */
package com.ixvoro.android.southeast.core.view.fragment.wallet

import androidx.annotation.StringRes
import com.ixvoro.android.southeast.core.R

enum class BillState(
    var type: String,
    @StringRes var stringRes: Int
) {
    Recharging("0", R.string.wallet_bill_filter_recharging),
    Recharge_Success("1", R.string.wallet_bill_filter_recharge_success),
    Recharge_Fail("2", R.string.wallet_bill_filter_recharge_fail),
    Paying("PAYING", R.string.wallet_bill_filter_paying),
    Pay_Cancel("CANCEL", R.string.wallet_bill_filter_pay_cancel),
    Pay_Success("SUCCESS", R.string.wallet_bill_filter_pay_success),
    Pay_Partially_Credited("PARTIALLY_CREDITED", R.string.wallet_bill_filter_pay_Partially_Credited),
    Pay_All_Credited("ALL_CREDITED", R.string.wallet_bill_filter_pay_All_Credited);
}
