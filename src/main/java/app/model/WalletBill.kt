/*
 * Holds one row of the wallet bill list; every field is mutable and nullable except waybillCount.
 */
package app.model

import org.joda.time.DateTime

/**
 * One wallet bill: a top-up, or a payment for shipping bills.
 */
class WalletBill {
    var createTime: DateTime? = null
    var dealNo: String? = null
    var billNo: String? = null
    var status: String? = null
    var typeName: String? = null
    /**
     * Money amounts are held as text, not numbers, so no arithmetic or rounding happens in this
     * class.
     */
    var rechargeAmount: String? = null
    var paymentStatus: String? = null
    var payAmount: String? = null
    var invoiceStatus: String? = null
    var amount: String? = null
    var operator: String? = null
    var bankName: String? = null
    var bankAccount: String? = null
    var tradeTime: DateTime? = null
    var serialNo: String? = null
    var accountName: String? = null
    var remark: String? = null
    var totalFee: String? = null
    var payFee: String? = null
    var payTime: DateTime? = null
    /**
     * Defaults to 0 rather than null, so an unset count reads as zero waybills.
     */
    var waybillCount: Int = 0
}
