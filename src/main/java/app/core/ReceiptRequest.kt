/*
 * Requests a receipt by any of three identifiers sent in a JSON body.
 */
package app.core

import app.model.ApiResult
import com.google.gson.JsonObject
import okhttp3.Request

class ReceiptRequest(
  private val billCode: String?,
  private val dealNo: String?,
  private val orderId: String?
) : BaseRequest<ApiResult<String>>() {
  override fun buildRequest(): Request {
    val body = JsonObject()
    // Each identifier is added only when non-null, so all three null sends an empty object.
    if (this.billCode != null) {
      body.addProperty("billCode", this.billCode)
    }
    if (this.dealNo != null) {
      body.addProperty("dealNo", this.dealNo)
    }
    if (this.orderId != null) {
      body.addProperty("orderId", this.orderId)
    }
    relativeUrl = "express-cc/payWallet/receipt"
    this.body = body
    return super.buildRequest()
  }
}
