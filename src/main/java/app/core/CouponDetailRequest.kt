/*
 * Requests the details of one coupon. The body is a JSON object holding just the coupon number.
 */
package app.core

import app.coupon.CouponResponse
import app.model.ApiResult
import com.google.gson.JsonObject
import okhttp3.Request

class CouponDetailRequest(
  private val couponNumber: String
) : BaseRequest<ApiResult<CouponResponse>>() {
  override fun buildRequest(): Request {
    val jsonObject = JsonObject()
    this.relativeUrl = "coupon/coupondetail"
    jsonObject.addProperty("couponNumber", this.couponNumber)
    body = jsonObject
    return super.buildRequest()
  }
}
