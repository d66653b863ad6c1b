/*
 * Requests the individual account info; only the path is set.
 */
package app.core

import app.model.ApiResult
import app.model.UserIndividual
import okhttp3.Request

class IndividualInfoRequest : BaseRequest<ApiResult<UserIndividual>>() {
  override fun buildRequest(): Request {
    relativeUrl = "uc/account/getindividualinfo"
    return super.buildRequest()
  }
}
