package app.coupon

/**
 * A coupon's detail: its rule and description.
 */
class CouponResponse {
    var rule: CouponRule? = null
    var description: String? = null
}
