/*
 * Builds the phone activation request: buildRequest sets the path and the activation body, then
 * the base class builds the request.
 */
package app.core

import app.model.UnbindResult
import app.model.ActivationRequest
import app.model.ApiResult
import okhttp3.Request

class ActivatePhoneRequest(
  private val activation: ActivationRequest
) : BaseRequest<ApiResult<UnbindResult>>() {
  override fun buildRequest(): Request {
    relativeUrl = "uc/account/activatephone"
    body = activation
    return super.buildRequest()
  }
}
