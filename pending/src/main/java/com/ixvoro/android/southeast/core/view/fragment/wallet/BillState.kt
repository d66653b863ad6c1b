package com.ixvoro.android.southeast.core.view.fragment.wallet

import androidx.annotation.StringRes
import app.resources.ResourceIds2

enum class BillState(
    var type: String,
    @StringRes var stringRes: Int
) {
    Recharging("0", ResourceIds2.wallet_bill_filter_recharging),
    Recharge_Success("1", ResourceIds2.wallet_bill_filter_recharge_success),
    Recharge_Fail("2", ResourceIds2.wallet_bill_filter_recharge_fail),
    Paying("PAYING", ResourceIds2.wallet_bill_filter_paying),
    Pay_Cancel("CANCEL", ResourceIds2.wallet_bill_filter_pay_cancel),
    Pay_Success("SUCCESS", ResourceIds2.wallet_bill_filter_pay_success),
    Pay_Partially_Credited("PARTIALLY_CREDITED", ResourceIds2.wallet_bill_filter_pay_Partially_Credited),
    Pay_All_Credited("ALL_CREDITED", ResourceIds2.wallet_bill_filter_pay_All_Credited);
}
