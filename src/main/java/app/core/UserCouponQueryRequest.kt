/*
 * Queries the user's coupons with the given status, which is the single field of a JSON body.
 */
package app.core

import app.coupon.CouponListResponse
import app.model.ApiResult
import com.google.gson.JsonObject
import okhttp3.Request

class UserCouponQueryRequest(
  private val status: Int
) : BaseRequest<ApiResult<CouponListResponse>>() {
  override fun buildRequest(): Request {
    val jsonObject = JsonObject()
    jsonObject.addProperty("status", this.status)
    relativeUrl = "express-cc/coupon/queryUserCoupon"
    body = jsonObject
    return super.buildRequest()
  }
}
