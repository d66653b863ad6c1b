/*
 * Builds the request that adds a receiver address: the path and the address are set, then the base
 * build runs.
 */
package app.core

import app.model.ReceiverAddress
import app.model.ApiResult
import okhttp3.Request

class AddAddresseeRequest(
  private val address: ReceiverAddress
) : BaseRequest<ApiResult<String>>() {
  override fun buildRequest(): Request {
    relativeUrl = "express-cc/addressee/add"
    body = this.address
    return super.buildRequest()
  }
}
