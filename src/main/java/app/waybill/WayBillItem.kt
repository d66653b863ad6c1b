package app.waybill

import org.joda.time.DateTime

/**
 * One waybill under a wallet payment: its freight, state and whether the customer confirmed it.
 */
class WayBillItem {
    var waybillNo: String? = null
    var weight: Double? = null
    var freight: Double? = null
    var expressState: String? = null
    var createdTime: DateTime? = null
    var updatedTime: DateTime? = null
    var confirmStatus: String? = null
    var tracking: String? = null
}
