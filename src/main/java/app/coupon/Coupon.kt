package app.coupon

import org.joda.time.DateTime

/**
 * A coupon of the user. status 3 is the only usable state; selected is only the list's check mark.
 */
class Coupon {
    var id: String? = null
    var code: String? = null
    var title: String? = null
    var type: String? = null
    var status: Int = 0
    var amount: String? = null
    var describe: String? = null
    var startDate: DateTime? = null
    var endDate: DateTime? = null
    var selected: Boolean = false
}
