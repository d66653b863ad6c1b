package app.coupon

/**
 * The user's coupons of one status, with the valid and invalid totals.
 */
class CouponListResponse {
    var validCount: Int = 0
    var invalidCount: Int = 0
    var coupons: List<Coupon>? = null
}
