/*
 * Sends free-text address to be parsed, as the single field of a JSON body.
 */
package app.core

import R.AddressData
import app.model.ApiResult
import com.google.gson.JsonObject
import okhttp3.Request

class ParseAddressRequest(
  private val address: String
) : BaseRequest<ApiResult<AddressData>>() {
  override fun buildRequest(): Request {
    val jsonObject = JsonObject()
    jsonObject.addProperty("address", this.address)
    relativeUrl = "express-cc/address/parse"
    body = jsonObject
    return super.buildRequest()
  }
}
