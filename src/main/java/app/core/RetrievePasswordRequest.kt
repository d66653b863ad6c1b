/*
 * Sends the password retrieval form as the request body.
 */
package app.core

import app.model.ApiResult
import app.account.RetrievePasswordForm
import okhttp3.Request

class RetrievePasswordRequest(
  private val request: RetrievePasswordForm
) : BaseRequest<ApiResult<String>>() {
  override fun buildRequest(): Request {
    relativeUrl = "uc/account/retrievepassword"
    body = request
    return super.buildRequest()
  }
}
