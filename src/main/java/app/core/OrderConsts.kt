package app.core

/**
 * Body keys that order and coupon requests share.
 */
object OrderConsts {
    const val APP_USER_COUPON_NO = "appUserCouponNo"
}
