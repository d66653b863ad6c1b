/*
 * Sends the logout request with no body.
 */
package app.core

import app.model.ApiResult
import okhttp3.Request

class LogoutRequest : BaseRequest<ApiResult<String>>() {
  override fun buildRequest(): Request {
    relativeUrl = "uc/account/logout"
    return super.buildRequest()
  }
}
