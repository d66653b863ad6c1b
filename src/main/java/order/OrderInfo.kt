/*
 * Holds one order's print fields as mutable properties, almost all nullable, where null marks a
 * value that was never set; items carries the order's sub-items.
 */
package order

import app.logistics.ItemInfo

/**
 * One order's print data from order/printData; the print screen copies it into a label.
 */
class OrderInfo {
    var orderNo: String? = null
    var waybillNo: String? = null
    var customerName: String? = null
    var senderName: String? = null
    var receiverName: String? = null
    var serviceType: String? = null
    var payType: String? = null
    var count: Int? = null
    var barcode: String? = null
    var totalWeight: Double? = null
    var volume: Double? = null
    var cost: Double? = null
    /**
     * Unlike the nullable fields, amount and paidAmount default to 0.0, so an unset value reads as
     * zero and cannot be told apart from a real zero.
     */
    var amount: Double = 0.0
    var paidAmount: Double = 0.0
    var title: String? = null
    var printTime: String? = null
    var source: String? = null
    var templateId: String? = null
    var userName: String? = null
    var items: List<ItemInfo>? = null
    var remarkExtra: String? = null
    var labelCode: String? = null
    var printable: Boolean? = null
    var signature: String? = null
    var subject: String? = null
    var printed: Boolean? = null
    var destination: String? = null
    var role: String? = null
    var status: String? = null
    var pages: Int? = null
}
